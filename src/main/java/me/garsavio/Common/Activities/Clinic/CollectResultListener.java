/*
 * Handles the reply to the collect request. Success hands control to the activity's
 * onCollectSuccess, and failure is handled here with a toast.
 */
package me.garsavio.Common.Activities.Clinic;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class CollectResultListener implements RequestCallback {
    final DoctorClinicHomeActivity activity;

    CollectResultListener(DoctorClinicHomeActivity this$0) {
        activity = this$0;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // Closes dialog 6 before the short failure toast. The call is not wrapped in a catch, so
        // dialog 6 must already have been shown through showDialog.
        activity.dismissDialog(6);
        Toast.makeText(activity, activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        activity.onCollectSuccess();
    }
}
