/*
 * Parses the JSON array from the extra into Disease objects and lists them in one untitled group.
 * A row tap goes to Level2DiseaseListItemClickListener, and the view state becomes EMPTY when no
 * row was parsed.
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
import me.garsavio.GarsavioYunqi.model.Disease;
import me.garsavio.YunqiApp.R;

/**
 * The related diseases of a disease page, given as the JSON array text of the extra "diseaseList"
 * ([{"id", "name"}]). A row searches the web for that disease.
 */
public class Level2DiseaseListActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        this.titleBar.setTitle(getString(R.string.related_diseases));
        CheckupListView listView = new CheckupListView(this, null);
        ArrayList<Disease> diseases = new ArrayList<Disease>();
        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("diseaseList"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // optInt gives 0 when "id" is missing, but getString throws when "name" is
                // missing. That ends the loop, and the entries parsed before it are kept:
                // [{"id":5,"name":"A"},{"id":6}] gives one row, "A".
                diseases.add(new Disease(json.optInt("id"), json.getString("name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DiseaseNameAdapter adapter = new DiseaseNameAdapter(this);
        adapter.addGroup("", diseases);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new Level2DiseaseListItemClickListener(this));
        // The state comes from the adapter's count, so an array that failed at its first entry
        // shows EMPTY.
        listView.setState(adapter.getCount() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
    }
}
