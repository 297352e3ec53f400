/*
 * Handles taps on the vote control. Taps are ignored while sharing; otherwise it calls
 * onFavorClicked(true) when favor is set, and shows a short toast when it is not.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;
import android.widget.Toast;

final class VoteClickListener implements View.OnClickListener {
	final HealthAlertContentActivity activity;

	VoteClickListener(HealthAlertContentActivity healthalertcontentactivity) {
		activity = healthalertcontentactivity;
	}

	@Override
	public final void onClick(View view) {
		if(!activity.sharing) {
			if(activity.favor) {
				activity.onFavorClicked(true);
			} else {
				Toast.makeText(activity, "\u60A8\u5DF2\u7ECF\u8D5E\u8FC7\u4E86", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
