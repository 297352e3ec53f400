/*
 * Receives the result of the remove-favorite request sent by cancelCollect. On failure it closes
 * progress dialog 7 and shows a failure toast. On success it hands over to onCancelCollectSuccess,
 * which also closes dialog 7 and updates the local list.
 */
package me.garsavio.Common.Activities.Clinic;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class CollectRequestCallback implements RequestCallback
{
    CollectRequestCallback(DoctorClinicHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception)
    {
        activity.dismissDialog(7);
        Toast.makeText(activity, activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response)
    {
        activity.onCancelCollectSuccess();
    }

    final DoctorClinicHomeActivity activity;
}
