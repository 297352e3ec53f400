/*
 * Finishes the channel detail activity whenever the dialog carrying this listener is cancelled,
 * such as by the back key or an outside touch.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

final class FinishOnCancelListener2
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  FinishOnCancelListener2(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    this.activity.finish();
  }
}
