/*
 * Handles a tap on a pending message's delete icon by passing that message to the adapter's
 * listener through onMessageAdded. The listener must already be set.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.chat.Message2;

final class ReplyClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;
    private final Message2 item;

    ReplyClickListener(ProblemListAdapter2 adapter, Message2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onMessageAdded(item);
    }
}
