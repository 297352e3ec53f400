/*
 * Shares a text in three steps. First, postStatusInBackground reads the stored token and shows the
 * sending dialog. Next, a StatusPostRunnable posts on a new thread. Last, a SendResultRunnable
 * calls onSendSuccess or onSendFailure on the main thread, and each of these dismisses the dialog
 * before its toast. Subclasses can override postStatusInBackground and onSendSuccess, while
 * onSendFailure is final.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.weibo.net.Oauth2AccessToken;

import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

/**
 * A screen that can share a text on Sina Weibo, with the token the user's Weibo login stored
 * ("garsavio_3party_login", "sina_token"). Subclasses add their link to the text and, on success,
 * tell the server.
 */
public class WeiboShareActivity extends CYDoctorNetworkActivity {
	/**
	 * The id of the managed sending dialog. The show in postStatusInBackground, the two dismissals
	 * and onCreateDialog must all use the same value.
	 */
	private static final int DIALOG_SENDING = 9301;

	/**
	 * Shares the text on Weibo, with what the screen adds to it (postStatusInBackground).
	 */
	public final void share(String text) {
		postStatusInBackground(text);
	}

	/**
	 * Posts the text as a Weibo status off the main thread, with a progress dialog; onSendSuccess
	 * follows when it has been sent. Without a stored token the user is asked to log in first.
	 */
	protected void postStatusInBackground(String status) {
		String token = getSharedPreferences("garsavio_3party_login", MODE_PRIVATE).getString("sina_token", "");
		// Without a token, no dialog is shown and no thread is started.
		if (TextUtils.isEmpty(token)) {
			Toast.makeText(this, R.string.weibo_not_bound, Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown before the thread starts, so the result callback always finds a
		// dialog to dismiss.
		showDialog(DIALOG_SENDING);
		new Thread(new StatusPostRunnable(this, status, new Oauth2AccessToken(token))).start();
	}

	/**
	 * An override must call through to this method, since this is where the sending dialog is
	 * dismissed.
	 */
	protected void onSendSuccess() {
		dismissDialog(DIALOG_SENDING);
		Toast.makeText(this, R.string.weibo_send_success, Toast.LENGTH_SHORT).show();
	}

	final void onSendFailure() {
		dismissDialog(DIALOG_SENDING);
		Toast.makeText(this, R.string.weibo_send_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_SENDING) {
			return DialogFactory.createProgressDialog(this, getString(R.string.weibo_sending), null);
		}
		return super.onCreateDialog(id);
	}
}
