/*
 * Opens a PinCodeDialog from the user center and chooses its listener by whether PinLock reports a
 * saved pin. With a pin, the dialog is put in verify mode and ForgetPinCodeListener clears the pin
 * once it matches. Without one, DeletePinCodeListener saves the entered pin as the new one.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.dialog.PinCodeDialog;
import me.garsavio.GarsavioYunqi.support.PinLock;

final class PinCodeClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    PinCodeClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // A pin is already set: it has to be verified before it is cleared
        if (PinLock.hasPin(this.activity)) {
            PinCodeDialog pinDialog = new PinCodeDialog(this.activity, new ForgetPinCodeListener(this));
            pinDialog.setVerifyMode();
            pinDialog.show();
            return;
        }
        PinCodeDialog pinDialog = new PinCodeDialog(this.activity, new DeletePinCodeListener(this));
        pinDialog.show();
    }
}
