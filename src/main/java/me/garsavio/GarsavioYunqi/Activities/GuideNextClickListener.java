/*
 * Advances the start guide. While the tapped page is not the last image, it shows the next page
 * and moves the indicator dot; on the last page it closes the guide and opens the tab host.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class GuideNextClickListener implements View.OnClickListener {
    GuideNextClickListener(StartGuideActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // With three guide images, taps on positions 0 and 1 advance to 1 and 2, while a tap on
        // position 2 finishes the guide.
        if (position < StartGuideActivity.guideImages.length-1) {
            StartGuideActivity.showPage(activity, position+1);
            activity.setCurrentDot(position+1);
        } else {
            activity.finish();
            ActivityNavigator.startTabHost(activity);
        }
    }
    final StartGuideActivity activity;
    private final int position;
}
