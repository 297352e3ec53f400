/*
 * Draws each HealthAlertItem row as one line that shows the alert's name.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.HealthAlertItem;
import me.garsavio.YunqiApp.R;

/**
 * Health alert rows by name.
 */
public final class HealthAlertAdapter extends ItemBaseAdapter {

	public HealthAlertAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		// The layout is inflated only when there is no recycled view, and the name is set on every
		// call.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_view)).setText(((HealthAlertItem) item).name);
		return convertView;
	}
}
