/*
 * Handles the result of a password-reset request for FindPasswordActivity. On failure it hides
 * progress dialog 1 and shows the exception's text in a short toast. On success it shows a long
 * "link sent" toast, hides the dialog and finishes the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class FindPasswordCallback implements RequestCallback {

    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        // dismissDialog throws IllegalArgumentException when dialog 1 was never shown, so that
        // case is ignored and the toast still appears.
        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e2) {
        }
        Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Toast.makeText(this.activity, R.string.pass_link_sent, Toast.LENGTH_LONG).show();
        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }
        this.activity.finish();
    }
}
