/*
 * Callback for the request that removes a problem from the collects: success hands over to the
 * activity's cancelCollect, and failure dismisses the dialog itself and shows a toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Result of taking the problem out of the collects (dialog 10 is up).
 */
final class CancelCollectCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    CancelCollectCallback(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // dismissDialog is called without a guard here, so the dialog must already be showing when
        // this request fails.
        this.activity.dismissDialog(10);
        Toast.makeText(this.activity, R.string.delete_collect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.cancelCollect();
    }
}
