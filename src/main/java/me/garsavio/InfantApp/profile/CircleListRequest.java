/*
 * Describes a GET for one page of circle topics and parses a top-level JSON array into BBSPost
 * objects, whose images are plain strings. startNum and count are protected and getPath is
 * overridable, so MyCircleListRequest reuses the parsing with another path.
 */
package me.garsavio.InfantApp.profile;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.data.BBSPost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleListRequest extends Request {
    protected int startNum;
    protected int count;

    public CircleListRequest(int startNum, RequestCallback requestCallback) {
        super(requestCallback);
        this.startNum = startNum;
        // Fixed page size of 20, sent as count.
        this.count = 20;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String paramString) {
        ArrayList list = new ArrayList();
        try {
            // The body must be an array, not an object with an error field as in circle_detail. A
            // parse failure keeps the topics already added and drops the rest.
            JSONArray jsonArray = new JSONArray(paramString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BBSPost topic = new BBSPost();
                topic.babyAge = jsonObject.getString("baby_info");
                topic.title = jsonObject.getString("title");
                topic.time = jsonObject.getString("time_ms");
                topic.postId = jsonObject.getString("id");
                topic.replyNum = jsonObject.getString("reply_num");
                topic.userName = jsonObject.getString("nickname");
                topic.content = jsonObject.getString("content");
                JSONArray imagesJSON = jsonObject.getJSONArray("images");
                for (int j = 0; j < imagesJSON.length(); j++) {
                    // Images are read as strings straight from the array, unlike the PhotoInfo
                    // objects in CircleDetailRequest.
                    topic.images.add(imagesJSON.getString(j));
                }
                list.add(topic);
            }
        } catch (JSONException e) {
        }
        return new Response(list);
    }

    @Override
    public String getPath() {
        // startNum 20 gives /api/yuer/circle_list/?start_num=20&count=20.
        return String.format("/api/yuer/circle_list/?start_num=%d&count=%d", new Object[]{
                Integer.valueOf(startNum), Integer.valueOf(count)});
    }
}
