/*
 * Handles the result of loading checkup information for the checkup activity and stores it on the
 * activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.cache.DiseaseInfo;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class CheckupLoadCallback implements RequestCallback {
	final AskDocNodeCheckupActivity activity;

	CheckupLoadCallback(final AskDocNodeCheckupActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		// Dialog id 1 is dismissed on both paths, so whatever the request's outcome, the progress
		// dialog does not stay on screen.
		activity.dismissDialog(1);
		Toast.makeText(activity, "没有找到该化验检查信息",
				Toast.LENGTH_SHORT).show();
		// Without data the screen has nothing to show, so the activity is closed after the toast.
		activity.finish();
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		activity.dismissDialog(1);
		// The loaded value is stored before initView runs, so the view setup reads the new
		// checkup.
		activity.checkup = (DiseaseInfo) response.getData();
		activity.initView();
	}

}
