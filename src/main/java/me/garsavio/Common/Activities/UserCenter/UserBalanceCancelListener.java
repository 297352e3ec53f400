/*
 * Finishes the balance screen when its loading dialog (id 35122) is cancelled, so the screen does
 * not stay open with no balance loaded.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.content.DialogInterface;

final class UserBalanceCancelListener implements DialogInterface.OnCancelListener {
    final UserBalanceActivity activity;

    UserBalanceCancelListener(UserBalanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
