package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

/**
 * Cancelling the dialog closes the whole activity, not just the dialog.
 */
final class FinishOnDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  FinishOnDialogCancelListener(ChannelInfoDetailActivity paramChannelInfoDetailActivity)
  {
    this.activity = paramChannelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.activity.finish();
  }
}
