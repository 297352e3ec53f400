/*
 * On click, fills the invite_recommend_sms format string with the token stored in UserState and
 * hands the text to the activity's shareInviteText.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.view.View;

import me.garsavio.GarsavioYunqi.support.UserState;
import me.garsavio.YunqiApp.R;

final class InviteShareClickListener implements View.OnClickListener {
	final QuickPassMainActivity activity;

	InviteShareClickListener(QuickPassMainActivity quickpassmainactivity) {
		this.activity = quickpassmainactivity; 
	}


	@Override
	public final void onClick(View view) {
		activity.shareInviteText(
		        String.format(activity
								.getString(R.string.invite_recommend_sms),
						UserState.getToken()));
	}
}
