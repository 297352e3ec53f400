/*
 * Flips the selected flag of the tapped symptom option and asks the option adapter to redraw.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.data.SymptomChoice;

final class ItemToggleClickListener implements AdapterView.OnItemClickListener
{
    final PossibleDiseaseListActivity activity;
    ItemToggleClickListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long l)
    {
        // The item is read from the list view's adapter, but the redraw goes to optionAdapter, so
        // the change shows only if both hold the same SymptomChoice objects.
        SymptomChoice item = (SymptomChoice) activity.optionListView.getAdapter().getItem(position);
        if (item.isSelected())
            item.setSelected(false);
        else
            item.setSelected(true);
        activity.optionAdapter.notifyDataSetChanged();
    }
}
