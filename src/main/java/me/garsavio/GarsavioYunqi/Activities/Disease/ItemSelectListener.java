/*
 * Maps a chosen search option and its query text to one of three list screens opened from the
 * disease detail screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import me.garsavio.GarsavioYunqi.View.OnOptionSelectedListener;

final class ItemSelectListener implements OnOptionSelectedListener {
    final DiseaseDetailActivity activity;

    ItemSelectListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public final void onOptionSelected(String s, int i) {
        // Index 0 opens the disease list, 1 the symptom list and 2 the problem search, each with
        // the same text s; any other index does nothing.
        if (i == 0)
            me.garsavio.GarsavioYunqi.cache.ActivityNavigator.startAllDiseaseList(activity, s);
        else if (i == 1)
            me.garsavio.GarsavioYunqi.cache.ActivityNavigator.startSymptomListByQuery(activity, s);
        else if (i == 2)
            me.garsavio.GarsavioYunqi.cache.ActivityNavigator.startProblemSearch(activity, s);
    }
}
