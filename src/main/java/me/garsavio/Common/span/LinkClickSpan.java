/*
 * A clickable text span that passes its stored URL to a listener when tapped.
 */
package me.garsavio.Common.span;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    public LinkClickListener listener;
    private String url;

    public LinkClickSpan(String url, LinkClickListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // With a null listener the click does nothing; the field is public, so a listener can be
        // set later.
        if (this.listener != null) {
            this.listener.onLinkClick(this.url);
        }
    }
}
