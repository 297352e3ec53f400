/*
 * Two tabs each have their own layout, PullToRefreshListView, adapter and problem list, and both
 * use one ProblemListRequest path that differs only in sort order and callback. onCreate wires
 * everything, then clicks the new tab through code so the screen opens on it. reloadProblems picks
 * the tab by which layout is visible. showProblems rebuilds a tab's adapter from whichever list
 * its sort names and sets the view's final state.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioYunqi.api.ProblemListRequest;
import me.garsavio.GarsavioYunqi.api.SortOrder;
import me.garsavio.GarsavioYunqi.api.TargetType;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.YunqiApp.R;

/**
 * The problems a doctor ("doctorId", "doctorName") has answered in a clinic ("clinic_no",
 * "clinic_name"), in two tabs: the newest and the most thanked, 20 a page. The button below opens
 * the clinic's doctors.
 */
public class ClinicDoctorProblemsActivity extends CYDoctorNetworkActivity {
    Bundle extras;
    int clinicNo;
    private String doctorId;
    View askProblemsView;
    View favorProblemsView;
    PullToRefreshListView newListView;
    PullToRefreshListView favorListView;
    /**
     * Not created in this class; loadProblems treats a null list as holding no rows.
     */
    ArrayList newProblems;
    ArrayList favorProblems;
    boolean hasMoreNew;
    boolean hasMoreFavor;
    /**
     * One adapter per tab, both built with the same clinic number and clinic name.
     */
    private ProblemListAdapter3 newAdapter;
    private ProblemListAdapter3 favorAdapter;

    /** Loads the tab in view again from its first page. */
    static void access$1700(ClinicDoctorProblemsActivity activity) {
        activity.reloadProblems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinic_doctor_problems_view);
        this.extras = getIntent().getExtras();
        this.doctorId = this.extras.getString("doctorId");
        // Read as an int here; a missing key gives 0.
        this.clinicNo = this.extras.getInt("clinic_no");
        this.titleBar.setTitle(this.extras.getString("doctorName") + "医生回复");
        this.titleBar.setRightButton("刷新", new ClinicDoctorProblemsReloadListener(this));

        this.askProblemsView = findViewById(R.id.new_problems_layout);
        this.favorProblemsView = findViewById(R.id.favor_problems_layout);
        this.newListView = new PullToRefreshListView(this.askProblemsView, new ProblemsLoadMoreListener(this),
                new ProblemsRefreshListener(this));
        this.favorListView = new PullToRefreshListView(this.favorProblemsView, new ProblemsFooterLoadListener(this),
                new ProblemsSwipeRefreshListener(this));
        String clinicName = this.extras.getString("clinic_name");
        this.newAdapter = new ProblemListAdapter3(this, this.clinicNo, clinicName);
        this.favorAdapter = new ProblemListAdapter3(this, this.clinicNo, clinicName);
        this.newListView.getListView().setAdapter(this.newAdapter);
        this.favorListView.getListView().setAdapter(this.favorAdapter);
        this.newListView.getListView().setOnItemClickListener(new ProblemsNewItemClickListener(this));
        this.favorListView.getListView().setOnItemClickListener(new ProblemsFavorItemClickListener(this));

        View newTab = findViewById(R.id.tab_new);
        View favorTab = findViewById(R.id.tab_favor);
        newTab.setOnClickListener(new AskTabClickListener(this, newTab, favorTab));
        // Each tab listener receives its own tab first and the other tab second.
        favorTab.setOnClickListener(new FavorTabClickListener(this, favorTab, newTab));
        findViewById(R.id.doctor_list_button).setOnClickListener(new ProblemsDoctorListOpenListener(this));
        // performClick runs AskTabClickListener just as a tap would, so the screen opens on the
        // new tab.
        newTab.performClick();
    }

    final void reloadProblems() {
        // Only the new tab's layout is checked; if it is not visible, the favor tab is reloaded.
        if (this.askProblemsView.getVisibility() == View.VISIBLE) {
            loadNewProblems(false, false);
        } else {
            loadFavorProblems(false, false);
        }
    }

    final void loadNewProblems(boolean loadMore, boolean refresh) {
        loadProblems(this.newListView, this.newProblems, SortOrder.TIME, loadMore, refresh,
                new ProblemsNewDataCallback(this, loadMore));
    }

    final void loadFavorProblems(boolean loadMore, boolean refresh) {
        loadProblems(this.favorListView, this.favorProblems, SortOrder.FAVOR, loadMore, refresh,
                new ProblemsFavorDataCallback(this, loadMore));
    }

    /**
     * loadMore asks for the page after the problems held; otherwise the first page comes again,
     * under the rows for a pull (refresh), else in place of them.
     */
    private void loadProblems(PullToRefreshListView listView, ArrayList problems,
            SortOrder sort, boolean loadMore, boolean refresh, RequestCallback callback) {
        int start = 0;
        // With a null list, load-more starts at 0 like a reload but leaves the paging and view
        // state unchanged.
        if (loadMore && problems != null) {
            start = problems.size();
        } else if (!loadMore) {
            listView.getListView().setLoadMoreEnabled(true);
            // A refresh keeps the rows only when some are held, so a pull on an empty or null list
            // shows the loading text.
            if (refresh && problems != null && !problems.isEmpty()) {
                listView.setState(ViewState.REFRESH);
            } else {
                listView.setState(ViewState.LOADING, R.string.loading);
            }
        }
        // start is the offset into the doctor's problems, so with 20 problems held the next page
        // starts at 20.
        getScheduler().sendRequest(new ProblemListRequest(TargetType.DOCTOR, this.doctorId, start, sort, callback));
    }

    /** Shows the problems of one tab after a page has come. */
    final void showProblems(ProblemSort sort) {
        // Any sort other than NEW is treated as the favor tab.
        boolean isNew = sort == ProblemSort.NEW;
        ProblemListAdapter3 adapter = isNew ? this.newAdapter : this.favorAdapter;
        ArrayList problems = isNew ? this.newProblems : this.favorProblems;
        PullToRefreshListView listView = isNew ? this.newListView : this.favorListView;
        // The adapter is cleared and refilled from the whole list as one group with an empty
        // title, not appended to.
        adapter.clear();
        adapter.addGroup("", problems);
        adapter.setLoading(false);
        // An empty list shows the no-content state instead of an idle, blank list.
        if (problems.size() > 0) {
            listView.setState(ViewState.IDLE);
        } else {
            listView.setState(ViewState.EMPTY, R.string.no_content);
        }
    }
}
