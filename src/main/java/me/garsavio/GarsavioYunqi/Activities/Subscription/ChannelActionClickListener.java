/*
 * Routes a click on a channel action to the detail activity, either adding the subscription at an
 * index fixed at construction or opening a date picker.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

final class ChannelActionClickListener
  implements View.OnClickListener
{
  final ChannelInfoDetailActivity activity;
  private final boolean subscribe;
  private final int index;

  ChannelActionClickListener(ChannelInfoDetailActivity channelInfoDetailActivity, boolean paramBoolean, int paramInt)
  {
    this.activity = channelInfoDetailActivity;
    this.subscribe = paramBoolean;
    this.index = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A false flag adds the subscription for the stored index; a true flag ignores the index.
    if (!this.subscribe)
    {
      this.activity.addSubscription(this.index);
      return;
    }
    this.activity.pickSubscriptionDate();
  }
}
