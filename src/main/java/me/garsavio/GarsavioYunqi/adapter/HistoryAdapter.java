/*
 * Renders a SearchResult as a flat list, with one row per SearchResultEntry in result.entries.
 * Entries with index -1 are kind headings: they use the title layout and their own view type, and
 * they are disabled. Other entries either point at one of the kind's results, whose title comes
 * through SearchListAdapter, or are the kind's "more" row. setSearchResult keeps the result as
 * well as its entry list, because drawing a result row needs the result again.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.api.SearchResult;
import me.garsavio.GarsavioYunqi.api.SearchResultEntry;
import me.garsavio.YunqiApp.R;

/**
 * The page of a search of every kind, one row per entry of the result: a kind's heading
 * (index -1), one of its first two results (index 0 or 1), or its "more" row (index 2).
 */
public final class HistoryAdapter extends BaseInflaterAdapter {
	/**
	 * TYPES and TYPE_NAMES are parallel: the name at index i is shown for the kind at index i.
	 */
	private static final String[] TYPES = { "doctor", "disease", "symptom", "problem", "news", "hospital",
			"checkup", "drug", "doctor_recommends" };
	private static final String[] TYPE_NAMES = { "医生", "疾病", "症状", "问答", "资讯", "医院", "检查", "药品", "专家建议" };

	private ArrayList entries = new ArrayList();
	private SearchResult result;

	public HistoryAdapter(Context context) {
		super(context);
	}

	public final void setSearchResult(SearchResult result) {
		this.result = result;
		this.entries = result.entries;
		notifyDataSetChanged();
	}

	/**
	 * A kind that is not in TYPES is shown by its raw type string.
	 */
	private static String getTypeName(String type) {
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equals(type)) {
				return TYPE_NAMES[i];
			}
		}
		return type;
	}

	@Override
	public final int getCount() {
		return this.entries.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// Headings are type 1 and other rows are type 0, so a recycled heading view is never
		// handed to the string row layout.
		return ((SearchResultEntry) getItem(position)).index == -1 ? 1 : 0;
	}

	@Override
	public final boolean isEnabled(int position) {
		return ((SearchResultEntry) getItem(position)).index != -1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchResultEntry entry = (SearchResultEntry) getItem(position);
		if (entry.index == -1) {
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.group_title_view, parent, false);
			}
			((TextView) convertView).setText(getTypeName(entry.type));
			return convertView;
		}
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text_view);
		if (entry.index == 2) {
			text.setText(R.string.search_more);
		} else {
			// Example: an entry of type "drug" with index 1 shows the title of the second drug
			// result.
			text.setText(SearchListAdapter.getTitle(SearchListAdapter.getResults(this.result, entry.type).get(entry.index)));
		}
		return convertView;
	}
}
