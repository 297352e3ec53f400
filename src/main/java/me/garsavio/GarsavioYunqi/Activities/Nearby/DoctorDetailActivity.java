/*
 * Shows a doctor's page in two steps. onCreate first fills the name, title and hospital line from
 * the intent so the page has content at once. loadDoctor then fetches the DoctorProfile, and
 * showDoctor overwrites those fields and fills the rest. The status view tracks that request:
 * loading while it runs, gone on success, and a failure text that calls loadDoctor again when
 * tapped. Only showDoctor makes the body visible.
 */
package me.garsavio.GarsavioYunqi.Activities.Nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.DoctorProfile;
import me.garsavio.GarsavioYunqi.api.DoctorRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.YunqiApp.R;

/**
 * A doctor's page: the extras "doctorName", "doctorTitle", "departmentName" and "hospitalName" show
 * at once, then the profile of the extra "doctorId" (DoctorRequest) fills the page: portrait, good
 * at, clinical hours, the hospital's address and the introduction. The hospital opens its page.
 */
public class DoctorDetailActivity extends CYDoctorNetworkActivity {
    private String doctorId;
    /**
     * One text view shows loading and the failure text, and also acts as the retry button.
     */
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_detail);
        this.doctorId = getIntent().getStringExtra("doctorId");
        String name = getIntent().getStringExtra("doctorName");
        // The name appears both in the title bar and on the page until the profile replaces it.
        this.titleBar.setTitle(name);
        ((TextView) findViewById(R.id.doctor_name)).setText(name);
        ((TextView) findViewById(R.id.doctor_title)).setText(getIntent().getStringExtra("doctorTitle"));
        ((TextView) findViewById(R.id.hospital_name)).setText(getIntent().getStringExtra("hospitalName") + " "
                + getIntent().getStringExtra("departmentName"));
        this.statusView = (TextView) findViewById(R.id.doctor_status);
        this.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDoctor();
            }
        });
        loadDoctor();
    }

    final void loadDoctor() {
        // Made visible again because this method is also the retry path started from the status
        // view.
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.setText(R.string.loading);
        getScheduler().sendRequest(new DoctorRequest(this.doctorId, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                DoctorProfile doctor = (DoctorProfile) response.getData();
                // A null profile goes to onFailure, so the status line shows the failure text and
                // stays tappable.
                if (doctor == null) {
                    onFailure(request, null);
                    return;
                }
                statusView.setVisibility(View.GONE);
                // Runs only on success, after the status line is hidden.
                showDoctor(doctor);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                statusView.setText(R.string.list_history_failed);
            }
        }));
    }

    final void showDoctor(DoctorProfile doctor) {
        // The profile's name and title replace the intent's values shown since onCreate.
        this.titleBar.setTitle(doctor.name);
        ((TextView) findViewById(R.id.doctor_name)).setText(doctor.name);
        ((TextView) findViewById(R.id.doctor_title)).setText(doctor.title);
        ((TextView) findViewById(R.id.doctor_goodat)).setText(doctor.goodAt);
        ((TextView) findViewById(R.id.clinical_hour)).setText(doctor.clinicalHour);
        ((TextView) findViewById(R.id.doctor_info_text)).setText(doctor.introduction);
        // the hospital is optional in the answer
        final CollectItem hospital = doctor.hospital;
        // Without a hospital, the hospital line from the intent stays unchanged and unclickable,
        // and the address field keeps what the layout gave it.
        if (hospital != null) {
            TextView hospitalView = (TextView) findViewById(R.id.hospital_name);
            hospitalView.setText(hospital.getName() + " " + doctor.department);
            hospitalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PoiDetailActivity reads no coordinate extra, so the 0, 0 passed here do not
                    // affect that page.
                    ActivityNavigator.startPoiDetail(DoctorDetailActivity.this, hospital.getName(), hospital.getAddress(),
                            hospital.getId(), hospital.getTitle(), 0.0D, 0.0D);
                }
            });
            ((TextView) findViewById(R.id.work_address_text)).setText(hospital.getAddress());
        }
        WebImageView portrait = (WebImageView) findViewById(R.id.portrait);
        portrait.reset();
        portrait.setImageUrl(doctor.image);
        // The body appears only after a profile is bound, so its fields are never seen
        // half-filled.
        findViewById(R.id.body).setVisibility(View.VISIBLE);
    }
}
