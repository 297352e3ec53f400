package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.model.CheckableOption;

final class ItemToggleClickListener implements AdapterView.OnItemClickListener
{
    final PossibleDiseaseListActivity activity;
    ItemToggleClickListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long l)
    {
        // Flips the tapped option's checked flag in the model. notifyDataSetChanged then redraws
        // the list.
        CheckableOption item = (CheckableOption) activity.optionListView.getAdapter().getItem(position);
        if (item.isChecked())
            item.setChecked(false);
        else
            item.setChecked(true);
        activity.optionAdapter.notifyDataSetChanged();
    }
}
