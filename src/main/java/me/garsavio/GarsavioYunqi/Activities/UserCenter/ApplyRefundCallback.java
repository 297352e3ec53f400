/*
 * Handles the reply to a refund application sent by ApplyRefundActivity. A failure, a null result
 * or false closes dialog 35122 and shows a toast. A true result closes the dialog and shows a
 * confirmation alert whose OK button finishes the activity through ApplyRefundOkListener.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.AlertDialog;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ApplyRefundCallback implements RequestCallback {
    final ApplyRefundActivity activity;

    ApplyRefundCallback(ApplyRefundActivity applyRefundActivity) {
        this.activity = applyRefundActivity;
    }

    @Override
    public final void onFailure(Request request, Exception ex) {
        try {
            // The IllegalArgumentException that dismissDialog throws when dialog 35122 was never
            // shown is ignored, so the toast always follows.
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }
        if (ex == null) {
            Toast.makeText(this.activity, R.string.default_network_error, 0).show();
        } else {
            Toast.makeText(this.activity, ex.toString(), 0).show();
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Boolean result = (Boolean) response.getData();
        if (result == null || !result.booleanValue()) {
            // A null or false result is reported as a failure; only a true result reaches the
            // confirmation alert.
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }
        // The alert's texts are fixed strings here, not resources, and no cancel listener is set,
        // so backing out of it leaves the activity open.
        new AlertDialog.Builder(this.activity).setTitle("您已经申请退款").setMessage("请等待工作人员与您核对").setPositiveButton("确定", new ApplyRefundOkListener(this)).show();
    }
}
