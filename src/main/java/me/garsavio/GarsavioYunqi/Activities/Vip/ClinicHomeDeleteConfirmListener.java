/*
 * Does the same as ClinicHomeDeleteClickListener: it shows dialog 7 and then calls access$600 on
 * ClinicHomeActivity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicHomeDeleteConfirmListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;

  ClinicHomeDeleteConfirmListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showDialog(7);
    ClinicHomeActivity.access$600(this.activity);
  }
}
