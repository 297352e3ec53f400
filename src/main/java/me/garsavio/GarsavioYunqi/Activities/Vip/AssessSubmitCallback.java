/*
 * Handles the reply to submitting a clinic remark from ClinicRemarkActivity. On success it closes
 * the dialog with id 35122, shows a success toast, and returns RESULT_OK with the order's status
 * before finishing the activity. On failure it only shows a toast and leaves the screen open.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.Intent;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class AssessSubmitCallback implements RequestCallback {
    final ClinicRemarkActivity activity;

    AssessSubmitCallback(ClinicRemarkActivity clinicRemarkActivity) {
        activity = clinicRemarkActivity;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        try {
            // dismissDialog throws IllegalArgumentException when no dialog with that id was shown.
            // The exception is swallowed so the rest of the success path still runs.
            activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }
        Toast.makeText(activity, (int) R.string.problem_assess_succeed, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, AskDoctorProblemActivity.class);
        // The response data must be an AssessOrder. Any other type throws ClassCastException here,
        // before a result is set.
        intent.putExtra("STATUS", ((AssessOrder) response.getData()).getStatus());
        // -1 is Activity.RESULT_OK. The caller receives the status under the "STATUS" extra.
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public final void onFailure(Request request, Exception error) {
        Toast.makeText(activity, (int) R.string.problem_assess_fail, Toast.LENGTH_SHORT).show();
    }
}
