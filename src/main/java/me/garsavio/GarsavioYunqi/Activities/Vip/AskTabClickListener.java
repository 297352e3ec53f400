/*
 * Switches ClinicDoctorProblemsActivity to its ask tab. The pressed tab view is disabled and the
 * other is enabled, newest problems are loaded, and the ask list is shown while the favorites list
 * is hidden.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class AskTabClickListener
  implements View.OnClickListener
{
  final ClinicDoctorProblemsActivity activity;
  private final View pressedView;
  private final View otherView;

  AskTabClickListener(ClinicDoctorProblemsActivity clinicDoctorProblemsActivity, View paramView1, View paramView2)
  {
    this.activity = clinicDoctorProblemsActivity;
    this.pressedView = paramView1;
    this.otherView = paramView2;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The enabled state of the two views is how the active tab is marked; FavorTabClickListener
    // does the reverse.
    this.pressedView.setEnabled(false);
    this.otherView.setEnabled(true);
    this.activity.loadNewProblems(false, false);
    // The ask list is shown and the favorites list is hidden.
    this.activity.askProblemsView.setVisibility(View.VISIBLE);
    this.activity.favorProblemsView.setVisibility(View.GONE);
  }
}
