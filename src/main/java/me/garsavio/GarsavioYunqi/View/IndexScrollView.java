/*
 * Listeners are called in the order they were added, on every scroll change, and receive only the
 * new vertical offset; the horizontal values are not passed on. Nothing removes a listener, and
 * one added twice hears each change twice.
 */
package me.garsavio.GarsavioYunqi.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A ScrollView that reports each new scroll offset to its listeners.
 */
public class IndexScrollView extends ScrollView {
	private final ArrayList<ScrollListener> listeners = new ArrayList<ScrollListener>();

	public IndexScrollView(Context context) {
		super(context);
	}

	public IndexScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void addScrollListener(ScrollListener listener) {
		this.listeners.add(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (ScrollListener listener : this.listeners) {
			listener.onScrolled(t);
		}
	}
}
