/*
 * Runs the user-center tab. onCreate attaches a small listener class to each row and, unless data
 * is already loaded, shows a loading dialog while GetUserInfoRequest fetches the push-switch
 * state. onResume switches between the logged-in and logged-out layouts based on SessionManager,
 * shows the reply and notice badges only for nonzero counts, and refreshes the mode label. Several
 * view fields are package-private so that LogoutClickListener can change the same views. Push
 * toggles go through changePushSetting, which reads the current state from LoginSession and
 * requests the opposite.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.GetUserInfoRequest;
import me.garsavio.GarsavioYunqi.api.UserPushInfoRequest;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.update.AppUpdater;
import me.garsavio.InfantApp.Activities.YuerTabHostActivity;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.date.DateUtils;
import me.garsavio.YunqiApp.R;

public class UserCenterActivity extends CYDoctorNetworkActivity {

    View unloginAccountArea;
    View loginAccountArea;
    private TextView usernameText;
    private View historyArea;
    View historyCell;
    View singleAlertArea;

    ImageView newsPushSwitch;
    ImageView remindPushSwitch;

    ImageView doctorPushSwitch;

    LinearLayout doctorPush;

    /**
     * The time of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * setLoaded sets this flag. It starts false, so the first onCreate of an instance always sends
     * the user-info request.
     */
    boolean hasLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_view_user_center);
        titleBar.setTitle(getString(R.string.user_center));
        ((TextView) findViewById(R.id.version)).setText(String.format("Build %d.%d.%d.%d", 1, 0, 0, 130322));

        TextView updateText = (TextView) findViewById(R.id.update_text);
        // The update hint keeps its layout visibility unless AppUpdater reports a newer version;
        // its click listener is attached either way.
        if (AppUpdater.getInstance(this).hasNewVersion()) {
            updateText.setVisibility(View.VISIBLE);
        }
        updateText.setOnClickListener(new CheckUpdateClickListener(this));

        findViewById(R.id.login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));

        this.unloginAccountArea = findViewById(R.id.unlogin_account_area);
        this.loginAccountArea = findViewById(R.id.login_account_area);
        this.usernameText = ((TextView) findViewById(R.id.username));

        this.historyArea = findViewById(R.id.history_area);
        this.historyCell = findViewById(R.id.history_cell);
        this.singleAlertArea = findViewById(R.id.single_alert_area);
        this.historyArea.setOnClickListener(new HistoryClickListener(this));

        findViewById(R.id.my_bbs_area).setOnClickListener(new BbsClickListener(this));

        findViewById(R.id.clinic_order_area).setOnClickListener(new ClinicOrderClickListener(this));
        findViewById(R.id.my_balance_area).setOnClickListener(new BalanceClickListener(this));
        findViewById(R.id.my_collect_area).setOnClickListener(new CollectClickListener(this));
        findViewById(R.id.my_local_collect_area).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.set_birthday_cell).setOnClickListener(new CenterActionClickListener(this));

        findViewById(R.id.personal_data_area).setOnClickListener(new PatientsListClickListener(this));
        this.newsPushSwitch = ((ImageView) findViewById(R.id.news_push_switch));
        this.remindPushSwitch = ((ImageView) findViewById(R.id.remind_push_switch));
        this.doctorPushSwitch = ((ImageView) findViewById(R.id.doctor_push_switch));
        this.doctorPush = ((LinearLayout) findViewById(R.id.doctor_push));
        this.doctorPush.setOnClickListener(new SectionDClickListener(this));
        findViewById(R.id.news_push).setOnClickListener(new SectionNClickListener(this));
        findViewById(R.id.remind_push).setOnClickListener(new SectionSClickListener(this));

        if (!this.hasLoaded) {
            // The loading dialog is shown before the request is sent; SwitchSettingsLoadCallback
            // receives this activity to handle the reply.
            showDialog(DIALOG_LOADING);
            getScheduler().sendRequest(new GetUserInfoRequest(new SwitchSettingsLoadCallback(this)));
        }
    }

    /**
     * 更新模式切换按钮的文字
     */
    public final void updateModeText() {
        Date nowDate = new Date();
        BabyInfoStore store = BabyInfoStore.getInstance(this);
        Date babyDate = store.getBirthday();
        // A diff above 0 sets the label to 切换到孕期模式. A diff of 0 or below, including exactly 0,
        // sets it to 切换到育儿模式.
        int diff = DateUtils.daysBetween(babyDate, nowDate);
        if (diff > 0) {
            TextView msgTxt = (TextView) findViewById(R.id.set_birthday_text);
            msgTxt.setText("切换到孕期模式");
        } else {
            TextView msgTxt = (TextView) findViewById(R.id.set_birthday_text);
            msgTxt.setText("切换到育儿模式");
        }
    }

    // 切换指定类型的推送开关: "d" 医生, "n" 资讯, "s" 提醒
    void changePushSetting(String type) {
        // enable is the opposite of the current LoginSession flag for the given type. For example,
        // type n with news push already on sends 0.
        int enable = 0;
        // The switch-setting progress dialog is shown before the request; SwitchSettingsCallback
        // handles the reply.
        showDialog(DIALOG_SWITCH_SETTING);
        if (type.equals("d")) {
            if (!LoginSession.getInstance(this).isDocPushEnabled()) {
                enable = 1;
            }
        } else if (type.equals("n")) {
            if (!LoginSession.getInstance(this).isNewsPushEnabled()) {
                enable = 1;
            }
        } else if (type.equals("s")) {
            if (!LoginSession.getInstance(this).isShortNewsPushEnabled()) {
                enable = 1;
            }
        } else {
            // A type other than d, n or s always sends 1.
            enable = 1;
        }
        getScheduler().sendRequest(new UserPushInfoRequest(type, enable, new SwitchSettingsCallback(this)));
    }

    /**
     * This requires the activity to be hosted inside YuerTabHostActivity; with any other parent,
     * the cast fails.
     */
    void switchMode() {
        ((YuerTabHostActivity) getParent()).showPayDialog();
    }

    void setLoaded() {
        this.hasLoaded = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the PIN screen saves a null PIN and resets the label to the
        // set-PIN text. Any other result leaves both unchanged.
        if (requestCode == REQ_CODE_PIN_LOCK) {
            if (resultCode == Activity.RESULT_OK) {
                PinLock.savePin(this, null);
                ((TextView) findViewById(R.id.pin_code_text)).setText(R.string.set_my_pin_code);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {

            case DIALOG_LOADING:
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
                break;

            case DIALOG_SWITCH_SETTING:
                dialog = DialogFactory.createProgressDialog(this, "正在更改推送设置", null);
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        long dis = currentTime - this.lastBackPressTime;

        // Two presses within 2000 ms finish the activity. For example, presses at t and t+1500
        // exit, while presses at t and t+2500 only show the hint again and restart the window.
        if (dis > 2000) {
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        // Both badges are hidden and shown again only for nonzero counts, so old
        // counts never linger after a resume.
        super.onResume();
        ((Button) findViewById(R.id.my_history_badge)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.clinic_order_badge)).setVisibility(View.GONE);
        // The visibility here mirrors the views that LogoutClickListener switches, so the layout
        // matches the session on every resume.
        SessionManager sessionManager = SessionManager.getInstance(this);
        if (sessionManager.isLoggedIn()) {
            this.unloginAccountArea.setVisibility(View.GONE);
            this.loginAccountArea.setVisibility(View.VISIBLE);
            this.historyCell.setVisibility(View.VISIBLE);
            this.singleAlertArea.setVisibility(View.GONE);
            this.usernameText.setText("账号:" + SessionManager.getInstance(this).getDisplayName());

            // The badge shows the raw count as its text, so 3 pending replies shows 3.
            if (sessionManager.getPendingReplies() != 0) {
                Button historyBadge = (Button) findViewById(R.id.my_history_badge);
                historyBadge.setVisibility(View.VISIBLE);
                historyBadge.setText(String.valueOf(sessionManager.getPendingReplies()));
            }

            if (sessionManager.getPendingNotices() != 0) {
                Button orderBadge = (Button) findViewById(R.id.clinic_order_badge);
                orderBadge.setVisibility(View.VISIBLE);
                orderBadge.setText(String.valueOf(sessionManager.getPendingNotices()));
            }
            // Doctor push and the push area are visible only while logged in.
            this.doctorPush.setVisibility(View.VISIBLE);
            findViewById(R.id.push_area).setVisibility(View.VISIBLE);
        } else {
            this.loginAccountArea.setVisibility(View.GONE);
            this.unloginAccountArea.setVisibility(View.VISIBLE);
            this.historyCell.setVisibility(View.GONE);
            this.singleAlertArea.setVisibility(View.VISIBLE);
            this.doctorPush.setVisibility(View.GONE);
            findViewById(R.id.push_area).setVisibility(View.GONE);
        }

        // The mode label is recomputed on every resume, so a birthday changed elsewhere shows up
        // when the user returns.
        updateModeText();
    }

    /**
     * These ids are matched in onCreateDialog and onActivityResult; any unmatched value goes to
     * the base class.
     */
    private static final int DIALOG_LOADING = 1;
    private static final int DIALOG_SWITCH_SETTING = 2;
    private static final int REQ_CODE_PIN_LOCK = 98;
}
