/*
 * Runs the user-center screen. onCreate wires the rows to their click listeners and keeps
 * references to the account, history, PIN and push views. onResume redraws those views from
 * SessionManager, PinLock and LoginSession every time the screen comes back. The static helpers
 * logout and togglePush take the activity as an argument; togglePush and refresh share progress
 * dialog 2 and a SwitchSettingsCallback to change or read push settings. Back presses are tracked
 * in lastBackPressTime, and a result for request code 98 resets the PIN label.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.BuildInfo;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.GetUserInfoRequest;
import me.garsavio.GarsavioYunqi.api.UserPushInfoRequest;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.update.AppUpdater;
import me.garsavio.YunqiApp.R;

public class UserCenterActivity extends CYDoctorNetworkActivity
{
    
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until then,
     * so the first press shows the toast.
     */
    private long lastBackPressTime = 0L;
    
    /**
     * These package-visible views are switched by both onResume and the static logout, so the two
     * must hide and show the same set for each login state.
     */
    View unloginAccountArea;
    View loginAccountArea;
    private View historyArea;
    private TextView usernameText;
    View pinCodeArea;
    ImageView newsPushSwitch;
    ImageView remindPushSwitch;
    ImageView doctorPushSwitch;
    LinearLayout doctorPushDivider;
    LinearLayout doctorPush;
    View historyCell;
    View singleAlertArea;
    
    // A second press within two seconds closes the activity
    @Override
    public void onBackPressed() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Example: with lastBackPressTime 10000, a press at 11500 is 1500 ms later, not over 2000,
        // and finishes; a press at 12500 is 2500 ms later, shows the toast again and stores 12500.
        if (currentTimeMillis - this.lastBackPressTime > 2000L) {
            Toast.makeText(this, "再按一次返回键退出示例应用", Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = currentTimeMillis;
            return;
        }
        this.finish();
    }
    
    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        // Only request code 98 is handled here. A result of -1 (Activity.RESULT_OK) saves a null
        // PIN and resets the label; any other result leaves both as they are.
        if (n == 98) {
            if (n2 == -1) {
                PinLock.savePin(this, null);
                ((TextView)this.findViewById(R.id.pin_code_text)).setText(R.string.set_my_pin_code);
            }
        }
        else {
            // Every other request code is passed to the base activity.
            super.onActivityResult(n, n2, intent);
        }
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below, or those lookups would find no
        // views.
        this.setContentView(R.layout.user_center_view);
        this.titleBar.setTitle(this.getString(R.string.user_center));
        this.titleBar.hideBackButton();
        final TextView textView = (TextView)this.findViewById(R.id.version);
        textView.setText(BuildInfo.getBuildInfo());
        final TextView textView2 = (TextView)this.findViewById(R.id.update_text);
        // The update label is made visible only when AppUpdater reports a new version; its click
        // listener is attached in both cases.
        if (AppUpdater.getInstance(this).hasNewVersion()) {
            textView2.setVisibility(View.VISIBLE);
        }
        textView2.setOnClickListener(new UserCenterUpdateClickListener(this));
        final View viewById = this.findViewById(R.id.login);
        viewById.setOnClickListener(new LaunchFirstPageClickListener(this));
        final View viewById2 = this.findViewById(R.id.register);
        viewById2.setOnClickListener(new LaunchPageClickListener(this));
        final View viewById3 = this.findViewById(R.id.logout);
        viewById3.setOnClickListener(new LogoutClickListener(this));
        // These views are kept in fields because onResume and logout change their visibility
        // later.
        this.unloginAccountArea = this.findViewById(R.id.unlogin_account_area);
        this.loginAccountArea = this.findViewById(R.id.login_account_area);
        this.usernameText = (TextView)this.findViewById(R.id.username);
        this.historyArea = this.findViewById(R.id.history_area);
        this.historyCell = this.findViewById(R.id.history_cell);
        this.singleAlertArea = this.findViewById(R.id.single_alert_area);
        this.pinCodeArea = this.findViewById(R.id.pin_code_area);
        this.historyArea.setOnClickListener(new ProblemHistoryClickListener(this));
        this.findViewById(R.id.clinic_order_area).setOnClickListener(new ClinicOrdersClickListener(this));
        this.findViewById(R.id.my_balance_area).setOnClickListener(new UserBalanceClickListener(this));
        this.findViewById(R.id.my_collect_area).setOnClickListener(new OpenFeedbackClickListener(this));
        this.findViewById(R.id.my_local_collect_area).setOnClickListener(new OpenFeedbackAltClickListener(this));
        this.findViewById(R.id.pin_code_area).setOnClickListener(new PinCodeClickListener(this));
        this.findViewById(R.id.personal_data_area).setOnClickListener(new PatientProfileClickListener(this));
        // The switch images get their on or off picture in onResume, not here, so they reflect the
        // session on every return.
        this.newsPushSwitch = (ImageView)this.findViewById(R.id.news_push_switch);
        this.remindPushSwitch = (ImageView)this.findViewById(R.id.remind_push_switch);
        this.doctorPushSwitch = (ImageView)this.findViewById(R.id.doctor_push_switch);
        this.doctorPushDivider = (LinearLayout)this.findViewById(R.id.doctor_push_devider);
        this.doctorPush = (LinearLayout)this.findViewById(R.id.doctor_push);
        this.doctorPush.setOnClickListener(new SectionDClickListener(this));
        this.findViewById(R.id.news_push).setOnClickListener(new SectionNClickListener(this));
        this.findViewById(R.id.remind_push).setOnClickListener(new SectionSClickListener(this));
    }
    
    @Override
    protected Dialog onCreateDialog(final int n) {
        Dialog dialog = null;
        switch (n) {
            default: {
                dialog = super.onCreateDialog(n);
                break;
            }
            case 1: {
                dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.loading), null);
                break;
            }
            case 2: {
                dialog = DialogFactory.createProgressDialog(this, "正在更改推送设置", null);
                break;
            }
        }
        return dialog;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        ((Button)this.findViewById(R.id.my_history_badge)).setVisibility(View.GONE);
        ((Button)this.findViewById(R.id.clinic_order_badge)).setVisibility(View.GONE);
        // Both badges were hidden just above and are shown again only for non-zero counts, so a
        // count that fell to 0 since the last resume leaves no old badge behind.
        final SessionManager instance = SessionManager.getInstance(this);
        // The logged-in branch shows the account, history, PIN and doctor-push rows; the else
        // branch is the mirror image and matches what logout sets.
        if (instance.isLoggedIn()) {
            this.unloginAccountArea.setVisibility(View.GONE);
            this.loginAccountArea.setVisibility(View.VISIBLE);
            this.historyCell.setVisibility(View.VISIBLE);
            this.singleAlertArea.setVisibility(View.GONE);
            this.usernameText.setText("账号:" + SessionManager.getInstance(this).getDisplayName());
            this.pinCodeArea.setVisibility(View.VISIBLE);
            // Example: getPendingReplies returning 3 makes the history badge visible with the text
            // "3"; 0 keeps it hidden.
            if (instance.getPendingReplies() != 0) {
                final Button button = (Button)this.findViewById(R.id.my_history_badge);
                button.setVisibility(View.VISIBLE);
                button.setText(String.valueOf(instance.getPendingReplies()));
            }
            if (instance.getPendingNotices() != 0) {
                final Button button2 = (Button)this.findViewById(R.id.clinic_order_badge);
                button2.setVisibility(View.VISIBLE);
                button2.setText(String.valueOf(instance.getPendingNotices()));
            }
            this.doctorPush.setVisibility(View.VISIBLE);
            this.doctorPushDivider.setVisibility(View.VISIBLE);
        }
        else {
            this.loginAccountArea.setVisibility(View.GONE);
            this.unloginAccountArea.setVisibility(View.VISIBLE);
            this.historyCell.setVisibility(View.GONE);
            this.singleAlertArea.setVisibility(View.VISIBLE);
            this.pinCodeArea.setVisibility(View.GONE);
            this.doctorPush.setVisibility(View.GONE);
            this.doctorPushDivider.setVisibility(View.GONE);
        }
        // The PIN label is chosen again on each resume, so it matches whether PinLock currently
        // holds a PIN.
        if (PinLock.hasPin(this)) {
            ((TextView)this.findViewById(R.id.pin_code_text)).setText(R.string.del_my_pin_code);
        }
        else {
            ((TextView)this.findViewById(R.id.pin_code_text)).setText(R.string.set_my_pin_code);
        }
        // The session is refreshed before the three push flags below are read.
        LoginSession.getInstance(this).refreshSession();
        Log.e("refreshPushInfo", "1");
        // Each switch image shows switch_on or switch_off from its LoginSession flag; the doctor
        // switch is set even while its row is hidden for logged-out users.
        if (LoginSession.getInstance(this).isDocPushEnabled()) {
            this.doctorPushSwitch.setImageResource(R.drawable.switch_on);
        }
        else {
            this.doctorPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if (LoginSession.getInstance(this).isNewsPushEnabled()) {
            this.newsPushSwitch.setImageResource(R.drawable.switch_on);
        }
        else {
            this.newsPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if (LoginSession.getInstance(this).isShortNewsPushEnabled()) {
            this.remindPushSwitch.setImageResource(R.drawable.switch_on);
        }
        else {
            this.remindPushSwitch.setImageResource(R.drawable.switch_off);
        }
    }
    
    // Reads the push switches again from the server (RefreshClickListener)
    void refresh() {
        // Progress dialog 2 is shown before the GetUserInfoRequest is sent, and the result goes to
        // a SwitchSettingsCallback for this activity.
        this.showDialog(2);
        this.getScheduler().sendRequest(new GetUserInfoRequest(new SwitchSettingsCallback(this)));
    }
    
    // Clears the session and switches the page back to its logged-out state
    static void logout(final UserCenterActivity activity) {
        // Account type 1 also clears cookies on a new background thread, so logout does not wait
        // for it; other account types skip this step.
        if (SessionManager.getInstance(activity).getAccountType() == 1) {
            new Thread(new ClearCookiesRunnable(activity)).start();
        }
        SessionManager.getInstance(activity).setLoggedIn(false);
        activity.loginAccountArea.setVisibility(View.GONE);
        activity.unloginAccountArea.setVisibility(View.VISIBLE);
        activity.singleAlertArea.setVisibility(View.VISIBLE);
        activity.historyCell.setVisibility(View.GONE);
        activity.pinCodeArea.setVisibility(View.GONE);
        activity.doctorPush.setVisibility(View.GONE);
        activity.doctorPushDivider.setVisibility(View.GONE);
        // Zeroing both counts keeps onResume from showing the badges again after logout.
        SessionManager.getInstance(activity).setPendingReplies(0);
        SessionManager.getInstance(activity).setPendingNotices(0);
        ((Button)activity.findViewById(R.id.my_history_badge)).setVisibility(View.GONE);
        ((Button)activity.findViewById(R.id.clinic_order_badge)).setVisibility(View.GONE);
    }
    
    // Requests the opposite of the current setting for the given push type ("d", "n" or "s")
    static void togglePush(final UserCenterActivity activity, final String pushType) {
        // enable stays 0 unless the chosen flag is currently off. Example: "n" with news push on
        // sends 0 to turn it off. Any type other than "d", "n" or "s" sends 1.
        int enable = 0;
        // The progress dialog is shown before the request is sent.
        activity.showDialog(2);
        if (pushType.equals("d")) {
            if (!LoginSession.getInstance(activity).isDocPushEnabled()) {
                enable = 1;
            }
        }
        else if (pushType.equals("n")) {
            if (!LoginSession.getInstance(activity).isNewsPushEnabled()) {
                enable = 1;
            }
        }
        else if (pushType.equals("s")) {
            if (!LoginSession.getInstance(activity).isShortNewsPushEnabled()) {
                enable = 1;
            }
        }
        else {
            enable = 1;
        }
        activity.getScheduler().sendRequest(new UserPushInfoRequest(pushType, enable, new SwitchSettingsCallback(activity)));
    }
}
