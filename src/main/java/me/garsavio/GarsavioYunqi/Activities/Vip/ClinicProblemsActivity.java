/*
 * Shows a paged list of problems for either one clinic or one doctor, with pull-to-refresh,
 * load-more and, when a ClinicInfo extra carries tag keywords, a strip of tabs that filters the
 * list by tag. onCreate reads the intent extras, builds the tabs and the list, and fires the first
 * loadProblems. The adapter's loading flag stops overlapping requests until onProblemsLoaded
 * clears it. Tab clicks reach selectTab and highlightTab, and scrolling hides or restores the tab
 * strip by resizing the body to screenHeight minus the visible bars. Asking a question needs a
 * login, and pendingAction holds the request until onActivityResult resumes it.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.api.ClinicTab;
import me.garsavio.GarsavioYunqi.api.ProblemSearchRequest;
import me.garsavio.GarsavioYunqi.api.SortOrder;
import me.garsavio.GarsavioYunqi.api.TargetType;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

public class ClinicProblemsActivity extends CYDoctorNetworkActivity implements AbsListView.OnScrollListener {
    PullToRefreshListView listController;
    ProblemListAdapter3 problemAdapter;
    /**
     * All problems loaded so far. Its size is the offset sent when loading more, and
     * onProblemsLoaded rebuilds the whole adapter from it.
     */
    ArrayList problems;
    int clinicId;
    String clinicName;
    private String doctorId;
    private String doctorName;
    boolean showAnswered = false;
    /**
     * -1 means no tag filter, so loadProblems sends an empty tag. Any other value is an index into
     * clinicInfo.tagKeywords.
     */
    int selectedTab = -1;
    private View problemListView;
    private ClinicInfo clinicInfo;
    private LinearLayout tabLayout;
    private LinearLayout bodyLayout;
    private LinearLayout bottomBar;
    /**
     * Full display height in pixels, the base from which showTabs and onScroll compute the body
     * height.
     */
    private int screenHeight;
    /**
     * Last isScrollingDown result seen in onScroll.
     */
    private boolean listAtEnd = true;
    /**
     * Starts true because the tab strip is on screen at first; showTabs does nothing while it is
     * true.
     */
    private boolean tabShown = true;
    /**
     * Action to resume once registration returns RESULT_OK; NONE when nothing is waiting.
     */
    private ProblemType pendingAction = ProblemType.NONE;

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        Bundle vars = getIntent().getExtras();

        // Without clinic_no the id falls back to -1 and clinicName stays null, unless a clinicInfo
        // extra supplies both below.
        if (vars.containsKey("clinic_no")) {
            this.clinicId = vars.getInt("clinic_no");
            this.clinicName = vars.getString("clinic_name");
        } else {
            this.clinicId = -1;
        }

        if (vars.containsKey("doctorId")) {
            this.doctorId = vars.getString("doctorId");
            this.doctorName = vars.getString("doctorName");
        }

        // Read after clinic_no, so a ClinicInfo extra overrides the id and name from it. It is
        // also the only source of tabs for initTabs.
        if (vars.containsKey("clinicInfo")) {
            this.clinicInfo = (ClinicInfo) vars.getSerializable("clinicInfo");
            this.clinicId = this.clinicInfo.clinicNo;
            this.clinicName = this.clinicInfo.clinicName;
        }

        setContentView(R.layout.clinic_problems_view);
        // This local and the bottomBar field point at the same view. Alpha 150 of 255 makes it
        // partly transparent.
        LinearLayout bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        bottomBar.setBackgroundColor(Color.argb(150, 15, 15, 15));

        this.tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        this.bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
        this.bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Read once here; later height changes to the body are all derived from this value.
        this.screenHeight = displayMetrics.heightPixels;

        // Must run after the extras are read, because it builds nothing unless clinicInfo has
        // tags.
        this.initTabs();

        this.problemListView = findViewById(R.id.problem_list_view);
        this.listController = new PullToRefreshListView(this.problemListView,
                new ClinicProblemsRetryListener(this),
                new ClinicProblemsRefreshListener(this));

        this.listController.getListView().setPullToRefreshEnabled(true);
        this.listController.getListView().setLoadMoreEnabled(true);

        // The adapter receives clinicId and clinicName, so both must be settled before this line.
        problemAdapter = new ProblemListAdapter3(this, this.clinicId, this.clinicName);
        this.listController.getListView().setAdapter(this.problemAdapter);
        this.listController.getListView().setOnItemClickListener(new ClinicProblemsItemClickListener(this));
        this.listController.getListView().setOnScrollListener(this);

        // A doctor id switches to doctor mode: the title names the doctor and the bottom bar is
        // hidden.
        if (!TextUtils.isEmpty(this.doctorId)) {
            this.titleBar.setTitle(this.doctorName + "医生回复");
            this.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        } else {
            this.titleBar.setTitle(this.clinicName + "博士诊所");
        }

        this.findViewById(R.id.ask_problems).setOnClickListener(new ClinicProblemsReloadListener(this));
        this.findViewById(R.id.ask_via_phone).setOnClickListener(new ClinicProblemsToggleListener(this));

        // First load: createNew and login are false, so the page is 0 and the state is LOADING;
        // selectedTab is still -1, so no tag filter is used.
        this.loadProblems(false, false, this.selectedTab);

        // The specialist button appears only in clinic mode.
        if (TextUtils.isEmpty(this.doctorId)) {
            this.titleBar.setRightButtonVisibility(View.VISIBLE);

            this.titleBar.setRightButton(this.getString(R.string.specialist), new ClinicProblemsDoctorListClickListener(this));
        }
    }

    final void loadProblems(boolean createNew, boolean login, int tabIndex) {
        // A load that is already running makes this call a no-op; setLoading(true) below and
        // onProblemsLoaded's setLoading(false) bracket each request.
        if (!problemAdapter.isLoading()) {
            boolean loadingDoctor = !TextUtils.isEmpty(this.doctorId);

            TargetType targetType = loadingDoctor ?
                    TargetType.DOCTOR : TargetType.CLINIC;

            // In clinic mode the numeric id is sent as text, e.g. clinicId 42 becomes "42".
            String userId = loadingDoctor ?
                    this.doctorId : String.format("%d", this.clinicId);

            // A fresh load starts at 0. Loading more sends the count already held, e.g. after one
            // page of 21 the next request uses 21.
            int page = 0;
            if (createNew && this.problems != null) {
                page = this.problems.size();
            }

            // Only fresh loads change the list state: LOADING for a normal load, REFRESH when
            // login is true. Loading more leaves the state as it is.
            if (!createNew) {
                if (!login)
                    this.listController.setState(ViewState.LOADING,
                            R.string.pull_to_refresh_refreshing_label);
                else
                    this.listController.setState(ViewState.REFRESH,
                            R.string.pull_to_refresh_refreshing_label);
            }

            // Any index other than -1 is used to index clinicInfo.tagKeywords, so clinicInfo must exist
            // and have that many tabs.
            String tabLabel = (tabIndex != -1) ?
                    ((ClinicTab) this.clinicInfo.tagKeywords.get(tabIndex)).tag : "";

            // Set before sending, so a scroll or refresh that arrives while the request is running
            // is ignored by the guard above.
            this.problemAdapter.setLoading(true);
            // Asks for 21 items sorted by time, filtered by tabLabel. The callback gets this
            // activity and createNew.
            this.getScheduler().sendRequest(new ProblemSearchRequest(targetType, userId, page, 21, SortOrder.TIME,
                    tabLabel, new ProblemListCallback(this, createNew)));
        }
    }

    final void askProblem() {
        // Logged-in users go straight to the paid clinic question flow, and the click is logged
        // with the clinic name.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("from", "clinic");
            params.put("clinic_name", this.clinicName);
            FlurryAgent.logEvent("ClickAsk", params);

            ActivityNavigator.startAskDoctorPaidProblemClinic(this, this.clinicId, "PayFromClinic");
        } else {
            // Remembered so onActivityResult can call askProblem again after a successful
            // registration.
            this.pendingAction = ProblemType.ASK_PROBLEM;

            // Request code 1 is the value onActivityResult checks.
            ActivityNavigator.startRegister(this, 1);
        }
    }

    static void selectTab(ClinicProblemsActivity activity, int tabIndex) {
        // Stores the tab before reloading, so later loads keep the same filter; the reload is a
        // fresh page-0 load.
        activity.selectedTab = tabIndex;
        activity.loadProblems(false, false, activity.selectedTab);
    }

    // Shows the loaded problems in the list; "append" keeps the current scroll position.
    static void onProblemsLoaded(ClinicProblemsActivity activity, boolean append) {
        // The adapter is cleared and refilled with the full list as one group with an empty title,
        // so problems must already hold every page, not just the newest one.
        ArrayList problems = activity.problems;
        activity.problemAdapter.clear();
        activity.problemAdapter.addGroup("", problems);
        activity.problemAdapter.setHasMore(activity.showAnswered);
        activity.problemAdapter.setLoading(false);
        activity.listController.getListView().requestLayout();
        if (!append) {
            activity.listController.getListView().setSelection(0);
        }
        // An empty result shows the no-content state instead of a blank list.
        if (problems.size() > 0) {
            activity.listController.setState(ViewState.IDLE);
        } else {
            activity.listController.setState(ViewState.EMPTY, R.string.no_content);
        }
    }

    static void openDoctorList(ClinicProblemsActivity activity) {
        FlurryAgent.logEvent("actionDoctorList");
        ActivityNavigator.startClinicDoctorList(activity, activity.clinicId, activity.clinicName);
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, whichever one started the load.
     */
    static void finishListLoading(ClinicProblemsActivity activity) {
        activity.listController.getListView().onRefreshComplete();
        activity.listController.getListView().onLoadMoreComplete();
    }

    private void initTabs() {
        // With no tags the tab layout is left as the layout file sets it, and showTabs returns
        // early for the same condition.
        if (this.clinicInfo == null || this.clinicInfo.tagKeywords == null || this.clinicInfo.tagKeywords.size() == 0)
            return;

        // Seven slots match tag indexes 0 to 6: three in the upper row after its first slot, then
        // four in the lower row. The two arrays must stay in the same order.
        int[] tabLayouts = {R.id.tab_up_layout_2, R.id.tab_up_layout_3, R.id.tab_up_layout_4,
                R.id.tab_down_layout_1, R.id.tab_down_layout_2,
                R.id.tab_down_layout_3, R.id.tab_down_layout_4};

        int[] tabTexts = {R.id.tab_up_textView_2, R.id.tab_up_textView_3, R.id.tab_up_textView_4,
                R.id.tab_down_textView_1, R.id.tab_down_textView_2,
                R.id.tab_down_textView_3, R.id.tab_down_textView_4};

        int tabCount = this.clinicInfo.tagKeywords.size();

        findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
        // The first upper slot is not in the arrays and gets the reset listener instead of a tag.
        findViewById(R.id.tab_up_layout_1).setOnClickListener(new TabResetClickListener(this, tabTexts));

        // The lower row and the slash are made visible only when tabCount is greater than 3.
        if (tabCount > 3) {
            findViewById(R.id.tab_down_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.slash).setVisibility(View.VISIBLE);
        }

        for (int i=0; i< tabLayouts.length; i++) {
            if (i < tabCount) {
                findViewById(tabLayouts[i]).setVisibility(View.VISIBLE);
                ((TextView) findViewById(tabTexts[i])).setText(((ClinicTab) this.clinicInfo.tagKeywords.get(i)).tag);
                findViewById(tabLayouts[i]).setOnClickListener(new TabSelectClickListener(this, i, tabTexts));
            } else {
                // INVISIBLE keeps the slot's space, so the visible tabs keep their positions. Tags
                // past the seventh are never shown.
                findViewById(tabLayouts[i]).setVisibility(View.INVISIBLE);
            }
        }
    }

    // Marks the selected tab: 1-4 are the upper row, 5-8 the lower row.
    static void highlightTab(ClinicProblemsActivity activity, int tabNumber) {
        // All eight backgrounds are hidden first so at most one stays lit. A number outside 1-8
        // leaves none lit.
        activity.findViewById(R.id.tab_up_tag_bkg_1).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_up_tag_bkg_2).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_up_tag_bkg_3).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_up_tag_bkg_4).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_1).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_2).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_3).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_4).setVisibility(View.INVISIBLE);
        if (tabNumber == 1) {
            activity.findViewById(R.id.tab_up_tag_bkg_1).setVisibility(View.VISIBLE);
        } else if (tabNumber == 2) {
            activity.findViewById(R.id.tab_up_tag_bkg_2).setVisibility(View.VISIBLE);
        } else if (tabNumber == 3) {
            activity.findViewById(R.id.tab_up_tag_bkg_3).setVisibility(View.VISIBLE);
        } else if (tabNumber == 4) {
            activity.findViewById(R.id.tab_up_tag_bkg_4).setVisibility(View.VISIBLE);
        } else if (tabNumber == 5) {
            activity.findViewById(R.id.tab_down_tag_bkg_1).setVisibility(View.VISIBLE);
        } else if (tabNumber == 6) {
            activity.findViewById(R.id.tab_down_tag_bkg_2).setVisibility(View.VISIBLE);
        } else if (tabNumber == 7) {
            activity.findViewById(R.id.tab_down_tag_bkg_3).setVisibility(View.VISIBLE);
        } else if (tabNumber == 8) {
            activity.findViewById(R.id.tab_down_tag_bkg_4).setVisibility(View.VISIBLE);
        }
    }

    final void showTabs() {
        // Returns when the strip is already visible or there are no tags to show.
        if (this.tabShown || this.clinicInfo == null || this.clinicInfo.tagKeywords == null
                || this.clinicInfo.tagKeywords.size() == 0) {
            return;
        }
        this.tabShown = true;
        this.tabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_in_from_top));

        LinearLayout.LayoutParams linearLayoutLayoutParams = (LinearLayout.LayoutParams) this.bodyLayout.getLayoutParams();
        // The body shrinks to make room for the strip, e.g. 1920 screen - 150 title - 200 tabs -
        // 120 bottom bar = 1450 pixels.
        linearLayoutLayoutParams.height = this.screenHeight
                - this.titleBar.getView().getHeight() - this.tabLayout.getHeight() - this.bottomBar.getHeight();
        this.bodyLayout.setLayoutParams(linearLayoutLayoutParams);
        this.tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches startRegister in askProblem. Cancelled results and other codes
        // go to super, and pendingAction is kept in that case.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // pendingAction is cleared before askProblem runs, which checks the login again and
            // may set it anew.
            if (this.pendingAction == ProblemType.ASK_PROBLEM) {
                FlurryAgent.logEvent("actionAskDoctorFree");
                this.pendingAction = ProblemType.NONE;
                this.askProblem();
            } else if (this.pendingAction == ProblemType.FAVOR_PROBLEM) {
                this.pendingAction = ProblemType.NONE;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
        // Tabs are not toggled while a refresh is running.
        if (this.listController.getListView().isRefreshing()) {
            return;
        }

        this.listAtEnd = this.listController.getListView().isScrollingDown();

        // While the first row is visible, the strip is neither hidden nor shown.
        if (firstVisibleItem != 0) {
            if (this.listAtEnd) {
                if (this.tabShown) {
                    // Cleared first so later scroll events do not repeat the hide, and so showTabs
                    // can run again.
                    this.tabShown = false;
                    this.tabLayout.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.dialog_out_to_top));
                    this.tabLayout.setVisibility(View.GONE);

                    LinearLayout.LayoutParams linearLayoutLayoutParams =
                            (LinearLayout.LayoutParams) this.bodyLayout.getLayoutParams();
                    // Without the strip the body gets its height back: screen minus title bar and
                    // bottom bar only.
                    linearLayoutLayoutParams.height = this.screenHeight
                            - this.titleBar.getView().getHeight() - this.bottomBar.getHeight();
                    this.bodyLayout.setLayoutParams(linearLayoutLayoutParams);
                }
            } else {
                // Scrolling up brings the strip back, if tags exist.
                this.showTabs();
            }
        }
    }
}
