/*
 * Finishes the top-up screen when the user cancels its order-submission progress dialog (id 1).
 */
package me.garsavio.Common.Activities.UserCenter;

import android.content.DialogInterface;

final class AddBalanceCancelListener implements DialogInterface.OnCancelListener {
    final AddBalanceActivity activity;

    AddBalanceCancelListener(AddBalanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
