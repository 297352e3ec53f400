/*
 * Warns the user with a short toast when they touch the comment input while commentEnabled is
 * false on ClinicDoctorCommentDetailActivity. The toast shows a fixed message, with the
 * doctor_name intent extra put in front of it when that extra is non-empty.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class CommentTouchToastListener implements View.OnTouchListener {
    final ClinicDoctorCommentDetailActivity activity;

    CommentTouchToastListener(ClinicDoctorCommentDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Action codes 0 and 2 are MotionEvent ACTION_DOWN and ACTION_MOVE, so a drag across the
        // view can raise the toast several times.
        if (!activity.commentEnabled && (0 == motionevent.getAction() || 2 == motionevent.getAction())) {
            if (TextUtils.isEmpty(activity.intent.getStringExtra("doctor_name"))) {
                Toast.makeText(activity, "\u533B\u751F\u592A\u5FD9\u4E86\uFF0C\u8BD5\u8BD5\u54A8\u8BE2\u5176\u4ED6\u533B\u751F\u5427~", Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder stringbuilder = (new StringBuilder()).append(activity.intent.getStringExtra("doctor_name"));
                Toast.makeText(activity, (new StringBuilder()).append(stringbuilder.append("\u533B\u751F\u592A\u5FD9\u4E86\uFF0C\u8BD5\u8BD5\u54A8\u8BE2\u5176\u4ED6\u533B\u751F\u5427~").toString()).toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
