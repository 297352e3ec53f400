/*
 * Result handler for a problem submit whose data is a ProblemCreationResult. It runs after the
 * base class has moved the pending messages to the recent list. It writes the returned problem id
 * to the activity, shows the response text and exceed-limit alert, and clears the new-problem flag
 * when appendText is "n".
 */
package me.garsavio.Common.Activities.AskDoctor;

import me.garsavio.Common.problem.creation.ProblemCreationResult;

public final class MineProblemRefreshCallback extends ProblemSubmitCallback {
    public MineProblemRefreshCallback(MineProblemDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final void handleResult(Object result) {
        // A value that is not a ProblemCreationResult throws ClassCastException here, before
        // problemId changes; a null value throws on the id read.
        ProblemCreationResult contentEditResult = (ProblemCreationResult) result;
        activity.problemId = contentEditResult.id;
        String text = contentEditResult.text;
        // Whichever way hasInfoChannel goes, showResponse receives only text and
        // exceedLimitString; the other fields end up only in locals.
        if (!contentEditResult.hasInfoChannel) {
            MineProblemDetailActivity owner = this.activity;
            String alert = contentEditResult.exceedLimitString;
            String message = contentEditResult.message;
            owner.showResponse(text, alert);
        } else {
            MineProblemDetailActivity owner = this.activity;
            int infoChannelId = contentEditResult.infoChannelId;
            String infoChannelName = contentEditResult.infoChannelName;
            String infoChannelInfo = contentEditResult.infoChannelType;
            String alert = contentEditResult.exceedLimitString;
            String message = contentEditResult.message;
            owner.showResponse(text, alert);
        }
        // An appendText of "n" clears the new-problem flag. A null appendText throws here.
        if (this.activity.appendText.equals("n")) {
            this.activity.clearNewProblemFlag();
        }
    }

    final MineProblemDetailActivity activity;
}
