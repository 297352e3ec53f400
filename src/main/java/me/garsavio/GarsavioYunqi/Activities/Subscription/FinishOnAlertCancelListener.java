/*
 * Closes the channel detail activity when the dialog this listener is attached to is cancelled,
 * such as by the back key or a touch outside.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

final class FinishOnAlertCancelListener
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  FinishOnAlertCancelListener(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    this.activity.finish();
  }
}
