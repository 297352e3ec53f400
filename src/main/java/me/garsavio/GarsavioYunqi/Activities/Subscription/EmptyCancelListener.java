/*
 * Cancel listener with an empty body: cancelling the dialog it is attached to leaves the detail
 * activity open and its state unchanged.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

final class EmptyCancelListener
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  EmptyCancelListener(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
  }
}
