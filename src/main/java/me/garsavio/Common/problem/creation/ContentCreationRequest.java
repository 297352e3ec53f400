/*
 * Posts more messages to an existing problem and parses the server's reply. The constructor turns
 * the message list into JSON once, using ProblemCreationRequest.buildContentJson with no patient,
 * so no patient_meta entry is sent. addParams sends that JSON as the only "content" field, to a
 * path built from the id. parseResponse turns the reply into a ContentCreationResult wrapped in a
 * Response.
 */
package me.garsavio.Common.problem.creation;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentCreationRequest extends Request {
    private String content;
    private String contentId;

    public ContentCreationRequest(String str, ArrayList arrayList, RequestCallback cb) {
        super(cb);
        this.contentId = str;
        // The list is converted here, once. If conversion fails, the stored content is an empty
        // string rather than null.
        this.content = ProblemCreationRequest.buildContentJson(arrayList, null);
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final void addParams(List params) {
        params.add(new BasicNameValuePair("content", this.content));
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    protected final Response parseResponse(String s) {
        Response response;
        // A missing content_id or text, or a content_id that is not an integer, throws
        // JSONException, and the whole Response becomes null.
        try {
            ContentCreationResult contentCreationResult = new ContentCreationResult();
            JSONObject jSONObject = new JSONObject(s);
            contentCreationResult.contentId = jSONObject.getInt("content_id");
            contentCreationResult.text = jSONObject.getString("text");
            if (jSONObject.has("info_channel")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("info_channel");
                contentCreationResult.infoChannelId = jSONObject2.getInt("info_channel_id");
                contentCreationResult.infoChannelName = jSONObject2.getString("info_channel_name");
                contentCreationResult.infoChannelType = jSONObject2.getString("info_channel_type");
                contentCreationResult.hasInfoChannel = true;
            }
            // This key is optional; when it is absent, exceedLimitString stays null.
            if (jSONObject.has("exceed_limit_string")) {
                contentCreationResult.exceedLimitString = jSONObject.getString("exceed_limit_string");
            }
            response = new Response(contentCreationResult);
        } catch (JSONException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final String getPath() {
        // The id goes into the path: for example, "42" gives "/api/problem/42/content/creation/".
        return String.format("/api/problem/%s/content/creation/", this.contentId);
    }
}
