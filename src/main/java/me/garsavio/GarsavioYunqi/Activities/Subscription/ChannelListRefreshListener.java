package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

/**
 * Retry loads the list again with both flags false.
 */
final class ChannelListRefreshListener
  implements RetryListener
{
  final ChannelInfoListActivity activity;

  ChannelListRefreshListener(ChannelInfoListActivity paramChannelInfoListActivity)
  {
    this.activity = paramChannelInfoListActivity;
  }

  @Override
  public final void onRetry()
  {
    this.activity.loadData(false, false);
  }
}
