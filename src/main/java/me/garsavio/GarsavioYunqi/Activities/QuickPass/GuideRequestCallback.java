/*
 * Handles the invite-info response for the guide activity. On success it copies the three codes
 * and the token into UserState, hides progress dialog 235 and passes the token to
 * onInviteCodeLoaded. A failure or an empty payload hides the dialog, shows a toast and finishes
 * the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.InviteInfo;
import me.garsavio.GarsavioYunqi.support.UserState;
import me.garsavio.YunqiApp.R;

final class GuideRequestCallback implements RequestCallback {
	final QuickPassGuideActivity activity;

	GuideRequestCallback(QuickPassGuideActivity quickpassguideactivity) {
		this.activity = quickpassguideactivity; 
	}


	@Override
	public final void onFailure(Request request, Exception exception) {
		try {
			// dismissDialog throws if dialog 235 was never shown, so the error is ignored and the
			// toast is still reached.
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
			onFailure(request, null);
		} else {
			UserState.setCodeB(info.codeB);
			UserState.setCodeA(info.codeA);
			UserState.setCodeC(info.codeC);
			UserState.setToken(info.token);
            
			try {
				activity.dismissDialog(235);
			} catch (Exception e) {
			}
			activity.onInviteCodeLoaded(info.token);
		}
	}
}
