/*
 * onCreate reads the intent, sets the layout, builds the adapter and the PullToRefreshListView,
 * and loads the first page. loadData chooses the list state and the offset. The answer comes back
 * through ListPageCallback to onPageLoaded or onPageFailed, which compare its offset with
 * receivedCount to ignore stale answers. Subclasses supply the layout, the adapter and the
 * request, and may hook into each page.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.YunqiApp.R;

/**
 * A list screen that loads its rows page by page: a pull on the top reloads the first page,
 * reaching the last row asks for the next one. buildRequest gets the number of rows received so
 * far (0 for the first page) and gives the request createCallback's callback, whose answer is the
 * page's List. An empty page ends the paging until the next reload. The layout must hold the
 * list's container (state_list_layout).
 */
public abstract class RefreshableNLoadMoreListActivity extends CYDoctorNetworkActivity {
	// Public: the screens' request callbacks change the list and its rows.
	public PullToRefreshListView pullToRefreshList;
	/**
	 * Made by createAdapter in onCreate; loadData and the page handlers switch its loading row on
	 * and off.
	 */
	public ClinicBaseAdapter adapter;
	/** Every row loaded so far, as the adapter shows them. */
	public List items = new ArrayList();
	/** The rows the server has sent so far: the offset of the next page. */
	private int receivedCount = 0;
	/**
	 * Set from each page that arrives: true after an empty page, false again after any page with
	 * rows.
	 */
	private boolean lastPageReached = false;

	protected abstract int getLayoutId();

	protected abstract Request buildRequest(int offset);

	protected abstract ClinicBaseAdapter createAdapter();

	protected AdapterView.OnItemClickListener getItemClickListener() {
		return null;
	}

	protected AdapterView.OnItemLongClickListener getItemLongClickListener() {
		return null;
	}

	/**
	 * Reads the starting intent, before the layout and the adapter are made.
	 */
	protected void handleIntent(Intent intent) {
	}

	/**
	 * Called with each page as it arrives, before its rows join the list; it may change them.
	 */
	protected void onListLoaded(List page) {
	}

	/**
	 * Called with all the rows after a page has joined them, when there is at least one.
	 */
	protected void onListUpdated(List items) {
	}

	/**
	 * True when the user may delete rows of this list (the user's question history).
	 */
	public boolean isDeleteEnabled() {
		return false;
	}

	/**
	 * True when the list shows the user's own question.
	 */
	protected boolean isMine() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
		setContentView(getLayoutId());
		this.adapter = createAdapter();
		ListActionListener listener = new ListActionListener(this);
		// One object serves as both the action listener and the retry listener.
		this.pullToRefreshList = new PullToRefreshListView(this, listener, listener);
		this.pullToRefreshList.getListView().setAdapter(this.adapter);
		if (getItemClickListener() != null) {
			this.pullToRefreshList.getListView().setOnItemClickListener(getItemClickListener());
		}
		if (getItemLongClickListener() != null) {
			this.pullToRefreshList.getListView().setOnItemLongClickListener(getItemLongClickListener());
		}
		loadData(false, false);
	}

	/**
	 * loadMore asks for the next page, refresh reloads the first page under the rows shown (a
	 * pull), and both false loads the first page in place of the rows with a loading message.
	 */
	protected void loadData(boolean loadMore, boolean refresh) {
		if (loadMore) {
			// After an empty page, a load-more only ends the spinner and sends nothing, until a
			// page with rows clears the flag.
			if (this.lastPageReached) {
				this.pullToRefreshList.getListView().onLoadMoreComplete();
				return;
			}
			// The adapter's last row tells that the next page is loading.
			this.adapter.setHasMore(true);
			this.adapter.setLoading(true);
		} else if (refresh && !this.items.isEmpty()) {
			this.pullToRefreshList.setState(ViewState.REFRESH);
		} else {
			this.pullToRefreshList.setState(ViewState.LOADING, R.string.loading);
		}
		// Offset example: after two pages of 20, receivedCount is 40, so a load-more asks from 40
		// while a reload asks from 0.
		getScheduler().sendRequest(buildRequest(loadMore ? this.receivedCount : 0));
	}

	/**
	 * The callback of the request for the page at this offset.
	 */
	protected final RequestCallback createCallback(int offset) {
		return new ListPageCallback(this, offset);
	}

	final void onPageLoaded(int offset, List page) {
		// An answer for a page the list no longer waits for (a reload came in between) is dropped.
		if (offset != 0 && offset != this.receivedCount) {
			return;
		}
		// Offset 0 replaces every row and resets the count. With 40 rows, a reload answer of 20
		// leaves 20 rows and receivedCount 20, so a load-more answer for offset 40 that arrives
		// later is dropped above.
		if (offset == 0) {
			this.items.clear();
			this.receivedCount = 0;
		}
		this.receivedCount += page.size();
		// Only an empty page ends paging; a short page still lets the next load-more ask once
		// more, and that request gets the empty page.
		this.lastPageReached = page.isEmpty();
		// The hook runs before addAll, so rows it changes or removes in page are exactly what
		// joins the list.
		onListLoaded(page);
		this.items.addAll(page);
		if (!this.items.isEmpty()) {
			onListUpdated(this.items);
		}
		this.adapter.setHasMore(false);
		this.adapter.setLoading(false);
		this.adapter.setItems("", this.items);
		// An empty result shows the empty hint, also after a reload that comes back with no rows.
		if (this.items.isEmpty()) {
			this.pullToRefreshList.setState(ViewState.EMPTY, R.string.list_empty_hint);
		} else {
			this.pullToRefreshList.setState(ViewState.IDLE);
		}
		// Ends the pull header in every case, load-more answers included.
		this.pullToRefreshList.getListView().onRefreshComplete();
	}

	/**
	 * A failed first page shows the error, which a tap retries; a failed later page or reload
	 * keeps the rows and says so in a toast.
	 */
	final void onPageFailed(int offset) {
		// Same stale check as onPageLoaded: a failure for an old offset changes nothing.
		if (offset != 0 && offset != this.receivedCount) {
			return;
		}
		// The loading row goes away, but receivedCount and lastPageReached stay as they were, so
		// the next load-more asks for the same offset again.
		this.adapter.setHasMore(false);
		this.adapter.setLoading(false);
		if (this.items.isEmpty()) {
			this.pullToRefreshList.setState(ViewState.ERROR, R.string.list_load_failed);
		} else {
			this.pullToRefreshList.setState(ViewState.IDLE);
			Toast.makeText(this, R.string.list_load_more_failed, Toast.LENGTH_SHORT).show();
		}
		this.pullToRefreshList.getListView().onRefreshComplete();
	}
}
