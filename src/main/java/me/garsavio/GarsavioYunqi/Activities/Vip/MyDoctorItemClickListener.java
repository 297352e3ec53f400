/*
 * Opens ClinicHomeActivity for the doctor tapped in MyDoctorActivity's list. It passes the
 * doctor's id and name from the CollectedDoctor, the activity's page field as "clinic_no", and
 * fixed values for the other extras.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.model.CollectedDoctor;

final class MyDoctorItemClickListener implements AdapterView.OnItemClickListener {
    final MyDoctorActivity activity;

    MyDoctorItemClickListener(MyDoctorActivity myDoctorActivity) {
        activity = myDoctorActivity;
    }

    /**
     * position counts the header row, so tapping the first doctor gives position 1, which reads
     * adapter item 0.
     */
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list has a header row, so positions are shifted by one
        CollectedDoctor collectedDoctor = (CollectedDoctor) adapterView.getItemAtPosition(position - 1);
        Context context = activity;
        String doctorId = collectedDoctor.doctorId;
        String doctorName = collectedDoctor.doctorName;
        // clinic_no comes from the activity's page field, not from the tapped doctor.
        int clinicNo = activity.page;
        Intent intent = new Intent(context, ClinicHomeActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("clinic_no", clinicNo);
        // The remaining extras are fixed: an empty clinic name, and both askViaPhone and quickPass
        // false.
        intent.putExtra("clinic_name", "");
        intent.putExtra("askViaPhone", false);
        intent.putExtra("quickPass", false);
        context.startActivity(intent);
    }
}
