/*
 * imageUrl is what the view should show and loadedUrl is what it last showed; shouldLoad reports
 * whether they differ. A view set to manual load takes its URL without loading, and the screen
 * passes it to ImageLoader later. The loader can hand back a bitmap for an older URL after
 * setImageUrl has changed it. onImageDownloaded checks against the current URL, so a late result
 * never replaces the new one.
 */
package me.garsavio.GarsavioYunqi.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.garsavio.GarsavioYunqi.download.ImageCallback;
import me.garsavio.GarsavioYunqi.image.ImageLoader;

/**
 * An ImageView that shows the image at a URL. Setting the URL starts ImageLoader on it, unless
 * setManualLoad was called; then the screen calls ImageLoader itself once it is ready. The loader
 * hands the bitmap back through onImageDownloaded, which drops it if the URL changed meanwhile.
 */
public class WebImageView extends ImageView implements ImageCallback {
	private String imageUrl;
	private String loadedUrl;
	private boolean manualLoad;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setManualLoad() {
		this.manualLoad = true;
	}

	public final void setImageUrl(String url) {
		this.imageUrl = url;
		// An empty or null URL starts no load, and whatever bitmap the view holds stays.
		if (!this.manualLoad && !isEmpty()) {
			ImageLoader.getInstance(getContext()).load(this);
		}
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	/**
	 * True when there is no URL to load.
	 */
	public final boolean isEmpty() {
		return TextUtils.isEmpty(this.imageUrl);
	}

	/**
	 * Forgets the image shown, for when the screen has put a placeholder over it: the next load
	 * sets the image again even if the URL is the same.
	 */
	public final void reset() {
		this.loadedUrl = null;
	}

	/**
	 * True while the view still has a URL whose image it does not show.
	 */
	@Override
	public final boolean shouldLoad() {
		return !isEmpty() && !this.imageUrl.equals(this.loadedUrl);
	}

	/**
	 * Shows a bitmap fetched for url, if url is still this view's URL.
	 */
	@Override
	public final void onImageDownloaded(Bitmap bitmap, String url) {
		if (url != null && url.equals(this.imageUrl) && bitmap != null) {
			setImageBitmap(bitmap);
			// Recorded only on success, so a null bitmap leaves shouldLoad true for another try.
			this.loadedUrl = url;
		}
	}
}
