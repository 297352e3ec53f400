/*
 * Receives one page of problem items for the new list of ClinicDoctorProblemsActivity. Its
 * loadMore flag chooses between replacing newProblems and appending to it, and between an error
 * state and a toast when the request fails. A success also sets hasMoreNew and redraws with
 * ProblemSort.NEW. Both list indicators are stopped whichever path runs.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ProblemItem;

final class ProblemsNewDataCallback implements RequestCallback {
    final ClinicDoctorProblemsActivity activity;
    private final boolean loadMore;

    ProblemsNewDataCallback(ClinicDoctorProblemsActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // If the first page fails, the whole list shows ERROR. If a later page fails, existing
        // rows stay, only the loading footer is cleared and the list is laid out again.
        if (!loadMore) {
            activity.newListView.setState(ViewState.ERROR, me.garsavio.YunqiApp.R.string.list_history_failed);
        } else {
            Toast.makeText(activity, me.garsavio.YunqiApp.R.string.default_network_error, Toast.LENGTH_SHORT).show();
            ((ProblemListAdapter3) activity.newListView.getListView().getAdapter()).setLoading(false);
            activity.newListView.getListView().requestLayout();
        }
        activity.newListView.getListView().onRefreshComplete();
        activity.newListView.getListView().onLoadMoreComplete();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList<ProblemItem> arraylist = (ArrayList<ProblemItem>) response.getData();
        if (arraylist == null) {
	        onFailure(request, null);
        } else {
        	// one item beyond the page size means a further page exists
        	activity.hasMoreNew = 20 + 1 == arraylist.size();
	        if (activity.hasMoreNew) {
	        	arraylist.remove(20);
	        } else {
	        	activity.newListView.getListView().setLoadMoreEnabled(false);
	        }
	        if (!loadMore) {
	        	activity.newProblems = arraylist;
	        } else if (activity.newProblems != null) {
	        	activity.newProblems.addAll(arraylist);
	        }
	        activity.showProblems(ProblemSort.NEW);
	        activity.newListView.getListView().onRefreshComplete();
	        activity.newListView.getListView().onLoadMoreComplete();
        }
    }
}
