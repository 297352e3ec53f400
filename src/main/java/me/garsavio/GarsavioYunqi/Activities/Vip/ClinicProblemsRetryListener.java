/*
 * Retry hook that calls loadProblems for selectedTab with both flags false, unlike refresh and
 * load-more, which each set one flag.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ClinicProblemsRetryListener
  implements RetryListener
{
  final ClinicProblemsActivity activity;

  ClinicProblemsRetryListener(ClinicProblemsActivity clinicProblemsActivity)
  {
    this.activity = clinicProblemsActivity;
  }

  @Override
  public final void onRetry()
  {
    this.activity.loadProblems(false, false, this.activity.selectedTab);
  }
}
