/*
 * Sets the title and a one-decimal star text from the extras, where 4.25 shows as 4.3 and a
 * missing value as 0.0. It then sends a single DoctorRequest through the activity's scheduler, and
 * DoctorDetailLoadListener receives the reply.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.DoctorRequest;
import me.garsavio.YunqiApp.R;

/**
 * A clinic doctor's profile ("doctorId", "doctorName", rated "doctorStar"): hospital, department,
 * what the doctor is good at, where they work and their introduction. The body shows once the
 * profile has come (DoctorDetailLoadListener).
 */
public class ClinicDoctorDetailActivity extends CYDoctorNetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinic_doctor_detail_view);
        this.titleBar.setTitle(getIntent().getStringExtra("doctorName"));
        ((TextView) findViewById(R.id.doctor_star)).setText(
                String.format("%.1f", Double.valueOf(getIntent().getDoubleExtra("doctorStar", 0))));
        // The request is sent on every onCreate; a missing doctorId is sent as null.
        getScheduler().sendRequest(new DoctorRequest(getIntent().getStringExtra("doctorId"),
                new DoctorDetailLoadListener(this)));
    }
}
