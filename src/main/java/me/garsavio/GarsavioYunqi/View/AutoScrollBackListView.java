/*
 * The list registers itself as its own scroll listener in both constructors, and onScroll is what
 * keeps the attached view in step. Setting another OnScrollListener later replaces it and stops
 * those updates. onTouchEvent first lets ListView handle the event, then acts only when the finger
 * lifts or the gesture is cancelled.
 */
package me.garsavio.GarsavioYunqi.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list whose first row is a header. The attached view (a bar standing in for the header) is
 * shown once the header has scrolled out of sight. A header left half hidden when the finger
 * lifts scrolls back into full view.
 */
public class AutoScrollBackListView extends ListView implements AbsListView.OnScrollListener {
	private View attachedView;

	public AutoScrollBackListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public AutoScrollBackListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public final void setAttachedView(View view) {
		this.attachedView = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& getFirstVisiblePosition() == 0 && getChildCount() > 0) {
			int top = getChildAt(0).getTop();
			if (top < 0) {
				// A negative top is how far the header sits above the list's edge. Scrolling by
				// that amount over 300 ms brings it to 0: a top of -40 scrolls by -40.
				smoothScrollBy(top, 300);
			}
		}
		return handled;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.attachedView != null) {
			// firstVisibleItem 0 means the header row is at least partly in view, so the bar
			// hides; from position 1 on, the header is gone and the bar shows.
			this.attachedView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
