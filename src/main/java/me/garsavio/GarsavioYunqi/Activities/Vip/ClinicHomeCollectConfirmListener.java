/*
 * Does the same as ClinicHomeCollectClickListener: it shows dialog 6 and then calls access$800 on
 * ClinicHomeActivity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicHomeCollectConfirmListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;

  ClinicHomeCollectConfirmListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showDialog(6);
    ClinicHomeActivity.access$800(this.activity);
  }
}
