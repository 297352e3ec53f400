/*
 * Picks the picture's source from the intent. A local path is decoded here into a bitmap bounded
 * by the screen, while a remote URL is handed to the WebImageView, which loads it itself.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.cache.ImageResizer;
import me.garsavio.YunqiApp.R;

/**
 * Shows one picture: a file on the phone (extra "localImage", its path) or a picture on the web
 * (extra "remoteImage", its URL), fitted to the screen.
 */
public class ViewPhotoActivity extends CYDoctorActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_photo);
		this.titleBar.setTitle(getString(R.string.view_photo_title));
		WebImageView photoView = (WebImageView) findViewById(R.id.photo_view);
		String localPath = getIntent().getStringExtra("localImage");
		if (localPath != null) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// The bound is the longer screen side whatever the orientation, so on a 720 x 1280
			// screen the limit is 1280 either way.
			Bitmap bitmap = ImageResizer.resize(localPath, Math.max(metrics.widthPixels, metrics.heightPixels));
			if (bitmap != null) {
				photoView.setImageBitmap(bitmap);
			} else {
				Toast.makeText(this, R.string.view_photo_failed, Toast.LENGTH_SHORT).show();
			}
		} else {
			// When neither extra is set, the URL passed here is null.
			photoView.setImageUrl(getIntent().getStringExtra("remoteImage"));
		}
	}
}
