package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicHomeReloadListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;

  ClinicHomeReloadListener(ClinicHomeActivity paramClinicHomeActivity)
  {
    this.activity = paramClinicHomeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Reloads the doctor details. The clicked view is not used.
    this.activity.reloadDoctor();
  }
}
