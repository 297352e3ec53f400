/*
 * Replaces the URL spans in a spanned text with LinkClickSpans that report taps to a given
 * listener.
 */
package me.garsavio.Common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import me.garsavio.Common.span.LinkClickListener;
import me.garsavio.Common.span.LinkClickSpan;

public final class LinkSpanHelper {
    private static int defaultSpanFlags = 16;

    /**
     * The input is cast, so it must be a Spannable. All spans are cleared from the copy, so other
     * styling is lost. Each URLSpan's URL is then reattached as a LinkClickSpan over the same
     * range; for example, characters 4 to 11 stay 4 to 11.
     */
    public static SpannableStringBuilder replaceUrlSpans(CharSequence charSequence, LinkClickListener linkClickListener)
    {
        int mStart = charSequence.length();
        Spannable spannable = (Spannable)charSequence;
        URLSpan[] arrayOfURLSpan = spannable.getSpans(0, mStart, URLSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        spannableStringBuilder.clearSpans();
        int numSpans = arrayOfURLSpan.length;

        for (int i = 0; i < numSpans; i++) {
            URLSpan uRLSpan = arrayOfURLSpan[i];
            LinkClickSpan linkClickSpan = new LinkClickSpan(uRLSpan.getURL(), linkClickListener);
            int k = spannable.getSpanStart(uRLSpan);
            int m = spannable.getSpanEnd(uRLSpan);
            spannableStringBuilder.setSpan(linkClickSpan, k, m, 33);
        }
        return spannableStringBuilder;
    }
}
