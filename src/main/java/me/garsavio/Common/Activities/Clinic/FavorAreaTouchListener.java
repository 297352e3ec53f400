/*
 * Gives touch feedback on the review count text. On ACTION_DOWN (0) and ACTION_MOVE (2) the text
 * turns white, since -1 is opaque white in ARGB. On every other action, such as up or cancel, it
 * turns back to the color -16344867.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

final class FavorAreaTouchListener implements android.view.View.OnTouchListener
{

    FavorAreaTouchListener(DoctorClinicHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() != 0 && motionevent.getAction() != 2)
            ((TextView)activity.doctorInfoArea.findViewById(R.id.favor_area)).setTextColor(-16344867);
        else
            ((TextView)activity.doctorInfoArea.findViewById(R.id.favor_area)).setTextColor(-1);
        // Returns false so the view still handles the event and its click listener can fire.
        return false;
    }

    final DoctorClinicHomeActivity activity;
}
