/*
 * Shows a short toast when the reply input is touched while replyEnabled is false on
 * ClinicDoctorCommentDetailActivity. The toast carries a fixed message, with the doctor_name
 * intent extra put in front of it whenever that extra is non-empty.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class ReplyTouchToastListener implements View.OnTouchListener {
    final ClinicDoctorCommentDetailActivity activity;

    ReplyTouchToastListener(ClinicDoctorCommentDetailActivity clinicdoctorcommentdetailactivity) {
        activity = clinicdoctorcommentdetailactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Codes 0 and 2 are MotionEvent ACTION_DOWN and ACTION_MOVE, so the toast can repeat while
        // a finger drags across the view.
        if (!activity.replyEnabled && (0 == motionevent.getAction() || 2 == motionevent.getAction())) {
            if (TextUtils.isEmpty(activity.intent.getStringExtra("doctor_name"))) {
                Toast.makeText(activity, "\u533B\u751F\u592A\u5FD9\u4E86\uFF0C\u8BD5\u8BD5\u54A8\u8BE2\u5176\u4ED6\u533B\u751F\u5427~", Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder stringbuilder = (new StringBuilder()).append(activity.intent.getStringExtra("doctor_name"));
                Toast.makeText(activity, (new StringBuilder()).append(stringbuilder.append("\u533B\u751F\u592A\u5FD9\u4E86\uFF0C\u8BD5\u8BD5\u54A8\u8BE2\u5176\u4ED6\u533B\u751F\u5427~").toString()).toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // The event is never consumed, so the view keeps its normal touch behaviour.
        return false;
    }
}
