/*
 * Builds the knowledge tab from the search_knowledge layout and attaches one listener object to
 * each entry point. Every listener receives this activity and does its own navigation, so the
 * class keeps no state and loads nothing itself.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.YunqiApp.R;

/**
 * The knowledge tab: a search box, the body figure, the lists of diseases, checkups and drugs,
 * and nearby hospitals and pharmacies.
 */
public class SearchKnowledgeActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_knowledge);
        this.titleBar.setTitle(getString(R.string.search_knowledge_title));
        this.titleBar.showSearchBar();
        ((TextView) findViewById(R.id.search_edit)).setHint(R.string.search_knowledge_hint);
        // The listener sits on the whole search_layout rather than the edit field, so a tap
        // anywhere in the box opens the search screen.
        findViewById(R.id.search_layout).setOnClickListener(new SearchInputClickListener(this));
        findViewById(R.id.avatar).setOnClickListener(new AvatarClickListener(this));
        findViewById(R.id.all_disease).setOnClickListener(new AllDiseaseClickListener(this));
        findViewById(R.id.all_checkup).setOnClickListener(new AllCheckupClickListener(this));
        findViewById(R.id.all_drug).setOnClickListener(new AllDrugClickListener(this));
        // Hospitals and pharmacies each get their own listener class, and each one decides what it
        // opens.
        findViewById(R.id.nearby_hospital).setOnClickListener(new NearbyPoiClickListener(this));
        findViewById(R.id.nearby_pharmacy).setOnClickListener(new SecondaryNearbyPoiClickListener(this));
    }
}
