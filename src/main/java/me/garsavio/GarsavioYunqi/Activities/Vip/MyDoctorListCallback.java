/*
 * Fills MyDoctorActivity's list from a doctor-list response. On success the adapter's contents are
 * replaced by the returned list as one group with an empty title, and the list controller is set
 * to EMPTY or IDLE. On failure the controller is set to ERROR. Both paths end the list view's
 * refresh.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.CollectsListAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class MyDoctorListCallback implements RequestCallback {
    final MyDoctorActivity activity;

    MyDoctorListCallback(MyDoctorActivity myDoctorActivity) {
        activity = myDoctorActivity;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList list = (ArrayList) response.getData();
        CollectsListAdapter adapter = (CollectsListAdapter) activity.listController.getListView().getAdapter();
        // The adapter is cleared before adding, so each load fully replaces the rows rather than
        // appending to them.
        adapter.clear();
        adapter.addGroup("", list);
        ((BaseAdapter) activity.listController.getListView().getAdapter()).notifyDataSetChanged();
        // A list with zero items shows the no_content message; one or more items leaves the list
        // idle.
        if (list.size() == 0) {
            activity.listController.setState(ViewState.EMPTY, (int) R.string.no_content);
        } else {
            activity.listController.setState(ViewState.IDLE);
        }
        // This is called on both success and failure. Without it, the list view stays in its
        // refreshing state.
        activity.listController.getListView().onRefreshComplete();
    }

    @Override
    public final void onFailure(Request request, Exception error) {
        activity.listController.setState(ViewState.ERROR, (int) R.string.list_history_failed);
        activity.listController.getListView().onRefreshComplete();
    }
}
