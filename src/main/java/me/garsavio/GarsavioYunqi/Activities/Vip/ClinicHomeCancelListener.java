/*
 * Closes ClinicHomeActivity when the dialog this listener is attached to is cancelled, so
 * cancelling ends the whole screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

final class ClinicHomeCancelListener
  implements DialogInterface.OnCancelListener
{
  final ClinicHomeActivity activity;

  ClinicHomeCancelListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    this.activity.finish();
  }
}
