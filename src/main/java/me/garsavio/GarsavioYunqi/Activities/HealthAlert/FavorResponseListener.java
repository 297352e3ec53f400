/*
 * Handles the reply to a favor request sent by HealthAlertContentActivity. On success it adds the
 * article's newsId to that activity's static shownIds set; on failure it shows the network-error
 * toast.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Reply to a favor. On success the news id joins shownIds, so the page opens as favored from then
 * on; a failure is reported with a toast.
 */
final class FavorResponseListener implements RequestCallback {
	final HealthAlertContentActivity activity;

	FavorResponseListener(HealthAlertContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// shownIds is static, so this mark is shared by every instance of the content screen.
		HealthAlertContentActivity.shownIds.add(Integer.valueOf(activity.newsId));
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		// shownIds is left unchanged, so the page does not open as favored.
		Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
	}
}
