/*
 * Routes the result of the collect request back to the problem screen, which owns dialog 9 and the
 * follow-up work.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Result handler for a collect request. Failure closes dialog 9 and shows a short toast; success
 * only calls collectProblem.
 */
final class CollectProblemCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    CollectProblemCallback(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onFailure(Request request, Exception error) {
        this.activity.dismissDialog(9);
        // The text comes from the collect_failure string resource, so it follows the device
        // locale.
        Toast.makeText(this.activity, this.activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // Nothing here touches dialog 9 on success; any further handling is left to the activity.
        this.activity.collectProblem();
    }
}
