/*
 * Closes the invite-code screen when the attached view is clicked, by finishing the
 * InputInviteCodeActivity given at construction.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.view.View;

final class CloseInviteCodeClickListener implements View.OnClickListener {

    final InputInviteCodeActivity activity;

    CloseInviteCodeClickListener(InputInviteCodeActivity InputInviteCodeActivity) {
        this.activity = InputInviteCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
