/*
 * Click handler that opens the search UI of the disease detail activity through onSearchRequested,
 * whichever view was clicked.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    SearchClickListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSearchRequested();
    }
}
