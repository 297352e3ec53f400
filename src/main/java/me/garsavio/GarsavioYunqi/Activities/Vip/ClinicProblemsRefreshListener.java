/*
 * Connects pull-to-refresh and load-more in ClinicProblemsActivity to loadProblems for the
 * currently selected tab. A refresh passes the flags false, true and a load-more passes true,
 * false.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class ClinicProblemsRefreshListener
  implements ActionListener
{
  final ClinicProblemsActivity activity;

  ClinicProblemsRefreshListener(ClinicProblemsActivity clinicProblemsActivity)
  {
    this.activity = clinicProblemsActivity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.loadProblems(false, true, this.activity.selectedTab);
  }

  @Override
  public final void onLoadMore()
  {
    this.activity.loadProblems(true, false, this.activity.selectedTab);
  }
}
