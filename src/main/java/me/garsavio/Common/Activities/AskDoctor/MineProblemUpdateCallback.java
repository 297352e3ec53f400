/*
 * Result handler for a problem submit whose data is a ProblemCreationResult. It runs from
 * ProblemSubmitCallback.onSuccess after the pending messages have moved to the recent list. Unlike
 * MineProblemRefreshCallback, it leaves the activity's problemId unchanged. It shows the response
 * text and exceed-limit alert, then clears the new-problem flag when appendText is "n".
 */
package me.garsavio.Common.Activities.AskDoctor;

import me.garsavio.Common.problem.creation.ProblemCreationResult;

public final class MineProblemUpdateCallback extends ProblemSubmitCallback {
    public MineProblemUpdateCallback(MineProblemDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final void handleResult(Object result) {
        // The response data must be a ProblemCreationResult, or the cast throws.
        ProblemCreationResult contentEditResult = (ProblemCreationResult) result;
        String text = contentEditResult.text;
        // Either value of hasInfoChannel leads to the same showResponse(text, alert); the channel
        // fields and message are read only into locals.
        if (!contentEditResult.hasInfoChannel) {
            MineProblemDetailActivity owner = this.activity;
            String alert = contentEditResult.exceedLimitString;
            String message = contentEditResult.message;
            owner.showResponse(text, alert);
        }
        else {
            MineProblemDetailActivity owner = this.activity;
            int infoChannelId = contentEditResult.infoChannelId;
            String infoChannelName = contentEditResult.infoChannelName;
            String infoChannelInfo = contentEditResult.infoChannelType;
            String alert = contentEditResult.exceedLimitString;
            String message = contentEditResult.message;
            owner.showResponse(text, alert);
        }

        // An appendText of "n" clears the new-problem flag after the result is handled. A null appendText
        // throws here.
        if (activity.appendText.equals("n")) {
            this.activity.clearNewProblemFlag();
        }
    }

    final MineProblemDetailActivity activity;
}
