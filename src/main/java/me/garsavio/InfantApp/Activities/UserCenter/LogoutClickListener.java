package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;
import android.widget.Button;

import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

final class LogoutClickListener implements View.OnClickListener {

	LogoutClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        // Only account type 1 has its web cookies cleared. This runs on a separate thread.
        if (SessionManager.getInstance(this.activity).getAccountType() == 1) {
            (new Thread(new CookieClearTask(this.activity))).start();
        }

		SessionManager.getInstance(this.activity).setLoggedIn(false);
        // The views are switched at once to the logged-out layout, matching what onResume shows
        // when logged out.
        this.activity.loginAccountArea.setVisibility(8);
        this.activity.unloginAccountArea.setVisibility(0);
        this.activity.singleAlertArea.setVisibility(0);
        this.activity.historyCell.setVisibility(8);
        this.activity.doctorPush.setVisibility(8);
        this.activity.findViewById(R.id.push_area).setVisibility(8);
		// The counts are zeroed so the badges stay hidden on the next resume.
		SessionManager.getInstance(this.activity).setPendingReplies(0);
		SessionManager.getInstance(this.activity).setPendingNotices(0);
        ((Button) this.activity.findViewById(R.id.my_history_badge)).setVisibility(8);
        ((Button) this.activity.findViewById(R.id.clinic_order_badge)).setVisibility(8);
    }

    private final UserCenterActivity activity;
}
