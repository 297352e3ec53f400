/*
 * Forwards a click on the channel list screen to the list activity's static subscribeChannel
 * method, passing that activity itself.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

final class ChannelListClickListener
  implements View.OnClickListener
{
  final ChannelInfoListActivity activity;

  ChannelListClickListener(ChannelInfoListActivity channelInfoListActivity)
  {
    this.activity = channelInfoListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ChannelInfoListActivity.subscribeChannel(this.activity);
  }
}
