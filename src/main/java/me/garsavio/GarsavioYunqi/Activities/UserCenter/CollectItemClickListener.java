/*
 * Opens the question behind a tapped row of MyCollectsActivity's list through
 * ActivityNavigator.startAskDoctorPaidProblemWithStatus, passing the item's problemId and the
 * activity's status. Rows whose adapter item is not a ProblemItem are ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectsActivity activity;

    CollectItemClickListener(MyCollectsActivity myCollectsActivity) {
        this.activity = myCollectsActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.adapter.getItem((int) id) instanceof ProblemItem) {
            // The list has a header row, so positions are shifted by one
            ProblemItem item = (ProblemItem) parent.getItemAtPosition(position - 1);
            MyCollectsActivity myCollectsActivity = this.activity;
            String problemId = item.problemId;
            int status = this.activity.status;
            boolean paid = item.paid;
            // The last two arguments are fixed at 0 and false for every collected item, whatever
            // the item's own fields hold.
            ActivityNavigator.startAskDoctorPaidProblemWithStatus(myCollectsActivity, problemId, status, 0, false);
        }
    }
}
