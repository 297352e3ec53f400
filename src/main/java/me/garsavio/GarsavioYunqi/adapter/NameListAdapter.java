/*
 * Draws item rows for groups that may mix several model types, and picks the name by the item's
 * runtime class. Title rows never reach getItemView, because ItemBaseAdapter draws those itself.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.CheckupItem;
import me.garsavio.GarsavioYunqi.api.DiseaseItem;
import me.garsavio.GarsavioYunqi.api.DrugItem;
import me.garsavio.GarsavioYunqi.api.HospitalDepartment;
import me.garsavio.GarsavioYunqi.model.Disease;
import me.garsavio.GarsavioYunqi.model.Symptom;
import me.garsavio.YunqiApp.R;

/**
 * One-line rows by name, for the knowledge lists: Strings, diseases (Disease, DiseaseItem),
 * symptoms, checkups, drugs and a hospital's departments.
 */
public final class NameListAdapter extends ItemBaseAdapter {
	public NameListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
		}
		String name;
		// The checks run in order and the first matching class wins. Anything that matches none is
		// cast to String, so a group may hold only the listed types or Strings, or the cast throws
		// ClassCastException.
		if (item instanceof Disease)
			name = ((Disease) item).getName();
		else if (item instanceof DiseaseItem)
			name = ((DiseaseItem) item).name;
		else if (item instanceof Symptom)
			name = ((Symptom) item).getName();
		else if (item instanceof CheckupItem)
			name = ((CheckupItem) item).name;
		else if (item instanceof DrugItem)
			name = ((DrugItem) item).name;
		else if (item instanceof HospitalDepartment)
			name = ((HospitalDepartment) item).name;
		else
			name = (String) item;
		((TextView) convertView.findViewById(R.id.text_view)).setText(name);
		return convertView;
	}
}
