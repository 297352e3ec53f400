/*
 * Touch events drive the pull. ACTION_DOWN at the top records startY, each move sets the header's
 * top padding from the drag, and lifting the finger decides between refreshing and going back to
 * idle. The header states IDLE, PULLING, RELEASE_TO_REFRESH and REFRESHING live in headerState and
 * are shown only through showHeader. The list is its own scroll listener: onScroll tracks
 * direction and starts load-more, then passes the event to whatever listener setOnScrollListener
 * stored.
 */
package me.garsavio.GarsavioYunqi.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

/**
 * The list of a PullToRefreshListView. It always has one header row (the pull header), so item
 * click positions are one above the adapter's; getAdapter returns the adapter that was set, and
 * getItemAtPosition its row at the position, as the item listeners count past the header themselves.
 * Pulling the top down past the header's height and letting go starts a refresh; scrolling to the
 * last row starts a load-more. Either runs until onRefreshComplete.
 */
public class RefreshableListView extends ListView implements AbsListView.OnScrollListener {
	private static final int IDLE = 0;
	private static final int PULLING = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private final View header;
	private final View headerProgress;
	private final TextView headerText;
	/**
	 * Measured once, before layout. The hidden header sits this far above the list through
	 * negative top padding.
	 */
	private final int headerHeight;
	private int headerState = IDLE;
	/**
	 * -1 means no pull has started; any value of 0 or more is the y where the pull began.
	 */
	private float startY = -1;

	private ActionListener actionListener;
	private AbsListView.OnScrollListener scrollListener;
	private ListAdapter adapter;
	private boolean pullToRefreshEnabled = true;
	private boolean loadMoreEnabled = true;
	/**
	 * Set when onLoadMore is called and cleared by onLoadMoreComplete or onRefreshComplete, so
	 * load-more fires once each time the end is reached.
	 */
	private boolean loadingMore;
	private boolean scrollingDown;
	/**
	 * The previous first row and the top of its view, kept so the next scroll can be compared with
	 * them.
	 */
	private int lastFirstItem;
	private int lastTop;

	public RefreshableListView(Context context) {
		this(context, null);
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		this.headerProgress = this.header.findViewById(R.id.pull_header_progress);
		this.headerText = (TextView) this.header.findViewById(R.id.pull_header_text);
		// measure(0, 0) passes UNSPECIFIED for both sides, so the height is what the header layout
		// asks for on its own.
		this.header.measure(0, 0);
		this.headerHeight = this.header.getMeasuredHeight();
		// Not selectable. Added in the constructor, before any adapter can be set, so it is always
		// list position 0 and shifts every adapter row down by one.
		addHeaderView(this.header, null, false);
		showHeader(IDLE);
		// super is used because this class's setOnScrollListener only stores the outer listener;
		// the list itself stays ListView's listener.
		super.setOnScrollListener(this);
	}

	final void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public final void setPullToRefreshEnabled(boolean enabled) {
		this.pullToRefreshEnabled = enabled;
	}

	public final void setLoadMoreEnabled(boolean enabled) {
		this.loadMoreEnabled = enabled;
	}

	public final boolean isRefreshing() {
		return this.headerState == REFRESHING;
	}

	/**
	 * True when the last scroll moved the rows up, that is, further down the list.
	 */
	public final boolean isScrollingDown() {
		return this.scrollingDown;
	}

	/**
	 * Shows the header as refreshing, as a pull released past the header does.
	 */
	public final void setRefreshing() {
		showHeader(REFRESHING);
	}

	/**
	 * Ends a refresh or a load-more: hides the header and lets the next load-more start.
	 */
	public final void onRefreshComplete() {
		this.loadingMore = false;
		showHeader(IDLE);
	}

