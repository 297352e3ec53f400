/*
 * Posted with a delay from WeeklyDigestActivity.onCreate, it selects the current week's button
 * without animation, centring the week strip on it and rebinding the pages.
 */
package me.garsavio.InfantApp.Activities.Weekly;

import android.view.View;

final class CurrentWeekScroller implements Runnable {
    final WeeklyDigestActivity activity;

    CurrentWeekScroller(WeeklyDigestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View weekButton = activity.weekViews.get(activity.currentWeekIndex);
        activity.weekClickListener.selectWeek(weekButton, false);
    }
}
