/*
 * Callback for the problem submit request. Both outcomes tell the activity the submit has finished
 * and, if the submit dialog is up, reset it and close dialog 8; failure then shows a long toast.
 * Success clears pending list items, stores the related id, turns off load-more, resets the input,
 * shows the problem result with the server's status or a default, marks the session active and
 * calls afterSubmit.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ProblemSubmitResult;

final class ProblemSubmitCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    ProblemSubmitCallback(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onFailure(Request request, Exception error) {
        AskDoctorProblemActivity.onSubmitFinished(this.activity);
        // The flag gates the close, so dialog 8 is dismissed only while submitDialogShowing is
        // true. The catch covers a dialog the activity never created.
        if (this.activity.submitDialogShowing) {
            AskDoctorProblemActivity.resetSubmitDialog(this.activity);
            try {
                this.activity.dismissDialog(8);
            } catch (IllegalArgumentException e) {
            }
        }
        Toast.makeText(this.activity, "提交失败！", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // submitPending is cleared first, before any other call on the activity.
        this.activity.submitPending = false;
        AskDoctorProblemActivity.onSubmitFinished(this.activity);
        this.activity.contentAdapter.clearPendingItems();
        ((BaseAdapter) this.activity.listHolder.getListView().getAdapter()).notifyDataSetChanged();
        this.activity.updateViews();
        ProblemSubmitResult result = (ProblemSubmitResult) response.getData();
        this.activity.relatedId = result.relatedId;
        String problemId = result.problemId;
        this.activity.listHolder.getListView().setLoadMoreEnabled(false);
        if (this.activity.submitDialogShowing) {
            AskDoctorProblemActivity.resetSubmitDialog(this.activity);
            try {
                this.activity.dismissDialog(8);
            } catch (IllegalArgumentException e) {
            }
        }
        this.activity.resetInput();
        if (result.hasStatus) {
            this.activity.showProblemResult(problemId, result.status, result.statusText, result.statusType, "", false, result.extraTitle, result.extraText);
        } else {
            // Without a status, the result is shown with status -1, empty status text and type
            // "d". The content argument is empty and the flag is false, while
            // ProblemSubmitFallbackCallback passes the content and true.
            this.activity.showProblemResult(problemId, -1, "", "d", "", false, result.extraTitle, result.extraText);
        }
        // markActive and afterSubmit run last, after the views have been updated.
        SessionManager.getInstance(this.activity).markActive();
        this.activity.afterSubmit();
    }
}
