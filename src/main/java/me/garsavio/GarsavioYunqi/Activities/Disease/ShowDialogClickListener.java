/*
 * Click handler that shows the activity's managed dialog with id 1, then calls a static helper on
 * the disease detail activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    ShowDialogClickListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(1);
        DiseaseDetailActivity.access$2000(activity);
    }
}
