/*
 * Shared base for the problem-submit request callbacks of MineProblemDetailActivity. Both outcomes
 * dismiss dialog 822 and ignore IllegalArgumentException from that. Failure shows a long toast
 * asking the user to submit again. Success marks the pending messages done, moves them to the
 * recent list, updates the activity and marks the session active. Last, it hands the response data
 * to the subclass's handleResult.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.widget.Toast;

import java.util.Iterator;

import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.support.SessionManager;

public abstract class ProblemSubmitCallback implements RequestCallback {
    public ProblemSubmitCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    protected abstract void handleResult(Object data);

    @Override
    public final void onFailure(Request request, Exception e) {
        try {
            activity.dismissDialog(822);
        } catch (IllegalArgumentException ex) {
        }

        Toast toast = Toast.makeText(activity, "提交问题失败，您可以尝试重新提交", Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        try {
            activity.dismissDialog(822);
        } catch (IllegalArgumentException ex) {
        }

        Iterator iterator = activity.pendingItems.iterator();
        while (iterator.hasNext()) {
            // Every pending item must be an OutgoingMessage; any other Message2 type throws
            // ClassCastException and stops the rest of onSuccess.
            Message2 message = (Message2)iterator.next();
            ((OutgoingMessage)message).markDone();
        }

        // Items are copied into recentItems before pendingItems is cleared, so they move between
        // the lists instead of being lost.
        activity.recentItems.addAll(activity.pendingItems);
        activity.pendingItems.clear();
        activity.onCollectStateChanged();
        SessionManager.getInstance(activity).markActive();
        handleResult(response.getData());
    }

    final MineProblemDetailActivity activity;
}
