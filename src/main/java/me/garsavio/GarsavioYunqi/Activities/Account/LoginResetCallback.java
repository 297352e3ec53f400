/*
 * Moves LoginActivity on to syncCollectedHospitals when this request ends. Failure is handled
 * exactly like success, so a failed step does not halt the sequence, and neither the exception nor
 * the response is inspected.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class LoginResetCallback implements RequestCallback {

    final LoginActivity activity;

    LoginResetCallback(LoginActivity LoginActivity) {
        this.activity = LoginActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        this.activity.syncCollectedHospitals();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.syncCollectedHospitals();
    }
}
