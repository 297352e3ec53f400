/*
 * Lists the stored queries and then a clear row, from a list the caller owns. The clear row sits
 * at position size and has a null item, so click handlers can tell it apart by its position or by
 * the null.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.YunqiApp.R;

/**
 * The stored search queries, then one row to clear them (only while there are any). The list is
 * the caller's own, so its changes show on the next notifyDataSetChanged.
 */
public final class HistoryListAdapter extends BaseInflaterAdapter {
	private final ArrayList history;

	public HistoryListAdapter(Context context, ArrayList history) {
		super(context);
		this.history = history;
	}

	@Override
	public final int getCount() {
		// Example: 3 queries give 4 rows, with the clear row at position 3. An empty history gives
		// no rows, not a clear row on its own.
		return this.history.isEmpty() ? 0 : this.history.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return position < this.history.size() ? this.history.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text_view);
		if (position < this.history.size()) {
			// Items are cast to String, so the list must hold only query strings.
			text.setText((String) this.history.get(position));
		} else {
			text.setText(R.string.clear_search_history);
		}
		return convertView;
	}
}
