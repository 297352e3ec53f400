/*
 * Opens a paid problem screen for the int id fixed at construction.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ClinicHomeOpenByIdListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;
  private final int id;

  ClinicHomeOpenByIdListener(ClinicHomeActivity clinicHomeActivity, int paramInt)
  {
    this.activity = clinicHomeActivity;
    this.id = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The id is passed as text through String.valueOf, so 42 becomes "42"; -1, 0 and false are
    // fixed arguments.
    ActivityNavigator.startAskDoctorPaidProblemWithStatus(this.activity, String.valueOf(this.id), -1, 0, false);
  }
}
