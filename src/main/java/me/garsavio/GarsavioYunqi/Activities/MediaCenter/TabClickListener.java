/*
 * Click handler for one tab header. It switches MediaCenterActivity to the tab index it was built
 * with through selectTab.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final int index;
    final MediaCenterActivity activity;

    TabClickListener(MediaCenterActivity activity, int tab) {
        this.activity = activity;
        this.index = tab;
    }

    @Override
    public final void onClick(View v) {
        activity.selectTab(index);
    }
}
