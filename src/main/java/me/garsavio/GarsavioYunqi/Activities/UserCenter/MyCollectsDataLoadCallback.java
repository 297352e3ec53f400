/*
 * Fills the hospital tab of the collects screen once its request finishes. On success it stores
 * the returned list on the activity, rebuilds that tab's adapter as one untitled group, caches the
 * list through PreferenceStore, and then sets the list layout to EMPTY or IDLE by size. On failure
 * it sets the ERROR state with a message.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.adapter.PlainCollectsAdapter;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.YunqiApp.R;

final class MyCollectsDataLoadCallback implements RequestCallback
{
    final MyCollectsActivity activity;
    
    MyCollectsDataLoadCallback(final MyCollectsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Request request, final Response response) {
        final ArrayList list = (ArrayList)response.getData();
        this.activity.hospitalCollects = list;
        // The adapter is read back from the list view on every success, so the activity field
        // follows whatever adapter the list view holds at that moment.
        this.activity.hospitalAdapter = (PlainCollectsAdapter)this.activity.hospitalListLayout.getListView().getAdapter();
        this.activity.hospitalAdapter.clear();
        this.activity.hospitalAdapter.addGroup("", this.activity.hospitalCollects);
        ((BaseAdapter)this.activity.hospitalListLayout.getListView().getAdapter()).notifyDataSetChanged();
        // The list is cached before the size check, so an empty result also replaces the stored
        // hospital collects, whatever the login state.
        PreferenceStore.getInstance(this.activity).saveCollectedHospitals(this.activity.hospitalCollects);
        // A zero-size result shows the EMPTY state and the page's no-info background; one or more
        // items leave the list IDLE.
        if (this.activity.hospitalCollects.size() == 0) {
            this.activity.hospitalListLayout.setState(ViewState.EMPTY, "");
            ((RelativeLayout)this.activity.hospitalPageView.findViewById(R.id.no_info_bkg)).setVisibility(View.VISIBLE);
            return;
        }
        this.activity.hospitalListLayout.setState(ViewState.IDLE);
    }
    
    @Override
    public final void onFailure(final Request request, final Exception ex) {
        this.activity.hospitalListLayout.setState(ViewState.ERROR, R.string.list_history_failed2);
    }
}
