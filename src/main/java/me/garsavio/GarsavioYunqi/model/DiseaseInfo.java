/*
 * Built only by fromJson and read through getters. Every field is a String, int or boolean, so the
 * whole object can be serialized.
 */
package me.garsavio.GarsavioYunqi.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A disease explanation: its intro, the detail page and search keyword behind it, related items
 * and an optional recommended feed (type "d" or "c"). Not cache.DiseaseInfo (a checkup) nor
 * api.DiseaseInfo (a similar-content section).
 */
public final class DiseaseInfo implements Serializable {
    private String name;
    private String intro;
    private String detailId;
    private String keyword;
    /**
     * related is kept as text, because a JSONArray is not Serializable.
     */
    private String relatedJson;
    private boolean feed;
    private String feedType;
    private int feedId;
    private String feedTitle;

    /**
     * name is required. related is kept as its JSON array text; feed, when present, needs type, id
     * and title.
     */
    public static DiseaseInfo fromJson(JSONObject json) throws JSONException {
        DiseaseInfo info = new DiseaseInfo();
        info.name = json.getString("name");
        // A missing intro, detail_id or keyword becomes "", never null.
        info.intro = json.optString("intro");
        info.detailId = json.optString("detail_id");
        info.keyword = json.optString("keyword");
        JSONArray related = json.optJSONArray("related");
        // An absent related list is stored as "[]", so readers can always parse it as an array.
        info.relatedJson = related == null ? "[]" : related.toString();
        JSONObject feed = json.optJSONObject("feed");
        // Without a feed object, feed stays false, feedType and feedTitle stay null and feedId
        // stays 0. A feed that lacks type, id or title makes the whole parse throw.
        if (feed != null) {
            info.feed = true;
            info.feedType = feed.getString("type");
            // getInt also accepts a numeric string such as "12".
            info.feedId = feed.getInt("id");
            info.feedTitle = feed.getString("title");
        }
        return info;
    }

    public final String getName() { return name; }
    public final String getIntro() { return intro; }
    public final String getDetailId() { return detailId; }
    public final String getKeyword() { return keyword; }
    public final String getRelatedJson() { return relatedJson; }
    public final boolean hasFeed() { return feed; }
    public final String getFeedType() { return feedType; }
    public final int getFeedId() { return feedId; }
    public final String getFeedTitle() { return feedTitle; }
}
