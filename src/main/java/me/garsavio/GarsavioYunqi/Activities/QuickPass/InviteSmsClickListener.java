/*
 * On click, fills the same invite_recommend_sms format string with the UserState token and passes
 * it to CameraNavigator.sendSms, with an empty string before the text.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.support.UserState;
import me.garsavio.YunqiApp.R;

final class InviteSmsClickListener implements View.OnClickListener {
	final QuickPassMainActivity activity;

	InviteSmsClickListener(QuickPassMainActivity quickpassmainactivity) {
		this.activity = quickpassmainactivity; 
	}


	@Override
	public final void onClick(View view) {
		CameraNavigator.sendSms(
			activity,
				"", String.format(activity
						.getString(R.string.invite_recommend_sms),
						UserState.getToken()));
	}
}
