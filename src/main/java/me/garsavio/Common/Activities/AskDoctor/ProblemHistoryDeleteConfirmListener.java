/*
 * Positive-button handler for the delete confirmation built by ProblemHistoryLongClickListener. It
 * shows dialog 184759, the id ProblemHistoryDeleteCallback dismisses, before calling deleteProblem
 * on the owner's activity.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;

final class ProblemHistoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    ProblemHistoryDeleteConfirmListener(ProblemHistoryLongClickListener owner, AssessOrder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int witch) {
        owner.activity.showDialog(184759);
        owner.activity.deleteProblem(this.item);
    }

    private final AssessOrder item;
    final ProblemHistoryLongClickListener owner;
}
