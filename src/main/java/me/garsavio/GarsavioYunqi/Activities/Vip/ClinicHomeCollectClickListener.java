/*
 * Click handler that shows dialog 6 and then calls access$800 on ClinicHomeActivity.
 * ClinicHomeCollectCallback later closes that dialog on failure.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicHomeCollectClickListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;

  ClinicHomeCollectClickListener(ClinicHomeActivity clinicHomeActivity)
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
