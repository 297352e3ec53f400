/*
 * Each click on the view this listener is attached to calls the channel detail activity's
 * showShareDialog, with no other work done here.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

final class ToggleSubscriptionClickListener
  implements View.OnClickListener
{
  final ChannelInfoDetailActivity activity;

  ToggleSubscriptionClickListener(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showShareDialog();
  }
}
