/*
 * Closes the photo-taking activity by calling finish when its close button is tapped.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;

final class TakePhotoCloseClickListener implements View.OnClickListener{
	final TakePhotoActivity activity;

	TakePhotoCloseClickListener(TakePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
