/*
 * Click handler for the user center tab: it selects only that button of the four and switches the
 * host to tab "D", the UserCenterActivity tab.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

final class UserCenterTabClickListener implements View.OnClickListener {
    final TabHostActivity activity;

    UserCenterTabClickListener(TabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.askDocLayout.setSelected(false);
        activity.searchKnowledgeLayout.setSelected(false);
        activity.subscribeLayout.setSelected(false);
        activity.userCenterLayout.setSelected(true);
        activity.tabHost.setCurrentTabByTag("D");
    }
}
