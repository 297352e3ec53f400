/*
 * Handles item clicks for knowledge lists. It looks up the clicked row's item in the list's
 * adapter and opens the checkup or drug page for that item's id through ActivityNavigator.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.api.CheckupItem;
import me.garsavio.GarsavioYunqi.api.DrugItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * A checkup or drug row opens its page by id.
 */
public final class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {
	private final Context context;

	public KnowledgeItemClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Any other item, such as a title String or null, is ignored, so a tap on it does nothing.
		if (item instanceof CheckupItem)
			ActivityNavigator.startAskDocNodeCheckup(this.context, ((CheckupItem) item).checkupId);
		else if (item instanceof DrugItem)
			ActivityNavigator.startAskDocNodeDrug(this.context, ((DrugItem) item).drugId);
	}
}
