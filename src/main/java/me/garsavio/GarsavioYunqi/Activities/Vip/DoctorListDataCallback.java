/*
 * Receives one page of collected doctors for a single tab of ClinicDoctorListActivity. The tab's
 * position indexes the activity's parallel listViews, doctorLists and adapters lists. Each
 * successful page is appended to that tab's accumulated list, and the adapter is rebuilt from the
 * whole list as one group with an empty title. The tab's view state then becomes EMPTY, IDLE or
 * ERROR, and the refresh indicator is stopped on both the success and the failure path.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.CollectsListAdapter;
import me.garsavio.GarsavioYunqi.model.CollectedDoctor;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class DoctorListDataCallback implements RequestCallback {
    final ClinicDoctorListActivity activity;
    /**
     * Tab index. It must be valid for listViews, doctorLists and adapters, because all three are
     * read with it.
     */
    private final int position;

    DoctorListDataCallback(ClinicDoctorListActivity activity1, int i) {
        activity = activity1;
        position = i;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
    	((PullToRefreshListView) activity.listViews.get(position)).setState(ViewState.ERROR, me.garsavio.YunqiApp.R.string.list_history_failed);
    	((PullToRefreshListView) activity.listViews.get(position)).getListView().onRefreshComplete();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList<CollectedDoctor> arraylist = (ArrayList<CollectedDoctor>) response.getData();
        if (arraylist == null) {
        	onFailure(request, null);
        	return;
        }
        // one item beyond the page size means a further page exists
        boolean flag;
        // With 51 results, the item at index 50 is removed and load-more stays on. With 30
        // results, say, nothing is removed and load-more is turned off for this tab.
        if (50 + 1 == arraylist.size()) {
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
        	arraylist.remove(50);
        } else {
        	((PullToRefreshListView) activity.listViews.get(position)).getListView().setLoadMoreEnabled(false);
        }
        ((ArrayList<CollectedDoctor>) activity.doctorLists.get(position)).addAll(arraylist);
        ((CollectsListAdapter) activity.adapters.get(position)).clear();
        ((CollectsListAdapter) activity.adapters.get(position)).addGroup("", (List<CollectedDoctor>) activity.doctorLists.get(position));
        ((CollectsListAdapter) activity.adapters.get(position)).setLoading(false);
        ((BaseAdapter)((PullToRefreshListView) activity.listViews.get(position)).getListView().getAdapter()).notifyDataSetChanged();
        // Emptiness is checked on the accumulated list, not on this page, so an empty later page
        // still leaves the tab IDLE.
        if (((ArrayList<CollectedDoctor>) activity.doctorLists.get(position)).size() == 0) {
        	((PullToRefreshListView) activity.listViews.get(position)).setState(ViewState.EMPTY, me.garsavio.YunqiApp.R.string.no_content);
        } else {
        	((PullToRefreshListView) activity.listViews.get(position)).setState(ViewState.IDLE);
        }
        ((PullToRefreshListView) activity.listViews.get(position)).getListView().onRefreshComplete();
    }
}
