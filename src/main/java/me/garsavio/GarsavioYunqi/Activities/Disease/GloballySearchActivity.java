/*
 * Searches the bundled database for the query, once for diseases and once for symptoms. It copies
 * each result's name into a list of strings and shows the two lists as titled groups in one list
 * view. The disease and symptom results stay in package-visible fields, in the same order as the
 * displayed names. GloballySearchStringAdapter and GloballySearchItemClickListener both receive
 * this activity. The view state ends as EMPTY when neither search returns anything.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.app.SearchManager;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.GarsavioYunqi.model.Disease;
import me.garsavio.GarsavioYunqi.model.Symptom;
import me.garsavio.YunqiApp.R;

/**
 * The bundled diseases and symptoms whose names hold the search text (the extra "query", as a
 * search intent gives it), each group under its title.
 */
public class GloballySearchActivity extends CYDoctorActivity {
    ArrayList diseases;
    ArrayList symptoms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        // With no query extra, an empty string is used for the title and both searches, so nothing
        // null reaches them.
        if (query == null) {
            query = "";
        }
        this.titleBar.setTitle(query);
        DatabaseInitializer database = DatabaseInitializer.getInstance(this);
        this.diseases = database.getDiseases(query);
        this.symptoms = database.searchSymptoms(query);
        ArrayList<String> diseaseNames = new ArrayList<String>();
        // Each element must be a Disease, or the cast throws ClassCastException; the names keep
        // the result order.
        for (Object disease : this.diseases) {
            diseaseNames.add(((Disease) disease).getName());
        }
        ArrayList<String> symptomNames = new ArrayList<String>();
        // Each element must be a Symptom; the order matches the symptoms field.
        for (Object symptom : this.symptoms) {
            symptomNames.add(((Symptom) symptom).getName());
        }
        GloballySearchStringAdapter adapter = new GloballySearchStringAdapter(this, this);
        adapter.addGroup(getString(R.string.search_group_disease), diseaseNames);
        // The disease group is added before the symptom group, so diseases always come first.
        adapter.addGroup(getString(R.string.search_group_symptom), symptomNames);
        CheckupListView listView = new CheckupListView(this, null);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new GloballySearchItemClickListener(this));
        // The total decides the state: for example, 0 diseases and 2 symptoms give 2, which is
        // greater than 0, so IDLE; 0 and 0 show EMPTY with the no_content text.
        listView.setState(diseaseNames.size() + symptomNames.size() > 0 ? ViewState.IDLE : ViewState.EMPTY,
                R.string.no_content);
    }
}
