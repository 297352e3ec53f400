/*
 * onCreate makes the TitleBar before subclasses set their layout, because setContentView attaches
 * or places it. Subclasses override requiresLogin and isLoggedIn to choose the login redirect and
 * the PIN check. onResume and onPause report to PinLock, which tells when the PIN is due, and
 * onActivityResult closes the screen if the login it started left the user logged out.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

/**
 * Base of the app's screens. It gives each screen a title bar, asks for the PIN when the app comes
 * back after a while (for a logged-in user), and sends a screen that requires login to the login
 * screen first, closing it if the user does not log in.
 */
public class CYDoctorActivity extends Activity {
	/**
	 * Request code for the login screen started from onCreate; subclasses use other codes for
	 * their own screens.
	 */
	private static final int REQUEST_LOGIN = 6301;

	/** Public: the screens' callbacks and listeners set it too. */
	public TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made first, because a subclass calls setContentView right after super.onCreate and that
		// call needs the bar.
		this.titleBar = new TitleBar(this);
		// The screen keeps being created behind the login screen; onActivityResult closes it later
		// if the user is still logged out.
		if (requiresLogin() && !isLoggedIn()) {
			ActivityNavigator.startGarsavioLogin(this, REQUEST_LOGIN, false);
		}
	}

	/**
	 * Shows the layout with the title bar: the bar the layout holds (id title_bar), else a bar
	 * above it. A full-screen window gets no bar. The layout's views come first in the view tree,
	 * so findViewById finds an id of the screen before one of the bar.
	 */
	@Override
	public void setContentView(int layoutResID) {
		ViewGroup frame = (ViewGroup) findViewById(android.R.id.content);
		// Inflated with the content frame as parent but not attached, so the layout's own layout
		// params are built and can be reused below.
		View content = getLayoutInflater().inflate(layoutResID, frame, false);
		View bar = content.findViewById(R.id.title_bar);
		if (bar != null) {
			this.titleBar.attach(bar);
			super.setContentView(content, content.getLayoutParams());
		} else if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
			super.setContentView(content, content.getLayoutParams());
		} else {
			RelativeLayout root = new RelativeLayout(this);
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(content.getLayoutParams());
			// The BELOW rule points at id title_bar, so the bar view must carry that id; otherwise
			// the rule finds no view and the content overlaps the bar.
			contentParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
			root.addView(content, contentParams);
			RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(this.titleBar.getView().getLayoutParams());
			barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			root.addView(this.titleBar.getView(), barParams);
			super.setContentView(root);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PinLock.touchActivity();
		// Both must hold, so a logged-out user never gets the PIN screen; LoginActivity's
		// isLoggedIn returns false to stay out of it.
		if (PinLock.isLocked(this) && isLoggedIn()) {
			ActivityNavigator.startCheckPin(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with touchActivity in onResume; every screen reports its pause here.
		PinLock.markBackground();
	}

	/**
	 * A screen that requires login is closed when the login screen comes back without a login.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked after super and whatever the result code: even RESULT_OK without a session
		// closes the screen.
		if (requestCode == REQUEST_LOGIN && !isLoggedIn()) {
			finish();
		}
	}

	/**
	 * True when the screen can only be used by a logged-in user.
	 */
	protected boolean requiresLogin() {
		return false;
	}

	/**
	 * Whether the user is logged in. Only a logged-in user's screens are behind the PIN.
	 */
	protected boolean isLoggedIn() {
		return SessionManager.getInstance(this).isLoggedIn();
	}

	/**
	 * "none" without a connected network, else the network's type name in lower case ("wifi",
	 * "mobile").
	 */
	protected final String getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that is still connecting counts as "none".
		if (info == null || !info.isConnected()) {
			return "none";
		}
		// The system's type name, lower-cased: "WIFI" gives "wifi".
		return info.getTypeName().toLowerCase();
	}
}
