/*
 * One SymptomDetailRequest fetches the whole SymptomDetail. The three text tabs read it from the
 * detail field and the disease tab shows diseaseAdapter, so switching tabs never sends another
 * request. currentTab records the chosen tab, so an answer that arrives late renders the tab the
 * user is on. A failed or empty answer puts error texts in both views; the list's retry runs
 * loadSymptom again.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.OnRetryListener;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.GarsavioYunqi.api.SymptomDetail;
import me.garsavio.GarsavioYunqi.api.SymptomDetailRequest;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * One symptom (extras "symptomName" and "symptomId") from the server, in four tabs: what it is,
 * its causes, its checkups, and the diseases it goes with (a disease opens its page).
 */
public class SymptomDetailActivity extends CYDoctorNetworkActivity {
    Button firstTabButton;
    Button secondTabButton;
    Button thirdTabButton;
    Button fourthTabButton;
    NameListAdapter diseaseAdapter;
    private CheckupListView diseaseList;
    private TextView contentView;
    private SymptomDetail detail;
    /**
     * 0 when the extra is missing; it is sent as it stands.
     */
    private int symptomId;
    /**
     * Starts on the description tab, matching the first button, which is disabled below.
     */
    private int currentTab = R.id.tab_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptom_detail);
        this.symptomId = getIntent().getIntExtra("symptomId", 0);
        this.titleBar.setTitle(getIntent().getStringExtra("symptomName"));
        this.contentView = (TextView) findViewById(R.id.content_text);
        this.firstTabButton = (Button) findViewById(R.id.tab_description);
        this.secondTabButton = (Button) findViewById(R.id.tab_cause);
        this.thirdTabButton = (Button) findViewById(R.id.tab_examination);
        this.fourthTabButton = (Button) findViewById(R.id.tab_diseases);
        SymptomTabClickListener tabListener = new SymptomTabClickListener(this);
        this.firstTabButton.setOnClickListener(tabListener);
        this.secondTabButton.setOnClickListener(tabListener);
        this.thirdTabButton.setOnClickListener(tabListener);
        this.fourthTabButton.setOnClickListener(tabListener);
        // Only the first tab button starts disabled, consistent with currentTab.
        this.firstTabButton.setEnabled(false);
        this.diseaseList = new CheckupListView(this, new OnRetryListener() {
            @Override
            public void onRetry() {
                loadSymptom();
            }
        });
        this.diseaseAdapter = new NameListAdapter(this);
        this.diseaseList.getListView().setAdapter(this.diseaseAdapter);
        this.diseaseList.getListView().setOnItemClickListener(new SymptomItemClickListener(this));
        loadSymptom();
    }

    private void loadSymptom() {
        // The text tabs show the loading text until the answer arrives, because showTab leaves the
        // text alone while detail is null.
        this.contentView.setText(R.string.loading);
        this.diseaseList.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new SymptomDetailRequest(this.symptomId, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                detail = (SymptomDetail) response.getData();
                // A response without data goes down the failure path with a null exception.
                if (detail == null) {
                    onFailure(request, null);
                    return;
                }
                diseaseAdapter.setItems("", detail.diseases);
                // An empty disease list shows the no_content message in place of rows.
                diseaseList.setState(detail.diseases.isEmpty() ? ViewState.EMPTY : ViewState.IDLE, R.string.no_content);
                // Renders whichever tab was chosen while the request was pending.
                showTab(currentTab);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                contentView.setText(R.string.default_network_error);
                diseaseList.setState(ViewState.ERROR, R.string.list_history_failed);
            }
        }));
    }

    /**
     * Shows the tab of the given button: a text, or the list of diseases.
     */
    final void showTab(int tabId) {
        this.currentTab = tabId;
        boolean diseases = tabId == R.id.tab_diseases;
        findViewById(R.id.content_scroll).setVisibility(diseases ? View.GONE : View.VISIBLE);
        findViewById(R.id.state_list_layout).setVisibility(diseases ? View.VISIBLE : View.GONE);
        // Before data arrives, or on the disease tab, the text view keeps what it has: the loading
        // text or the error.
        if (diseases || this.detail == null) {
            return;
        }
        // Any id other than description and cause falls through to the examination text.
        String text = tabId == R.id.tab_description ? this.detail.description
                : tabId == R.id.tab_cause ? this.detail.cause : this.detail.examination;
        // An empty or null text shows the empty-intro placeholder.
        if (TextUtils.isEmpty(text)) {
            this.contentView.setText(R.string.tag_info_emtpty_intro);
        } else {
            this.contentView.setText(text);
        }
    }
}
