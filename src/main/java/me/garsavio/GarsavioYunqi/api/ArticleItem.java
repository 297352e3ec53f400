package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A news article in a list. isRead and first are set by the lists, not by the reply.
 */
public final class ArticleItem {
    public int id;
    public String title;
    public String digest;
    public String url;
    public String imageUrl;
    public String publishTime;
    public String type;
    public String source;
    public String sourceId;
    public String extra;
    public boolean isQuick;
    public boolean isRead;
    public boolean first;

    /**
     * id and title are required; the other keys may be missing.
     */
    static ArticleItem fromJson(JSONObject json) throws JSONException {
        ArticleItem item = new ArticleItem();
        item.id = json.getInt("id");
        item.title = json.getString("title");
        item.digest = json.optString("digest");
        item.url = json.optString("url");
        item.imageUrl = json.optString("image");
        item.publishTime = json.optString("publish_time");
        item.type = json.optString("type");
        item.source = json.optString("source");
        item.sourceId = json.optString("source_id");
        item.extra = json.optString("extra");
        item.isQuick = json.optBoolean("is_quick");
        return item;
    }
}
