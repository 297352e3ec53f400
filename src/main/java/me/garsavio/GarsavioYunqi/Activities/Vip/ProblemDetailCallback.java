/*
 * Handles the reply to the problem-detail request. The detail is applied to
 * AskDoctorProblemActivity, the list is set idle and refreshed, and the bottom layout is updated.
 * Missing data is treated as a failure, which shows the error state.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.api.ProblemDetailResponse;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * The problem with its messages from the server: shown, with the panels its state allows.
 */
final class ProblemDetailCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    ProblemDetailCallback(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // The pull-to-refresh is completed on failure too, so the list never stays stuck in its
        // refreshing state.
        this.activity.listView.setState(ViewState.ERROR, R.string.list_history_failed);
        this.activity.listView.getListView().onRefreshComplete();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ProblemDetailResponse detail = (ProblemDetailResponse) response.getData();
        if (detail == null) {
            onFailure(request, null);
            return;
        }
        // The detail must be applied before refreshList and updateBottomLayout, because both
        // redraw from the activity's state.
        this.activity.applyProblemDetail(detail);
        this.activity.listView.setState(ViewState.IDLE);
        this.activity.listView.getListView().onRefreshComplete();
        this.activity.refreshList();
        this.activity.updateBottomLayout();
    }
}
