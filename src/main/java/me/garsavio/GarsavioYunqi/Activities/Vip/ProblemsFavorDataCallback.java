/*
 * Receives one page of problem items for the favor list of ClinicDoctorProblemsActivity. The
 * loadMore flag, fixed at construction, decides whether a success replaces favorProblems or
 * appends to it. It also decides whether a failure marks the whole list as errored or only shows a
 * toast. On success it sets hasMoreFavor and asks the activity to redraw with ProblemSort.FAVOR.
 * Both the refresh and load-more indicators are stopped on every path.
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

final class ProblemsFavorDataCallback implements RequestCallback {
    final ClinicDoctorProblemsActivity activity;
    private final boolean loadMore;

    ProblemsFavorDataCallback(ClinicDoctorProblemsActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
    	// A failed first load puts the list into the ERROR state. A failed next page keeps the
    	// items already shown, clears the adapter's loading footer and requests a relayout.
    	if (!loadMore) {
    		activity.favorListView.setState(ViewState.ERROR, me.garsavio.YunqiApp.R.string.list_history_failed);
        } else {
            Toast.makeText(activity, me.garsavio.YunqiApp.R.string.default_network_error, Toast.LENGTH_SHORT).show();
            ((ProblemListAdapter3) activity.favorListView.getListView().getAdapter()).setLoading(false);
            activity.favorListView.getListView().requestLayout();
        }
        activity.favorListView.getListView().onRefreshComplete();
        activity.favorListView.getListView().onLoadMoreComplete();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList<ProblemItem> arraylist = (ArrayList<ProblemItem>) response.getData();
        if (arraylist == null) {
        	onFailure(request, null);
        } else {
        	// one item beyond the page size means a further page exists
        	activity.hasMoreFavor = 20 + 1 == arraylist.size();
            if (activity.hasMoreFavor) {
            	arraylist.remove(20);
            } else {
            	activity.favorListView.getListView().setLoadMoreEnabled(false);
            }
            if (!loadMore) {
            	activity.favorProblems = arraylist;
            } else if (activity.favorProblems != null) {
            	activity.favorProblems.addAll(arraylist);
            }
            activity.showProblems(ProblemSort.FAVOR);
            activity.favorListView.getListView().onRefreshComplete();
            activity.favorListView.getListView().onLoadMoreComplete();
        }
    }
}
