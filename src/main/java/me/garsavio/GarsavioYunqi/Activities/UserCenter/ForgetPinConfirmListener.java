/*
 * On OK in CheckPinActivity's forget-pin alert, starts login through
 * ActivityNavigator.startGarsavioLogin with 98 and true, the same arguments ForgetPinOkListener
 * uses from the user center.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ForgetPinConfirmListener implements DialogInterface.OnClickListener {
    final ForgetPinDialogClickListener clickListener;

    ForgetPinConfirmListener(ForgetPinDialogClickListener forgetPinDialogClickListener) {
        this.clickListener = forgetPinDialogClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityNavigator.startGarsavioLogin(this.clickListener.activity, 98, true);
    }
}
