/*
 * Second callback for the problem submit request. On failure it appends the exception text to the
 * submit_problem_failed string in a long toast. On success it resets the submit dialog and the
 * input, clears pending list items, and shows the result with the returned content, the flag true,
 * and no extra title or text. It then marks the session active and calls afterSubmit, but never
 * touches relatedId, submitPending or load-more.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ProblemSubmitResult;
import me.garsavio.YunqiApp.R;

final class ProblemSubmitFallbackCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    ProblemSubmitFallbackCallback(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        AskDoctorProblemActivity.onSubmitFinished(this.activity);
        if (this.activity.submitDialogShowing) {
            AskDoctorProblemActivity.resetSubmitDialog(this.activity);
            try {
                this.activity.dismissDialog(8);
            } catch (IllegalArgumentException e2) {
            }
        }
        // Example: if submit_problem_failed is S and e prints as E, the toast reads SE with no
        // separator.
        Toast.makeText(this.activity, new StringBuilder(String.valueOf(this.activity.getString(R.string.submit_problem_failed))).append(e.toString()).toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        AskDoctorProblemActivity.onSubmitFinished(this.activity);
        if (this.activity.submitDialogShowing) {
            AskDoctorProblemActivity.resetSubmitDialog(this.activity);
            try {
                this.activity.dismissDialog(8);
            } catch (IllegalArgumentException e) {
            }
        }
        // Here the input is reset before the list is cleared, the reverse of the order in
        // ProblemSubmitCallback.
        this.activity.resetInput();
        this.activity.contentAdapter.clearPendingItems();
        ((BaseAdapter) this.activity.listHolder.getListView().getAdapter()).notifyDataSetChanged();
        ProblemSubmitResult result = (ProblemSubmitResult) response.getData();
        if (result.hasStatus) {
            this.activity.showProblemResult(result.problemId, result.status, result.statusText, result.statusType, result.content, true, "", "");
        } else {
            // Without a status, the result uses -1, empty status text and type "d", but still
            // carries result.content.
            this.activity.showProblemResult(result.problemId, -1, "", "d", result.content, true, "", "");
        }
        SessionManager.getInstance(this.activity).markActive();
        this.activity.afterSubmit();
    }
}
