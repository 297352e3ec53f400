/*
 * Lists every checkup read from the local database through DatabaseInitializer, with no network
 * step, and sends row taps to KnowledgeItemClickListener. The adapter is filled synchronously in
 * onCreate, so the screen ends up either idle with rows or empty, never loading or failed.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.os.Bundle;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.KnowledgeItemClickListener;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.YunqiApp.R;

/**
 * The bundled database's checkups; a row opens the checkup's page.
 */
public class AllCheckupListActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        this.titleBar.setTitle(getString(R.string.all_checkup_title));
        // No retry listener is given, since nothing on this screen loads again.
        CheckupListView listView = new CheckupListView(this, null);
        NameListAdapter adapter = new NameListAdapter(this);
        // A single group with an empty name holds every checkup.
        adapter.addGroup("", DatabaseInitializer.getInstance(this).getCheckups());
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new KnowledgeItemClickListener(this));
        // getCount is read after addGroup, so a database with zero checkups shows the empty state
        // with the no_content text.
        listView.setState(adapter.getCount() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
    }
}
