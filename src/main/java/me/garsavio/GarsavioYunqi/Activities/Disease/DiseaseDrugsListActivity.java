/*
 * Parses the drug list from the intent's JSON text into DrugItem objects and shows them in a
 * single group of a name list. Tapping a row opens that drug. Text that does not parse leaves the
 * list empty, and the empty state is shown.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.KnowledgeItemClickListener;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.GarsavioYunqi.api.DrugItem;
import me.garsavio.YunqiApp.R;

/**
 * The drugs for a disease, given as the JSON array text of the extra "drugs" ([{"id", "name"}]).
 * A row opens the drug's page.
 */
public class DiseaseDrugsListActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        this.titleBar.setTitle(getString(R.string.all_drug_title));
        CheckupListView listView = new CheckupListView(this, null);
        ArrayList<DrugItem> drugs = new ArrayList<DrugItem>();
        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("drugs"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                DrugItem drug = new DrugItem();
                // getString throws for a missing key, which ends the loop at that entry through
                // the catch below.
                drug.drugId = json.getString("id");
                drug.name = json.getString("name");
                drugs.add(drug);
            }
        } catch (JSONException e) {
            // The error is only logged. Drugs parsed before the bad entry stay in the list, so an
            // array with a broken third entry still shows its first two.
            e.printStackTrace();
        }
        NameListAdapter adapter = new NameListAdapter(this);
        adapter.addGroup("", drugs);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new KnowledgeItemClickListener(this));
        // The empty state appears only when no entry was parsed at all.
        listView.setState(adapter.getCount() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
    }
}
