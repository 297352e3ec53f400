/*
 * Runs in one of two modes, chosen by the extra "query". With a query, the body part list is
 * hidden and the search result is shown once. Without one, the part list drives selectPart, which
 * reads that part's symptoms. Both paths read DatabaseInitializer directly on the calling thread
 * and end in showSymptoms, which sorts and groups. The title bar search button and the search key
 * open SearchSuggestionPopup, whose three options lead to other screens.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.OnOptionSelectedListener;
import me.garsavio.GarsavioYunqi.View.SearchSuggestionPopup;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.GarsavioYunqi.model.BodyPart;
import me.garsavio.GarsavioYunqi.model.Symptom;
import me.garsavio.YunqiApp.R;

/**
 * Symptoms by body part (extras "bodyPart", -1 for all, and "gender"), or those whose names hold
 * the extra "query". They are grouped by the first letter of their pinyin; a symptom opens its
 * possible diseases.
 */
public class SymptomListActivity extends CYDoctorActivity {
    /**
     * 0 when the extra is missing. It is passed to the database query and to the next screen
     * unchanged.
     */
    private int gender;
    private SelectableSymptomAdapter partAdapter;
    private NameListAdapter symptomAdapter;
    private CheckupListView symptomList;
    private SearchSuggestionPopup searchPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptom_list);
        this.titleBar.setTitle(getString(R.string.symptom_list_title));
        this.titleBar.setRightButton(R.drawable.navigation_search_btn, new SymptomSearchClickListener(this));
        findViewById(R.id.select_symptom).setOnClickListener(new SymptomSelectClickListener(this));
        // Option 0 searches all diseases, 1 searches symptoms by name and 2 searches problems. Any
        // other option does nothing.
        this.searchPopup = new SearchSuggestionPopup(this, new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String text, int option) {
                if (option == 0)
                    ActivityNavigator.startAllDiseaseList(SymptomListActivity.this, text);
                else if (option == 1)
                    ActivityNavigator.startSymptomListByQuery(SymptomListActivity.this, text);
                else if (option == 2)
                    ActivityNavigator.startProblemSearch(SymptomListActivity.this, text);
            }
        });
        this.gender = getIntent().getIntExtra("gender", 0);
        this.symptomList = new CheckupListView(this, null);
        this.symptomAdapter = new NameListAdapter(this);
        this.symptomList.getListView().setAdapter(this.symptomAdapter);
        this.symptomList.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Symptom symptom = (Symptom) symptomAdapter.getItem(position);
                Intent intent = new Intent(SymptomListActivity.this, PossibleDiseaseListActivity.class);
                intent.putExtra("symptomName", symptom.getName());
                // PossibleDiseaseListActivity replaces any value other than 1 or 2 with the saved
                // gender.
                intent.putExtra("gender", gender);
                startActivity(intent);
            }
        });

        ListView partList = (ListView) findViewById(R.id.part_list);
        String query = getIntent().getStringExtra("query");
        // Only a missing extra selects part mode; an empty query still runs a search.
        if (query != null) {
            this.titleBar.setTitle(query);
            partList.setVisibility(View.GONE);
            showSymptoms(DatabaseInitializer.getInstance(this).searchSymptoms(query));
            // Returning here leaves partAdapter null and the part list without a click listener,
            // so selectPart is never reached in search mode.
            return;
        }
        this.partAdapter = new SelectableSymptomAdapter(this, this);
        this.partAdapter.addGroup("", DatabaseInitializer.getInstance(this).getBodyParts(null));
        partList.setAdapter(this.partAdapter);
        partList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPart(((BodyPart) partAdapter.getItem(position)).id);
            }
        });
        // Without the extra, -1 selects all parts.
        selectPart(getIntent().getIntExtra("bodyPart", -1));
    }

    private void selectPart(int bodyPart) {
        // The body part id itself is handed to the adapter as the selection.
        this.partAdapter.setSelectedPosition(bodyPart);
        this.partAdapter.notifyDataSetChanged();
        showSymptoms(DatabaseInitializer.getInstance(this).getSymptoms(bodyPart, this.gender));
    }

    /**
     * Sorts the symptoms by pinyin letter (the comparator fills in each prefix) and shows one group
     * per letter.
     */
    private void showSymptoms(ArrayList<Symptom> symptoms) {
        // The comparator fills in each symptom's prefix, so sorting must come before the grouping
        // below reads getPrefix.
        Collections.sort(symptoms, new SymptomNameComparator(this));
        this.symptomAdapter.clear();
        int start = 0;
        // i runs up to size inclusive so the last run is flushed. With prefixes A, A, B, the A
        // group [0, 2) is added at i = 2 and the B group [2, 3) at i = 3. An empty list adds no
        // group and shows EMPTY.
        for (int i = 1; i <= symptoms.size(); i++) {
            if (i == symptoms.size() || !symptoms.get(i).getPrefix().equals(symptoms.get(start).getPrefix())) {
                this.symptomAdapter.addGroup(symptoms.get(start).getPrefix(), symptoms.subList(start, i));
                start = i;
            }
        }
        this.symptomList.setState(symptoms.isEmpty() ? ViewState.EMPTY : ViewState.IDLE, R.string.no_content);
    }

    @Override
    public boolean onSearchRequested() {
        this.searchPopup.show(1);
        // Returning false stops the system search dialog; the popup opens with option 1 instead.
        return false;
    }
}
