/*
 * Posted on the activity handler after a page finishes, when SurveyStore holds a survey. It makes
 * the page's survey element visible and replaces its contents with a link whose text is the survey
 * title. Tapping that link comes back through NewsWebViewClient, which opens the survey and clears
 * it. toScriptText makes the title fit inside the double-quoted JavaScript string built in run.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.support.SurveyStore;

final class ShowSurveyLinkRunnable implements Runnable {
    final NewsWebViewClient activity;

    ShowSurveyLinkRunnable(NewsWebViewClient activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The survey is read again from SurveyStore at run time rather than passed in from
        // onPageFinished.
        SurveyInfo surveyInfo = SurveyStore.getInstance(this.activity.activity).getSurvey();
        this.activity.activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='';");
        this.activity.activity.webView.loadUrl("javascript:document.getElementById('survey').innerHTML=\"<a style='color:#27b6f1;font-size:15px;margin:10px 5px;' href='http://dailySurvey'>" + toScriptText(surveyInfo.title) + "</a>\"");
    }

    /**
     * HTML-escaping comes first, so quotes become entities and cannot close the double-quoted
     * script string. The remaining script breakers are then escaped. For example, 50% a"b becomes
     * 50\x25 a&quot;b.
     */
    private static String toScriptText(String text) {
        // String.valueOf turns a null title into the four letters null rather than throwing.
        String html = TextUtils.htmlEncode(String.valueOf(text));
        StringBuilder sb = new StringBuilder(html.length());
        for (int i = 0; i < html.length(); i++) {
            char c = html.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '%':
                    sb.append("\\x25");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c == 0x2028 || c == 0x2029) {
                        sb.append("\\u").append(Integer.toHexString(c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }
}
