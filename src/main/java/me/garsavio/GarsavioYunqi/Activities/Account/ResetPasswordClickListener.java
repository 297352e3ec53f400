/*
 * Validates the username field and starts a password reset when the button is clicked. An empty
 * field shows the username hint, and text rejected by RegisterActivity.isValidPhoneNumber shows
 * the username error; either case stops there. Otherwise progress dialog 1 is shown and a
 * ResetPasswordRequest carrying the username and the activity's listener is sent through the
 * activity's scheduler.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.ResetPasswordRequest;
import me.garsavio.YunqiApp.R;

final class ResetPasswordClickListener implements View.OnClickListener {

    final FindPasswordActivity activity;
    private final EditText usernameInput;

    ResetPasswordClickListener(FindPasswordActivity activity, EditText usernameEdit) {
        this.activity = activity;
        this.usernameInput = usernameEdit;
    }

    @Override
    public final void onClick(View view) {
        String username = this.usernameInput.getText().toString();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this.activity, R.string.login_username_hint, Toast.LENGTH_SHORT).show();
        }else if (!RegisterActivity.isValidPhoneNumber(this.usernameInput.getText().toString())) {
            Toast.makeText(this.activity, R.string.register_username_err, Toast.LENGTH_SHORT).show();
        }else{
            this.activity.showDialog(1);
            this.activity.getScheduler().sendRequest(new ResetPasswordRequest(username, this.activity.listener));
        }
    }
}
