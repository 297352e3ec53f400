/*
 * The constructor runs on the caller's thread and sizes the shared thumbnails list before any
 * image is fetched. run then downloads the page's images in order and writes each one into its
 * slot while holding the list's lock. Slots stay aligned with articleItems by position, starting
 * at offset.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.api.SelectItem;

/**
 * Fetches the images of one page of articles as the thumbnails of their WeChat shares. The page
 * is the tail of articleItems; thumbnails keeps one slot per article (null until its image
 * arrives, or when it has none), so the share methods can read it by position at any time. Does
 * network I/O, so it runs on its own thread.
 */
final class ListLoadTask implements Runnable {
	final NewSubscriptionActivity activity;
	private final ArrayList page;
	private final int offset;

	ListLoadTask(NewSubscriptionActivity activity, ArrayList page) {
		this.activity = activity;
		// Copies the page, so later changes to the caller's list do not affect the download loop.
		this.page = new ArrayList(page);
		// The page is assumed to be the last entries of articleItems. With 30 articles and a page
		// of 10, offset is 20.
		this.offset = activity.articleItems.size() - page.size();
		synchronized (activity.thumbnails) {
			// Drops slots past offset, for example from an earlier load of the same positions. It
			// then pads with nulls up to the article count: from 25 slots with offset 20 and 30
			// articles, it trims to 20 and pads back to 30.
			while (activity.thumbnails.size() > this.offset) {
				activity.thumbnails.remove(activity.thumbnails.size() - 1);
			}
			while (activity.thumbnails.size() < activity.articleItems.size()) {
				activity.thumbnails.add(null);
			}
		}
	}

	@Override
	public void run() {
		for (int i = 0; i < this.page.size(); i++) {
			Bitmap bitmap = loadImage(((SelectItem) this.page.get(i)).image);
			synchronized (this.activity.thumbnails) {
				// A newer task may have trimmed the list meanwhile. An image whose slot is gone is
				// dropped instead of being written out of range.
				if (this.offset + i < this.activity.thumbnails.size()) {
					this.activity.thumbnails.set(this.offset + i, bitmap);
				}
			}
		}
	}

	private static Bitmap loadImage(String imageUrl) {
		// An article without an image URL keeps a null slot.
		if (TextUtils.isEmpty(imageUrl)) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			// A failed download also leaves the slot null. The loop goes on to the next article.
			e.printStackTrace();
			return null;
		}
	}
}
