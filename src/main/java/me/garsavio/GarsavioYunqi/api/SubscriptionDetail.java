/*
 * Holds a subscription as SubscriptionDetailRequest parses it. It turns its items back into a JSON
 * array string by calling each SubscriptionItem.toJson.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A health-info subscription: its colours, the four tile titles and its articles
 * (SubscriptionItem).
 */
public final class SubscriptionDetail {
    public String name;
    public String desc;
    public String mainColor;
    public String subscribeColor;
    public boolean subscribed;
    public String[] titles;
    /**
     * The list starts empty, so getDetail on a detail with no items gives "[]".
     */
    public ArrayList items = new ArrayList();

    /**
     * The items as a JSON array, the form the detail screen takes in its "detail" extra.
     */
    public final String getDetail() {
        JSONArray array = new JSONArray();
        try {
            // A JSONException ends the loop early, and the array keeps only the items converted
            // before it.
            for (int i = 0; i < items.size(); i++)
                array.put(((SubscriptionItem) items.get(i)).toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}
