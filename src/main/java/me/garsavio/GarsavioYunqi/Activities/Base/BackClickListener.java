/*
 * Keeps the activity it was made with and calls its onBackPressed, so a screen that overrides the
 * back key changes this button too.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button: the same as the back key.
 */
final class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
	}
}
