package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.ActionListener;

/**
 * Confirm wipes the local collects and then reloads the hospital tab so it shows the result.
 * Cancel does nothing.
 */
final class MyCollectsActionListener implements ActionListener
{
    final MyCollectsActivity activity;
    
    MyCollectsActionListener(final MyCollectsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel() {
    }
    
    @Override
    public final void onConfirm() {
        MyCollectsActivity.clearLocalCollects(this.activity);
        this.activity.loadHospitalCollects();
    }
}
