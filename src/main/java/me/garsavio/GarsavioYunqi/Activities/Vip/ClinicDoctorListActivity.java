/*
 * Keeps three parallel lists indexed by tab position: the pull-to-refresh views, each tab's loaded
 * doctors and each tab's adapter. onCreate builds all three together, so index i always means the
 * same tab. selectTab shows one container and hides the others, and starts a first load only for
 * an empty, idle tab. loadDoctors works out the start offset from the rows held and sends a
 * ClinicDoctorListRequest; its DoctorListDataCallback carries the tab index, so the reply reaches
 * the right tab.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.CollectsListAdapter;
import me.garsavio.GarsavioYunqi.api.ClinicDoctorListRequest;
import me.garsavio.YunqiApp.R;

/**
 * The doctors of a clinic ("clinic_no", given as a String, and "clinic_name"), in three tabs by
 * doctor type: all, recommended and quick to reply. Each tab loads its pages of 50 when first
 * shown. The two buttons above switch to the obstetrics (1) or pediatrics (2) clinic.
 */
public class ClinicDoctorListActivity extends CYDoctorNetworkActivity {
    /**
     * Index-aligned with TAB_NAMES and CONTAINERS, so tab 1 sends type "g" and tab 2 sends "q".
     */
    private static final String[] DOC_TYPES = { "all", "g", "q" };
    private static final String[] TAB_NAMES = { "全部医生", "推荐医生", "快速回复" };
    private static final int[] CONTAINERS = { R.id.doctor_list_all, R.id.doctor_list_good, R.id.doctor_list_quick };

    /** Per tab: its PullToRefreshListView, its doctors so far, its CollectsListAdapter. */
    ArrayList listViews = new ArrayList();
    /**
     * Each tab's list is cleared in place by loadDoctors and never replaced by a new list.
     */
    ArrayList doctorLists = new ArrayList();
    ArrayList adapters = new ArrayList();
    int clinicNo;
    String clinicName;
    /**
     * Starts at -1 so that the first selectTab(0) is not skipped as a repeat.
     */
    private int selectedTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinic_doctor_list_view);
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the intent has no extras, and parseInt throws
        // NumberFormatException on a missing or non-numeric value, so the screen cannot start
        // without a numeric "clinic_no".
        this.clinicNo = Integer.parseInt(extras.getString("clinic_no"));
        this.clinicName = extras.getString("clinic_name");
        this.titleBar.setRightButton("刷新", new DoctorListRetryListener(this));
        for (int i = 0; i < DOC_TYPES.length; i++) {
            // Tabs are added in loop order, so each listener's index matches its tab's position in
            // the title bar.
            this.titleBar.addTab(TAB_NAMES[i], new DoctorListTabClickListener(this, i));
            PullToRefreshListView listView = new PullToRefreshListView(findViewById(CONTAINERS[i]),
                    new DoctorListLoadMoreListener(this, i), new DoctorListRefreshListener(this, i));
            // Each tab gets its own adapter; none is shared between tabs.
            CollectsListAdapter adapter = new CollectsListAdapter(this, this.clinicNo);
            listView.getListView().setAdapter(adapter);
            listView.getListView().setOnItemClickListener(new DoctorListItemClickListener(this));
            this.listViews.add(listView);
            this.doctorLists.add(new ArrayList());
            this.adapters.add(adapter);
        }
        View obstetrics = findViewById(R.id.clinic_obstetrics);
        View pediatrics = findViewById(R.id.clinic_pediatrics);
        // Only clinics 1 and 2 mark a button as selected; any other number leaves both unselected.
        obstetrics.setSelected(this.clinicNo == 1);
        pediatrics.setSelected(this.clinicNo == 2);
        obstetrics.setOnClickListener(new ObstetricsOpenListener(this));
        pediatrics.setOnClickListener(new PediatricsOpenListener(this));
        // Selecting tab 0 here is what starts the screen's first load.
        selectTab(0);
    }

    /** Shows the tab's list, loading it the first time. */
    final void selectTab(int position) {
        // Choosing the tab already shown does nothing, not even a reload.
        if (position == this.selectedTab) {
            return;
        }
        this.selectedTab = position;
        this.titleBar.selectTab(position);
        for (int i = 0; i < CONTAINERS.length; i++) {
            findViewById(CONTAINERS[i]).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        PullToRefreshListView listView = (PullToRefreshListView) this.listViews.get(position);
        // Only an empty, idle tab loads. A tab that is loading or already holds rows is just
        // shown, so switching back to a tab with 50 doctors makes no request.
        if (((ArrayList) this.doctorLists.get(position)).isEmpty() && listView.getState() == ViewState.IDLE) {
            loadDoctors(false, false, position);
        }
    }

    final void reload() {
        // Reloads only the tab in view; the other tabs keep their rows.
        loadDoctors(false, false, this.selectedTab);
    }

    /**
     * loadMore asks for the next page of the tab; otherwise its first page is loaded again, under
     * the rows shown for a pull (refresh), else in place of them.
     */
    final void loadDoctors(boolean loadMore, boolean refresh, int position) {
        PullToRefreshListView listView = (PullToRefreshListView) this.listViews.get(position);
        ArrayList doctors = (ArrayList) this.doctorLists.get(position);
        // The next page starts at the number of rows held, so with 50 doctors the request starts
        // at 50.
        int start = doctors.size();
        if (!loadMore) {
            start = 0;
            // After this clear the state is no longer IDLE, so selectTab will not start a second
            // load for this tab while the reload runs.
            doctors.clear();
            // Paging is re-enabled on every reload, whatever its state was before.
            listView.getListView().setLoadMoreEnabled(true);
            if (refresh) {
                listView.setState(ViewState.REFRESH);
            } else {
                listView.setState(ViewState.LOADING, R.string.loading);
            }
        }
        ((CollectsListAdapter) this.adapters.get(position)).setLoading(true);
        // DOC_TYPES[position] picks the doctor type the server filters on, and the same position
        // goes to the callback.
        getScheduler().sendRequest(new ClinicDoctorListRequest(this.clinicNo, start, DOC_TYPES[position],
                new DoctorListDataCallback(this, position)));
    }
}
