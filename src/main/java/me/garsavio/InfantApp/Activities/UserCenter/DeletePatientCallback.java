/*
 * Finishes a delete-patient request for MyPatientProfileActivity: either outcome closes dialog
 * 792341 and shows a toast, and on success the patient with the given id is taken out of the
 * activity's item list and the adapter is rebuilt from that list.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.Common.cache.Patient;

final class DeletePatientCallback implements RequestCallback {

    private final int patientId;
    final MyPatientProfileActivity activity;

    DeletePatientCallback(MyPatientProfileActivity myPatientProfileActivity, int patientId) {
        this.activity = myPatientProfileActivity;
        this.patientId = patientId;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        this.activity.dismissDialog(792341);
        Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.dismissDialog(792341);
        Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
        int i = 0;
        while (i < this.activity.items.size()) {
            // Only the first item with a matching id is removed, and the break stops the loop
            // before the shifted indices matter. With no match the adapter is left unchanged.
            if (((Patient)this.activity.items.get(i)).id == this.patientId) {
                this.activity.items.remove(i);
                this.activity.adapter.clear();
                this.activity.adapter.addGroup("", this.activity.items);
                break;
            }
            ++i;
        }

        this.activity.pullToRefreshList.getListView().requestLayout();
    }
}
