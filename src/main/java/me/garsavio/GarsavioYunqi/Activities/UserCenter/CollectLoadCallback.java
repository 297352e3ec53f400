/*
 * Handles the reply to a load of the collected items. On failure the list shows an error state. On
 * success the returned list replaces the activity's collects and is pushed into the list's
 * adapter. It is saved to preferences when a session is logged in. The item count then decides
 * between the empty and idle states.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.CollectsAdapter;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.YunqiApp.R;

final class CollectLoadCallback implements RequestCallback {
    final MyCollectsActivity activity;

    CollectLoadCallback(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request arg0, Exception arg1) {
        activity.listView.setState(ViewState.ERROR, R.string.list_history_failed2);
    }

    @Override
    public final void onSuccess(Request arg0, Response arg1) {
        // The response data is cast straight to an ArrayList; any other data type throws
        // ClassCastException here.
        ArrayList items = (ArrayList) arg1.getData();
        activity.collects = items;
        activity.collectsAdapter = (CollectsAdapter) activity.listView.getListView().getAdapter();
        // Clearing before setItems makes the reply replace, not extend, the rows already shown.
        activity.collectsAdapter.clear();
        activity.collectsAdapter.setItems("", activity.collects);
        ((BaseAdapter) activity.listView.getListView().getAdapter()).notifyDataSetChanged();
        // Only a logged-in session has its collected diseases saved, so a signed-out user's list
        // is not stored.
        if (SessionManager.getInstance(activity).isLoggedIn()) {
            PreferenceStore.getInstance(activity).saveCollectedDiseases(activity.collects);
        }
        // With zero items the EMPTY state is set and the no_info_bkg placeholder inside
        // collectsRoot becomes visible; the else branch does not hide that placeholder again.
        if (activity.collects.size() == 0) {
            activity.listView.setState(ViewState.EMPTY, "");
            RelativeLayout layout = (RelativeLayout) activity.collectsRoot.findViewById(R.id.no_info_bkg);
            layout.setVisibility(View.VISIBLE);
        }
        else {
            activity.listView.setState(ViewState.IDLE);
        }
    }
}
