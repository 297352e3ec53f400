/*
 * Shows a toast when the activity's leftButtonEnabled flag is false and the view is pressed or
 * dragged, naming the loaded doctor if a name is known. The touch is never consumed.
 */
package me.garsavio.Common.Activities.Clinic;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class DoctorBusyTouchListener implements View.OnTouchListener {
    final DoctorClinicHomeActivity activity;

    DoctorBusyTouchListener(DoctorClinicHomeActivity this$0) {
        activity = this$0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // The toast can show again on every move event.
        if (!activity.leftButtonEnabled && (motionevent.getAction() == MotionEvent.ACTION_DOWN || motionevent.getAction() == MotionEvent.ACTION_MOVE)) {
            // A null or empty name gives the fixed message alone. Otherwise the name is placed in
            // front of the same message.
            if (TextUtils.isEmpty(activity.doctorInfo.name)) {
                Toast.makeText(activity, "\u533b\u751f\u592a\u5fd9\u4e86\uff0c\u8bd5\u8bd5\u54a8\u8be2\u5176\u4ed6\u533b\u751f\u5427~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, (new StringBuilder(String.valueOf(activity.doctorInfo.name))).append("\u533b\u751f\u592a\u5fd9\u4e86\uff0c\u8bd5\u8bd5\u54a8\u8be2\u5176\u4ed6\u533b\u751f\u5427~").toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets the view keep handling the touch as usual after the toast.
        return false;
    }
}
