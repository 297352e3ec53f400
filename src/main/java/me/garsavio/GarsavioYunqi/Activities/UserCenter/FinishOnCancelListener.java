/*
 * Finishes AddUserBalanceActivity when the dialog it is registered on is cancelled, so backing out
 * of that dialog also closes the top-up screen.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final AddUserBalanceActivity activity;

    FinishOnCancelListener(AddUserBalanceActivity addUserBalanceActivity) {
        this.activity = addUserBalanceActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
