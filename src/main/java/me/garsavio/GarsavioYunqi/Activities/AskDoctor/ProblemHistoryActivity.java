/*
 * Lists the user's asked problems with pull-to-refresh and load-more paging. The loaded problems,
 * the has-more flag and the stale flag are static, so they outlive a single instance of the
 * activity. onCreate reuses cachedProblems unless it is null or invalidateCache was called;
 * otherwise it calls loadProblems. loadProblems returns early while the adapter is loading, sets
 * the list state and sends ProblemListRequest2 with a ProblemHistoryLoadCallback. The retry,
 * refresh, item-click and long-click listeners call back into these members, and deletion goes
 * through deleteProblem.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.app.Dialog;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.api.DeleteProblemRequest;
import me.garsavio.GarsavioYunqi.api.ProblemListRequest2;
import me.garsavio.YunqiApp.R;

public class ProblemHistoryActivity extends CYDoctorNetworkActivity {

    ProblemListAdapter adapter;
    /**
     * Set by invalidateCache; while true, onCreate reloads from the network instead of reusing
     * cachedProblems.
     */
    private static boolean cacheStale = false;
    /**
     * True only when launched with the health-alert action; it makes back also open the tab host
     * at position 3.
     */
    private boolean fromAlertBar;
    PullToRefreshListView listView;

    /**
     * Page number sent with each list request; PullToRefreshListener resets it to 0 before a
     * refresh.
     */
    int pageIndex;
    /**
     * Problems shared by every instance of this activity; null means nothing is cached, which
     * makes onCreate load.
     */
    static LinkedList cachedProblems = null;
    /**
     * Whether more pages exist, copied back to the adapter when the static cache is reused.
     */
    static boolean hasMore = true;

    public ProblemHistoryActivity() {
        this.pageIndex = 0;
        this.fromAlertBar = false;
    }

    /**
     * Shows the "deleting" progress dialog, then sends a delete request for the problem's id.
     * ProblemHistoryDeleteCallback gets both the activity and the problem to handle the outcome.
     */
    static void deleteProblem(ProblemHistoryActivity activity, AssessOrder problem) {
        activity.showDialog(1);
        activity.getScheduler().sendRequest(new DeleteProblemRequest(problem.getId(), new ProblemHistoryDeleteCallback(activity, problem)));
    }

    /**
     * Stops both the refresh and the load-more indicators, so one call ends whichever gesture
     * started the load.
     */
    static void finishLoading(ProblemHistoryActivity activity) {
        activity.listView.getListView().onRefreshComplete();
        activity.listView.getListView().onLoadMoreComplete();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the tab host is opened as this screen finishes.
        if (this.fromAlertBar) {
            ActivityNavigator.startTabHostAtPosition(this, 3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_history_view);
        this.titleBar.setTitle(getString(R.string.my_history));
        // Launches from the health alert carry this intent action. When getNetworkType is not
        // "none", the launch is logged to Flurry as a LaunchApp event with type ask_push and the
        // network type.
        if ("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(getIntent().getAction())) {
            this.fromAlertBar = true;
            if (!getNetworkType().equals("none")) {
                final Map hashMap = new HashMap();
                hashMap.put("network", getNetworkType());
                hashMap.put("type", "ask_push");
                com.flurry.android.FlurryAgent.logEvent("LaunchApp", hashMap);
            }
        }
        // The retry listener and the refresh/load-more listener both route back into loadProblems.
        this.listView = new PullToRefreshListView(this, new LoadMoreListener(this), new PullToRefreshListener(this));
        this.listView.getListView().setOnItemClickListener(new ProblemItemClickListener(this));
        this.listView.getListView().setOnItemLongClickListener(new ProblemItemLongClickListener(this));
        this.adapter = new ProblemListAdapter(this);
        this.listView.getListView().setAdapter(this.adapter);
        this.listView.getListView().setDividerHeight(0);
        this.listView.getListView().setPullToRefreshEnabled(true);
        this.listView.getListView().setLoadMoreEnabled(true);
        // A usable cache fills the adapter at once without a request, under an empty group title.
        if (cachedProblems == null || cacheStale) {
            loadProblems(false, false);
        } else {
            this.adapter.addGroup("",cachedProblems);
            this.adapter.setHasMore(hasMore);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows on return, for example after ProblemItemClickListener has marked an item
        // viewed.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 1 is the "deleting problem" progress dialog shown by deleteProblem and
        // DeleteConfirmClickListener.
        switch (id) {
            case 1:
                return DialogFactory.createProgressDialog(this, getString(R.string.deleting_problem), null);
            default:
                return super.onCreateDialog(id);
        }
    }

    /**
     * isLoadMore marks a next-page request and is passed on to the callback; isUpdate marks a
     * pull-to-refresh.
     */
    final void loadProblems(boolean isLoadMore, boolean isUpdate) {
        // While a request is in flight the call does nothing, so repeated pulls or scrolls cannot
        // send duplicate requests.
        if (!this.adapter.isLoading()) {
            if (isLoadMore && cachedProblems != null && cachedProblems.size() > 0) {
                ((AssessOrder) cachedProblems.get(cachedProblems.size() - 1)).getId();
            }
            // Only an initial load (both flags false) shows LOADING, and only a plain refresh
            // (isUpdate alone) shows REFRESH. A load-more, with or without isUpdate, leaves the
            // list state unchanged.
            if (isLoadMore || isUpdate) {
                if (!isLoadMore && isUpdate) {
                    this.listView.setState(ViewState.REFRESH, R.string.pull_to_refresh_refreshing_label);
                }
            } else {
                this.listView.setState(ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
            }
            // The title-bar refresh stays disabled while this request runs.
            this.titleBar.setRefreshEnabled(false);
            if (isUpdate) {
                // A refresh restarts the paging, so load-more is switched back on even if it had
                // been turned off.
                this.listView.getListView().setLoadMoreEnabled(true);
            }
            // Set before sending, so any call that arrives before the response returns early at
            // the check above.
            this.adapter.setLoading(true);
            getScheduler().sendRequest(new ProblemListRequest2(pageIndex, 21, new ProblemHistoryLoadCallback(this, isLoadMore)));
        }
    }

    /**
     * Marks the static cache stale, so the next onCreate fetches fresh data instead of showing
     * cachedProblems.
     */
    public static void invalidateCache() {
        cacheStale = true;
    }
}
