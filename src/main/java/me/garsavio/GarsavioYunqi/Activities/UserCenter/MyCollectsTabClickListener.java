/*
 * Click handler for one tab header that moves the activity's view pager to the page index given at
 * construction.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

public final class MyCollectsTabClickListener implements View.OnClickListener
{
    /**
     * Page index passed to setCurrentItem; it is fixed for the life of the listener.
     */
    private int tabIndex;
    final MyCollectsActivity activity;
    
    public MyCollectsTabClickListener(final MyCollectsActivity activity, final int tabIndex) {
        this.activity = activity;
        this.tabIndex = 0;
        this.tabIndex = tabIndex;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.viewPager.setCurrentItem(this.tabIndex);
    }
}
