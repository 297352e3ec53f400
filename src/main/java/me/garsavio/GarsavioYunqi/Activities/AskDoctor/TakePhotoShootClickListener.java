/*
 * Handles the shutter button: while previewing it shows dialog 1 and takes a picture for the
 * activity's picture callback, and otherwise it returns the photo already taken.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;

final class TakePhotoShootClickListener implements View.OnClickListener {
	final TakePhotoActivity activity;

	TakePhotoShootClickListener(TakePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.isPreviewing)
		{
			activity.showDialog(1);
			activity.camera.takePicture(null,null,activity.pictureCallback);
		}
		else {
			activity.returnPhoto();
		}
	}
}
