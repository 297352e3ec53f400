/*
 * Dispatches a share dialog choice by item position to the detail activity: position 0 sends by
 * SMS, position 1 shares the text from getShareText, and any other position does nothing.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

final class ChannelDialogClickListener
  implements DialogInterface.OnClickListener
{
  final ChannelInfoDetailActivity activity;

  ChannelDialogClickListener(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case 0:
      this.activity.shareBySms();
      return;
    // Position 1 falls out of the switch to the share call below.
    case 1:
    }
    this.activity.share(this.activity.getShareText());
  }
}
