/*
 * Dialog click handler that copies the activity's imageUrl to the clipboard for every button index
 * except 1, which returns without copying.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;
import android.text.ClipboardManager;

final class ProblemDetailCopyListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int witch) {
        if (witch == 1) {
            return;
        }
        // This is the older android.text.ClipboardManager, whose setText puts plain text on the
        // clipboard.
        ClipboardManager clipboard = (ClipboardManager)this.activity.getSystemService("clipboard");
        clipboard.setText(((ProblemDetailActivity)activity).imageUrl);
    }

    ProblemDetailCopyListener(ProblemDetailActivity activity) {
        this.activity = activity;
    }

    final ProblemDetailActivity activity;
}
