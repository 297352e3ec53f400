/*
 * Runs on a worker thread started by WeiboShareActivity, makes the blocking status post with the
 * stored token, and then posts a SendResultRunnable through runOnUiThread so the activity hears
 * the outcome on its main thread.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import com.weibo.net.Oauth2AccessToken;
import com.weibo.net.Status;
import com.weibo.net.WeiboException;

/**
 * Posts a Weibo status on a background thread, then reports to the activity on its main thread.
 */
final class StatusPostRunnable implements Runnable {
	private final WeiboShareActivity activity;
	private final String status;
	private final Oauth2AccessToken token;

	StatusPostRunnable(WeiboShareActivity activity, String status, Oauth2AccessToken token) {
		this.activity = activity;
		this.status = status;
		this.token = token;
	}

	@Override
	public final void run() {
		boolean sent;
		try {
			Status.a(this.activity, this.status, this.token);
			sent = true;
		} catch (WeiboException e) {
			sent = false;
		}
		this.activity.runOnUiThread(new SendResultRunnable(this.activity, sent));
	}
}
