/*
 * Turns a small HTML-like markup into styled Android text, and swaps URL links for explanation
 * spans. formatHtmlText first converts paragraph and break tags to newlines, then walks the string
 * one span tag at a time, passing each plain run and each span body to buildColoredSpan with a
 * color and size picked from the tag's class text. buildColoredSpan sets an absolute pixel size
 * scaled by a screen density that it reads once and caches. replaceUrlSpans rebuilds text that
 * already carries URLSpans.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.explain.ExplanationSpan;

public final class SpanHelper {
    /**
     * -1 means the density hasn't been read yet; the first buildColoredSpan call fills it from
     * that call's Activity and keeps it for all later calls.
     */
    private static float density = -1.0f;
    /**
     * Size before density scaling, used for plain text and for every tag except largeText25.
     */
    private static int defaultTextSize = 16;

    /**
     * Each "<span" must be followed by a ">" and a "</span>", otherwise indexOf returns -1 and
     * substring throws; nested span tags aren't handled as nesting.
     */
    public static SpannableStringBuilder formatHtmlText(Activity act, String source) {
        String str = source.replaceAll("<p/>", "\n\n").replaceAll("<br/>", "\n");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int cur = 0;
        int spanTagStart;
        while (true) {
            spanTagStart = str.indexOf("<span", cur);
            if (spanTagStart < 0) {
                break;
            }
            if (spanTagStart - cur > 0) {
                ssb.append(buildColoredSpan(str.substring(cur, spanTagStart), "#061218", defaultTextSize, act));
            }
            // Everything from "<span" up to the ">" is treated as the tag's attribute text and is
            // only searched with contains.
            int spanClose = str.indexOf(">", spanTagStart);
            String tags = str.substring(spanTagStart, spanClose);
            spanTagStart = str.indexOf("</span>", spanClose + 1);
            String color;
            String text = str.substring(spanClose + 1, spanTagStart);
            int markUpLen = "</span>".length();
            int textSize;
            // Resumes scanning right after the closing tag, so the markup itself never reaches the
            // output.
            cur = spanTagStart + markUpLen;
            // The first matching test wins, so a tag containing both "grey" and "largeText25" is
            // drawn grey at the default size.
            if (tags.contains("greenText") || tags.contains("dsGreenText")) {
                color = "#63b60f";
                textSize = defaultTextSize;
            } else {
                if (tags.contains("blueText")) {
                    color = "#76aceb";
                    textSize = defaultTextSize;
                } else {
                    if (tags.contains("grey")) {
                        color = "#9f9f9f";
                        textSize = defaultTextSize;
                    } else {
                        if (tags.contains("largeText25")) {
                            color = "#061218";
                            textSize = 25;
                        } else {
                            color = "#061218";
                            textSize = defaultTextSize;
                        }
                    }
                }
            }

            ssb.append(buildColoredSpan(text, color, textSize, act));
        }
        // Appends whatever plain text follows the last closing span tag.
        if ((int) (str.length() - cur) > 0) {
            ssb.append(buildColoredSpan(str.substring(cur, str.length()), "#061218", defaultTextSize, act));
        }
        return ssb;
    }

    private static SpannableString buildColoredSpan(String text, String color, int textSize, Activity act) {
        SpannableString spannable = new SpannableString(text);
        if (density < 0.0f) {
            DisplayMetrics dm = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(dm);
            density = dm.density;
        }

        // Converts the size to pixels and truncates, for example 16 at density 2.0 gives 32 and 25
        // at density 1.5 gives 37.
        int puisTextSize = (int) (((float) textSize) * density);
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(puisTextSize);
        // Both spans cover the whole string so they style every character of it.
        spannable.setSpan(size, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int colorI = Color.parseColor(color);
        ForegroundColorSpan foreColor = new ForegroundColorSpan(colorI);
        spannable.setSpan(foreColor, 0, text.length(), 18);

        return spannable;
    }

    /**
     * The text must implement Spannable or the casts throw ClassCastException; the result is a
     * copy in which every original span, styling included, is replaced by ExplanationSpans over
     * the same ranges as the URLSpans.
     */
    public static SpannableStringBuilder replaceUrlSpans(CYDoctorNetworkActivity act, CharSequence text) {
        int textsize = text.length();
        URLSpan[] urls = ((Spannable) text).getSpans(0, textsize, URLSpan.class);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.clearSpans();
        for (URLSpan spanUrl : urls) {
            // Positions are read from the original text because the copy's spans were cleared on
            // the line above.
            int start = ((Spannable) text).getSpanStart(spanUrl);
            int end = ((Spannable) text).getSpanEnd(spanUrl);
            ExplanationSpan explanation = new ExplanationSpan(act, spanUrl.getURL());
            span.setSpan(explanation, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
