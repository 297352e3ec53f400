/*
 * Fills MyCollectsActivity's list from a page of collected ProblemItems. The activity's loadMore
 * flag decides whether the page is appended to items or replaces them, and on failure whether a
 * toast or an error page state is shown. After a success the adapter is rebuilt from the whole
 * items list and offset grows by the number received. A page shorter than pageSize ends paging,
 * and loading is switched off in both outcomes.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.YunqiApp.R;

final class MyCollectsCallback implements RequestCallback {
    final MyCollectsActivity activity;

    MyCollectsCallback(MyCollectsActivity myCollectsActivity) {
        this.activity = myCollectsActivity;
    }

    @Override
    public final void onFailure(Request request, Exception ex) {
        if (this.activity.loadMore) {
            Toast.makeText(this.activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
        } else {
            this.activity.pageView.setState(ViewState.ERROR, R.string.list_history_failed2);
        }
        this.activity.adapter.setLoading(false);
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList<ProblemItem> result = (ArrayList) response.getData();
        if (this.activity.loadMore) {
            this.activity.items.addAll(result);
            this.activity.pageView.getListView().requestLayout();
        } else {
            this.activity.items.clear();
            this.activity.items.addAll(result);
        }
        // The adapter field is re-read from the list view first, then cleared and given every item
        // as one group with an empty title.
        this.activity.adapter = (ProblemListAdapter3) this.activity.pageView.getListView().getAdapter();
        this.activity.adapter.clear();
        this.activity.adapter.addGroup("", this.activity.items);
        int count = result.size();
        // Fewer items than a page means there is nothing more to load
        if (count < this.activity.pageSize) {
            this.activity.onAllLoaded();
            this.activity.pageView.getListView().setLoadMoreEnabled(false);
        }
        MyCollectsActivity myCollectsActivity = this.activity;
        // offset counts the items received so far. With pageSize 20, pages of 20 and then 7 leave
        // offset at 27, and the page of 7 also turned off load-more.
        myCollectsActivity.offset += count;
        this.activity.adapter.setLoading(false);
        this.activity.adapter.setSourceId(this.activity.sourceId);
        this.activity.pageView.getListView().requestLayout();
        if (SessionManager.getInstance(this.activity).isLoggedIn()) {
            // Collected problems are cached only while the session is logged in.
            PreferenceStore.getInstance(this.activity).saveCollectedProblems(this.activity.items);
        }
        if (this.activity.items.size() == 0) {
            // An empty list after merging shows the EMPTY state and the no_info_bkg background
            // instead of IDLE.
            this.activity.pageView.setState(ViewState.EMPTY, "");
            ((RelativeLayout) this.activity.rootView.findViewById(R.id.no_info_bkg)).setVisibility(View.VISIBLE);
            return;
        }
        this.activity.pageView.setState(ViewState.IDLE);
    }
}
