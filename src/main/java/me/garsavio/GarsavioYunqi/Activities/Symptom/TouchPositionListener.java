/*
 * Records where the layer2 view was touched, saving x and y in the activity's scratchOne and
 * scratchTwo for PositionClickListener. Returning false leaves the touch unconsumed, so the view's
 * click can still fire.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.YunqiApp.R;

final class TouchPositionListener implements View.OnTouchListener {
    final AvatarActivity activity;
    TouchPositionListener(AvatarActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View paramView, MotionEvent motionEvent)
    {
        int id = paramView.getId();
        if (id == R.id.layer2)
        {
            activity.scratchOne = (int) motionEvent.getX();
            activity.scratchTwo = (int) motionEvent.getY();
        }
        return false;
    }
}
