/*
 * Applies a successful login on the main looper. SessionManager.post sends a LoginResponse here,
 * and handleMessage copies its notice count, logged-in flag, cookie and account status into the
 * shared session. It then starts the reply pull service if the session is active.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Service.NewReplyPullService;
import me.garsavio.GarsavioYunqi.account.AccountStatusStore;
import me.garsavio.GarsavioYunqi.api.LoginResponse;

final class LoginHandler extends Handler {
	final SessionManager owner;
	private final Context context ;
	LoginHandler(SessionManager sessionManager,
			Looper looper,Context context) {
		super(looper);
		owner = sessionManager;
		this.context=context ;
	}

	@Override
	public final void handleMessage(Message message) {
		LoginResponse loginResponse = (LoginResponse) message.obj;
		SessionManager.instance.setPendingNotices(loginResponse.noticeCount);
		SessionManager.instance.setLoggedIn(true);
		// setLoggedIn above has already stored the previous cookie. This replaces it only when the
		// response carries one, which also stamps today as the login day.
		if (!TextUtils.isEmpty(loginResponse.cookie)) {
			SessionManager.instance.setCookie(loginResponse.cookie);
		}
		FlurryAgent.setUserId(SessionManager.getInstance(context)
				.getName());
		AccountStatusStore.getInstance(context).update(
				loginResponse.statusType,
				loginResponse.statusValue);
		if (owner. isActive()) {
			NewReplyPullService.startIfDue(context);
		}
		super.handleMessage(message);
	}
}
