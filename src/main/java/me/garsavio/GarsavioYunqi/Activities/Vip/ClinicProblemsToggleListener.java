/*
 * Click handler that calls ClinicProblemsActivity's static openDoctorList with the activity. The
 * clicked view is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicProblemsToggleListener
  implements View.OnClickListener
{
  final ClinicProblemsActivity activity;

  ClinicProblemsToggleListener(ClinicProblemsActivity clinicProblemsActivity)
  {
    this.activity = clinicProblemsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ClinicProblemsActivity.openDoctorList(this.activity);
  }
}
