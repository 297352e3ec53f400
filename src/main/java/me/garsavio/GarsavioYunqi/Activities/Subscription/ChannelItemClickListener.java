/*
 * Deletes the subscription at the index fixed when the listener was built, by handing every click
 * to the detail activity's deleteSubscription.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

final class ChannelItemClickListener
  implements View.OnClickListener
{
  final ChannelInfoDetailActivity activity;
  private final int index;

  ChannelItemClickListener(ChannelInfoDetailActivity channelInfoDetailActivity, int paramInt)
  {
    this.activity = channelInfoDetailActivity;
    this.index = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.deleteSubscription(this.index);
  }
}
