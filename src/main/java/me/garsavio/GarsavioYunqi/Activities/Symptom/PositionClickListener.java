/*
 * On click, passes the last touch coordinates, which TouchPositionListener stores in scratchOne
 * and scratchTwo, to the activity's access$900 helper.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    final AvatarActivity activity;
    PositionClickListener(AvatarActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView) {
        AvatarActivity.access$900(activity, activity.scratchOne, activity.scratchTwo);
    }
}
