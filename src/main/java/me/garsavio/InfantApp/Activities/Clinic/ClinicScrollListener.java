/*
 * Shows the activity's fixed input bar whenever the first visible list row has an index above 0,
 * and hides it again while row 0 is on screen, so the bar and the list's top row are not shown
 * together.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.view.View;
import android.widget.AbsListView;

final class ClinicScrollListener implements AbsListView.OnScrollListener {
    final ClinicHomePageActivity activity;

    ClinicScrollListener(ClinicHomePageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0) {
            this.activity.fixedInput.setVisibility(View.VISIBLE);
        } else {
            this.activity.fixedInput.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int paramInt) {
    }
}
