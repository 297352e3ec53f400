/*
 * Runnable that takes the image URL from the activity's loaded channel info, downloads it and
 * decodes the response into thumbBitmap. A bad URL or an I/O error is only printed and leaves
 * thumbBitmap unchanged.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ImageLoadTask implements Runnable {

	ImageLoadTask(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			URL url = new URL(activity.channelInfo.channelInfo.image);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, in which case thumbBitmap
			// becomes null.
			activity.thumbBitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	final ShortNewsListActivity activity;
	
}
