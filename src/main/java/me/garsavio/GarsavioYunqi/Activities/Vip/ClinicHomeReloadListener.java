/*
 * Click handler that has ClinicHomeActivity fetch its doctor again through reloadDoctor, ignoring
 * the clicked view.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicHomeReloadListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;

  ClinicHomeReloadListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.reloadDoctor();
  }
}
