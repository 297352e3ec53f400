/*
 * Opens the channel detail screen for the list activity's channelId; the field is read at click
 * time, so the id current at the click is the one used.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class OpenChannelClickListener2
  implements View.OnClickListener
{
  final ChannelInfoListActivity activity;

  OpenChannelClickListener2(ChannelInfoListActivity channelInfoListActivity)
  {
    this.activity = channelInfoListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActivityNavigator.startChannelInfoDetail(this.activity, this.activity.channelId);
  }
}
