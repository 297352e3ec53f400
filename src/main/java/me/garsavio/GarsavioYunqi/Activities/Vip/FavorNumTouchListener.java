package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

final class FavorNumTouchListener
  implements View.OnTouchListener
{
  final ClinicHomeActivity activity;

  FavorNumTouchListener(ClinicHomeActivity paramClinicHomeActivity)
  {
    this.activity = paramClinicHomeActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // While pressed or moving (ACTION_DOWN 0, ACTION_MOVE 2), the count turns white (-1). Any
    // other action sets the other color.
    if ((paramMotionEvent.getAction() != 0) && (paramMotionEvent.getAction() != 2))
      ((TextView)this.activity.headerView.findViewById(R.id.favor_num)).setTextColor(-16344867);
    else
      ((TextView)this.activity.headerView.findViewById(R.id.favor_num)).setTextColor(-1);
    // Returning false leaves the event unconsumed, so click handling still runs.
    return false;
  }
}
