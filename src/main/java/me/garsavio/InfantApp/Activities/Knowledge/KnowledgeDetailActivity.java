/*
 * Shows notes and videos for one keyword passed in the key extra. onCreate reads the key and wires
 * up the views. loadData then puts the screen into its loading state and sends a NotesRequest,
 * whose DetailLoadCallback later fills the page or reports a failure. After a failure, a tap on
 * the empty view calls loadData again. The title bar's second tab opens a search for the same key.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.InfantApp.profile.NotesRequest;
import me.garsavio.YunqiApp.R;

public class KnowledgeDetailActivity extends CYDoctorNetworkActivity {

    View emptyView;
    ProgressBar loadingProgress;
    TextView loadingTip;
    String key;
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yuer_view_knowledge_detail);

        key = this.getIntent().getExtras().getString("key");
        // Without a key there is nothing to request, so the activity closes before any view field
        // is set.
        if (key == null) {
            finish();
            return;
        }
        Log.d("key", key);
        emptyView = findViewById(R.id.empty_view);
        loadingProgress = (ProgressBar)findViewById(R.id.loading_progress);
        loadingTip = (TextView)findViewById(R.id.loading_tip);
        scrollView = (ScrollView)findViewById(R.id.scroll_view);

        ((TextView)findViewById(R.id.title)).setText(key);

        loadData();

        titleBar.addTab("热门知识");
        titleBar.selectTab(0);
        titleBar.addTab("名医问答", new SearchClickListener(this));
    }

    final void loadData() {
        // The retry listener is removed while a request is in flight, so taps cannot start
        // duplicate requests. onFailure attaches it again.
        emptyView.setOnClickListener(null);
        loadingProgress.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        loadingTip.setText(R.string.pull_to_refresh_refreshing_label);

        this.getScheduler().sendRequest(new NotesRequest(key, new DetailLoadCallback(this)));
    }

    final View.OnClickListener retryListener = new RetryClickListener(this);
}
