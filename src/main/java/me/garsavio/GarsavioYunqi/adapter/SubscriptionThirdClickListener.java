/*
 * Casts the panel's context to NewSubscriptionActivity and calls shareToWechatTimeline with the
 * panel's article, so the panel must live in that activity.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Subscription.NewSubscriptionActivity;

final class SubscriptionThirdClickListener implements View.OnClickListener {
    final SubscriptionPanel panel;

    SubscriptionThirdClickListener(SubscriptionPanel subscriptionPanel) {
        this.panel = subscriptionPanel;
    }

    @Override
    public final void onClick(View view) {
        ((NewSubscriptionActivity) this.panel.context).shareToWechatTimeline(this.panel.article);
    }
}
