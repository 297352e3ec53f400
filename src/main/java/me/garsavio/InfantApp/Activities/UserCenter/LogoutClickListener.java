/*
 * Logs the user out locally when tapped. It clears the session's logged-in flag and pending
 * counts, then switches the user-center views to the same logged-out layout that
 * UserCenterActivity.onResume shows.
 */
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
        // Only accounts of type 1 get their WebView cookies cleared, and this runs on a new thread
        // so the tap handler does not wait for it.
        if (SessionManager.getInstance(this.activity).getAccountType() == 1) {
            (new Thread(new CookieClearTask(this.activity))).start();
        }

		SessionManager.getInstance(this.activity).setLoggedIn(false);
        this.activity.loginAccountArea.setVisibility(View.GONE);
        this.activity.unloginAccountArea.setVisibility(View.VISIBLE);
        this.activity.singleAlertArea.setVisibility(View.VISIBLE);
        this.activity.historyCell.setVisibility(View.GONE);
        this.activity.doctorPush.setVisibility(View.GONE);
        this.activity.findViewById(R.id.push_area).setVisibility(View.GONE);
		// With both counts at zero, a later onResume leaves the two badges hidden, matching the
		// hiding done below.
		SessionManager.getInstance(this.activity).setPendingReplies(0);
		SessionManager.getInstance(this.activity).setPendingNotices(0);
        ((Button) this.activity.findViewById(R.id.my_history_badge)).setVisibility(View.GONE);
        ((Button) this.activity.findViewById(R.id.clinic_order_badge)).setVisibility(View.GONE);
    }

    private final UserCenterActivity activity;
}
