/*
 * Reports the outcome of a request back to AskDocNodeDiseaseDetailActivity. A failure closes
 * dialog 1 and shows a short collect-failure toast, and a success hands control to the activity's
 * onCollectSucceeded.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class CollectCallback implements RequestCallback {
    final AskDocNodeDiseaseDetailActivity activity;

    CollectCallback(AskDocNodeDiseaseDetailActivity askdocnodediseasedetailactivity) {
        activity = askdocnodediseasedetailactivity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // Dialog 1 is the one that FirstDialogClickListener and RetryDialogClickListener open, so
        // it is closed before the toast appears.
        activity.dismissDialog(1);
        Toast.makeText(activity, activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        activity.onCollectSucceeded();
    }
}
