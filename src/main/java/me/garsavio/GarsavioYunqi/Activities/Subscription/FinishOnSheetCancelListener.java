package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

/**
 * Cancelling the sheet closes the whole activity, not just the sheet.
 */
final class FinishOnSheetCancelListener
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  FinishOnSheetCancelListener(ChannelInfoDetailActivity paramChannelInfoDetailActivity)
  {
    this.activity = paramChannelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.activity.finish();
  }
}