	/**
	 * Unlike onRefreshComplete, this leaves the header as it is, so a refresh still showing stays
	 * shown.
	 */
	public final void onLoadMoreComplete() {
		this.loadingMore = false;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public ListAdapter getAdapter() {
		return this.adapter;
	}

	@Override
	public Object getItemAtPosition(int position) {
		// position counts adapter rows, not list rows: with adapter rows A and B, position 0 gives
		// A even though the list shows the header there. An out-of-range position or no adapter
		// gives null.
		return this.adapter == null || position < 0 || position >= this.adapter.getCount() ? null : this.adapter.getItem(position);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// The stored listener is called from onScroll and onScrollStateChanged after this list's
		// own handling.
		this.scrollListener = listener;
	}

	private void showHeader(int state) {
		this.headerState = state;
		if (state == IDLE) {
			// Negative top padding equal to the header's height pushes it up out of view;
			// REFRESHING sets the padding back to 0 so the header shows in full.
			this.header.setPadding(0, -this.headerHeight, 0, 0);
			this.headerText.setText(R.string.pull_to_refresh_pull_label);
		} else if (state == PULLING) {
			this.headerText.setText(R.string.pull_to_refresh_pull_label);
		} else if (state == RELEASE_TO_REFRESH) {
			this.headerText.setText(R.string.pull_to_refresh_release_label);
		} else {
			this.header.setPadding(0, 0, 0, 0);
			this.headerText.setText(R.string.pull_to_refresh_refreshing_label);
		}
		this.headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A refresh in progress, a disabled pull or a missing listener leaves every touch to
		// ListView unchanged.
		if (this.pullToRefreshEnabled && this.actionListener != null && this.headerState != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press while the list is scrolled below its top starts no pull.
				this.startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that began lower down can start a pull once the list reaches its top,
				// measured from where the finger is at that moment.
				if (this.startY < 0 && getFirstVisiblePosition() == 0) {
					this.startY = ev.getY();
				}
				// The header follows half the finger's distance.
				int pulled = (int) (ev.getY() - this.startY) / 2;
				// Example with a 100 px header: a finger 150 px below startY gives pulled 75,
				// padding -25 and PULLING, and 220 px gives 110, padding 10 and
				// RELEASE_TO_REFRESH. The move is consumed so that ListView does not scroll as
				// well.
				if (this.startY >= 0 && pulled > 0 && getFirstVisiblePosition() == 0) {
					this.header.setPadding(0, pulled - this.headerHeight, 0, 0);
					showHeader(pulled >= this.headerHeight ? RELEASE_TO_REFRESH : PULLING);
					// Keeps the list pinned to its first row while the header grows.
					setSelection(0);
					return true;
				}
				// Dragging back above the start, or the list leaving its top, cancels the pull and
				// hides the header again.
				if (this.headerState != IDLE) {
					showHeader(IDLE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.startY = -1;
				// Only a release past the header's height refreshes; a shorter pull snaps the
				// header back.
				if (this.headerState == RELEASE_TO_REFRESH) {
					showHeader(REFRESHING);
					// The header stays REFRESHING, which turns off pull handling, until
					// onRefreshComplete.
					this.actionListener.onRefresh();
				} else if (this.headerState == PULLING) {
					showHeader(IDLE);
				}
				break;
			}
		}
		// ListView still gets every event that a pull does not consume, so taps and normal scrolls
		// work.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int top = getChildCount() > 0 ? getChildAt(0).getTop() : 0;
		// Direction changes only when something moved, and equal values keep the last direction.
		// For example, first row 3 with top -10 after first row 3 with top 0 counts as scrolling
		// down.
		if (firstVisibleItem != this.lastFirstItem || top != this.lastTop) {
			this.scrollingDown = firstVisibleItem > this.lastFirstItem
					|| (firstVisibleItem == this.lastFirstItem && top < this.lastTop);
			this.lastFirstItem = firstVisibleItem;
			this.lastTop = top;
		}
		// The last row is in view and the adapter has rows of its own beyond the header.
		if (this.loadMoreEnabled && this.actionListener != null && !this.loadingMore
				&& this.headerState != REFRESHING && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Example: the header plus 10 rows gives totalItemCount 11, and with first visible 4
			// and 7 visible, 4 + 7 reaches 11 and load-more fires. A list holding only the header,
			// total 1, never fires it.
			this.loadingMore = true;
			this.actionListener.onLoadMore();
		}
		if (this.scrollListener != null) {
			// The outer listener hears the scroll after load-more has been started.
			this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
