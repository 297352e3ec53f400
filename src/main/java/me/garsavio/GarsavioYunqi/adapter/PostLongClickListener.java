/*
 * Handles a long press on a text message. It strips anchor tags from the message markup but keeps
 * their link text, then shows a dialog of copy items, and CopyClickListener acts on the item
 * chosen.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.app.AlertDialog;
import android.view.View;

import me.garsavio.YunqiApp.R;

final class PostLongClickListener implements View.OnLongClickListener {
    final ProblemListAdapter2 adapter;
    private final String text;

    PostLongClickListener(ProblemListAdapter2 adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View v) {

        // Extract text.
        String str = text;
        StringBuilder buffer = new StringBuilder();
        // Each pass keeps the text before the next anchor, skips the opening tag up to its first
        // '>', keeps the link text and drops the closing tag. Example: 'see <a href=x>site</a>
        // now' becomes 'see site now'.
        while (str.contains("<a href=")) {
            buffer.append(str.substring(0, str.indexOf("<a href=")));
            str = str.substring(str.indexOf("<a href="));

            if (str.contains(">")) {
                str = str.substring(str.indexOf(">") + 1);

                if (str.contains("</a>")) {
                    buffer.append(str.substring(0, str.indexOf("</a>")));
                } else {
                    break;
                }
                str = str.substring(str.indexOf("</a>") + 4);
            } else {
                // If '>' is found but there is no closing tag, the loop stops and the text after
                // '>' is appended as it is. If there is no '>', the unfinished tag itself is kept
                // in the result.
                break;
            }
        }
        if (str.length() != 0) {
            buffer.append(str);
        }

        final String text1 = buffer.toString();
        AlertDialog alertDialog = new AlertDialog.Builder(adapter.activity)
                .setItems(R.array.copy, new CopyClickListener(this, text1))
                .setTitle(adapter.activity.getString(R.string.copy_hint))
                .create();
        alertDialog.show();

        // Returning false leaves the long press unconsumed.
        return false;
    }
}
