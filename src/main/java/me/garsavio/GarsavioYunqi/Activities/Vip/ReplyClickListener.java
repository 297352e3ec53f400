/*
 * Click handler that posts a reply only while replyEnabled is set, and then reports the problem's
 * reply count to ClinicHomeActivity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ReplyClickListener implements android.view.View.OnClickListener {
    final ClinicDoctorCommentDetailActivity activity;

    ReplyClickListener(ClinicDoctorCommentDetailActivity activity) {
		this.activity = activity;
    }

    public final void onClick(View view) {
        if (activity.replyEnabled) {
        	activity.postReply();
            // The count is read after postReply returns.
            ClinicHomeActivity.updateReplyCount(activity.problemId, activity.replies.size());
        }
    }
}
