/*
 * Copies the message text, with its anchor tags already stripped, to the clipboard when any dialog
 * item except index 1 is chosen; index 1 does nothing. The clipboard service is fetched through
 * the adapter's activity.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class CopyClickListener implements DialogInterface.OnClickListener {
    final PostLongClickListener longClickListener;
    private final String text;

    CopyClickListener(PostLongClickListener longClickListener, String text) {
        this.longClickListener = longClickListener;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != 1) {
            ClipboardManager manager = (ClipboardManager) longClickListener.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(text);
        }
    }
}
