package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicProblemsReloadListener
  implements View.OnClickListener
{
  final ClinicProblemsActivity activity;

  ClinicProblemsReloadListener(ClinicProblemsActivity paramClinicProblemsActivity)
  {
    this.activity = paramClinicProblemsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Any click asks the clinic a problem. The clicked view is unused.
    this.activity.askProblem();
  }
}
