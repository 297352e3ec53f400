/*
 * Logs the Flurry event "actionDoctorList" and then opens the doctor list for the clinic, using
 * the activity's clinicId and clinicName.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ClinicProblemsDoctorListClickListener
  implements View.OnClickListener
{
  final ClinicProblemsActivity activity;

  ClinicProblemsDoctorListClickListener(ClinicProblemsActivity clinicProblemsActivity)
  {
    this.activity = clinicProblemsActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The event is logged before navigation, so each tap is counted even if the screen fails to
    // open.
    FlurryAgent.logEvent("actionDoctorList");
    ActivityNavigator.startClinicDoctorList(this.activity, this.activity.clinicId, this.activity.clinicName);
  }
}
