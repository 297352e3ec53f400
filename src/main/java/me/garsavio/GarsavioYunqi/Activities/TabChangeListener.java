/*
 * On every tab switch in TabHostActivity, reloads settings through the shared SettingsManager. The
 * new tab's tag is not used, so the reload is the same for every tab.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.widget.TabHost;

import me.garsavio.GarsavioYunqi.support.SettingsManager;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    private final TabHostActivity activity;
    
    TabChangeListener(TabHostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabStr) {
        SettingsManager settings = SettingsManager.getInstance(activity);
        settings.loadSettings();
    }
}
