/*
 * Lets a retry control reload the channel list by calling the list activity's loadData with both
 * flags false.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ChannelListRefreshListener
  implements RetryListener
{
  final ChannelInfoListActivity activity;

  ChannelListRefreshListener(ChannelInfoListActivity channelInfoListActivity)
  {
    this.activity = channelInfoListActivity;
  }

  @Override
  public final void onRetry()
  {
    this.activity.loadData(false, false);
  }
}
