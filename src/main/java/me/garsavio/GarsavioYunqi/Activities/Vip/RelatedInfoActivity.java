/*
 * Shows content related to one problem. onCreate reads the problem id, builds the state view with
 * a retry listener and an adapter, and calls loadContent. The request's reply goes to
 * RelatedInfoLoadCallback, and row taps go to RelatedInfoItemClickListener.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.RelatedInfoAdapter;
import me.garsavio.GarsavioYunqi.api.SimilarContentData;
import me.garsavio.GarsavioYunqi.api.SimilarContentRequest;
import me.garsavio.YunqiApp.R;

/**
 * What relates to a problem ("problem_id"): its disease, expert articles, similar problems and a
 * subscription to follow, in the rows RelatedInfoAdapter lays out.
 */
public class RelatedInfoActivity extends CYDoctorNetworkActivity {
    CheckupListView stateView;
    RelatedInfoAdapter adapter;
    SimilarContentData content;
    String problemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.related_info_view);
        this.titleBar.setTitle("相关信息");
        // problemId is read once and reused by every later loadContent call.
        this.problemId = getIntent().getStringExtra("problem_id");
        // The CheckupListView manages the loading, error and idle states around the list; its
        // retry listener gets this activity.
        this.stateView = new CheckupListView(this, new RelatedInfoRetryListener(this));
        this.adapter = new RelatedInfoAdapter(this);
        this.stateView.getListView().setOnItemClickListener(new RelatedInfoItemClickListener(this));
        loadContent();
    }

    final void loadContent() {
        // Each call sets LOADING before sending, so a repeated load shows the loading state again
        // instead of stale content.
        this.stateView.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new SimilarContentRequest(this.problemId, new RelatedInfoLoadCallback(this)));
    }
}
