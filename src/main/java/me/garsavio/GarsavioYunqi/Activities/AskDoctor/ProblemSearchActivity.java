/*
 * Searches problems by text and lists the results. A query arrives in the "query" extra, at
 * onCreate or in a new intent through onNewIntent when the activity is reused. Either way
 * searchDiseases shows the loading state, clears the adapter and sends ProblemSearchRequest2,
 * whose ProblemSearchResultCallback receives the results. Tapping the search field or pressing the
 * device search key opens the suggestion popup, whose actions go to ProblemSearchActionListener,
 * and the results view's retry goes to ProblemSearchRetryListener.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.SearchSuggestionPopup;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioYunqi.api.ProblemSearchRequest2;
import me.garsavio.YunqiApp.R;

public class ProblemSearchActivity extends CYDoctorNetworkActivity {

    ProblemListAdapter3 adapter;
    CheckupListView resultsView;
    private SearchSuggestionPopup suggestionPopup;
    /**
     * The last query searched, and the text searchDiseases writes into the search field.
     */
    String query;

    /**
     * The field shows this.query while the request uses the parameter, so callers set this.query
     * first, as onCreate and onNewIntent do.
     */
    final void searchDiseases(String query) {
        ((TextView) findViewById(R.id.search_disease)).setText(this.query);
        this.resultsView.setState(ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
        // Old results are cleared before sending, so they are not shown under the new query.
        this.adapter.clear();
        this.getScheduler().sendRequest(new ProblemSearchRequest2(query, new ProblemSearchResultCallback(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_search_view);
        this.titleBar.setTitle("问答搜索");
        this.resultsView = new CheckupListView(this, new ProblemSearchRetryListener(this));
        this.adapter = new ProblemListAdapter3(this, -1, null);
        this.suggestionPopup = new SearchSuggestionPopup(this, new ProblemSearchActionListener(this));
        findViewById(R.id.search_disease).setOnClickListener(new ProblemSearchButtonClickListener(this));
        this.resultsView.getListView().setAdapter(this.adapter);
        this.resultsView.getListView().setOnItemClickListener(new SearchResultItemClickListener(this));
        // getExtras returns null when the intent has no extras, so this screen must be launched
        // with a bundle even if it holds no query.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("query")) {
            this.query = extras.getString("query");
            searchDiseases(this.query);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the query below comes from it and
        // not from the first launch.
        setIntent(intent);
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("query")) {
            this.query = extras.getString("query");
            searchDiseases(this.query);
        }
    }

    @Override
    public boolean onSearchRequested() {
        this.suggestionPopup.show(0);
        return false;
    }
}
