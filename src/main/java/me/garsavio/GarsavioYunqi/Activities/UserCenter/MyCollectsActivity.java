/*
 * Builds five pages from the same layout, each with its own PullToRefreshListView from createList,
 * and puts them in a ViewPager whose tab buttons select by index. loadAll starts all five loads at
 * once, each with its own callback class. The problem page pages through offset, loadMore and the
 * adapter's loading flag. The news page keeps newsOffset, isLoadingMore and hasMore, which the
 * static helpers change from outside. Without a login no request is sent until onActivityResult
 * sees request 1 return RESULT_OK with a session.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.Activities.StartGuideActivity;
import me.garsavio.GarsavioYunqi.View.ActionListener;
import me.garsavio.GarsavioYunqi.View.OnRetryListener;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.CollectsAdapter;
import me.garsavio.GarsavioYunqi.adapter.CollectsListAdapter;
import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.GarsavioYunqi.adapter.PlainCollectsAdapter;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioYunqi.adapter.SearchKnowledgeNewsAdapter;
import me.garsavio.GarsavioYunqi.api.DoctorListRequest;
import me.garsavio.GarsavioYunqi.api.FavorListRequest;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

/**
 * The user's collects in five pages: problems, diseases, health news, doctors and hospitals, each
 * loaded from the server. Without a login each page offers registration (request 1) instead.
 * The problem page pages by pull-up through this activity; the news page refreshes by pull-down.
 */
public class MyCollectsActivity extends CYDoctorNetworkActivity implements ActionListener {
    ViewPager viewPager;
    /** Paid source handed to a collected doctor's home page. */
    String source = "PayFromDoctor";
    /** Clinic of the problem and doctor rows: none, they come from any clinic. */
    int sourceId = -1;
    /** Clinic a collected problem is opened in: none. */
    int status = 0;
    /**
     * Page size for problems and news. The disease and hospital lists ask for up to 100 in one
     * request.
     */
    int pageSize = 20;

    View rootView;
    PullToRefreshListView pageView;
    ProblemListAdapter3 adapter;
    ArrayList items = new ArrayList();
    /**
     * false while the first problem page is pending and true for a next page; it is set before
     * every problem request.
     */
    boolean loadMore;
    /**
     * Start of the next problem page. This class only resets it to 0.
     */
    int offset;

    View collectsRoot;
    PullToRefreshListView listView;
    CollectsAdapter collectsAdapter;
    ArrayList collects;

    View newsRoot;
    PullToRefreshListView pageListView;
    SearchKnowledgeNewsAdapter newsAdapter;
    ArrayList newsItems = new ArrayList();
    boolean isLoadingMore;
    boolean hasMore = true;
    int newsOffset;

    View doctorPageView;
    PullToRefreshListView doctorListLayout;
    CollectsListAdapter doctorAdapter;
    ArrayList doctorCollects;

