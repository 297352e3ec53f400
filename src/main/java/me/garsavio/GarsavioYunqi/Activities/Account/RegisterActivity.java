/*
 * A tap on register checks the input, shows dialog 1 and sends a RegisterRequest. On success it
 * sends a LoginRequest with the same values and the device id, and that login's success saves the
 * session through LoginActivity.saveSession and closes the screen. Each failure goes to
 * registerFailed, whose message tells which step failed. The login link opens the login screen for
 * a result, and its RESULT_OK is passed on.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.LoginRequest;
import me.garsavio.GarsavioYunqi.api.LoginResponse;
import me.garsavio.GarsavioYunqi.api.RegisterRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Makes an account from a phone number and a password and logs it in; RESULT_OK tells the caller
 * (ActivityNavigator.startRegister) that the user is logged in now. Users with an account go to the
 * login screen from here.
 */
public class RegisterActivity extends CYDoctorNetworkActivity implements View.OnClickListener {
    /**
     * Request code for the login screen, checked in onActivityResult; it must differ from the base
     * class's login code.
     */
    private static final int REQ_LOGIN = 1;
    private EditText usernameEdit;
    private EditText passwordEdit;

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhoneNumber(String phone) {
        // matches needs the whole string to fit: 12345678901 passes, while 1234567890 (10 digits)
        // and 02345678901 fail; null gives false instead of throwing.
        return phone != null && phone.matches("1\\d{10}");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_view);
        this.titleBar.setTitle(getString(R.string.register));
        this.usernameEdit = (EditText) findViewById(R.id.register_username);
        this.passwordEdit = (EditText) findViewById(R.id.register_password);
        findViewById(R.id.register_button).setOnClickListener(this);
        findViewById(R.id.login_link).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The login link is the only other click handled, so any other view id is treated as the
        // register button.
        if (view.getId() == R.id.login_link) {
            ActivityNavigator.startGarsavioLogin(this, REQ_LOGIN, false);
            return;
        }
        // Final so the nested callbacks can send the same username and password to the login
        // request.
        final String username = this.usernameEdit.getText().toString().trim();
        final String password = this.passwordEdit.getText().toString();
        // The same checks and messages as LoginActivity, so an account made here passes the login
        // screen's checks too.
        if (!isValidPhoneNumber(username)) {
            Toast.makeText(this, R.string.register_username_err, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_password_hint, Toast.LENGTH_SHORT).show();
        } else {
            showDialog(1);
            getScheduler().sendRequest(new RegisterRequest(username, password, new RequestCallback() {
                @Override
                public void onSuccess(Request request, Response response) {
                    // Once the account exists, a login with the same values follows; dialog 1
                    // stays up across both requests.
                    getScheduler().sendRequest(new LoginRequest(username, password,
                            DeviceInfo.getInstance(RegisterActivity.this).getDeviceId(), new RequestCallback() {
                        @Override
                        public void onSuccess(Request request, Response response) {
                            LoginResponse login = (LoginResponse) response.getData();
                            // A reply without a LoginResponse goes to this callback's own
                            // onFailure, so it shows the network message.
                            if (login == null) {
                                onFailure(request, null);
                                return;
                            }
                            dismissDialog(1);
                            LoginActivity.saveSession(RegisterActivity.this, username, password, login);
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(Request request, Exception exception) {
                            // At this point the register has already succeeded, so a failed login
                            // shows the network message rather than register_failed.
                            registerFailed(R.string.default_network_error);
                        }
                    }));
                }

                @Override
                public void onFailure(Request request, Exception exception) {
                    registerFailed(R.string.register_failed);
                }
            }));
        }
    }

    /**
     * Both failure paths end here; the screen stays open with its fields for another try.
     */
    private void registerFailed(int messageId) {
        dismissDialog(1);
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_LOGIN) {
            if (resultCode == RESULT_OK) {
                // Logging in on the login screen counts as done here too.
                setResult(RESULT_OK);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.registering), null);
        }
        return super.onCreateDialog(id);
    }
}
