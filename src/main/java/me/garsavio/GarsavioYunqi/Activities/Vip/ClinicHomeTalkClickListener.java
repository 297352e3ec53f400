/*
 * Shows dialog 5 and asks ClinicHomeActivity to load more problems.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicHomeTalkClickListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;

  ClinicHomeTalkClickListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // For example, with 20 problems already in the list, loadMoreProblems receives 20.
    this.activity.showDialog(5);
    // Passes the number of problems already shown.
    ClinicHomeActivity.loadMoreProblems(this.activity, this.activity.problems.size());
  }
}
