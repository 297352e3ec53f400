/*
 * Handles the verify-mode PinCodeDialog opened when a pin already exists. A submitted pin that
 * passes PinLock.verifyPin is removed by saving null, and the pin_code_text label returns to
 * set_my_pin_code; a wrong pin only shows a toast. Choosing forget pin shows an alert whose OK
 * button sends the user to login through ForgetPinOkListener.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.dialog.PinCodeListener;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.YunqiApp.R;

final class ForgetPinCodeListener implements PinCodeListener {
    final PinCodeClickListener clickListener;

    ForgetPinCodeListener(PinCodeClickListener pinCodeClickListener) {
        this.clickListener = pinCodeClickListener;
    }

    @Override
    public final void onForgetPin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.clickListener.activity);
        builder.setTitle(R.string.forget_pin_code_title);
        builder.setMessage(R.string.forget_pin_code_msg);
        // The only button is the OK action, placed in the negative button slot.
        builder.setNegativeButton(R.string.ok, new ForgetPinOkListener(this));
        builder.show();
    }

    @Override
    public final void onPinSubmitted(String pin) {
        if (!PinLock.verifyPin(pin)) {
            Toast.makeText(this.clickListener.activity, R.string.pin_code_err, Toast.LENGTH_SHORT).show();
            return;
        }
        PinLock.savePin(this.clickListener.activity, null);
        TextView pinCodeText = (TextView) this.clickListener.activity.findViewById(R.id.pin_code_text);
        pinCodeText.setText(R.string.set_my_pin_code);
    }
}
