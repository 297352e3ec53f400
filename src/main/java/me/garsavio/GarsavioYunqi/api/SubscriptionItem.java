/*
 * Holds one article's texts, image addresses, and favor and oppose states with their counts.
 * toJson writes it with the same keys SubscriptionDetailRequest reads, so what is parsed and what
 * is written back match.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One article of a health-info subscription.
 */
public final class SubscriptionItem {
    public int id;
    public String title;
    public String digest;
    public String imageUrl;
    public String miniImageUrl;
    public boolean favor;
    public int favorNum;
    public boolean oppose;
    public int opposeNum;

    /**
     * The keys HealthAlertSubscriptionDetailActivity reads back from the "detail" extra.
     */
    final JSONObject toJson() throws JSONException {
        // Called by SubscriptionDetail.getDetail. A null string field is left out of the object,
        // because put with a null value removes the key.
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("imageUrl", imageUrl);
        json.put("digest", digest);
        json.put("mini_imageUrl", miniImageUrl);
        json.put("title", title);
        json.put("isFavor", favor);
        json.put("favorNum", favorNum);
        json.put("isOppose", oppose);
        json.put("opposeNum", opposeNum);
        return json;
    }
}
