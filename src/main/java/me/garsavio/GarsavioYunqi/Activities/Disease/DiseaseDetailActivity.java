/*
 * Builds three pages from inflated layouts and puts them in a ViewPager with three tabs that jump
 * to them. It then starts two server requests side by side: one fills the alias and explanation on
 * the first page, the other fills the question list on the second. The third page only holds
 * buttons that lead to nearby searches. Collecting goes through dialog 1 and access$2000, which
 * sends the request and, on success, records the disease locally and turns the collect button into
 * a disabled collected label. The same label is shown at start when the disease is already
 * recorded.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.Activities.StartGuideActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.SearchSuggestionPopup;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioYunqi.cache.DiseaseDetail;
import me.garsavio.GarsavioYunqi.api.DiseaseRequest;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.ProblemSearchRequest2;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * The page of a bundled disease (extras "diseaseId" and "diseaseName") in three pages: its
 * explanation from the server, with a button to collect it; the answered questions about it; and
 * where to go for it nearby.
 */
public class DiseaseDetailActivity extends CYDoctorNetworkActivity {
    int diseaseId;
    String diseaseName;
    ViewPager viewPager;
    private TextView aliasView;
    private TextView introView;
    private Button collectButton;
    private CheckupListView problemList;
    private ProblemListAdapter3 problemAdapter;
    private SearchSuggestionPopup searchPopup;

    /**
     * Collects the disease on the server, then keeps it among the collected diseases; dialog 1
     * shows meanwhile.
     */
    static void access$2000(final DiseaseDetailActivity activity) {
        // The server receives the id as a string in a one-element list.
        final String id = String.valueOf(activity.diseaseId);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(id);
        activity.getScheduler().sendRequest(new FavorRequest(ids, 3, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // The dialog is dismissed first on both paths, so it closes whatever the outcome.
                activity.dismissDialog(1);
                // The local record is written only on success, and it is this record that makes
                // the collected label appear on later visits.
                PreferenceStore.getInstance(activity).addCollectedDisease(id, activity.diseaseName);
                activity.showCollected();
                Toast.makeText(activity, R.string.collect_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                activity.dismissDialog(1);
                Toast.makeText(activity, R.string.collect_failure, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_detail);
        // The id is 0 when the extra is missing.
        this.diseaseId = getIntent().getIntExtra("diseaseId", 0);
        this.diseaseName = getIntent().getStringExtra("diseaseName");
        this.titleBar.setTitle(this.diseaseName);
        this.titleBar.setRightButton(R.drawable.navigation_search_btn, new SearchClickListener(this));
        this.searchPopup = new SearchSuggestionPopup(this, new ItemSelectListener(this));

        View introPage = getLayoutInflater().inflate(R.layout.disease_detail_intro, null);
        this.aliasView = (TextView) introPage.findViewById(R.id.alias_text);
        this.introView = (TextView) introPage.findViewById(R.id.intro_text);
        this.collectButton = (Button) introPage.findViewById(R.id.collect_button);
        this.collectButton.setOnClickListener(new ShowDialogClickListener(this));
        // The collected state is checked locally at start, so a disease collected earlier shows
        // the disabled button without a server call.
        if (PreferenceStore.getInstance(this).isDiseaseCollected(String.valueOf(this.diseaseId))) {
            showCollected();
        }

        View problemsPage = getLayoutInflater().inflate(R.layout.knowledge_list_view, null);
        // The list state is shown inside the page's own list layout, and the retry listener is the
        // way back into loading after the error state.
        this.problemList = new CheckupListView(problemsPage.findViewById(R.id.state_list_layout),
                new RetryListener(this));
        this.problemAdapter = new ProblemListAdapter3(this, -1, null);
        this.problemList.getListView().setAdapter(this.problemAdapter);
        this.problemList.getListView().setOnItemClickListener(new ItemClickListener(this));

        View nearbyPage = getLayoutInflater().inflate(R.layout.disease_nearby, null);
        nearbyPage.findViewById(R.id.nearby_hospital).setOnClickListener(new ActionClickListener(this));
        nearbyPage.findViewById(R.id.nearby_pharmacy).setOnClickListener(new SecondActionClickListener(this));
        Button doctorsButton = (Button) nearbyPage.findViewById(R.id.doctors_by_disease);
        doctorsButton.setText(getString(R.string.doctors_nearby, this.diseaseName));
        // The doctors button's listener is given the disease name to search with.
        doctorsButton.setOnClickListener(new ParamClickListener(this, this.diseaseName, 1));

        ArrayList<View> pages = new ArrayList<View>();
        pages.add(introPage);
        pages.add(problemsPage);
        pages.add(nearbyPage);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The pager adapter is StartGuideActivity's, fed the views in tab order; the
        // PageClickListener indexes 0 to 2 below rely on this order.
        this.viewPager.setAdapter(new StartGuideActivity.ViewPagerAdapter(pages));
        findViewById(R.id.tab_intro).setOnClickListener(new PageClickListener(this, 0));
        findViewById(R.id.tab_problems).setOnClickListener(new PageClickListener(this, 1));
        findViewById(R.id.tab_nearby).setOnClickListener(new PageClickListener(this, 2));
        // Loading starts only after every view that the callbacks write to exists.
        loadDisease(this.diseaseId);
    }

    /**
     * Loads the disease's explanation and the questions asked about it.
     */
    final void loadDisease(int id) {
        // Both loading states are set before the requests go out, so they can never overwrite a
        // reply that has already arrived.
        this.introView.setText(R.string.loading);
        this.problemList.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new DiseaseRequest(String.valueOf(id), new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                DiseaseDetail detail = (DiseaseDetail) response.getData();
                // A reply without data is treated as a failure, passed on with a null exception.
                if (detail == null) {
                    onFailure(request, null);
                    return;
                }
                // The alias view is only ever made visible here, never hidden, so it keeps its
                // layout visibility when no alias comes back.
                if (!TextUtils.isEmpty(detail.getAlias())) {
                    aliasView.setVisibility(View.VISIBLE);
                    aliasView.setText(getString(R.string.disease_alias, detail.getAlias()));
                }
                if (TextUtils.isEmpty(detail.getIntro())) {
                    introView.setText(R.string.tag_info_emtpty_intro);
                } else {
                    introView.setText(detail.getIntro());
                }
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                introView.setText(R.string.default_network_error);
            }
        }));
        // The question search uses the diseaseName field, not the id argument, and it is sent
        // alongside the detail request; neither waits for the other.
        getScheduler().sendRequest(new ProblemSearchRequest2(this.diseaseName, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                ArrayList problems = (ArrayList) response.getData();
                if (problems == null) {
                    onFailure(request, null);
                    return;
                }
                problemAdapter.setItems("", problems);
                // An empty list shows the no-content state instead of an empty list.
                problemList.setState(problems.size() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                problemList.setState(ViewState.ERROR, R.string.list_history_failed);
            }
        }));
    }

    private void showCollected() {
        this.collectButton.setText(R.string.disease_collected);
        // Disabling the button keeps a collected disease from being sent again.
        this.collectButton.setEnabled(false);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 1 is the progress dialog shown while collecting.
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
        }
        return super.onCreateDialog(id);
    }

    /**
     * The search box over the screen: look the text up among diseases, symptoms or questions.
     */
    @Override
    public boolean onSearchRequested() {
        // Returning false reports that no system search was started; the popup handles the search
        // instead.
        this.searchPopup.show(0);
        return false;
    }
}
