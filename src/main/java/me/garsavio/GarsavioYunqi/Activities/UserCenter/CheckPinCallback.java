/*
 * Checks each pin entered on CheckPinActivity's pin view with PinLock.verifyPin. A match finishes
 * the activity, while a mismatch clears the entry and shows pin_code_err so the user can try
 * again.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.PinInputListener;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.YunqiApp.R;

final class CheckPinCallback implements PinInputListener {
    final CheckPinActivity activity;

    CheckPinCallback(CheckPinActivity checkPinActivity) {
        this.activity = checkPinActivity;
    }

    @Override
    public final void onPinInput(String pin) {
        if (PinLock.verifyPin(pin)) {
            this.activity.finish();
            return;
        }
        this.activity.pinView.clearInput();
        this.activity.pinView.showError(R.string.pin_code_err);
    }
}
