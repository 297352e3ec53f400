/*
 * Opens the collected-doctor screen for a tapped row, passing the doctor's id and name and the
 * activity's source value.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.model.CollectedDoctor;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectsActivity activity;

    RecordItemClickListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View arg1, int position, long id) {
        // Position 1 maps to adapter item 0; the cast expects every row to hold a CollectedDoctor.
        CollectedDoctor collectedDoctor = (CollectedDoctor) parent.getItemAtPosition(position - 1);
        ActivityNavigator.startCollectedDoctor(activity, collectedDoctor.doctorId, collectedDoctor.doctorName, activity.source, "");
    }
}
