/*
 * Reads the body parts for the extra "bodyPart" from the local database and shows them as one
 * untitled group. The extra "gender" (1 when missing) is passed to the click listener.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.os.Bundle;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.adapter.BodyPartAdapter;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.YunqiApp.R;

/**
 * The parts of a region of the body figure (extra "bodyPart", ids such as "2,6"); a part opens its
 * symptoms for the extra "gender".
 */
public class BodyPartsActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        this.titleBar.setTitle(getString(R.string.body_parts_title));
        // No retry listener is given, because nothing on this screen is loaded over the network.
        CheckupListView listView = new CheckupListView(this, null);
        BodyPartAdapter adapter = new BodyPartAdapter(this);
        // The empty group title keeps the list flat, with no section header.
        adapter.addGroup("", DatabaseInitializer.getInstance(this).getBodyParts(getIntent().getStringExtra("bodyPart")));
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(
                new BodyPartItemClickListener(this, getIntent().getIntExtra("gender", 1)));
    }
}
