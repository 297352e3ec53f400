/*
 * Starts login with 98 and true when OK is pressed on the alert from ForgetPinCodeListener,
 * reaching UserCenterActivity through that listener's PinCodeClickListener.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ForgetPinOkListener implements DialogInterface.OnClickListener {
    final ForgetPinCodeListener pinCodeListener;

    ForgetPinOkListener(ForgetPinCodeListener forgetPinCodeListener) {
        this.pinCodeListener = forgetPinCodeListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityNavigator.startGarsavioLogin(this.pinCodeListener.clickListener.activity, 98, true);
    }
}
