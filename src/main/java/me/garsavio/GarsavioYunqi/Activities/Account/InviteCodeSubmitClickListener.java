/*
 * Forwards a click on the submit view to InputInviteCodeActivity's static submitInviteCode,
 * passing the activity captured at construction.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.view.View;

final class InviteCodeSubmitClickListener implements View.OnClickListener {

    final InputInviteCodeActivity activity;

    InviteCodeSubmitClickListener(InputInviteCodeActivity InputInviteCodeActivity) {
        this.activity = InputInviteCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        InputInviteCodeActivity.submitInviteCode(this.activity);
    }
}
