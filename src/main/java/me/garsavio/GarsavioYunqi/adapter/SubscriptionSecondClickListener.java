/*
 * Casts the panel's context to NewSubscriptionActivity and calls shareToWechatSession with the
 * panel's article, so the panel must live in that activity.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Subscription.NewSubscriptionActivity;

final class SubscriptionSecondClickListener implements View.OnClickListener {
    final SubscriptionPanel panel;

    SubscriptionSecondClickListener(SubscriptionPanel subscriptionPanel) {
        this.panel = subscriptionPanel;
    }

    @Override
    public final void onClick(View view) {
        ((NewSubscriptionActivity) this.panel.context).shareToWechatSession(this.panel.article);
    }
}
