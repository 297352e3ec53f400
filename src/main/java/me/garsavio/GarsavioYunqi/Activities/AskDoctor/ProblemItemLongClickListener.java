/*
 * Lets the user delete a problem from the history list by long-pressing its row. The confirmation
 * dialog's OK button passes the order to DeleteConfirmClickListener, which starts the delete.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.YunqiApp.R;

final class ProblemItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ProblemHistoryActivity activity;

    ProblemItemLongClickListener(ProblemHistoryActivity problemHistoryActivity) {
        this.activity = problemHistoryActivity;
    }

    /**
     * Long-pressing a problem asks for delete confirmation and consumes the press; other rows
     * leave it unconsumed.
     */
    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        // As in the click listener, the item is fetched by the row id j rather than the position
        // i.
        Object o = this.activity.adapter.getItem((int) j);
        if (o instanceof AssessOrder) {
            AssessOrder order = (AssessOrder) o;
            // Cancel has a null listener, which only dismisses the dialog; nothing is deleted
            // until OK is pressed.
            new AlertDialog.Builder(this.activity).setTitle(R.string.delete_problem_confirm_title).setPositiveButton(R.string.ok, new DeleteConfirmClickListener(this, order)).setNegativeButton(R.string.cancel, null).create().show();
            return true;
        }
        return false;
    }
}
