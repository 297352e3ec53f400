/*
 * Touch listener for ClinicHomeActivity that shows a short busy-doctor toast while
 * phoneAskAvailable is false. The toast is prefixed with the doctor's name when doctorDetail has a
 * non-empty one.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class ClinicHomeBusyAltTouchListener
  implements View.OnTouchListener
{
  final ClinicHomeActivity activity;

  ClinicHomeBusyAltTouchListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent motionEvent)
  {
    // Action 0 is MotionEvent.ACTION_DOWN and 2 is ACTION_MOVE, so one drag can raise the toast
    // many times.
    if ((!this.activity.phoneAskAvailable) && ((motionEvent.getAction() == 0) || (motionEvent.getAction() == 2)))
    {
      if (TextUtils.isEmpty(this.activity.doctorDetail.name))
        Toast.makeText(this.activity, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(this.activity, this.activity.doctorDetail.name + "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
    }
    // Returning false leaves the event unconsumed, so the view's normal touch and click handling
    // still runs.
    return false;
  }
}
