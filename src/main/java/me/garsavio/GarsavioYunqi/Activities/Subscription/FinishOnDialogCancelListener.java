/*
 * Closes the channel detail screen by finishing its activity when the dialog this listener is set
 * on gets cancelled rather than answered.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

final class FinishOnDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  FinishOnDialogCancelListener(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    this.activity.finish();
  }
}
