/*
 * Request callback for the collect request of OthersProblemDetailActivity. Both outcomes first
 * dismiss dialog 7793 and ignore any exception from that. Failure then shows a short
 * collect_failure toast; success marks the activity as collected.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class OthersProblemCollectCallback implements RequestCallback {
    OthersProblemCollectCallback(OthersProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        try {
            // Activity.dismissDialog throws IllegalArgumentException when no dialog with this id
            // was shown; the catch lets the toast still appear.
            activity.dismissDialog(7793);
        } catch (Exception ex) {
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Request request, Response response) {
        try {
            activity.dismissDialog(7793);
        } catch (Exception ex) {
        }
        // setCollected gets true only on success. A failure leaves the collect state unchanged.
        activity.setCollected(true);
    }

    final OthersProblemDetailActivity activity;
}
