/*
 * Confirmation handler that removes one Message2 from the activity's pending items, then calls
 * onCollectStateChanged, reaching the activity through its DeleteConfirmListener owner.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.chat.Message2;

final class ProblemItemDeleteListener implements DialogInterface.OnClickListener {
    ProblemItemDeleteListener(DeleteConfirmListener owner, Message2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int witch) {
        owner.activity.pendingItems.remove(item);
        owner.activity.onCollectStateChanged();
    }

    private final Message2 item;
    final DeleteConfirmListener owner;
}
