package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicProblemsReloadListener
  implements View.OnClickListener
{
  final ClinicProblemsActivity activity;

  ClinicProblemsReloadListener(ClinicProblemsActivity clinicProblemsActivity)
  {
    this.activity = clinicProblemsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Any click asks the clinic a problem. The clicked view is unused.
    this.activity.askProblem();
  }
}
