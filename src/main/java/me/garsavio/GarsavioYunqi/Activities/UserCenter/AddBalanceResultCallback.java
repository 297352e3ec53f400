/*
 * Handles a request whose Boolean result decides the next step on AddUserBalanceActivity. Dialog
 * 108 is closed; true calls onPaid and false calls showProgressDialog. A null result or a failed
 * request shows a toast instead.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class AddBalanceResultCallback implements RequestCallback {
    final AddUserBalanceActivity activity;

    AddBalanceResultCallback(AddUserBalanceActivity addUserBalanceActivity) {
        this.activity = addUserBalanceActivity;
    }

    @Override
    public final void onFailure(Request request, Exception ex) {
        try {
            // Unlike AddBalanceCallback, any Exception from dismissDialog is swallowed here, not
            // only IllegalArgumentException.
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        if (ex == null) {
            Toast.makeText(this.activity, R.string.default_network_error, 0).show();
        } else {
            Toast.makeText(this.activity, ex.toString(), 0).show();
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Boolean result = (Boolean) response.getData();
        if (result == null) {
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        if (result.booleanValue()) {
            this.activity.onPaid();
        } else {
            // A false result reopens the activity's progress dialog rather than reporting an
            // error.
            this.activity.showProgressDialog();
        }
    }
}
