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
	LoginHandler(SessionManager paramSessionManager,
			Looper paramLooper,Context context) {
		super(paramLooper);
		owner = paramSessionManager;
		this.context=context ;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		LoginResponse localLoginResponse = (LoginResponse) paramMessage.obj;
		SessionManager.instance.setPendingNotices(localLoginResponse.noticeCount);
		SessionManager.instance.setLoggedIn(true);
		if (!TextUtils.isEmpty(localLoginResponse.cookie)) {
			SessionManager.instance.setCookie(localLoginResponse.cookie);
		}
		FlurryAgent.setUserId(SessionManager.getInstance(context)
				.getName());
		AccountStatusStore.getInstance(context).update(
				localLoginResponse.statusType,
				localLoginResponse.statusValue);
		if (owner. isActive()) {
			NewReplyPullService.startIfDue(context);
		}
		super.handleMessage(paramMessage);
	}
}
