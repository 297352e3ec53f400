/*
 * Handles the result of the problem-creation request that IndexClinicClickListener sends when
 * quickPassType is 1. On both paths it first closes progress dialog 1, which the listener showed
 * before sending. On failure it toasts the exception text. On success it closes the index activity
 * and opens the paid problem page for the new problem.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.Common.problem.creation.ProblemCreationResult;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ClinicRequestCallback implements RequestCallback {
    ClinicRequestCallback(IndexClinicClickListener outer, ClinicInfo clinicTag) {
        this.outer = outer;
        this.clinicTag = clinicTag;
    }
    @Override
    public final void onFailure(Request request, Exception e) {
        // dismissDialog throws IllegalArgumentException when dialog 1 was never shown through
        // showDialog, so that case is ignored and the toast still appears.
        try {
            outer.activity.dismissDialog(1);
        } catch (IllegalArgumentException e2) {
            // Do nothing
        }
        Toast.makeText(outer.activity, e.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request,
            Response response) {
        try {
            outer.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
           // Do nothing
        }

        // The response data must be a ProblemCreationResult. Its id opens the new paid
        // problem page.
        ProblemCreationResult res = (ProblemCreationResult) response.getData();
        // The index activity is finished before the problem page starts, so pressing back on that
        // page does not return to it.
        outer.activity.finish();
        // The page is opened with the new problem id and the tapped clinic's number; the 0 and the
        // two true flags are passed as fixed values.
        ActivityNavigator.startAskDoctorPaidProblemFull(outer.activity,
                res.id, clinicTag.clinicNo, 0, 
                true, true);
    }
    private final IndexClinicClickListener outer;
    private final ClinicInfo clinicTag;
}
