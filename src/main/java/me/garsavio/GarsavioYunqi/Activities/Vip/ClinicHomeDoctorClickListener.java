/*
 * Opens another clinic home screen from ClinicHomeActivity, passing the DoctorLinkInfo captured at
 * construction.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ClinicHomeDoctorClickListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;
  private final DoctorLinkInfo info;

  ClinicHomeDoctorClickListener(ClinicHomeActivity clinicHomeActivity, DoctorLinkInfo doctorLinkInfo)
  {
    this.activity = clinicHomeActivity;
    this.info = doctorLinkInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only the doctor id is read from the activity at click time. The doctorName, linkId and
    // imageUrl are fixed when the listener is built.
    ActivityNavigator.startClinicHome(this.activity, this.activity.doctorId, this.info.doctorName, this.info.linkId, this.info.imageUrl);
  }
}
