/*
 * Reads the diseases once from the local database on the main thread, filtered by the optional
 * query, into a single group of the adapter. The title shows the query or, when there is none, the
 * all-diseases title. An empty result shows the empty state instead of the list.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;
import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.YunqiApp.R;

/**
 * The bundled database's diseases, or those whose name holds the extra "query". A row opens the
 * disease's page.
 */
public class AllDiseaseListActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        String query = getIntent().getStringExtra("query");
        this.titleBar.setTitle(TextUtils.isEmpty(query) ? getString(R.string.all_disease_title) : query);
        // No retry listener is passed, since nothing on this screen is loaded over the network.
        CheckupListView listView = new CheckupListView(this, null);
        DiseaseNameAdapter adapter = new DiseaseNameAdapter(this);
        adapter.addGroup("", DatabaseInitializer.getInstance(this).getDiseases(query));
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new AllDiseaseItemClickListener(this));
        // The state is chosen once from the row count; nothing on this screen reloads the list
        // afterwards.
        listView.setState(adapter.getCount() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
    }
}
