/*
 * Saves a captured camera picture and switches the photo screen from preview to review. The bytes
 * go to a new image file whose path becomes photoUri. If writing fails, a toast appears and
 * photoUri becomes Uri.EMPTY. The dialog shown by the shoot button is then closed and the buttons
 * change to choose and retake.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.hardware.Camera;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.YunqiApp.R;

final class TakePhotoPictureCallback implements Camera.PictureCallback {
	final TakePhotoActivity activity;

	TakePhotoPictureCallback(TakePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		File file;
		try{
			file = FilePaths.newImageFile();
			new FileOutputStream(file).write(data, 0 , data.length);
			// Uri.parse on a bare absolute path yields a URI with no scheme that holds only the
			// path.
			activity.photoUri = Uri.parse(file.getAbsolutePath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Toast.makeText(activity, R.string.save_image_fail , Toast.LENGTH_SHORT).show();
			activity.photoUri = Uri.EMPTY;
		}

		try {
			activity.dismissDialog(1);
		}
		catch (IllegalArgumentException e)
		{

		}

		// Clearing isPreviewing makes the shoot button return this photo and the album button
		// restart the preview.
		activity.isPreviewing = false;
		activity.shutterButton.setImageResource(R.drawable.photo_choose);
		activity.confirmButton.setImageResource(R.drawable.photo_retake);
	}
}
