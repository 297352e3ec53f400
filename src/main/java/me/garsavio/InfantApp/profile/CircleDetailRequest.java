/*
 * Describes a GET for one page of posts in a circle and turns the JSON body into a Response
 * holding a list of PostItem objects, each with its PhotoInfo images. The callback goes to the
 * Request base class, while getMethod, getPath and parseResponse supply this request's details. A
 * page holds 20 posts, starting at startNum.
 */
package me.garsavio.InfantApp.profile;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.data.PhotoInfo;
import me.garsavio.InfantApp.data.PostItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CircleDetailRequest extends Request {
    String circleId;
    int startNum;
    int count;

    public CircleDetailRequest(String circleId, int startNum, RequestCallback callback) {
        super(callback);
        this.circleId = circleId;
        this.startNum = startNum;
        this.count = 20;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String paramString) {
        ArrayList list0 = new ArrayList();
        // Any JSONException stops parsing. Posts already added stay in the list and the post being
        // read is dropped. The Response is built either way, so an unparseable body gives an empty
        // list.
        try {
            JSONObject jsonObject = new JSONObject(paramString);
            // A nonzero error field skips the results entirely and returns an empty list.
            if (jsonObject.getInt("error") == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("results");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject localJSONObject1 = jsonArray.getJSONObject(i);
                    PostItem item = new PostItem();
                    item.id = localJSONObject1.getString("id");
                    item.time = localJSONObject1.getString("time_ms");
                    item.content = localJSONObject1.getString("content");
                    item.babyAge = localJSONObject1.getString("baby_info");
                    item.userName = localJSONObject1.getString("nickname");
                    item.id = localJSONObject1.getString("id");
                    item.replyToId = localJSONObject1.getString("reply_id");
                    // Every post must carry an images array, even an empty one; getJSONArray
                    // throws on a missing key, which ends parsing at that post.
                    JSONArray imagesJson = localJSONObject1.getJSONArray("images");
                    for (int j = 0; j < imagesJson.length(); j++) {
                        JSONObject imageJson = imagesJson.getJSONObject(j);
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.photoUrl = imageJson.getString("url");
                        photoInfo.width = imageJson.getInt("w");
                        photoInfo.height = imageJson.getInt("h");
                        item.images.add(photoInfo);
                    }
                    list0.add(item);
                }
            }
        } catch (JSONException jsonException) {
        }
        return new Response(list0);
    }

    @Override
    public final String getPath() {
        // With circleId "abc" and startNum 40 this gives
        // /api/yuer/circle_detail/abc/?start_num=40&count=20.
        return String.format("/api/yuer/circle_detail/%s/?start_num=%d&count=%d",
                new Object[]{this.circleId, Integer.valueOf(this.startNum), Integer.valueOf(this.count)});
    }
}
