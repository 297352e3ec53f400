/*
 * Request callback for removing the collect mark in OthersProblemDetailActivity. Both outcomes
 * first dismiss dialog 7792 and ignore any exception from that. Failure then shows a short
 * delete_collect_fail toast; success marks the activity as not collected.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class OthersProblemDeleteCollectCallback implements RequestCallback {
    @Override
    public void onFailure(Request request, Exception e) {
        try {
            // Activity.dismissDialog throws IllegalArgumentException when no dialog with this id
            // was shown; the catch lets the toast still appear.
            activity.dismissDialog(7792);
        } catch (Exception ex) {
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Request request, Response response) {
        try {
            activity.dismissDialog(7792);
        } catch (Exception ex) {
        }
        // setCollected gets false only on success. A failure leaves the collect state unchanged.
        activity.setCollected(false);
    }

    OthersProblemDeleteCollectCallback(OthersProblemDetailActivity activity) {
        this.activity = activity;
    }

    final OthersProblemDetailActivity activity;
}
