/*
 * Shows the text of each IndexableString as a one-line row in an indexable list.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.model.IndexableString;
import me.garsavio.YunqiApp.R;

public final class IndexableStringAdapter extends ItemBaseAdapter {
	public IndexableStringAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		IndexableString string = (IndexableString)item;
		View view = convertView;
		// Any non-null convertView is reused without checking its layout, so every recycled row
		// must come from this same layout.
		if (view == null) {
			view = this.inflater.inflate(R.layout.string_list_view_for_indexable_list, parent, false);
		}
		((TextView) view.findViewById(R.id.text_view)).setText(string.text);
		return view;
	}
}
