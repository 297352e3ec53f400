/*
 * Lists SymptomChoice entries, each with a title and a mark shown when selected. getItem remaps
 * positions so that selected entries come before unselected ones.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.data.SymptomChoice;
import me.garsavio.YunqiApp.R;

public final class SymptomChooseAdapter extends ItemBaseAdapter {
    public SymptomChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewGroup) {
        SymptomChoice symptomChoice = (SymptomChoice) obj;
        if (view == null) {
            // A recycled view is reused without an id check. The title and mark are looked up on
            // each bind.
            view = this.inflater.inflate(R.layout.symptom_choose_list, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText(symptomChoice.getTitle());
        // INVISIBLE rather than GONE keeps the space of the mark, so the title does not shift.
        if (symptomChoice.isSelected()) {
            view.findViewById(R.id.select).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.select).setVisibility(View.INVISIBLE);
        }
        return view;
    }

    // selected choices are listed first, then the unselected ones
    @Override
    public final Object getItem(int i) {
        // Counts matches in the new order. For example, with A unselected, B selected and C
        // selected, index 0 gives B, 1 gives C and 2 gives A.
        int position = -1;
        for (int i2 = 0; i2 < getCount(); i2++) {
            // super.getItem reads the original order. Each lookup may scan the list twice, so it
            // costs linear time.
            if (((SymptomChoice) super.getItem(i2)).isSelected() && ++position == i) {
                return super.getItem(i2);
            }
        }
        for (int i3 = 0; i3 < getCount(); i3++) {
            if (!((SymptomChoice) super.getItem(i3)).isSelected() && ++position == i) {
                return super.getItem(i3);
            }
        }
        // Reached only when the index is out of range, so the caller gets null.
        return null;
    }
}
