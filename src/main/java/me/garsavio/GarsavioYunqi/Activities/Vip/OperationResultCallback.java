/*
 * Callback for an operation request on the pay screen. Failure shows a retry toast and leaves the
 * dialogs open. Success closes payDialog and dialog 1, sets the result to RESULT_OK (-1) and
 * finishes, so the caller's onActivityResult receives success.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class OperationResultCallback implements RequestCallback {
    final AskDoctorTypePayActivity activity;

    OperationResultCallback(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        Toast.makeText(this.activity, "操作失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.payDialog.dismiss();
        this.activity.dismissDialog(1);
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
