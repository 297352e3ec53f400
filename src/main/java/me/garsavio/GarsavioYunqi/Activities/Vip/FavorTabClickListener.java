/*
 * Switches ClinicDoctorProblemsActivity to its favorites tab. The pressed tab view is disabled and
 * the other is enabled, favorite problems are loaded, and the favorites list is shown while the
 * ask list is hidden.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class FavorTabClickListener
  implements View.OnClickListener
{
  final ClinicDoctorProblemsActivity activity;
  private final View pressedView;
  private final View otherView;

  FavorTabClickListener(ClinicDoctorProblemsActivity clinicDoctorProblemsActivity, View paramView1, View paramView2)
  {
    this.activity = clinicDoctorProblemsActivity;
    this.pressedView = paramView1;
    this.otherView = paramView2;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The enabled state marks the active tab; AskTabClickListener sets the opposite pair.
    this.pressedView.setEnabled(false);
    this.otherView.setEnabled(true);
    this.activity.loadFavorProblems(false, false);
    // The ask list is hidden and the favorites list is shown.
    this.activity.askProblemsView.setVisibility(View.GONE);
    this.activity.favorProblemsView.setVisibility(View.VISIBLE);
  }
}
