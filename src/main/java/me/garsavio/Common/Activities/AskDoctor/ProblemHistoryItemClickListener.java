/*
 * Opens a history entry from ProblemHistoryActivity. If the clicked AssessOrder has not been
 * viewed, it is marked viewed and the session's pending-reply count drops by one. Then the
 * paid-problem screen opens, or the welcome screen opens when the clinic number is not an integer.
 * Rows that are not an AssessOrder are ignored.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.support.SessionManager;

final class ProblemHistoryItemClickListener implements AdapterView.OnItemClickListener {
    ProblemHistoryItemClickListener(ProblemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int index, long id) {
        Object obj = this.activity.adapter.getItem((int) id);
        if (obj instanceof AssessOrder) {
            AssessOrder problem = (AssessOrder)obj;
            if (!((AssessOrder)obj).isViewed()) {
                ((AssessOrder)obj).markViewed();
                SessionManager manager = SessionManager.getInstance(activity);
                SessionManager manager2 = SessionManager.getInstance(activity);
                // For example, a count of 3 becomes 2; the count is read and written through two
                // separate getInstance calls.
                manager.setPendingReplies(manager2.getPendingReplies() - 1);
            }
            try {
                // A status of 7 passes true as the last argument. A clinic number that does not
                // parse as an int, such as "abc" or null, throws NumberFormatException and opens
                // the welcome screen instead.
                ActivityNavigator.startAskDoctorPaidProblemNew(activity, problem.getId(), Integer.parseInt(problem.getClinicNo()),
                        problem.getStatus(), problem.getStatus() == 7);
            } catch (NumberFormatException numberFormatException) {
                ActivityNavigator.startAskDoctorWelcome(activity, problem.getId(), problem.getStatus());
                return;
            }
        }
    }

    final ProblemHistoryActivity activity;
}
