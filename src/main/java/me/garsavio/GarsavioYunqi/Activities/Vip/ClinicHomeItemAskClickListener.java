package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ClinicHomeItemAskClickListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;
  private final DoctorLinkInfo info;

  ClinicHomeItemAskClickListener(ClinicHomeActivity paramClinicHomeActivity, DoctorLinkInfo paramDoctorLinkInfo)
  {
    this.activity = paramClinicHomeActivity;
    this.info = paramDoctorLinkInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Opens the clinic doctor detail for the link info captured at construction. The clicked view
    // is ignored.
    ActivityNavigator.startClinicDoctorDetail(this.activity, this.info);
  }
}
