/*
 * Draws BodyPart rows in one of two cell layouts: a selected cell for the part whose id equals
 * selectedPosition and a plain cell for all others. Each row's text is the part name.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.GarsavioYunqi.model.BodyPart;
import me.garsavio.YunqiApp.R;

/**
 * 用于显示可选择的症状内容。
 */
public final class SelectableSymptomAdapter extends ItemBaseAdapter
{
    final SymptomListActivity activity;
	/**
	 * Holds a BodyPart id rather than a row index, because getItemView compares it with item.id;
	 * it starts at 0.
	 */
	private int selectedPosition = 0;

	public SelectableSymptomAdapter(SymptomListActivity activity, Context context)
	{
		super(context);
        this.activity = activity;
	}

	@Override
	public final View getItemView(Object objectItem, View convertView, ViewGroup parent)
	{
		BodyPart item = (BodyPart) objectItem;

		// 由于存在多种View，所以需要进行判断。
		if (selectedPosition == item.id)
		{
			// A recycled view is reused only if its root id matches the needed cell type;
			// otherwise a new cell is inflated, so a selected cell never shows up on an unselected
			// row.
			if (convertView == null || convertView.getId() != R.id.cell_sel)
			{
				convertView = inflater.inflate(R.layout.string_list_cell_selplain, parent, false);
			}
		}
		else 
		{
			if (convertView == null || convertView.getId() != R.id.cell_unsel)
			{
				convertView = inflater.inflate(R.layout.string_list_cell_unselplain, parent, false);
			}
		}

		TextView textView = (TextView) convertView.findViewById(R.id.text_view);
		textView.setText(item.name);

		return convertView;
	}

	/**
	 * Only stores the id; the list must be redrawn for the new selection to appear.
	 */
	public final void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}
}
