/*
 * Finishes the channel detail activity on cancel of the dialog this listener is registered with,
 * taking the user back out of that screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

final class FinishOnSheetCancelListener
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  FinishOnSheetCancelListener(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    this.activity.finish();
  }
}
