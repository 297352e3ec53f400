/*
 * Carries a survey's id, title and url, and turns them into JSON for storage with the two strings
 * URL-encoded.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A satisfaction survey. id 0 means no survey.
 */
public final class SurveyInfo {
    public int id;
    public String title;
    public String url;

    /**
     * The JSON form SurveyStore keeps; title and url are URL-encoded, as SurveyStore decodes them.
     */
    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // A null title or url is skipped, so the stored JSON then lacks that key. The id is
            // always written, 0 included.
            if (title != null)
                json.put("title", URLEncoder.encode(title));
            if (url != null)
                json.put("url", URLEncoder.encode(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
