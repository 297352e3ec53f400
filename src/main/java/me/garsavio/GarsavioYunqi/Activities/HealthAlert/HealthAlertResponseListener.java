/*
 * Receives the result of the health alert list request and updates the activity. On success the
 * data goes into items and the shared adapter, the pull view returns to idle, and the pull service
 * is reset. On failure the view goes into the error state with the history-failed message.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Service.HealthAlertPullService;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class HealthAlertResponseListener implements RequestCallback {
	final HealthAlertActivity activity;
	HealthAlertResponseListener(HealthAlertActivity healthalertactivity) {
		activity = healthalertactivity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		activity.pullView.setState(ViewState.ERROR, R.string.list_history_failed);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		activity.items = (ArrayList)(ArrayList)response.getData();
		if(activity.items == null) {
			// A success whose data is null is handled as a failure, with a null exception.
			onFailure(request, ((Exception) (null)));
		} else {
			HealthAlertActivity.adapter.setItems("", activity.items);
			activity.pullView.setState(ViewState.IDLE);
			HealthAlertPullService.reset();
			HealthAlertActivity.access$1100();
		}
	}
}
