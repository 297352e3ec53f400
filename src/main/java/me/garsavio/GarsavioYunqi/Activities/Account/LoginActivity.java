/*
 * A tap on login checks the phone format and the password, then sends a LoginRequest with the
 * device id, and LoginResultCallback receives the answer. onLoginSuccess and handleLoginError are
 * the package-visible ends of that answer. After a success the session is saved and the sync
 * methods run one after another: each is given the callback of the next step. The register,
 * find-password and Weibo links open other screens, and a successful register closes this one too.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.LoginRequest;
import me.garsavio.GarsavioYunqi.api.LoginResponse;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.download.UnauthorizedException;
import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

/**
 * Logs in with phone number and password (ActivityNavigator.startGarsavioLogin, extra "forgetPin":
 * the PIN was forgotten, so the stored account logs in again). After the login the collects kept
 * on this device are sent to the account (doctors, diseases, problems, hospitals, in that order),
 * then the screen closes with RESULT_OK.
 */
public class LoginActivity extends CYDoctorNetworkActivity implements View.OnClickListener {
    /**
     * Request code for the register screen, checked in onActivityResult; it must differ from the
     * base class's login request code.
     */
    private static final int REQ_REGISTER = 2;
    /**
     * Package-visible. It is set when a login is sent and cleared by handleLoginError; while it is
     * true, further login taps are ignored.
     */
    boolean loggingIn = false;
    private EditText usernameEdit;
    private EditText passwordEdit;
    /**
     * Kept from the tap, so onLoginSuccess saves exactly the values that were sent even if the
     * fields change in the meantime.
     */
    private String username;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_view);
        this.titleBar.setTitle(getString(R.string.login));
        this.usernameEdit = (EditText) findViewById(R.id.login_username);
        this.passwordEdit = (EditText) findViewById(R.id.login_password);
        // With forgetPin the username field starts with the stored account name; the password must
        // be typed again.
        if (getIntent().getBooleanExtra("forgetPin", false)) {
            this.usernameEdit.setText(SessionManager.getInstance(this).getName());
        }
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.register_link).setOnClickListener(this);
        findViewById(R.id.find_password).setOnClickListener(this);
        findViewById(R.id.weibo_login).setOnClickListener(this);
    }

    /**
     * The way out of a forgotten PIN, so never sent to the PIN screen itself.
     */
    @Override
    protected final boolean isLoggedIn() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_button) {
            login();
        } else if (id == R.id.register_link) {
            ActivityNavigator.startRegister(this, REQ_REGISTER);
        } else if (id == R.id.find_password) {
            startActivity(new Intent(this, FindPasswordActivity.class));
        } else if (id == R.id.weibo_login) {
            startActivity(new Intent(this, LoginActivity2.class));
        }
    }

    private void login() {
        if (this.loggingIn) {
            return;
        }
        this.username = this.usernameEdit.getText().toString().trim();
        // Not trimmed, unlike the username, so spaces count as part of the password.
        this.password = this.passwordEdit.getText().toString();
        // The same phone check as registration: 12345678901 passes, 1234567890 (10 digits) fails.
        if (!RegisterActivity.isValidPhoneNumber(this.username)) {
            Toast.makeText(this, R.string.register_username_err, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(this.password)) {
            Toast.makeText(this, R.string.login_password_hint, Toast.LENGTH_SHORT).show();
        } else {
            // Set before sending, so a second tap during the request returns at once.
            this.loggingIn = true;
            showDialog(1);
            getScheduler().sendRequest(new LoginRequest(this.username, this.password,
                    DeviceInfo.getInstance(this).getDeviceId(), new LoginResultCallback(this)));
        }
    }

    /**
     * Called with null when the reply held no LoginResponse; null is not an UnauthorizedException,
     * so the network message is shown.
     */
    final void handleLoginError(Exception e) {
        // dismissDialog throws IllegalArgumentException when dialog 1 was never shown; that is
        // ignored so the flag and the toast still follow.
        try {
            dismissDialog(1);
        } catch (IllegalArgumentException e2) {
        }
        this.loggingIn = false;
        Toast.makeText(this, e instanceof UnauthorizedException ? R.string.login_failed_password
                : R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }

    final void onLoginSuccess(Response response) {
        LoginResponse login = (LoginResponse) response.getData();
        // Neither the dialog nor loggingIn is reset on this path, so login taps stay ignored while
        // the collects upload.
        if (login == null) {
            handleLoginError(null);
            return;
        }
        saveSession(this, this.username, this.password, login);
        // Set before the uploads start, so the caller sees RESULT_OK however the screen closes
        // afterwards.
        setResult(RESULT_OK);
        syncCollectedDoctors();
    }

    /**
     * Keeps the account in the session; LoginHandler then marks it logged in.
     */
    static void saveSession(Context context, String username, String password, LoginResponse login) {
        // Static, so RegisterActivity saves its new account's login through the same steps.
        SessionManager session = SessionManager.getInstance(context);
        session.setName(username);
        session.setPass(password);
        session.setAccountType(0);
        // Set at once, so the requests that follow already carry it.
        if (!TextUtils.isEmpty(login.cookie)) {
            session.setCookie(login.cookie);
        }
        SessionManager.post(login);
    }

    /**
     * An empty list skips the network: next.onSuccess is called at once with a null request and a
     * Response holding null, so the chain moves on without sending anything.
     */
    private void sync(ArrayList ids, int type, RequestCallback next) {
        if (ids.isEmpty()) {
            next.onSuccess(null, new Response(null));
        } else {
            getScheduler().sendRequest(new FavorRequest(ids, type, next));
        }
    }

    final void syncCollectedDoctors() {
        // Each list goes with its own type number for FavorRequest: doctors 1, diseases 3,
        // problems 4, hospitals 2.
        sync(PreferenceStore.getInstance(this).getCollectedDoctors(), 1, new LoginUpdateCallback(this));
    }

    final void syncCollectedDiseases() {
        sync(PreferenceStore.getInstance(this).getCollectedDiseases(), 3, new LoginSyncCallback(this));
    }

    final void syncCollectedProblems() {
        ArrayList ids = PreferenceStore.getInstance(this).getCollectedProblems();
        // "-1" stands for an empty list.
        ids.remove("-1");
        sync(ids, 4, new LoginResetCallback(this));
    }

    final void syncCollectedHospitals() {
        ArrayList ids = new ArrayList();
        // Hospitals are kept as CollectItem objects, so only their ids are collected for the
        // request.
        for (Object item : PreferenceStore.getInstance(this).getCollectedHospitals()) {
            ids.add(((CollectItem) item).getId());
        }
        sync(ids, 2, new LoginDoneCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An account made on the register screen is logged in already.
        if (requestCode == REQ_REGISTER) {
            if (resultCode == RESULT_OK) {
                // Passes RESULT_OK on, so this screen's caller also sees a login; any other result
                // keeps this screen open.
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // Other codes, such as the base class's login request, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.logging_in), null);
        }
        return super.onCreateDialog(id);
    }
}
