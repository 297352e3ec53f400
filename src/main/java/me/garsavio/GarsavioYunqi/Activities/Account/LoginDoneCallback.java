/*
 * Ends LoginActivity when its request completes. Failure and success take the same path: progress
 * dialog 1 is hidden and the activity is finished, so the exception itself is never reported.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class LoginDoneCallback implements RequestCallback {

    final LoginActivity activity;

    LoginDoneCallback(LoginActivity LoginActivity) {
        this.activity = LoginActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        // A dialog 1 that was never shown makes dismissDialog throw IllegalArgumentException; that
        // is ignored so finish still runs.
        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e2) {
        }
        this.activity.finish();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }
        this.activity.finish();
    }
}
