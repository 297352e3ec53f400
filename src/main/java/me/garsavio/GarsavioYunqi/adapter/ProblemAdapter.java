/*
 * Forwards every adapter call to a source BaseAdapter. It also relays the source's change and
 * invalidation events to this adapter's own observers, so a list bound here redraws when the
 * source changes. Counts, view types, enabled flags and views all come from the source, and so
 * they stay consistent with one another.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the rows of another adapter, its data source, and follows its changes. The source is set
 * before the list gets this adapter.
 */
public final class ProblemAdapter extends BaseInflaterAdapter {
	private BaseAdapter source;

	public ProblemAdapter(Context context) {
		super(context);
	}

	public final void setDataSource(BaseAdapter source) {
		this.source = source;
		// Without this observer, the list bound to this adapter would not learn that the source's
		// data changed.
		source.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.source.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return this.source.getItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return this.source.getItemId(position);
	}

	@Override
	public final int getViewTypeCount() {
		return this.source.getViewTypeCount();
	}

	@Override
	public final int getItemViewType(int position) {
		return this.source.getItemViewType(position);
	}

	@Override
	public final boolean isEnabled(int position) {
		return this.source.isEnabled(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The source draws the row, so recycling follows the source's view types that are returned
		// above.
		return this.source.getView(position, convertView, parent);
	}
}
