/*
 * Routes the result of a login request back to LoginActivity. The failure's exception goes to
 * handleLoginError and a successful response goes to onLoginSuccess, with no processing in this
 * class.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class LoginResultCallback implements RequestCallback {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity LoginActivity) {
        this.activity = LoginActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        this.activity.handleLoginError(e);
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.onLoginSuccess(response);
    }
}
