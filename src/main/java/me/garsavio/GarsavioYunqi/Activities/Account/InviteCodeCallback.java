/*
 * Reacts to the invite-code submission result for InputInviteCodeActivity. Both outcomes first
 * close progress dialog 298. A failure then shows a generic network-error toast, and a success
 * finishes the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class InviteCodeCallback implements RequestCallback {

    final InputInviteCodeActivity activity;

    InviteCodeCallback(InputInviteCodeActivity InputInviteCodeActivity) {
        this.activity = InputInviteCodeActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        // Any exception from dismissing is swallowed, so a dialog that was never shown does not
        // stop the toast below.
        try {
            this.activity.dismissDialog(298);
        } catch (Exception e2) {
        }
        Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        try {
            this.activity.dismissDialog(298);
        } catch (Exception e) {
        }
        this.activity.finish();
    }
}
