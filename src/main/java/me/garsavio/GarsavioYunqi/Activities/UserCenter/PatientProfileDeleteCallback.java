/*
 * Finishes a patient-profile delete request. Both outcomes close progress dialog 2 and show a
 * toast; only success changes the list.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class PatientProfileDeleteCallback implements RequestCallback
{
    /**
     * Index into the activity's patients list, captured when the delete was requested.
     */
    private final int position;
    final PatientProfileInfoActivity activity;
    
    PatientProfileDeleteCallback(final PatientProfileInfoActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public final void onSuccess(final Request request, final Response response) {
        this.activity.dismissDialog(2);
        Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
        // Removes by index, then notifies the adapter so the row disappears.
        this.activity.patients.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
    }
    
    @Override
    public final void onFailure(final Request request, final Exception ex) {
        this.activity.dismissDialog(2);
        Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
