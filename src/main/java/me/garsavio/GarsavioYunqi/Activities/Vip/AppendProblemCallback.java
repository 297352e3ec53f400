/*
 * Handles the reply to appending messages to a problem. Both outcomes reset the committing flag
 * and close dialog 8. Only a reply with a non-null ContentCreationResult goes on to drop the draft
 * and the sent messages, open the follow-up screen and reload the problem.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.Common.problem.creation.ContentCreationResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Messages were added to an existing problem (dialog 8 is up): the draft goes, the screen that
 * follows a question opens, and the problem is loaded again with them.
 */
final class AppendProblemCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    AppendProblemCallback(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        AskDoctorProblemActivity.resetCommitting(this.activity);
        // dismissDialog throws IllegalArgumentException when dialog 8 was never shown through
        // showDialog. The exception is swallowed so the failure toast still appears.
        try {
            this.activity.dismissDialog(8);
        } catch (IllegalArgumentException e) {
        }
        Toast.makeText(this.activity, R.string.submit_problem_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ContentCreationResult result = (ContentCreationResult) response.getData();
        // Empty data counts as a failure, so onFailure runs with a null exception.
        if (result == null) {
            onFailure(request, null);
            return;
        }
        AskDoctorProblemActivity.resetCommitting(this.activity);
        try {
            this.activity.dismissDialog(8);
        } catch (IllegalArgumentException e) {
        }
        this.activity.deleteDraft();
        AskDoctorProblemActivity.clearSentMessages(this.activity);
        // -1 is passed as the channel id when the result has no info channel. The content id is
        // turned into a string for the next screen.
        this.activity.startPaidResponse(result.text, result.hasInfoChannel ? result.infoChannelId : -1,
                result.infoChannelName, result.infoChannelType, result.exceedLimitString, true,
                String.valueOf(result.contentId), "");
        // The problem is reloaded only after the draft and the sent messages have been cleared.
        this.activity.loadProblem(false);
    }
}
