/*
 * Handles the invite-info response for the main quick-pass activity. On success it loads the
 * response into UserState, hides progress dialog 235 and shows the token in the invite_code view,
 * keeping it in inviteCode. A failure or missing data hides the dialog, toasts the exception text
 * or the default network error, and finishes the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.InviteInfo;
import me.garsavio.GarsavioYunqi.support.UserState;
import me.garsavio.YunqiApp.R;

final class InviteCodeCallback  implements RequestCallback {
	final QuickPassMainActivity activity;

	InviteCodeCallback(QuickPassMainActivity quickpassmainactivity) {
		this.activity = quickpassmainactivity; 
	}


	@Override
	public final void onFailure(Request request, Exception exception) {
		try {
			activity.dismissDialog(235);
		} catch (Exception e) {
		}
		if (exception == null) {
			Toast.makeText(activity,
					R.string.default_network_error, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT).show();
		}
		activity.finish();
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		InviteInfo info = (InviteInfo) response.getData();

		if (info == null) {
			// Passing null makes onFailure show the default network error string.
			onFailure(request, null);
		} else {
            
			UserState.load(info);
            try {
				activity.dismissDialog(235);
			} catch (Exception ex2) {
			}

			activity.inviteCode = info.token;
			((TextView) activity.findViewById(R.id.invite_code))
					.setText(activity.inviteCode);
			
		}
	}
}
