/*
 * Shows a bundled disease. onCreate wires the buttons and reads the local collect state from
 * PreferenceStore. It then starts two independent requests: loadDisease for the explanation and
 * loadRelatedList for diseases related to the name. A detail reply goes through showDisease, which
 * rebuilds the grid adapter and may keep a RecommendedFeed for getRecommendedFeed. Collecting and
 * uncollecting send requests whose callbacks call onCollected or onCollectDeleted; these dismiss
 * progress dialog 1 or 2, update PreferenceStore and swap the buttons. hasRecommendedFeed is
 * static, so it holds the value from the latest detail reply across all instances.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.api.DiseaseDetailRequest;
import me.garsavio.GarsavioYunqi.model.DiseaseInfo;
import me.garsavio.GarsavioYunqi.api.DiseaseSearchRequest;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.RecommendedFeed;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * A bundled disease (extras "diseaseId", an int, and "diseaseName") with its explanation from the
 * server as grid cells, a recommended feed when it has one, the actions (search, questions,
 * nearby), collecting it, and the diseases related to its name.
 */
public class LocalDiseaseDetailActivity extends CYDoctorNetworkActivity {
    /**
     * Static, so every instance of this screen sees the value from the most recent showDisease
     * call.
     */
    static boolean hasRecommendedFeed;
    /**
     * Held as a String for the collect store and the favor requests; loadDisease parses it back to
     * an int. A missing extra gives "0".
     */
    String diseaseId;
    String diseaseName;
    LocalDiseaseGridAdapter gridAdapter;
    DiseaseNameAdapter listAdapter;
    CheckupListView statusView;
    private RecommendedFeed recommendedFeed;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_disease_detail);
        this.diseaseId = String.valueOf(getIntent().getIntExtra("diseaseId", 0));
        this.diseaseName = getIntent().getStringExtra("diseaseName");
        this.titleBar.setTitle(this.diseaseName);
        this.contentView = (TextView) findViewById(R.id.section_content);
        ((GridView) findViewById(R.id.grid_view)).setOnItemClickListener(new LocalDiseaseGridItemClickListener(this));
        findViewById(R.id.collect_button).setOnClickListener(new LocalDiseaseCollectClickListener2(this));
        findViewById(R.id.uncollect_button).setOnClickListener(new LocalDiseaseDeleteClickListener2(this));
        findViewById(R.id.nearby_hospital).setOnClickListener(new LocalDiseaseNearbyFirstListener(this));
        findViewById(R.id.nearby_pharmacy).setOnClickListener(new LocalDiseaseNearbySecondListener(this));
        Button doctorsButton = (Button) findViewById(R.id.doctors_by_disease);
        doctorsButton.setText(getString(R.string.doctors_nearby, this.diseaseName));
        doctorsButton.setOnClickListener(new LocalDiseaseOptionListener(this, this.diseaseName, 1));
        // The collect buttons reflect only the locally stored state; no request is made for it.
        showCollectState(PreferenceStore.getInstance(this).isDiseaseCollected(this.diseaseId));

        // The refresh listener lets the status view start loading again after a failure.
        this.statusView = new CheckupListView(this, new LocalDiseaseRefreshListener(this));
        this.listAdapter = new DiseaseNameAdapter(this);
        // The adapter is attached empty; LocalDiseaseListCallback fills it when the related search
        // replies.
        this.statusView.getListView().setAdapter(this.listAdapter);
        // The two loads run independently; neither waits for the other's reply.
        loadDisease();
        loadRelatedList(this.diseaseName);
    }

    private void loadDisease() {
        this.contentView.setText(R.string.loading);
        // Integer.parseInt cannot fail here, because diseaseId always comes from String.valueOf of
        // an int.
        getScheduler().sendRequest(new DiseaseDetailRequest(Integer.parseInt(this.diseaseId), new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                DiseaseInfo info = (DiseaseInfo) response.getData();
                // A reply with no data is treated as a network failure, so the user sees the same
                // error text.
                if (info == null) {
                    onFailure(request, null);
                    return;
                }
                showDisease(info);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                // Only the content text changes; the grid keeps whatever adapter it had, or none.
                contentView.setText(R.string.default_network_error);
            }
        }));
    }

    /**
     * Builds the grid: the explanation, the feed cell when there is a feed, then the three actions
     * (the click listener counts them back from the end).
     */
    private void showDisease(DiseaseInfo info) {
        // Set before any cell is added, because the grid's click handling depends on whether a
        // feed cell is present.
        hasRecommendedFeed = info.hasFeed();
        // Cleared first, so a reply without a feed does not leave an older feed reachable through
        // getRecommendedFeed.
        this.recommendedFeed = null;
        this.gridAdapter = new LocalDiseaseGridAdapter(this, this.contentView);
        this.gridAdapter.addSection(getString(R.string.disease_section_intro),
                TextUtils.isEmpty(info.getIntro()) ? getString(R.string.tag_info_emtpty_intro) : info.getIntro());
        if (hasRecommendedFeed) {
            this.recommendedFeed = new RecommendedFeed();
            this.recommendedFeed.info = new RecommendedFeed.Info();
            this.recommendedFeed.info.id = String.valueOf(info.getFeedId());
            this.recommendedFeed.info.type = info.getFeedType();
            this.recommendedFeed.info.title = info.getFeedTitle();
            // With a feed, the labels are intro, feed title, search, problems, nearby; without one
            // they are intro, search, problems, nearby. Nearby is always last.
            this.gridAdapter.addAction(info.getFeedTitle());
        }
        this.gridAdapter.addAction(getString(R.string.disease_action_search));
        this.gridAdapter.addAction(getString(R.string.disease_action_problems));
        this.gridAdapter.addAction(getString(R.string.disease_action_nearby));
        ((GridView) findViewById(R.id.grid_view)).setAdapter(this.gridAdapter);
        // Must come after the section is added: index 0 is the intro, so its text moves into the
        // content view.
        this.gridAdapter.setSelectedIndex(0);
    }

    /**
     * Null until a reply with a feed arrives, and again after a reply without one.
     */
    final RecommendedFeed getRecommendedFeed() {
        return this.recommendedFeed;
    }

    /**
     * The last cell shows or hides the nearby hospitals, pharmacies and doctors.
     */
    final void onLastItemClick() {
        View panel = findViewById(R.id.nearby_panel);
        // Toggles the panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    final void loadRelatedList(String name) {
        // The status view shows the loading state until LocalDiseaseListCallback receives the
        // reply.
        this.statusView.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new DiseaseSearchRequest(name, new LocalDiseaseListCallback(this)));
    }

    final void addCollect() {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(this.diseaseId);
        // The request takes a list, so the single id is wrapped in one. The 3 is passed through
        // unchanged.
        getScheduler().sendRequest(new FavorRequest(ids, 3, new LocalDiseaseCollectCallback(this)));
    }

    final void deleteCollect() {
        // Unlike addCollect, this sends the bare id along with the "collectDisease" string.
        getScheduler().sendRequest(new RemoveFavorRequest(this.diseaseId, "collectDisease",
                new LocalDiseaseDeleteCallback(this)));
    }

    final void onCollected() {
        // Expects dialog 1 to have been opened through showDialog; dismissDialog throws
        // IllegalArgumentException for an id that was never shown.
        dismissDialog(1);
        // The local store is updated only after the server reply, which keeps it in step with what
        // the server accepted.
        PreferenceStore.getInstance(this).addCollectedDisease(this.diseaseId, this.diseaseName);
        showCollectState(true);
    }

    final void onCollectDeleted() {
        // Expects dialog 2 to have been opened through showDialog; otherwise dismissDialog throws
        // IllegalArgumentException.
        dismissDialog(2);
        PreferenceStore.getInstance(this).removeCollectedDisease(this.diseaseId);
        showCollectState(false);
    }

    /**
     * The title bar and the page offer to collect the disease, or to take it out of the collects.
     */
    private void showCollectState(boolean collected) {
        // The two buttons are always opposite: exactly one of them is visible.
        findViewById(R.id.collect_button).setVisibility(collected ? View.GONE : View.VISIBLE);
        findViewById(R.id.uncollect_button).setVisibility(collected ? View.VISIBLE : View.GONE);
        if (collected) {
            // The title-bar button is replaced each time, so it always matches the current state.
            this.titleBar.setRightButton(getString(R.string.uncollect_disease), new LocalDiseaseDeleteClickListener(this));
        } else {
            this.titleBar.setRightButton(getString(R.string.collect_disease), new LocalDiseaseCollectClickListener(this));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1 || id == 2) {
            // Both ids get the same progress dialog with no cancel listener, so cancelling it only
            // closes the dialog.
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
        }
        return super.onCreateDialog(id);
    }
}
