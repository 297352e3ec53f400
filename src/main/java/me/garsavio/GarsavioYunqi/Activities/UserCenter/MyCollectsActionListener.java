package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.ActionListener;

/**
 * Pull-to-refresh on the hospital tab wipes the local collects and then reloads the tab so it
 * shows the result. Reaching the last row does nothing.
 */
final class MyCollectsActionListener implements ActionListener
{
    final MyCollectsActivity activity;
    
    MyCollectsActionListener(final MyCollectsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadMore() {
    }
    
    @Override
    public final void onRefresh() {
        MyCollectsActivity.clearLocalCollects(this.activity);
        this.activity.loadHospitalCollects();
    }
}
