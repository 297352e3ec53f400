/*
 * Adds one extra row after all group rows while hasMore is set, and the position of that row
 * equals the inherited row count. The row has its own view type 2 and is never enabled. Its text
 * and progress bar follow the loading flag. Both setters refresh the list, so the row appears,
 * disappears or switches its text right away.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

/**
 * An ItemBaseAdapter for paged lists. isLoading tells whether a page is being fetched; while
 * more pages exist (setHasMore), a last row says so, or that the next page is loading.
 */
public abstract class ClinicBaseAdapter extends ItemBaseAdapter {
	private boolean loading;
	private boolean hasMore;
	private View loadMoreView;

	public ClinicBaseAdapter(Context context) {
		super(context);
	}

	public final boolean isLoading() {
		return this.loading;
	}

	public final void setLoading(boolean loading) {
		this.loading = loading;
		notifyDataSetChanged();
	}

	public final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		notifyDataSetChanged();
	}

	private boolean isLoadMoreRow(int position) {
		return this.hasMore && position == this.sections.getItemCount();
	}

	@Override
	public int getCount() {
		return this.sections.getItemCount() + (this.hasMore ? 1 : 0);
	}

	@Override
	public int getViewTypeCount() {
		// There are three types: item rows 0 and title rows 1 from the parent, plus the load-more
		// row 2.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return isLoadMoreRow(position) ? 2 : super.getItemViewType(position);
	}

	@Override
	public boolean isEnabled(int position) {
		return !isLoadMoreRow(position) && super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!isLoadMoreRow(position)) {
			return super.getView(position, convertView, parent);
		}
		// One load-more view is inflated once and kept, and every draw of that row updates and
		// returns that same view.
		if (this.loadMoreView == null) {
			this.loadMoreView = this.inflater.inflate(R.layout.load_more_view, parent, false);
		}
		((TextView) this.loadMoreView.findViewById(R.id.load_more_textview)).setText(this.loading ? "正在加载" : "加载更多");
		this.loadMoreView.findViewById(R.id.load_more_progressbar).setVisibility(this.loading ? View.VISIBLE : View.GONE);
		return this.loadMoreView;
	}
}
