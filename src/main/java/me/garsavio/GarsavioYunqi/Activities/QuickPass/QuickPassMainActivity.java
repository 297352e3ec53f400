/*
 * Shows the invite code at once when the launching intent carries it. Otherwise it shows progress
 * dialog 235 and asks for the code with an InviteInfoRequest answered by InviteCodeCallback. The
 * SMS and share buttons have their own listeners; only the enter-code button is routed to onClick,
 * which is why onClick never checks the view. shareInviteText wraps a plain-text ACTION_SEND in a
 * chooser.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.InviteInfoRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

/**
 * The quick pass: the user's invite code (extra "inviteCode", else loaded), to send to friends by
 * SMS or any sharing app, and the way to enter a friend's code.
 */
public class QuickPassMainActivity extends CYDoctorNetworkActivity implements View.OnClickListener {
    /**
     * The code from the intent; null or empty means it still has to be loaded.
     */
    String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_pass_main_view);
        this.titleBar.setTitle(getString(R.string.quick_pass));
        findViewById(R.id.invite_sms).setOnClickListener(new InviteSmsClickListener(this));
        findViewById(R.id.invite_share).setOnClickListener(new InviteShareClickListener(this));
        findViewById(R.id.input_invite_code).setOnClickListener(this);
        this.inviteCode = getIntent().getStringExtra("inviteCode");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and both lead
        // to a request.
        if (TextUtils.isEmpty(this.inviteCode)) {
            showDialog(235);
            getScheduler().sendRequest(new InviteInfoRequest(new InviteCodeCallback(this)));
        } else {
            ((TextView) findViewById(R.id.invite_code)).setText(this.inviteCode);
        }
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startInputInviteCode(this);
    }

    final void shareInviteText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the app list on every share, even when the user has set a default
        // app for plain text.
        startActivity(Intent.createChooser(intent, getString(R.string.invite_share)));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 235) {
            // This dialog gets FinishOnCancelListener, unlike the guide's progress dialog, which
            // has no cancel listener.
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), new FinishOnCancelListener(this));
        }
        return super.onCreateDialog(id);
    }
}
