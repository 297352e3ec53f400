/*
 * Requests one page of reminder items by start number and size with a GET, and parses the array
 * into SelectItem values.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the reminder list (SelectItem). A bad reply gives a Response holding null.
 */
public final class PayInfoCallback extends Request {
    private int startNum;
    private int count;

    public PayInfoCallback(int startNum, int count, RequestCallback callback) {
        super(callback);
        this.startNum = startNum;
        this.count = count;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // Example: startNum 20 and count 10 give /api/news/remind/?start_num=20&count=10.
        return String.format("/api/news/remind/?start_num=%d&count=%d", this.startNum, this.count);
    }

    @Override
    protected final Response parseResponse(String content) {
        ArrayList items = new ArrayList();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                SelectItem item = new SelectItem();
                // id and title are required, and a missing one discards the whole list; image
                // falls back to the empty string. An empty array gives an empty list, not null, so
                // a caller can tell an empty page from a failed read.
                item.id = json.getInt("id");
                item.title = json.getString("title");
                item.image = json.optString("image");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            items = null;
        }
        return new Response(items);
    }
}
