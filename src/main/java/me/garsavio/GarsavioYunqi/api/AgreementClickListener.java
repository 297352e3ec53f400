/*
 * GETs one news page's details by id and maps the JSON reply onto a WapDefaultClickListener.
 */
package me.garsavio.GarsavioYunqi.api;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the details of one news page (WapDefaultClickListener). A bad reply gives a Response
 * holding null.
 */
public final class AgreementClickListener extends Request {
    private int newsId;

    public AgreementClickListener(int newsId, RequestCallback callback) {
        super(callback);
        this.newsId = newsId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // The id goes into the path, so id 42 asks for /api/news/42/detail/.
        return String.format("/api/news/%d/detail/", this.newsId);
    }

    @Override
    protected final Response parseResponse(String content) {
        WapDefaultClickListener detail = new WapDefaultClickListener();
        try {
            JSONObject json = new JSONObject(content);
            // state, title, favor_num and is_favor are required; missing any of them makes the
            // whole result null.
            detail.state = json.getInt("state");
            detail.title = json.getString("title");
            // optString gives an empty string for a missing digest, image or doctor_id, so these
            // fields are never null after a good parse.
            detail.digest = json.optString("digest");
            detail.imageUrl = json.optString("image");
            detail.favorNum = json.getInt("favor_num");
            detail.favored = json.getBoolean("is_favor");
            detail.doctorId = json.optString("doctor_id");
        } catch (JSONException e) {
            e.printStackTrace();
            detail = null;
        }
        return new Response(detail);
    }
}
