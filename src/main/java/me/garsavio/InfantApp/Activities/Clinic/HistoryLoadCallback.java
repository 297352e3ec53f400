/*
 * Receives the result of the clinic problem search and updates the activity's adapter state,
 * keeping problemList and the adapter's items in step.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class HistoryLoadCallback implements RequestCallback {
    final ClinicHomePageActivity activity;

    HistoryLoadCallback(ClinicHomePageActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Shows a failure toast, clears the loading flag and sets the failure flag so that row 1
     * becomes the retry row, and reattaches the adapter so the list redraws. Items from an earlier
     * load stay in the adapter.
     */
    @Override
    public final void onFailure(Request request, Exception exception) {
        Toast.makeText(this.activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
        this.activity.adapter.setLoading(false);
        this.activity.adapter.setLoadFailed(true);
        this.activity.listView.setAdapter(this.activity.adapter);
    }

    /**
     * response.getData() must be an ArrayList of ProblemItem. The list is kept on the activity for
     * click lookups and its elements are copied into the adapter. Both flags are cleared so that
     * the count becomes the number of problems plus one.
     */
    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.problemList = (ArrayList) response.getData();
        this.activity.adapter.setItems(this.activity.problemList);
        this.activity.adapter.setLoading(false);
        this.activity.adapter.setLoadFailed(false);
        this.activity.listView.setAdapter(this.activity.adapter);
    }
}
