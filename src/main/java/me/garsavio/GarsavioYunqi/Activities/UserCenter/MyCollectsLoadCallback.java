/*
 * Fills the doctor tab of the collects screen once its request finishes, mirroring the
 * hospital-tab callback. On success it stores the list on the activity, rebuilds the adapter as
 * one untitled group and picks EMPTY or IDLE by size. On failure it sets the ERROR state with a
 * message.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.adapter.CollectsListAdapter;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.YunqiApp.R;

final class MyCollectsLoadCallback implements RequestCallback
{
    final MyCollectsActivity activity;
    
    MyCollectsLoadCallback(final MyCollectsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Request request, final Response response) {
        final ArrayList list = (ArrayList)response.getData();
        this.activity.doctorCollects = list;
        // The adapter is taken from the list view each time rather than kept, so the field always
        // matches the list view's current adapter.
        this.activity.doctorAdapter = (CollectsListAdapter)this.activity.doctorListLayout.getListView().getAdapter();
        this.activity.doctorAdapter.clear();
        this.activity.doctorAdapter.addGroup("", this.activity.doctorCollects);
        ((BaseAdapter)this.activity.doctorListLayout.getListView().getAdapter()).notifyDataSetChanged();
        // The cache is written only for a logged-in session; a logged-out result still refreshes
        // the visible list but leaves the stored doctors as they were.
        if (SessionManager.getInstance(this.activity).isLoggedIn()) {
            PreferenceStore.getInstance(this.activity).saveCollectedDoctors(this.activity.doctorCollects);
        }
        // With zero items the EMPTY state and the no-info background are shown, and the IDLE state
        // below is skipped by the return.
        if (this.activity.doctorCollects.size() == 0) {
            this.activity.doctorListLayout.setState(ViewState.EMPTY, "");
            ((RelativeLayout)this.activity.doctorPageView.findViewById(R.id.no_info_bkg)).setVisibility(View.VISIBLE);
            return;
        }
        this.activity.doctorListLayout.setState(ViewState.IDLE);
    }
    
    @Override
    public final void onFailure(final Request request, final Exception ex) {
        this.activity.doctorListLayout.setState(ViewState.ERROR, R.string.list_history_failed2);
    }
}
