/*
 * Handles the album button of the photo screen, whose role depends on whether the camera is
 * previewing or a shot is under review.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.YunqiApp.R;

final class TakePhotoAlbumClickListener implements View.OnClickListener{
	final TakePhotoActivity activity;

	TakePhotoAlbumClickListener(TakePhotoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// While previewing it opens the image picker with request code 31; after a shot it
		// restarts the preview and puts back the take and album icons.
		if (activity.isPreviewing)
		{
			CameraNavigator.pickImage(activity, 31);
		}
		else {
			activity.isPreviewing = true;
			activity.camera.startPreview();
			activity.shutterButton.setImageResource(R.drawable.photo_take);
			activity.confirmButton.setImageResource(R.drawable.photo_album);
		}
	}
}
