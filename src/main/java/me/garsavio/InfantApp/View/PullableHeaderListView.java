/*
 * A ListView whose header stretches when dragged down at the top of the list and then springs
 * back. setHeader must be called before any touch or scroll, because both handlers use the header.
 * Drags change the header offset directly, and on release a Scroller animates the offset back,
 * with computeScroll applying each step.
 */
package me.garsavio.InfantApp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

public class PullableHeaderListView extends ListView {

	// Parameters
	private float headerHeight;
	/**
	 * Raw y of the previous touch event, or -1 between gestures.
	 */
	private float lastY;
	private Scroller scroller;
	
	// Updating header
	private PullableHeaderView header;

	public PullableHeaderListView(Context context) {
		super(context);
		initScroller(context);
	}

	public PullableHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	public PullableHeaderListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initScroller(context);
	}

	private void initScroller(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
	}

	public final void setHeader(PullableHeaderView header, float height) {
		this.headerHeight = height;
		addHeaderView(header);
		this.header = header;
	}
	
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            header.setOffset(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY  = ev.getRawY();
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentY = ev.getRawY();
			float moveY = currentY - lastY;
			lastY = currentY;
			
			// The header grows only when the first item is visible, the header is at least its
			// resting height and the finger moves down. Each move adds 1/1.8 of the distance, so
			// an 18 px drag adds 10 px.
			if (getFirstVisiblePosition() == 0 && header.getOffset() >= headerHeight && moveY > 0.0) {
				float currentHeight = header.getOffset();
				currentHeight += moveY / 1.8F;
				header.setOffset(currentHeight);
				setSelection(0); // scroll to top each time
			}
			break;
		// Up, cancel and other actions animate the offset back to headerHeight over 333 ms. From
		// offset 300 with height 200, the scroll delta is -100.
		default:
			if (getFirstVisiblePosition() == 0) {
				float offset = header.getOffset();
				int moveOffset = (int) (headerHeight - offset);
				scroller.startScroll(0, (int)offset, 0, moveOffset, 333);
			}
			lastY = -1;
			break;
		}

		return super.onTouchEvent(ev);

	}

	/**
	 * A linear layout with pull header
	 *
	 */
	public static abstract class PullableHeaderView extends LinearLayout implements PullHeader{
		
		public PullableHeaderView(Context context) {
			super(context);
		}
		
		public PullableHeaderView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

	}
}
