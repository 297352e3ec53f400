/*
 * Offers to delete a patient on a long press. For any row other than position 1 and the position
 * equal to the adapter's count, it builds a confirm dialog whose OK button sends the patient's id
 * to DeletePatientConfirmListener.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import me.garsavio.Common.cache.Patient;

final class PatientItemLongClickListener implements AdapterView.OnItemLongClickListener {

	PatientItemLongClickListener(MyPatientProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView av, View v, int position, long id) {
        if ((position != ((Adapter) av.getAdapter()).getCount()) && (position != 1)) {
            int patientId = ((Patient) av.getItemAtPosition(position - 2)).id;
            (new AlertDialog.Builder(this.activity)).setTitle("删除该项个人资料?")
                    .setPositiveButton("确定", new DeletePatientConfirmListener(this, patientId, position))
                    .setNegativeButton("取消", new DeletePatientCancelListener(this)).show();
            // Returning true consumes the long press; the excluded rows return false, so the event
            // is not consumed.
            return true;
        }

        return false;
    }

    final MyPatientProfileActivity activity;
}
