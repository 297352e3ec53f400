/*
 * Describes a GET for the index news for a given birth_day and parses it into an IndexNewsResult
 * holding one video item and up to two weixin items. Both kinds are ImageItem objects filled with
 * the same key-to-field mapping.
 */
package me.garsavio.InfantApp.profile;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.data.ImageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IndexNewsRequest extends Request {
    private int birthDay;

    public IndexNewsRequest(int paramInt, RequestCallback requestCallback) {
        super(requestCallback);
        this.birthDay = paramInt;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String paramString) {
        IndexNewsResult indexresult = new IndexNewsResult();
        try {
            JSONObject jsonObject = new JSONObject(paramString);
            // Only the first video_news entry is used; an empty array makes getJSONObject(0)
            // throw, and the whole result becomes null.
            JSONObject localJSONObject2 = jsonObject.getJSONArray("video_news").getJSONObject(0);
            ImageItem videoItem = new ImageItem();
            // JSON keys map to fields as they stand: digest to localPath, title to remoteId,
            // summery to remoteUrl, id to source, image to thumbUrl, mini_img to label.
            videoItem.localPath = localJSONObject2.getString("digest");
            videoItem.remoteId = localJSONObject2.getString("title");
            videoItem.remoteUrl = localJSONObject2.getString("summery");
            videoItem.source = localJSONObject2.getString("id");
            videoItem.thumbUrl = localJSONObject2.getString("image");
            videoItem.label = localJSONObject2.getString("mini_img");
            indexresult.videoNews = videoItem;
            JSONArray weixinJsonArray = jsonObject.getJSONArray("weixin_news");
            // Capped at 2 to fit weixinNews; with one entry, the second slot stays null.
            for (int i = 0; (i < weixinJsonArray.length()) && (i < 2); i++) {
                JSONObject localJSONObject1 = weixinJsonArray.getJSONObject(i);
                WeixinNewsItem weixinItem = new WeixinNewsItem();
                weixinItem.localPath = localJSONObject1.getString("digest");
                weixinItem.remoteId = localJSONObject1.getString("title");
                weixinItem.remoteUrl = localJSONObject1.getString("summery");
                weixinItem.source = localJSONObject1.getString("id");
                weixinItem.thumbUrl = localJSONObject1.getString("image");
                weixinItem.label = localJSONObject1.getString("mini_img");
                indexresult.weixinNews[i] = weixinItem;
            }
        } catch (JSONException jsonException) {
            // Unlike the list requests, any parse failure yields a null result rather than a
            // partial one, so receivers have to check for null.
            indexresult = null;
        }
        return new Response(indexresult);
    }

    @Override
    public final String getPath() {
        // birthDay 120 gives /api/yuer/index_news/?birth_day=120.
        return "/api/yuer/index_news/?birth_day=" + this.birthDay;
    }
}
