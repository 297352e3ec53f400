/*
 * Handles the answer to creating a problem. On success it clears the committing state, closes
 * dialog 8, deletes the draft, stores the new id, clears the sent messages and opens the follow-up
 * screen with the result. A null result is handled like a failure: the state is cleared and a long
 * toast shown.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.Common.problem.creation.ProblemCreationResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * A new problem was created (dialog 8 is up): its messages are sent, the draft goes, and the
 * screen that follows a question opens (for a paid doctor type, its payment).
 */
final class CreateProblemCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    CreateProblemCallback(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // The committing state is cleared first, so the user can submit again after the failure.
        AskDoctorProblemActivity.resetCommitting(this.activity);
        try {
            this.activity.dismissDialog(8);
        } catch (IllegalArgumentException e) {
        }
        Toast.makeText(this.activity, R.string.submit_problem_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ProblemCreationResult result = (ProblemCreationResult) response.getData();
        // No data counts as a failure, so the draft is kept.
        if (result == null) {
            onFailure(request, null);
            return;
        }
        AskDoctorProblemActivity.resetCommitting(this.activity);
        try {
            this.activity.dismissDialog(8);
        } catch (IllegalArgumentException e) {
        }
        // The draft is deleted only once the problem exists on the server.
        this.activity.deleteDraft();
        this.activity.problemId = result.id;
        AskDoctorProblemActivity.clearSentMessages(this.activity);
        // A missing info channel is passed as -1; the free flag is true only for doctor type "n".
        this.activity.startPaidResponse(result.text, result.hasInfoChannel ? result.infoChannelId : -1,
                result.infoChannelName, result.infoChannelType, result.exceedLimitString,
                "n".equals(this.activity.askType), result.id, result.content);
    }
}
