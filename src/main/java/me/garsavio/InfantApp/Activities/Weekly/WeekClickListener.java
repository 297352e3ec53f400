/*
 * Handles both week button taps and programmatic week selection. It moves the disabled state that
 * marks the selected button, scrolls the strip so the button is centred, stores the new index on
 * the activity and rebinds the pager pages.
 */
package me.garsavio.InfantApp.Activities.Weekly;

import android.view.View;

final class WeekClickListener implements View.OnClickListener {
    final WeeklyDigestActivity activity;

    WeekClickListener(WeeklyDigestActivity activity) {
        this.activity = activity;
    }

    void selectWeek(View button, boolean smoothScroll) {
        // Each button's tag holds its week index, set in addWeekButtons.
        int itemIndex = (Integer) button.getTag();

        activity.weekViews.get(activity.currentWeekIndex).setEnabled(true);
        activity.weekViews.get(itemIndex).setEnabled(false);

        // Centres the button by taking its left edge plus half its width, minus half the screen
        // width. For example, padding 0, itemWidth 144, index 3 and screen 720 give 0 + 432 + 72 -
        // 360 = 144.
        int scrollToX = activity.weeksContainer.getPaddingLeft() + activity.itemWidth * itemIndex
                + activity.itemWidth / 2 - activity.screenWidth / 2;

        if (smoothScroll) {
            activity.weeksScrollView.smoothScrollTo(scrollToX, 0);
        } else {
            activity.weeksScrollView.scrollTo(scrollToX, 0);
        }

        activity.currentWeekIndex = itemIndex;

        activity.updatePages();
    }

    @Override
    public void onClick(View v) {
        selectWeek(v, true);
    }
}