    View hospitalPageView;
    PullToRefreshListView hospitalListLayout;
    PlainCollectsAdapter hospitalAdapter;
    ArrayList hospitalCollects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collects_view);
        this.titleBar.setTitle(getString(R.string.my_collects));

        this.rootView = getLayoutInflater().inflate(R.layout.my_collects_page, null);
        // The activity itself is the ActionListener here, so pull-down and pull-up on the problem
        // page land in onRefresh and onLoadMore.
        this.pageView = createList(this.rootView, new MyCollectsRetryListener(this), this,
                this.adapter = new ProblemListAdapter3(this, this.sourceId, null), new CollectItemClickListener(this));
        this.collectsRoot = getLayoutInflater().inflate(R.layout.my_collects_page, null);
        // With no ActionListener, createList turns pull-down off for the disease page.
        this.listView = createList(this.collectsRoot, new ReloadClickListener(this), null,
                this.collectsAdapter = new CollectsAdapter(this), new CollectItemClickListener2(this));
        this.newsRoot = getLayoutInflater().inflate(R.layout.my_collects_page, null);
        this.pageListView = createList(this.newsRoot, new RetryClickListener(this), new ActionStateListener(this),
                this.newsAdapter = new SearchKnowledgeNewsAdapter(this), new HealthReportItemClickListener(this));
        this.doctorPageView = getLayoutInflater().inflate(R.layout.my_collects_page, null);
        this.doctorListLayout = createList(this.doctorPageView, new MyCollectsRefreshListener(this), null,
                this.doctorAdapter = new CollectsListAdapter(this, this.sourceId), new RecordItemClickListener(this));
        this.hospitalPageView = getLayoutInflater().inflate(R.layout.my_collects_page, null);
        this.hospitalListLayout = createList(this.hospitalPageView, new MyCollectsReloadListener(this),
                new MyCollectsActionListener(this), this.hospitalAdapter = new PlainCollectsAdapter(this),
                new MyCollectsItemClickListener(this));
        // createList turns load-more off on every page; only the problem page turns it back on.
        this.pageView.getListView().setLoadMoreEnabled(true);

        ArrayList<View> pages = new ArrayList<View>();
        pages.add(this.rootView);
        pages.add(this.collectsRoot);
        pages.add(this.newsRoot);
        pages.add(this.doctorPageView);
        pages.add(this.hospitalPageView);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.viewPager.setAdapter(new StartGuideActivity.ViewPagerAdapter(pages));
        int[] tabs = { R.id.collect_tab_problems, R.id.collect_tab_diseases, R.id.collect_tab_news,
                R.id.collect_tab_doctors, R.id.collect_tab_hospitals };
        for (int i = 0; i < tabs.length; i++) {
            // Tab i selects page i, in the order the pages were added above.
            findViewById(tabs[i]).setOnClickListener(new MyCollectsTabClickListener(this, i));
        }

        if (SessionManager.getInstance(this).isLoggedIn()) {
            loadAll();
        } else {
            // Every page shows the login notice and a register button, and no request is sent.
            for (View page : pages) {
                page.findViewById(R.id.no_info_bkg).setVisibility(View.VISIBLE);
                ((android.widget.TextView) page.findViewById(R.id.no_info_text)).setText(R.string.collect_need_login);
                View register = page.findViewById(R.id.register);
                register.setVisibility(View.VISIBLE);
                register.setOnClickListener(new OpenCollectsTabListener(this));
            }
        }
    }

    private PullToRefreshListView createList(View page, OnRetryListener retry, ActionListener action,
            ItemBaseAdapter listAdapter, AdapterView.OnItemClickListener clickListener) {
        PullToRefreshListView list = new PullToRefreshListView(page.findViewById(R.id.state_list_layout), retry, action);
        // Pull-down is available only on pages given an ActionListener: problems, news and
        // hospitals.
        list.getListView().setPullToRefreshEnabled(action != null);
        list.getListView().setLoadMoreEnabled(false);
        list.getListView().setAdapter(listAdapter);
        list.getListView().setOnItemClickListener(clickListener);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from registration with an account: the pages load.
        if (requestCode == 1) {
            // Both conditions are needed: a cancelled registration, or one that ends without a
            // session, leaves the notices in place.
            if (resultCode == RESULT_OK && SessionManager.getInstance(this).isLoggedIn()) {
                // Despite its name, this array holds the ids of the views to hide on each page.
                int[] pages = { R.id.register, R.id.no_info_bkg };
                for (View page : new View[] { this.rootView, this.collectsRoot, this.newsRoot,
                        this.doctorPageView, this.hospitalPageView }) {
                    for (int id : pages) {
                        page.findViewById(id).setVisibility(View.GONE);
                    }
                    ((android.widget.TextView) page.findViewById(R.id.no_info_text)).setText(R.string.collect_empty);
                }
                loadAll();
            }
        } else {
            // Other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadAll() {
        // The five requests are independent and sent back to back; none waits for another.
        reload();
        retryLoad();
        loadFirstPage();
        loadDoctorCollects();
        loadHospitalCollects();
    }

    private void send(PullToRefreshListView list, View page, FavorListRequest request) {
        page.findViewById(R.id.no_info_bkg).setVisibility(View.GONE);
        // The loading panel takes the list's place, so a pull-down header is closed at once.
        list.getListView().onRefreshComplete();
        list.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(request);
    }

    // ---- problems ----
    /** Loads the first page of the collected problems again. */
    final void reload() {
        // Marks the pending request as a first page and restarts paging from 0.
        this.loadMore = false;
        this.offset = 0;
        // Busy until the answer comes, so that no load-more at offset 0 goes with it.
        this.adapter.setLoading(true);
        // Load-more comes back on, since onAllLoaded may have ended paging on an earlier pass.
        this.pageView.getListView().setLoadMoreEnabled(true);
        send(this.pageView, this.rootView, new FavorListRequest(4, 0, this.pageSize, new MyCollectsCallback(this)));
    }

    /** The last problem page has arrived. */
    final void onAllLoaded() {
        // Only the adapter is told; the list's load-more setting stays as it is.
        this.adapter.setHasMore(false);
    }

    @Override
    public final void onRefresh() {
        reload();
    }

    @Override
    public final void onLoadMore() {
        // While a problem request is pending, further pull-up events are ignored.
        if (this.adapter.isLoading()) {
            return;
        }
        this.loadMore = true;
        // The adapter's loading flag keeps further scroll events from sending a second page.
        this.adapter.setLoading(true);
        // The list's own load-more footer is closed straight away; the adapter carries the busy
        // state from here on.
        this.pageView.getListView().onLoadMoreComplete();
        getScheduler().sendRequest(new FavorListRequest(4, this.offset, this.pageSize, new MyCollectsCallback(this)));
    }

    // ---- diseases ----
    final void retryLoad() {
        // Disease collects come in one request of up to 100 with no paging.
        send(this.listView, this.collectsRoot, new FavorListRequest(3, 0, 100, new CollectLoadCallback(this)));
    }

    // ---- health news ----
    /** Empties the news list, so that the next load starts again from the first page. */
    static void resetCollects(MyCollectsActivity activity) {
        // Unlike loadFirstPage, this empties the kept items and the adapter and sets hasMore
        // again.
        activity.newsItems.clear();
        activity.newsOffset = 0;
        activity.hasMore = true;
        activity.newsAdapter.clear();
    }

    final void loadFirstPage() {
        // Leaves newsItems, hasMore and the adapter as they are; emptying them is left to
        // resetCollects.
        this.isLoadingMore = false;
        this.newsOffset = 0;
        send(this.pageListView, this.newsRoot, new FavorListRequest(5, 0, this.pageSize, new CollectPageLoadCallback(this)));
    }

    static void markEndReached(MyCollectsActivity activity) {
        // Only resetCollects sets hasMore back to true.
        activity.hasMore = false;
    }

    // ---- doctors and hospitals ----
    final void loadDoctorCollects() {
        // Done by hand instead of through send, because this page uses a DoctorListRequest and has
        // no pull-down header to close.
        this.doctorPageView.findViewById(R.id.no_info_bkg).setVisibility(View.GONE);
        this.doctorListLayout.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new DoctorListRequest(new MyCollectsLoadCallback(this)));
    }

    final void loadHospitalCollects() {
        send(this.hospitalListLayout, this.hospitalPageView, new FavorListRequest(2, 0, 100, new MyCollectsDataLoadCallback(this)));
    }

    /** Drops the hospital collects kept on this device; the server's list replaces them. */
    static void clearLocalCollects(MyCollectsActivity activity) {
        // The device's list is replaced by an empty one and the hospital adapter is emptied and
        // redrawn before the server's rows arrive.
        PreferenceStore.getInstance(activity).saveCollectedHospitals(new ArrayList());
        activity.hospitalAdapter.clear();
        activity.hospitalAdapter.notifyDataSetChanged();
    }
}
