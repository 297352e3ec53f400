/*
 * Draws each ArticleItem row of a paged list as one line that shows its title.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.ArticleItem;
import me.garsavio.YunqiApp.R;

/**
 * Article rows of a news tab, by title.
 */
public final class ItemAdapter extends ClinicBaseAdapter {

	public ItemAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		// The layout is inflated only when there is no recycled view, and the title is set on
		// every call.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_view)).setText(((ArticleItem) item).title);
		return convertView;
	}
}
