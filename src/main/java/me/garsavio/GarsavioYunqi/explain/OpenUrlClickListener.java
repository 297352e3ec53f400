/*
 * Dialog button listener that opens the span's url with an ACTION_VIEW intent from the span's
 * activity, so the system picks an app that can handle that URI.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    final ExplanationSpan page;

    OpenUrlClickListener(ExplanationSpan page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(page.url));
        page.activity.startActivity(intent);
    }
}
