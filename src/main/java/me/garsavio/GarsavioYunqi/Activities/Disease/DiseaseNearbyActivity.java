/*
 * Builds a menu of nearby places for a disease. Hospital and pharmacy buttons get their own
 * listeners. A doctors button is labelled with the disease name, and a second doctors button
 * appears only when a department is given. Both doctors buttons share DiseaseNearbyOptionListener,
 * which receives the name to use and a flag: 1 for the disease button, 0 for the department
 * button.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.YunqiApp.R;

/**
 * Where to go for the disease of the extra "diseaseName": nearby hospitals, pharmacies, doctors
 * who treat it and, with the extra "department", doctors of that department.
 */
public class DiseaseNearbyActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_nearby);
        String diseaseName = getIntent().getStringExtra("diseaseName");
        // May be null when the caller passes no department.
        String department = getIntent().getStringExtra("department");
        this.titleBar.setTitle(diseaseName);
        findViewById(R.id.nearby_hospital).setOnClickListener(new DiseaseNearbyFirstListener(this));
        findViewById(R.id.nearby_pharmacy).setOnClickListener(new DiseaseNearbySecondListener(this));
        Button diseaseButton = (Button) findViewById(R.id.doctors_by_disease);
        // The doctors_nearby string is formatted with the name. A null disease name is still
        // passed into the format.
        diseaseButton.setText(getString(R.string.doctors_nearby, diseaseName));
        diseaseButton.setOnClickListener(new DiseaseNearbyOptionListener(this, diseaseName, 1));
        // TextUtils.isEmpty is true for both null and "", so only a non-empty department makes
        // this button visible and wired; otherwise it keeps the layout's own visibility and has no
        // listener.
        if (!TextUtils.isEmpty(department)) {
            Button departmentButton = (Button) findViewById(R.id.doctors_by_department);
            departmentButton.setVisibility(View.VISIBLE);
            departmentButton.setText(getString(R.string.doctors_nearby, department));
            departmentButton.setOnClickListener(new DiseaseNearbyOptionListener(this, department, 0));
        }
    }
}
