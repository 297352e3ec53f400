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

/**
 * Fetches one page of video news, 20 per page, starting at startNum.
 */
public final class VideoNewsRequest extends Request {
    private int count;
    private int startNum;

    public VideoNewsRequest(int startNum, RequestCallback paramRequestCallback) {
        super(paramRequestCallback);
        this.startNum = startNum;
        this.count = 20;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONArray(paramString);
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                ImageItem item = new ImageItem();
                // The key-to-field mapping matches NotesRequest and IndexNewsRequest.
                item.localPath = localJSONObject.getString("digest");
                item.remoteId = localJSONObject.getString("title");
                item.remoteUrl = localJSONObject.getString("summery");
                item.source = localJSONObject.getString("id");
                item.thumbUrl = localJSONObject.getString("image");
                item.label = localJSONObject.getString("mini_img");
                localArrayList.add(item);
            }
        } catch (JSONException localJSONException) {
        }
        return new Response(localArrayList);
    }

    @Override
    public final String getPath() {
        return String.format("/api/yuer/video_news/?start_num=%d&count=%d", new Object[]{Integer.valueOf(this.startNum), Integer.valueOf(this.count)});
    }
}
