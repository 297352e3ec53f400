/*
 * Click handler that shows dialog 7 and then calls access$600 on ClinicHomeActivity.
 * ClinicHomeDeleteCallback closes the dialog on failure.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicHomeDeleteClickListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;

  ClinicHomeDeleteClickListener(ClinicHomeActivity clinicHomeActivity)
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
