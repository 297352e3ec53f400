/*
 * Handles a tap in either share list. It calls the activity before looking at the row, then
 * branches on the row index. For WeChat it builds a web page object for the news page and wraps it
 * in a message with the title, digest and thumbnail, then sends it through the activity's wxApi.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.DialogInterface;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.j;

import me.garsavio.GarsavioYunqi.constants.ClinicInfo;
import me.garsavio.GarsavioYunqi.download.ApiConfig;

/**
 * Rows of both share lists: 0 sends the digest by SMS, 1 posts it to Weibo, 2 (the WeChat list
 * only) sends the news page to a WeChat friend. Any row ends the sharing state first.
 */
final class ShareItemClickListener implements DialogInterface.OnClickListener {
	final HealthAlertContentActivity activity;

	ShareItemClickListener(HealthAlertContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Runs before the row's own action, whatever row was chosen, including rows not listed
		// below.
		HealthAlertContentActivity.access$1300(activity);
		switch (which) {
		case 0:
			HealthAlertContentActivity.access$1400(activity);
			break;
		case 1:
			activity.share(activity.getDigest());
			break;
		case 2:
			WXWebpageObject webpage = new WXWebpageObject();
			// The platform and version parameters are joined into the format string itself, so
			// they must not contain '%'. newsId must be an integer type for %d. For example, site
			// S, news 12 and a 720-pixel screen give S/api/news/12/wap/?w=720&source=wx, followed
			// by the parameters.
			webpage.webpageUrl = String.format("%s/api/news/%d/wap/?w=%d&source=wx" + ClinicInfo.getPlatformParam() + ClinicInfo.getVersionParam(),
					ApiConfig.getSiteUrl(), activity.newsId, activity.getWindowManager().getDefaultDisplay().getWidth());
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = activity.title;
			msg.description = activity.digest;
			// Uses whatever ImageLoadRunnable has stored so far; it may not have finished, or may
			// not have run at all.
			msg.setThumbImage(activity.thumbnail);
			j req = new j();
			// "webPage" followed by the current time in milliseconds, so requests made in
			// different milliseconds get different values.
			req.a = "webPage" + String.valueOf(System.currentTimeMillis());
			req.b = msg;
			activity.wxApi.a(req);
			break;
		}
	}
}
