/*
 * Receives a further page of the doctor's answered problems for ClinicHomeActivity. It closes
 * dialog 5 and passes the page to onMoreProblems. A failure or a null page shows a network toast
 * instead, and the more row then reloads the doctor.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * A further page of the doctor's answered problems for ClinicHomeActivity; dialog 5 closes either
 * way. After a failure the more row reloads the doctor, whose answer turns it back to more.
 */
final class ClinicHomeProblemsCallback implements RequestCallback {
    final ClinicHomeActivity activity;

    ClinicHomeProblemsCallback(ClinicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // dismissDialog throws IllegalArgumentException for a dialog that is not shown; the error
        // is ignored, so closing twice does no harm.
        try {
            this.activity.dismissDialog(5);
        } catch (IllegalArgumentException e) {
        }
        Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        // The more row now reloads the whole doctor, whose render restores the load-more listener.
        this.activity.findViewById(R.id.clinic_home_more).setOnClickListener(new ClinicHomeReloadListener(this.activity));
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList page = (ArrayList) response.getData();
        // A response with no data is handled as a failure, with a null exception.
        if (page == null) {
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(5);
        } catch (IllegalArgumentException e) {
        }
        this.activity.onMoreProblems(page);
    }
}
