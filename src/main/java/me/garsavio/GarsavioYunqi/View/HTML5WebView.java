/*
 * The WebView sits inside its own FrameLayout, and that frame is what goes into the container. A
 * full-screen view from the page is added to the same frame while the WebView is hidden, and it is
 * removed when the page or the back key ends it. The WebChromeClient set in the constructor routes
 * both page events to showCustomView and hideCustomView. Back handling should ask canHandleBack
 * before calling handleBack.
 */
package me.garsavio.GarsavioYunqi.View;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import me.garsavio.YunqiApp.R;

/**
 * A WebView that can show a page's full-screen (HTML5 video) view over itself. It puts itself
 * into the activity's web_view_container. Back first leaves the full-screen view, then goes back
 * in the page history.
 */
public class HTML5WebView extends WebView {
	private final FrameLayout layout;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;

	public HTML5WebView(Activity activity) {
		super(activity);
		this.layout = new FrameLayout(activity);
		this.layout.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
				showCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				hideCustomView();
			}
		});
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.web_view_container);
		container.addView(this.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		if (this.customView != null) {
			// Only one full-screen view is shown at a time: a second request is refused at once by
			// telling its callback it was hidden, and the current view stays.
			callback.onCustomViewHidden();
			return;
		}
		this.customView = view;
		this.customViewCallback = callback;
		this.layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setVisibility(View.GONE);
	}

	final void hideCustomView() {
		if (this.customView == null) {
			return;
		}
		this.layout.removeView(this.customView);
		this.customView = null;
		setVisibility(View.VISIBLE);
		// The callback is told only after the frame is back to showing the WebView alone.
		this.customViewCallback.onCustomViewHidden();
	}

	public final boolean canHandleBack() {
		// True when back has something to do here; false leaves the key to the activity.
		return this.customView != null || canGoBack();
	}

	public final void handleBack() {
		if (this.customView != null) {
			hideCustomView();
		} else {
			goBack();
		}
	}
}
