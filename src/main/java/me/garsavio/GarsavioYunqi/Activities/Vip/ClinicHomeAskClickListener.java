/*
 * Opens the paid ask screen for a doctor from ClinicHomeActivity. It combines the doctorId and
 * clinicNo of the DoctorLinkInfo captured at construction with the name, portraitUrl and proPrice
 * of the activity's doctorDetail and its askFrom value.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ClinicHomeAskClickListener
  implements View.OnClickListener
{
  final ClinicHomeActivity activity;
  private final DoctorLinkInfo info;

  ClinicHomeAskClickListener(ClinicHomeActivity clinicHomeActivity, DoctorLinkInfo doctorLinkInfo)
  {
    this.activity = clinicHomeActivity;
    this.info = doctorLinkInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    // doctorDetail and askFrom are read at click time, so the activity's current values are used.
    ActivityNavigator.startAskChoosedDocPay(this.activity, this.info.doctorId, this.activity.doctorDetail.name,
        this.activity.doctorDetail.portraitUrl, this.activity.doctorDetail.proPrice, this.info.clinicNo, this.activity.askFrom);
  }
}
