/*
 * Ties the camera's lifetime to the photo screen's preview surface. surfaceCreated opens the
 * camera, sets its picture format and the size the activity picks, and attaches the surface.
 * surfaceChanged applies the preview size best matching the new surface and restarts the preview.
 * surfaceDestroyed stops and releases the camera. A null camera marks a failed open.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.util.List;

import me.garsavio.YunqiApp.R;

final class TakePhotoSurfaceCallback implements SurfaceHolder.Callback {
	final TakePhotoActivity activity;

	TakePhotoSurfaceCallback(TakePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		// the camera could not be opened
		if (activity.camera == null) {
			return;
		}
		// The preview is stopped so the new preview size is set while it is idle, and it is
		// started again afterwards.
		activity.camera.stopPreview();
		Camera.Parameters parameters = activity.camera.getParameters();
		List sizes = parameters.getSupportedPreviewSizes();
		// The activity chooses among the supported preview sizes using the surface's new width and
		// height.
		Camera.Size size = activity.getOptimalPreviewSize(sizes,
				width, height);
		parameters.setPreviewSize(size.width, size.height);
		activity.camera.setParameters(parameters);
		activity.camera.startPreview();
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		try {
			activity.camera = Camera.open();
			Camera.Parameters parameters = activity.camera.getParameters();
			parameters.setPictureFormat(256);
			List sizes = parameters.getSupportedPictureSizes();
			Camera.Size size = TakePhotoActivity.getOptimalPictureSize(activity, sizes);
			parameters.setPictureSize(size.width, size.height);
			activity.camera.setParameters(parameters);
			activity.camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			if (activity.camera != null) {
				activity.camera.release();
			}
			activity.camera = null;
			Toast.makeText(activity, R.string.start_camera_fail, Toast.LENGTH_LONG)
					.show();
			activity.shutterButton.setEnabled(false);
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		if (activity.camera == null) {
			return;
		}
		activity.camera.stopPreview();
		activity.camera.release();
		// Nulling the field lets a later surfaceChanged or destroy skip the released camera.
		activity.camera = null;
	}
}
