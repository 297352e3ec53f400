/*
 * Recolors the reply_num text in ClinicHomeActivity's headerView during a touch, in the same way
 * FavorNumTouchListener does for favor_num.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

final class ReplyNumTouchListener
  implements View.OnTouchListener
{
  final ClinicHomeActivity activity;

  ReplyNumTouchListener(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent motionEvent)
  {
    // Press (0) and move (2) set one color; release, cancel and any other action set the other.
    if ((motionEvent.getAction() != 0) && (motionEvent.getAction() != 2))
      ((TextView)this.activity.headerView.findViewById(R.id.reply_num)).setTextColor(-16344867);
    else
      ((TextView)this.activity.headerView.findViewById(R.id.reply_num)).setTextColor(-1);
    // False keeps the event unconsumed, so the view still handles the touch and any clicks.
    return false;
  }
}
