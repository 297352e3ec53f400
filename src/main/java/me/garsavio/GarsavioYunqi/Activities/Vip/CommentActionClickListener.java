/*
 * Click handler that asks ClinicDoctorCommentDetailActivity to post a comment, but only while its
 * commentEnabled flag is set; otherwise a click does nothing.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class CommentActionClickListener implements android.view.View.OnClickListener {
    final ClinicDoctorCommentDetailActivity activity;

    CommentActionClickListener(ClinicDoctorCommentDetailActivity activity1) {
        activity = activity1;
    }

    public final void onClick(View view) {
        if (activity.commentEnabled) {
            activity.postComment();
        }
    }
}
