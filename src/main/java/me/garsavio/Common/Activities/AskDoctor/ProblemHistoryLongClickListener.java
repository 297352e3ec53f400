/*
 * Long-press handler for ProblemHistoryActivity's list that asks for confirmation before deleting.
 * Only AssessOrder rows get the dialog. Its OK button passes the row to
 * ProblemHistoryDeleteConfirmListener; Cancel has no listener, so it only closes the dialog.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.YunqiApp.R;

final class ProblemHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    ProblemHistoryLongClickListener(ProblemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapter, View view, int index, long id) {
        Object o = activity.adapter.getItem((int)id);
        if (o instanceof AssessOrder) {
            AssessOrder assessOrder = (AssessOrder)o;
            new AlertDialog.Builder(activity).setTitle(R.string.delete_problem_confirm_title)
                    .setPositiveButton(R.string.ok, new ProblemHistoryDeleteConfirmListener(this, assessOrder))
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
            // Returning true consumes the long press, so no item click follows; other rows return
            // false and let the event pass on.
            return true;
        }
        return false;
    }

    final ProblemHistoryActivity activity;
}
