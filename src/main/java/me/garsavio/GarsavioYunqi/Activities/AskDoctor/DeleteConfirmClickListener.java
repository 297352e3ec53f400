/*
 * Positive-button handler for the delete confirmation dialog. It shows progress dialog 1 and asks
 * ProblemHistoryActivity to delete the problem that was long-pressed.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final ProblemItemLongClickListener owner;
    /**
     * Captured when the dialog is built, so the problem deleted is the one pressed, whatever the
     * list shows later.
     */
    private final AssessOrder problem;

    DeleteConfirmClickListener(ProblemItemLongClickListener problemItemLongClickListener, AssessOrder assessOrder) {
        this.owner = problemItemLongClickListener;
        this.problem = assessOrder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.showDialog(1);
        ProblemHistoryActivity.deleteProblem(this.owner.activity, this.problem);
    }
}
