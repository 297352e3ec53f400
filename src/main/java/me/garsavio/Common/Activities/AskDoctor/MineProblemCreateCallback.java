/*
 * Handles the data from a successful problem-creation request for MineProblemDetailActivity.
 * ProblemSubmitCallback.onSuccess does the shared bookkeeping first, then passes the response data
 * to handleResult. handleResult reads it as a ContentCreationResult and gives its text and
 * exceed-limit alert to the activity's showResponse.
 */
package me.garsavio.Common.Activities.AskDoctor;

import me.garsavio.Common.problem.creation.ContentCreationResult;

public final class MineProblemCreateCallback extends ProblemSubmitCallback {
    public MineProblemCreateCallback(MineProblemDetailActivity activity2) {
        super(activity2);
        activity = activity2;
    }

    @Override
    protected final void handleResult(Object data) {
        // The data must be a ContentCreationResult, or this cast throws ClassCastException; a null
        // value passes the cast and then throws on the first field read.
        ContentCreationResult contentCreationResult = (ContentCreationResult)data;
        // Both branches end in the same showResponse call. Only the info-channel branch also reads
        // the channel id, name and info.
        if (!contentCreationResult.hasInfoChannel) {
            MineProblemDetailActivity owner = activity;
            String text = contentCreationResult.text;
            String alert = contentCreationResult.exceedLimitString;
            owner.showResponse(text, alert);
        } else {
            MineProblemDetailActivity owner = activity;
            String text = contentCreationResult.text;
            int infoChannelId = contentCreationResult.infoChannelId;
            String infoChannelName = contentCreationResult.infoChannelName;
            String infoChannelInfo = contentCreationResult.infoChannelType;
            String alert = contentCreationResult.exceedLimitString;
            owner.showResponse(text, alert);
        }
    }

    final MineProblemDetailActivity activity;
}
