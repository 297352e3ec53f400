/*
 * Click handler that has ClinicDoctorProblemsActivity reload its problems through reloadProblems.
 * The clicked view itself is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicDoctorProblemsReloadListener
  implements View.OnClickListener
{
  final ClinicDoctorProblemsActivity activity;

  ClinicDoctorProblemsReloadListener(ClinicDoctorProblemsActivity clinicDoctorProblemsActivity)
  {
    this.activity = clinicDoctorProblemsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.reloadProblems();
  }
}
