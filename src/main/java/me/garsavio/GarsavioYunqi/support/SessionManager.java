/*
 * Holds the app's login session as a singleton backed by the autologin preferences. The
 * constructor restores stored credentials and decides whether the saved login still counts and
 * whether the user was active recently. It then installs a LoginHandler on the main looper and
 * starts an AccountSyncTask thread with the stored name and password. Login results come back
 * through post, which hands them to that handler. setLoggedIn persists or wipes credentials and
 * keeps the sync task and the problem history cache in step.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.GarsavioYunqi.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioYunqi.Service.NewReplyPullService;
import me.garsavio.GarsavioYunqi.cache.DateHelper;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.api.LoginResponse;

public final class SessionManager {
	private static Handler handler = null;
	static SessionManager instance;
	private AccountSyncTask syncTask;
	private SharedPreferences prefs;
	private Context context;
	private String name;
	private int counter;
	private boolean loggedIn = false;
	private boolean active = false;
	private String displayName;
	private String pass;
	private String cookie;
	private int accountType;
	private boolean flagI = false;
	private int loginDay;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private int pendingReplies;
	private int pendingNotices;
	private int pendingSurveys;

	private SessionManager(Context context) {
		this.context = context;
		loggedIn = false;
		prefs = context.getSharedPreferences("autologin", 0);
		name = prefs.getString("name", "");
		pass = prefs.getString("pass", "");
		accountType = prefs.getInt("accountType",
				0);
		cookie = prefs.getString("cookie", "");
		loginDay = prefs.getInt("login_day", 0);
		// A saved login is reused only when name, password and cookie are all present and
		// login_day is today or later. setCookie writes today's value, so a cookie stamped on an
		// earlier day forces a fresh login.
		if (!TextUtils.isEmpty(name)
				&& !TextUtils.isEmpty(pass)
				&& !TextUtils.isEmpty(cookie)
				&& this.loginDay >= DateHelper
						.getTodayDateInt()) {
			this.loggedIn = true;
		}
		String activeDay = prefs.getString("activeDay", "0");
		try {
			Date date = this.dateFormat.parse(activeDay);
			// 604800000 ms is seven days. A last active day more than a week old marks the session
			// inactive, while an unparsable value counts as active.
			if ((new Date()).getTime() - date.getTime() > 604800000L) {
				active = false;
			}else{
				active = true;
			}
		} catch (ParseException parseException) {
			parseException.printStackTrace();
			active = true;
		}
		// handler is static, so each construction replaces it. post relies on getInstance having
		// run first.
		handler = new LoginHandler(this, context.getMainLooper(), context);
		syncTask = new AccountSyncTask(context);
		syncTask.setCredentials(name, pass);
		syncTask.setDeviceToken(DeviceInfo.getInstance(context).getDeviceId());
		new Thread(this.syncTask).start();
	}
	public static SessionManager getInstance(Context context) {
		if (instance == null) {
			instance = new SessionManager(context);
		}
		return instance;
	}
	public static void post(LoginResponse loginResponse) {
		Message message = new Message();
		message.obj = loginResponse;
		handler.sendMessage(message);
	}

	public final void markActive() {
		active = true;
		prefs.edit().putString("activeDay", this.dateFormat.format(new Date()))
				.commit();
		NewReplyPullService.startIfDue(this.context);
	}

	public final void setAccountType(int paramInt) {
		accountType = paramInt;
	}

	public final void setName(String paramString) {
		name = paramString;
	}

	public final void setLoggedIn(boolean paramBoolean) {
		this.loggedIn = paramBoolean;
		// Logging in writes the current name, pass, cookie and account type, so setName, setPass
		// and setCookie must run before this for their values to be persisted.
		if (this.loggedIn) {
			prefs.edit().putString("name", name)
					.putString("pass", this.pass)
					.putString("cookie", this.cookie)
					.putInt("accountType", accountType).commit();
			this.syncTask.setCredentials(this.name, this.pass);
			ProblemHistoryActivity.invalidateCache();
			if (active)
				NewReplyPullService.startIfDue(this.context);
		} else {
			// Logging out empties the stored name, password, cookie and account type, plus the
			// in-memory password, cookie and display name. The in-memory name keeps its value.
			UserState.clear();
			pass = "";
			cookie = "";
			displayName = "";
			prefs.edit().putString("name", "").putString("pass", this.pass)
					.putString("cookie", this.cookie).putInt("accountType", 0)
					.commit();
			this.syncTask.clearCredentials();
			ProblemHistoryActivity.invalidateCache();

		}
	}

	public final void setPendingReplies(int paramInt) {
		pendingReplies = paramInt;
		// Negative counts are clamped to zero.
		if (pendingReplies < 0)
			pendingReplies = 0;
	}

	public final void setPass(String paramString) {
		pass = paramString;
	}

	public final boolean isLoggedIn() {
		return loggedIn;
	}

	public final String getName() {
		return name;
	}

	public final void setPendingNotices(int paramInt) {
		pendingNotices = paramInt;
		if (pendingNotices < 0)
			pendingNotices = 0;
	}

	public final void setDisplayName(String paramString) {
		displayName = paramString;
	}

	public final int getAccountType() {
		return accountType;
	}

	public final void setPendingSurveys(int paramInt) {
		pendingSurveys = paramInt;
	}

	public final void setCookie(String paramString) {
		cookie = paramString;
		prefs.edit().putString("cookie", cookie)
				.putInt("login_day", DateHelper.getTodayDateInt()).commit();
	}

	public final String getPass() {
		return pass;
	}

	/**
	 * Falls back to the login name when no display name was set.
	 */
	public final String getDisplayName() {
		if (TextUtils.isEmpty(displayName)) {
			return name;
		} else {
			return displayName;
		}
	}

	public final String getCookie() {
		return cookie;
	}

	public final boolean isActive() {
		return active;
	}

	public final void resetCounter() {
		counter = 0;
	}

	public final int getCounter() {
		return counter;
	}

	public final int getPendingReplies() {
		return pendingReplies;
	}

	public final int getPendingNotices() {
		return pendingNotices;
	}
}
