/*
 * Receives a new pin from the PinCodeDialog that PinCodeClickListener opens when no pin exists.
 * The pin is saved through PinLock, PinLock's timers are reset, and the pin_code_text label
 * switches to del_my_pin_code, so the next click takes the verify-and-remove path.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.dialog.PinCodeListener;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.YunqiApp.R;

final class DeletePinCodeListener implements PinCodeListener {
    final PinCodeClickListener clickListener;

    DeletePinCodeListener(PinCodeClickListener pinCodeClickListener) {
        this.clickListener = pinCodeClickListener;
    }

    @Override
    public final void onForgetPin() {
    }

    @Override
    public final void onPinSubmitted(String pin) {
        PinLock.savePin(this.clickListener.activity, pin);
        PinLock.resetTimers();
        TextView pinCodeText = (TextView) this.clickListener.activity.findViewById(R.id.pin_code_text);
        pinCodeText.setText(R.string.del_my_pin_code);
    }
}
