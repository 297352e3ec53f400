/*
 * Binds settings items to check-box rows and writes each tap straight back to the item. The items
 * themselves are the state; the adapter keeps no copy of it.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.PayRequestCallback;
import me.garsavio.YunqiApp.R;

/**
 * The news settings list: one check box per news category. Checking or unchecking sets the
 * item's selected flag, which the screen sends when it closes.
 */
public final class WaitLayoutClickListener extends ItemBaseAdapter implements View.OnClickListener {

	public WaitLayoutClickListener(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		PayRequestCallback setting = (PayRequestCallback) item;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.check_item, parent, false);
			// The adapter is the one listener for all boxes, attached only at inflation.
			convertView.findViewById(R.id.check_box).setOnClickListener(this);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(setting.name);
		CheckBox box = (CheckBox) convertView.findViewById(R.id.check_box);
		box.setChecked(setting.selected);
		// Re-tagging on every bind points a recycled box at the item now in its row.
		box.setTag(setting);
		return convertView;
	}

	@Override
	public final void onClick(View view) {
		((PayRequestCallback) view.getTag()).selected = ((CheckBox) view).isChecked();
	}
}
