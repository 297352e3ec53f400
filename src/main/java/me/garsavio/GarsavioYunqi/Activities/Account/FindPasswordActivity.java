/*
 * Lays out the screen and hands the submit button a ResetPasswordClickListener that holds this
 * screen and the username field; dialog id 1 is the progress dialog shown while the request runs.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.YunqiApp.R;

/**
 * Asks the server to send a password-reset link to the phone number the user types.
 */
public class FindPasswordActivity extends CYDoctorNetworkActivity {
    /**
     * One callback per screen instance, package-visible so other classes in this package can reach
     * it through the screen.
     */
    final RequestCallback listener = new FindPasswordCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_view);
        this.titleBar.setTitle(getString(R.string.find_password));
        EditText usernameEdit = (EditText) findViewById(R.id.find_password_username);
        findViewById(R.id.find_password_submit).setOnClickListener(new ResetPasswordClickListener(this, usernameEdit));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.submitting), null);
        }
        return super.onCreateDialog(id);
    }
}
