/*
 * Click handler for the subscription tab: it selects only that button of the four and switches the
 * host to tab "C", the NewSubscriptionActivity tab.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

final class SubscribeTabClickListener implements View.OnClickListener {
    final TabHostActivity activity;

    SubscribeTabClickListener(TabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.askDocLayout.setSelected(false);
        activity.searchKnowledgeLayout.setSelected(false);
        activity.subscribeLayout.setSelected(true);
        activity.userCenterLayout.setSelected(false);
        activity.tabHost.setCurrentTabByTag("C");
    }
}
