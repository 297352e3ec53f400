/*
 * Takes the DiseaseInfo from the intent and fills the detail list with a DiseaseDetailAdapter. At
 * the same time it searches for related diseases by the same keyword, feeding a NameListAdapter
 * inside a CheckupListView whose retry runs the search again. The collected state is read from and
 * written to PreferenceStore. The static helpers send FavorRequest or RemoveFavorRequest. Their
 * callbacks come back through onCollectSucceeded or onCollectDeleted, which close a progress
 * dialog, update the store and redraw the collect buttons.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.OnRetryListener;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.DiseaseDetailAdapter;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.GarsavioYunqi.model.DiseaseInfo;
import me.garsavio.GarsavioYunqi.api.DiseaseSearchRequest;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.YunqiApp.R;

/**
 * A disease explained in a chat (extra "disease_detail", a DiseaseInfo): its sections and actions,
 * collecting it, and the diseases related to its keyword (a web search when there are none).
 */
public class AskDocNodeDiseaseDetailActivity extends CYDoctorNetworkActivity {
    /**
     * Set only in onCreate, from the required "disease_detail" extra, and read later by the static
     * helpers and the collect callbacks.
     */
    DiseaseInfo detail;
    /**
     * Kept so that every retry repeats the same search.
     */
    String keyword;
    CheckupListView stateView;
    NameListAdapter adapter;

    /**
     * Takes the disease out of the collects; dialog 2 shows meanwhile.
     */
    static void access$1900(AskDocNodeDiseaseDetailActivity activity) {
        // The disease is identified by its detail id together with the "collectDisease" kind
        // string.
        activity.getScheduler().sendRequest(new RemoveFavorRequest(activity.getDiseaseId(), "collectDisease",
                new DeleteCollectCallback2(activity)));
    }

    /**
     * Collects the disease; dialog 1 shows meanwhile.
     */
    static void access$2000(AskDocNodeDiseaseDetailActivity activity) {
        ArrayList<String> ids = new ArrayList<String>();
        // The request takes a list of ids; here it holds just this one disease.
        ids.add(activity.getDiseaseId());
        activity.getScheduler().sendRequest(new FavorRequest(ids, 3, new CollectCallback(activity)));
    }

    /**
     * The last row: the doctors nearby who treat this disease.
     */
    static void access$2500(AskDocNodeDiseaseDetailActivity activity) {
        ActivityNavigator.startDiseaseDoctorsNearby(activity, activity.detail.getName(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_node_disease_detail);
        this.detail = (DiseaseInfo) getIntent().getSerializableExtra("disease_detail");
        this.keyword = this.detail.getKeyword();
        this.titleBar.setTitle(this.detail.getName());
        DiseaseDetailAdapter detailAdapter = new DiseaseDetailAdapter(this);
        detailAdapter.setDiseaseInfo(this.detail);
        ListView detailList = (ListView) findViewById(R.id.detail_list);
        detailList.setAdapter(detailAdapter);
        // The listener gets the adapter and its action count as they are at this point.
        detailList.setOnItemClickListener(new DiseaseDetailItemClickListener(this, detailAdapter,
                detailAdapter.getActionCount()));
        findViewById(R.id.collect_button).setOnClickListener(new FirstDialogClickListener(this));
        findViewById(R.id.uncollect_button).setOnClickListener(new SecondDialogClickListener(this));
        findViewById(R.id.nearby_hospital).setOnClickListener(new ShareClickListener(this));
        // The first state comes from the local store, not the server, so the buttons are right as
        // soon as the screen opens.
        showCollectState(PreferenceStore.getInstance(this).isDiseaseCollected(getDiseaseId()));

        // Retry runs loadRelated, which first puts the view back into the loading state.
        this.stateView = new CheckupListView(this, new OnRetryListener() {
            @Override
            public void onRetry() {
                loadRelated();
            }
        });
        this.adapter = new NameListAdapter(this);
        this.stateView.getListView().setAdapter(this.adapter);
        // The search starts only after the adapter is attached, so its results have a list to go
        // to.
        loadRelated();
    }

    private void loadRelated() {
        this.stateView.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new DiseaseSearchRequest(this.keyword, new SearchResultCallback(this)));
    }

    private String getDiseaseId() {
        return this.detail.getDetailId();
    }

    final void onCollectSucceeded() {
        // dismissDialog(1) expects dialog 1 to have been shown through showDialog; otherwise
        // Android throws IllegalArgumentException.
        dismissDialog(1);
        // The store is updated only after the server confirms, keeping the local state in line
        // with the server.
        PreferenceStore.getInstance(this).addCollectedDisease(getDiseaseId(), this.detail.getName());
        showCollectState(true);
    }

    final void onCollectDeleted() {
        // As with collecting, dialog 2 must have been shown through showDialog, or dismissDialog
        // throws.
        dismissDialog(2);
        PreferenceStore.getInstance(this).removeCollectedDisease(getDiseaseId());
        showCollectState(false);
    }

    private void showCollectState(boolean collected) {
        // Exactly one of the collect and uncollect buttons is visible, and the title-bar button
        // always offers the opposite of the current state.
        findViewById(R.id.collect_button).setVisibility(collected ? View.GONE : View.VISIBLE);
        findViewById(R.id.uncollect_button).setVisibility(collected ? View.VISIBLE : View.GONE);
        if (collected) {
            this.titleBar.setRightButton(getString(R.string.uncollect_disease), new DiseaseDetailClickListener(this));
        } else {
            this.titleBar.setRightButton(getString(R.string.collect_disease), new RetryDialogClickListener(this));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids 1 and 2 share the same loading dialog, with no cancel listener.
        if (id == 1 || id == 2) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
        }
        return super.onCreateDialog(id);
    }
}
