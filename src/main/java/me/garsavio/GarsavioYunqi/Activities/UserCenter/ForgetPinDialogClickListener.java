/*
 * Shows the forget-pin alert on CheckPinActivity, built from the same title and message resources
 * as the one in ForgetPinCodeListener. It has only an OK button, in the negative slot, and that
 * button leads to login through ForgetPinConfirmListener.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.AlertDialog;
import android.view.View;

import me.garsavio.YunqiApp.R;

final class ForgetPinDialogClickListener implements View.OnClickListener {
    final CheckPinActivity activity;

    ForgetPinDialogClickListener(CheckPinActivity checkPinActivity) {
        this.activity = checkPinActivity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.forget_pin_code_title);
        builder.setMessage(R.string.forget_pin_code_msg);
        builder.setNegativeButton(R.string.ok, new ForgetPinConfirmListener(this));
        builder.show();
    }
}
