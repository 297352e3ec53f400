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
        if (!contentEditResult.hasInfoChannel) {
            MineProblemDetailActivity owner = this.activity;
            String alert = contentEditResult.exceedLimitString;
            String message = contentEditResult.message;
            MineProblemDetailActivity.access$1800();
        }
        else {
            MineProblemDetailActivity owner = this.activity;
            int infoChannelId = contentEditResult.infoChannelId;
            String infoChannelName = contentEditResult.infoChannelName;
            String infoChannelInfo = contentEditResult.infoChannelType;
            String alert = contentEditResult.exceedLimitString;
            String message = contentEditResult.message;
            MineProblemDetailActivity.access$1800();
        }

        // An appendText of "n" triggers access$1300 after the result is handled. A null appendText
        // throws here.
        if (activity.appendText.equals("n")) {
            MineProblemDetailActivity.access$1300(this.activity);
        }
    }

    final MineProblemDetailActivity activity;
}
