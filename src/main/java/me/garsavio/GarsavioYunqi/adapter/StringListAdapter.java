/*
 * Shows the name of each CityItem as a one-line row.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.data.CityItem;
import me.garsavio.YunqiApp.R;

public final class StringListAdapter extends ItemBaseAdapter {
	public StringListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		CityItem ci = (CityItem)item;
		View view = convertView;
		// Any non-null convertView is reused as it is, so every recycled row must come from
		// string_list_view.
		if (view == null) {
			view = this.inflater.inflate(R.layout.string_list_view, parent, false);
		}
		((TextView) view.findViewById(R.id.text_view)).setText(ci.name);
		return view;
	}
}
