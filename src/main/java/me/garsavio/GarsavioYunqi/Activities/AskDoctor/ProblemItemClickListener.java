/*
 * Opens a tapped problem from the history list. Rows that are not AssessOrder are ignored. An
 * order not yet viewed is marked viewed and the session's pending-reply count drops by one before
 * navigating.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.support.SessionManager;

final class ProblemItemClickListener implements AdapterView.OnItemClickListener {

    final ProblemHistoryActivity activity;

    ProblemItemClickListener(ProblemHistoryActivity problemHistoryActivity) {
        this.activity = problemHistoryActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The item is looked up by the row id j cast to int, not by the position i.
        Object o = this.activity.adapter.getItem((int) j);
        if (o instanceof AssessOrder) {
            AssessOrder order = (AssessOrder) o;
            if (!((AssessOrder) o).isViewed()) {
                ((AssessOrder) o).markViewed();
                SessionManager.getInstance(this.activity).setPendingReplies(SessionManager.getInstance(this.activity).getPendingReplies() - 1);
            }
            try {
                // A numeric clinic number opens the paid problem screen, passing whether the
                // status equals 7 as the last argument. A null or non-numeric clinic number such
                // as "abc" makes parseInt throw NumberFormatException, and the welcome screen
                // opens instead.
                ActivityNavigator.startAskDoctorPaidProblemNew(this.activity, order.getId(), Integer.parseInt(order.getClinicNo()), order.getStatus(), order.getStatus() == 7);
            } catch (NumberFormatException e) {
                ActivityNavigator.startAskDoctorWelcome(this.activity, order.getId(), order.getStatus());
            }
        }
    }
}
