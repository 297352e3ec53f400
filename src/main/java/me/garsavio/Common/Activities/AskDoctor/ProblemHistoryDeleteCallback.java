/*
 * Request callback for deleting one AssessOrder from ProblemHistoryActivity. Both outcomes dismiss
 * dialog 184759, the id ProblemHistoryDeleteConfirmListener shows. Failure shows a
 * delete_problem_fail toast. Success removes list entries whose id matches the deleted item, then
 * reloads the adapter from the updated list.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ProblemHistoryDeleteCallback implements RequestCallback {
    ProblemHistoryDeleteCallback(ProblemHistoryActivity activity, AssessOrder item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        try {
            // Only IllegalArgumentException, which dismissDialog throws when that id was never
            // shown, is caught here; any other exception propagates.
            activity.dismissDialog(184759);
        } catch (IllegalArgumentException e1) {
        }
        Toast.makeText(activity, R.string.delete_problem_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Request request, Response response) {
        try {
            activity.dismissDialog(184759);
        } catch (IllegalArgumentException ex) {
        }
        // A null items list skips the removal, but the adapter is still cleared and refilled
        // below.
        if (activity.items != null) {
            for (int i = 0; i < activity.items.size(); i += 1) {
                String id = ((AssessOrder) activity.items.get(i)).getId();
                if (id.equals(item.getId())) {
                    activity.items.remove(i);
                }
            }
        }
        // The adapter is emptied and refilled from activity.items with an empty first argument,
        // then requestLayout asks the list view to lay out again.
        if (activity.adapter != null) {
            activity.adapter.clear();
            activity.adapter.setItems("", activity.items);
            activity.pullToRefreshList.getListView().requestLayout();
        }
    }

    final ProblemHistoryActivity activity;
    private final AssessOrder item;
}
