/*
 * Turns an ordered list of item groups into list rows. Sections maps a flat row position to a
 * group's title or to one of its items. It walks the groups in order and subtracts each group's
 * row count until the position falls inside one. The adapter answers counts, items, view types and
 * enabled flags from that mapping, draws title rows itself and hands item rows to getItemView.
 * Every mutator refreshes the list.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.YunqiApp.R;

/**
 * Rows from groups of items. A group with a title starts with a title row (its item is the title
 * String); a group added with an empty title has none, and so has every group after
 * setHasHeader(false). Subclasses draw the item rows in getItemView.
 */
public abstract class ItemBaseAdapter extends BaseInflaterAdapter {
	/**
	 * Subclasses share this list: ClinicBaseAdapter reads its item count to place its extra row.
	 */
	protected final Sections sections = new Sections();

	public ItemBaseAdapter(Context context) {
		super(context);
	}

	public abstract View getItemView(Object item, View convertView, ViewGroup parent);

	/**
	 * Appends a group. The items are copied, so later changes to the given list are not seen.
	 */
	public void addGroup(String title, List items) {
		addGroup(title, items, null);
	}

	/**
	 * Appends a group that carries a tag, to be found again with getSectionTag.
	 */
	public void addGroup(String title, List items, Object tag) {
		this.sections.add(new Section(title, new ArrayList(items), tag));
		notifyDataSetChanged();
	}

	/**
	 * Replaces every group by this one.
	 */
	public void setItems(String title, List items) {
		this.sections.clear();
		addGroup(title, items);
	}

	/**
	 * The flag applies to all groups at once, including those already added, because hasTitleRow
	 * reads it on each call.
	 */
	public final void setHasHeader(boolean hasHeader) {
		this.sections.hasHeader = hasHeader;
		notifyDataSetChanged();
	}

	public void clear() {
		this.sections.clear();
		notifyDataSetChanged();
	}

	public final int getSectionCount() {
		return this.sections.getSize();
	}

	/**
	 * index is a group index from 0 to getSectionCount() - 1, not a row position.
	 */
	public final Object getSectionTag(int index) {
		return this.sections.get(index).tag;
	}

	public final void removeSection(int index) {
		this.sections.remove(index);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.sections.getItemCount();
	}

	@Override
	public Object getItem(int position) {
		return this.sections.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Title rows (1) are recycled apart from item rows (0).
	 */
	@Override
	public int getItemViewType(int position) {
		return this.sections.isSection(position) ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return !this.sections.isSection(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (this.sections.isSection(position)) {
			// A title row casts the whole view to TextView, so only a recycled title view is
			// reused, and anything else is replaced by a fresh one.
			if (convertView == null || convertView.getId() != R.id.group_title) {
				convertView = this.inflater.inflate(R.layout.group_title_view, parent, false);
			}
			((TextView) convertView).setText((String) getItem(position));
			return convertView;
		}
		return getItemView(getItem(position), convertView, parent);
	}

	static final class Section {
		final String title;
		final List items;
		final Object tag;

		Section(String title, List items, Object tag) {
			this.title = title;
			this.items = items;
			this.tag = tag;
		}
	}

	/**
	 * The groups, with their rows counted in order: a group's title row, then its items.
	 */
	public static final class Sections extends ArrayList<Section> {
		/**
		 * The flag is read on every lookup, so changing it renumbers all rows.
		 */
		boolean hasHeader = true;

		private boolean hasTitleRow(Section section) {
			return this.hasHeader && !TextUtils.isEmpty(section.title);
		}

		/**
		 * A titled group of 2 items spans 3 rows, and an untitled group of 2 items spans 2.
		 */
		private int getRowCount(Section section) {
			return (hasTitleRow(section) ? 1 : 0) + section.items.size();
		}

		public final int getSize() {
			return size();
		}

		/**
		 * Example: a group titled "X" with 2 items and an untitled group with 3 items give 3 + 3 =
		 * 6 rows.
		 */
		public final int getItemCount() {
			int count = 0;
			for (Section section : this) {
				count += getRowCount(section);
			}
			return count;
		}

		/**
		 * The title String of a title row, the item of an item row, null past the last row.
		 */
		public final Object getItem(int position) {
			// Tracing position 4 in that example: the first group spans 3 rows, so the position
			// becomes 1. The second group has no title row, so its item at index 1 is returned.
			for (Section section : this) {
				if (position < getRowCount(section)) {
					if (!hasTitleRow(section)) {
						return section.items.get(position);
					}
					return position == 0 ? section.title : section.items.get(position - 1);
				}
				position -= getRowCount(section);
			}
			return null;
		}

		public final boolean isSection(int position) {
			for (Section section : this) {
				if (position < getRowCount(section)) {
					// Only the first row of a titled group is a title, and the first row of an
					// untitled group is an item.
					return position == 0 && hasTitleRow(section);
				}
				position -= getRowCount(section);
			}
			return false;
		}
	}
}
