/*
 * Loads pages of problems into ClinicProblemsActivity. The refresh flag decides whether the reply
 * replaces the list or adds to it: a non-refresh load shows the tabs and replaces problems, while
 * a refresh appends. Success passes control to onProblemsLoaded and then finishListLoading.
 * Failure stops the adapter's loading state, then shows an error state on a first load or a toast
 * on a later one, and also ends in finishListLoading.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ProblemListCallback implements RequestCallback {
    final ClinicProblemsActivity activity;

    private final boolean refresh;

    ProblemListCallback(ClinicProblemsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList list = (ArrayList) response.getData();
        // The tabs are shown before the null check, so they appear even when the first load then
        // fails.
        if (!refresh) {
            activity.showTabs();
        }
        if (list == null) {
            onFailure(request, (Exception) null);
        } else {
            // A full page (20 items plus one extra) means more pages are available
            activity.showAnswered = list.size() == 21;
            // When 21 items come back, the extra one is removed and 20 are kept. Any other size,
            // such as 7, is treated as the last page, and load-more is turned off.
            if (activity.showAnswered) {
                list.remove(20);
            } else {
                activity.listController.getListView().setLoadMoreEnabled(false);
            }
            // A non-refresh load replaces the list. A refresh appends to it, so problems must
            // already have been set by an earlier first load.
            if (!refresh) {
                activity.problems = list;
            } else if (list != null) {
                activity.problems.addAll(list);
            }
            ClinicProblemsActivity.onProblemsLoaded(activity, refresh);
            ClinicProblemsActivity.finishListLoading(activity);
        }
    }

    @Override
    public final void onFailure(Request request, Exception error) {
        activity.problemAdapter.setLoading(false);
        // A first load has no rows to keep, so the whole list switches to the error state. A later
        // page only shows a toast and keeps the rows already shown.
        if (!refresh) {
            activity.listController.setState(ViewState.ERROR, (int) R.string.list_history_failed);
        } else {
            Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
            activity.listController.getListView().getAdapter();
            activity.listController.getListView().requestLayout();
        }
        // This is reached on both the success and failure paths.
        ClinicProblemsActivity.finishListLoading(activity);
    }
}
