/*
 * Request callback that loads a problem's detail into ProblemDetailActivity. Success clears the
 * adapter, applies the response, shows the bottom view and refreshes the collect state before the
 * list goes idle. Failure, or success with null data, puts the list into its error state with
 * list_history_failed. Both paths end the list's load-more state.
 */
package me.garsavio.Common.Activities.AskDoctor;

import me.garsavio.GarsavioYunqi.api.ProblemDetailResponse;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ProblemDetailLoadCallback implements RequestCallback {
    ProblemDetailLoadCallback(ProblemDetailActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        activity.pullToRefreshList.setState(ViewState.ERROR, R.string.list_history_failed);
        activity.pullToRefreshList.getListView().onLoadMoreComplete();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ProblemDetailResponse problemDetailResponse = (ProblemDetailResponse)response.getData();
        // A null response body counts as a failure; onFailure gets a null exception, which it
        // never reads.
        if (problemDetailResponse == null) {
            onFailure(request, null);
            return;
        }

        activity.adapter.clear();
        activity.applyProblemDetail(problemDetailResponse);
        activity.showBottomView();
        activity.onCollectStateChanged();
        activity.pullToRefreshList.setState(ViewState.IDLE);
        activity.pullToRefreshList.getListView().onLoadMoreComplete();
    }

    final ProblemDetailActivity activity;
}
