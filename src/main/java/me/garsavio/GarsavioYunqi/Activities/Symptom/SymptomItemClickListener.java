/*
 * Opens the disease detail page for the tapped row of SymptomDetailActivity's disease list.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.model.Disease;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class SymptomItemClickListener implements AdapterView.OnItemClickListener
{
    final SymptomDetailActivity activity;
    SymptomItemClickListener(SymptomDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position is used as the adapter index directly, without the minus-one shift that
        // DiseaseItemClickListener applies.
        Disease item = (Disease) activity.diseaseAdapter.getItem(position);
        ActivityNavigator.startDiseaseDetail(activity, item.getId(), item.getName());
    }
}
