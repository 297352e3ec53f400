/*
 * Opens the clinic doctor detail screen for the DoctorLinkInfo captured when the listener was
 * built. The activity is passed as the starting screen, and the clicked view is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ClinicHomeItemAskClickListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;
  private final DoctorLinkInfo info;

  ClinicHomeItemAskClickListener(ClinicHomeActivity clinicHomeActivity, DoctorLinkInfo doctorLinkInfo)
  {
    this.activity = clinicHomeActivity;
    this.info = doctorLinkInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActivityNavigator.startClinicDoctorDetail(this.activity, this.info);
  }
}
