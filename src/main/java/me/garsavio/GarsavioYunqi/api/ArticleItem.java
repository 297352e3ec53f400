/*
 * Plain holder filled from one JSON article object by fromJson, which the single-article news
 * request in this package also uses.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A news article in a list, or the article a news push points at (with its favor and oppose
 * counts and the id of its channel, -1 for none). isRead and first are set by the lists, not by
 * the reply.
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
    public boolean isFavor;
    public int favorNum;
    public boolean isOppose;
    public int opposeNum;
    public int channelInfoId;
    public boolean isRead;
    public boolean first;

    /**
     * id and title are required; the other keys may be missing.
     */
    static ArticleItem fromJson(JSONObject json) throws JSONException {
        ArticleItem item = new ArticleItem();
        // getInt and getString throw JSONException when id or title is missing or of the wrong
        // type, and the caller has to handle it.
        item.id = json.getInt("id");
        item.title = json.getString("title");
        // Each optString gives an empty string for a missing key, so the string fields below are
        // never null after fromJson.
        item.digest = json.optString("digest");
        item.url = json.optString("url");
        item.imageUrl = json.optString("image");
        item.publishTime = json.optString("publish_time");
        item.type = json.optString("type");
        item.source = json.optString("source");
        item.sourceId = json.optString("source_id");
        item.extra = json.optString("extra");
        // Missing flags read as false, and missing counts read as 0.
        item.isQuick = json.optBoolean("is_quick");
        item.isFavor = json.optBoolean("is_favor");
        item.favorNum = json.optInt("favor_num");
        item.isOppose = json.optBoolean("is_oppose");
        item.opposeNum = json.optInt("oppose_num");
        item.channelInfoId = json.optInt("info_channel_id", -1);
        return item;
    }
}
