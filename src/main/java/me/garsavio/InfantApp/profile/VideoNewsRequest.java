/*
 * Describes a GET for one page of video news and parses a top-level JSON array into ImageItem
 * objects, 20 per page starting at startNum.
 */
package me.garsavio.InfantApp.profile;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.data.ImageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoNewsRequest extends Request {
    private int count;
    private int startNum;

    public VideoNewsRequest(int startNum, RequestCallback requestCallback) {
        super(requestCallback);
        this.startNum = startNum;
        this.count = 20;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String paramString) {
        ArrayList arrayList = new ArrayList();
        try {
            // A parse failure ends the loop but keeps the items read so far, so a bad body gives
            // an empty or partial list, not null.
            JSONArray jsonArray = new JSONArray(paramString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ImageItem item = new ImageItem();
                // digest, title, summery, id, image and mini_img fill localPath, remoteId,
                // remoteUrl, source, thumbUrl and label in that order, the same mapping
                // IndexNewsRequest and NotesRequest use.
                item.localPath = jsonObject.getString("digest");
                item.remoteId = jsonObject.getString("title");
                item.remoteUrl = jsonObject.getString("summery");
                item.source = jsonObject.getString("id");
                item.thumbUrl = jsonObject.getString("image");
                item.label = jsonObject.getString("mini_img");
                arrayList.add(item);
            }
        } catch (JSONException jsonException) {
        }
        return new Response(arrayList);
    }

    @Override
    public final String getPath() {
        // startNum 40 gives /api/yuer/video_news/?start_num=40&count=20.
        return String.format("/api/yuer/video_news/?start_num=%d&count=%d", new Object[]{Integer.valueOf(this.startNum), Integer.valueOf(this.count)});
    }
}
