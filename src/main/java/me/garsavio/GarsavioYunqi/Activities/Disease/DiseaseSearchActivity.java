/*
 * Lists aspects of a disease, read from a string-array resource, in a single untitled group.
 * Tapping a row goes to DiseaseSearchItemClickListener, which receives the adapter and the disease
 * name. buildSearchUrl turns a name and an aspect into a web search address.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;

import java.net.URLEncoder;
import java.util.Arrays;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.YunqiApp.R;

/**
 * What to look up about the disease of the extra "diseaseName" (causes, symptoms, treatment...);
 * a row opens that web search.
 */
public class DiseaseSearchActivity extends CYDoctorActivity {

    /**
     * The web search of a disease name together with one aspect of it.
     */
    static String buildSearchUrl(String diseaseName, String aspect) {
        // Joins the two with a space and URL-encodes the result with URLEncoder's one-argument
        // form, which uses the platform default charset. For example, "flu" and "causes" give
        // "flu+causes", because a space is encoded as '+'.
        return "http://m.baidu.com/s?word=" + URLEncoder.encode(diseaseName + " " + aspect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        String diseaseName = getIntent().getStringExtra("diseaseName");
        this.titleBar.setTitle(getString(R.string.disease_search_title, diseaseName));
        CheckupListView listView = new CheckupListView(this, null);
        NameListAdapter adapter = new NameListAdapter(this);
        // The empty title puts every aspect in one group, in the order of the resource array.
        adapter.addGroup("", Arrays.asList(getResources().getStringArray(R.array.disease_search_aspects)));
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new DiseaseSearchItemClickListener(this, adapter, diseaseName));
    }
}
