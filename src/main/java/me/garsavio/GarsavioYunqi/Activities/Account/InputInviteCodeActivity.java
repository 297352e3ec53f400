/*
 * submitInviteCode is static and package-visible and takes the screen as its argument, so listener
 * classes in this package can run it. It refuses a blank code, shows progress dialog 298 and sends
 * an InvitationRequest whose answer goes to an InviteCodeCallback. A separate listener handles the
 * close button.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.InvitationRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

/**
 * Takes the invite code a friend shared and sends it for this device
 * (ActivityNavigator.startInputInviteCode).
 */
public class InputInviteCodeActivity extends CYDoctorNetworkActivity {
    private EditText codeEdit;

    static void submitInviteCode(InputInviteCodeActivity activity) {
        // Trimmed, so a code made only of spaces shows the hint instead of being sent.
        String code = activity.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, R.string.invite_code_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // 298 is the id that onCreateDialog turns into the progress dialog; if one changes, the
        // other must change with it.
        activity.showDialog(298);
        activity.getScheduler().sendRequest(new InvitationRequest(code, new InviteCodeCallback(activity)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_invite_code_view);
        this.titleBar.setTitle(getString(R.string.input_invite_code));
        this.codeEdit = (EditText) findViewById(R.id.invite_code_edit);
        findViewById(R.id.invite_code_submit).setOnClickListener(new InviteCodeSubmitClickListener(this));
        findViewById(R.id.invite_code_close).setOnClickListener(new CloseInviteCodeClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 298) {
            return DialogFactory.createProgressDialog(this, getString(R.string.submitting), null);
        }
        return super.onCreateDialog(id);
    }
}
