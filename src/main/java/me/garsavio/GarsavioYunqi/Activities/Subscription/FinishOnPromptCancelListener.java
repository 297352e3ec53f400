package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

/**
 * Cancelling the prompt closes the whole activity, not just the prompt.
 */
final class FinishOnPromptCancelListener
  implements DialogInterface.OnCancelListener
{
  final ChannelInfoDetailActivity activity;

  FinishOnPromptCancelListener(ChannelInfoDetailActivity paramChannelInfoDetailActivity)
  {
    this.activity = paramChannelInfoDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.activity.finish();
  }
}
