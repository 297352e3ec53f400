/*
 * Same busy-doctor toast as ClinicHomeBusyAltTouchListener, but it is gated on the activity's
 * askAvailable flag instead of phoneAskAvailable.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class ClinicHomeBusyTouchListener
  implements View.OnTouchListener
{
  final ClinicHomeActivity activity;

  ClinicHomeBusyTouchListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent motionEvent)
  {
    // Only press (0) and move (2) events are checked; release and cancel never show the toast.
    if ((!this.activity.askAvailable) && ((motionEvent.getAction() == 0) || (motionEvent.getAction() == 2)))
    {
      if (TextUtils.isEmpty(this.activity.doctorDetail.name))
        Toast.makeText(this.activity, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(this.activity, this.activity.doctorDetail.name + "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
    }
    // False is returned so the view still processes the touch itself.
    return false;
  }
}
