/*
 * Builds a paged GET for the news list from a type, a category and a start number, and turns each
 * array element into an ArticleItem.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.ArrayList;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of news articles (ArticleItem) of a category. TYPE with CATEGORIES serve the
 * subscription tabs, sortMode with sortModes the media center tabs, both in tab order. A bad
 * reply gives a Response holding null.
 */
public final class PayResultHandler extends Request {
    public static final String TYPE = "subscription";
    /**
     * The two arrays differ: only sortModes has "mental", so a tab index must be looked up in the
     * array that belongs to its own type.
     */
    public static final String[] CATEGORIES = { "hotest", "safety", "fitness", "gender", "female" };
    public static final String sortMode = "media_center";
    public static final String[] sortModes = { "hotest", "safety", "fitness", "gender", "mental", "female" };

    private int startNum;
    private int count;
    private String type;
    private String category;

    public PayResultHandler(int startNum, int count, String type, String category, RequestCallback callback) {
        super(callback);
        this.startNum = startNum;
        this.count = count;
        this.type = type;
        this.category = category;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // Example: startNum 0, count 20, TYPE and CATEGORIES[1] give
        // /api/news/list/?type=subscription&category=safety&start_num=0&count=20. type and
        // category must not be null, as URLEncoder.encode rejects null.
        return String.format("/api/news/list/?type=%s&category=%s&start_num=%d&count=%d",
                URLEncoder.encode(this.type), URLEncoder.encode(this.category), this.startNum, this.count);
    }

    @Override
    protected final Response parseResponse(String content) {
        ArrayList items = new ArrayList();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                // Each element is converted by ArticleItem.fromJson. An element that is not an
                // object, or a JSONException from the conversion, discards the list, while an
                // empty array gives an empty list.
                items.add(ArticleItem.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            items = null;
        }
        return new Response(items);
    }
}
