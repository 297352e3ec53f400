/*
 * Builds the rows of a disease page from a DiseaseInfo. Section rows come first (only the intro,
 * and only when it is not empty), then the action rows in a fixed order. setDiseaseInfo rebuilds
 * all three lists and refreshes. toggleItem only records which section is open, so the caller must
 * refresh the list afterwards. Section and action rows use different layouts and view types, so
 * they are recycled apart.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.model.DiseaseInfo;
import me.garsavio.YunqiApp.R;

/**
 * The rows of a disease page: its sections (tapping one opens or closes its text), then the action
 * rows that Vip.DiseaseDetailItemClickListener counts back from the end: search, related diseases,
 * the recommended feed when there is one, the full page, nearby doctors.
 */
public final class DiseaseDetailAdapter extends BaseInflaterAdapter {
	/**
	 * titles and contents are parallel: the content at index i belongs to the title at index i.
	 */
	private final ArrayList<String> titles = new ArrayList<String>();
	private final ArrayList<String> contents = new ArrayList<String>();
	/**
	 * These are the action labels. The feed row is present only when the disease has a feed, so
	 * the number of action rows is 4 or 5.
	 */
	private final ArrayList<String> actions = new ArrayList<String>();
	/**
	 * Holds the index of the open section, and -1 means none is open. It starts at 0, so the first
	 * section shows open, and setDiseaseInfo does not reset it.
	 */
	private int selected = 0;

	public DiseaseDetailAdapter(Context context) {
		super(context);
	}

	public final void setDiseaseInfo(DiseaseInfo info) {
		this.titles.clear();
		this.contents.clear();
		this.actions.clear();
		if (!TextUtils.isEmpty(info.getIntro())) {
			this.titles.add(this.context.getString(R.string.disease_section_intro));
			this.contents.add(info.getIntro());
		}
		this.actions.add(this.context.getString(R.string.disease_action_search));
		this.actions.add(this.context.getString(R.string.disease_action_related));
		if (info.hasFeed()) {
			this.actions.add(info.getFeedTitle());
		}
		this.actions.add(this.context.getString(R.string.disease_action_detail));
		this.actions.add(this.context.getString(R.string.disease_action_doctors));
		notifyDataSetChanged();
	}

	/**
	 * The number of action rows at the end.
	 */
	public final int getActionCount() {
		return this.actions.size();
	}

	/**
	 * Opens the section, or closes it when it is the open one. The list is not refreshed here.
	 */
	public final void toggleItem(int position) {
		// Example: with selected at 0, toggleItem(0) gives -1 and closes the section, and a later
		// toggleItem(1) gives 1.
		this.selected = this.selected == position ? -1 : position;
	}

	@Override
	public final int getCount() {
		// With an intro and a feed there are 1 section + 5 actions = 6 rows; with neither there
		// are 0 + 4 = 4 rows.
		return this.titles.size() + this.actions.size();
	}

	@Override
	public final Object getItem(int position) {
		// Positions past the sections map into actions: with one section, position 3 is actions
		// index 2.
		return position < this.titles.size() ? this.titles.get(position) : this.actions.get(position - this.titles.size());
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
		return position < this.titles.size() ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (position >= this.titles.size()) {
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
			}
			((TextView) convertView.findViewById(R.id.text_view)).setText((String) getItem(position));
			return convertView;
		}
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.disease_detail_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_view)).setText(this.titles.get(position));
		TextView content = (TextView) convertView.findViewById(R.id.content);
		content.setText(this.contents.get(position));
		// Only the selected section shows its content, and every other section is drawn collapsed.
		content.setVisibility(position == this.selected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
