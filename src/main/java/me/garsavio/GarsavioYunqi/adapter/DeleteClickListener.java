/*
 * Handles a tap on a message bubble by passing that row's message to the adapter's listener
 * through onMessageUpdated. setListener must have been called on the adapter first.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.chat.Message2;

final class DeleteClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;
    private final Message2 item;

    DeleteClickListener(ProblemListAdapter2 adapter, Message2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onMessageUpdated(item);
    }
}
