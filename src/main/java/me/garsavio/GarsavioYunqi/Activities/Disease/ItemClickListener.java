/*
 * Handles taps on a list of problem items in the disease detail screen. The tapped row's item is
 * read from the adapter, and its problem id is handed to the navigator, which opens the paid
 * problem screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.api.ProblemItem;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DiseaseDetailActivity activity;

    ItemClickListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The cast expects the adapter to hold a ProblemItem at every position; any other item
        // type throws ClassCastException.
        ProblemItem problemitem = (ProblemItem)adapterview.getItemAtPosition(i);
        DiseaseDetailActivity diseasedetailactivity = activity;
        String s = problemitem.problemId;
        boolean flag = problemitem.paid;
        // The status, index and flag arguments are the fixed values -1, 0 and false, whichever row
        // was tapped.
        me.garsavio.GarsavioYunqi.cache.ActivityNavigator.startAskDoctorPaidProblemWithStatus(diseasedetailactivity, s, -1, 0, false);
    }
}
