/*
 * Posts a problem id and a document type to the problem-creation endpoint and reads the reply into
 * a ProblemCreationResult. Unlike ProblemCreationRequest, it sends no title or content and leaves
 * the result's title and content unset. The raw body is logged before parsing. The info-channel
 * block is optional; when it is present, hasInfoChannel is set.
 */
package me.garsavio.Common.problem.creation;

import android.util.Log;

import java.util.List;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class DocTypeCreationRequest extends Request {
    private String docType;
    private String problemId;

    public DocTypeCreationRequest(String problemId, String docType, RequestCallback cb) {
        super(cb);
        this.problemId = problemId;
        this.docType = docType;
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final void addParams(List params) {
        params.add(new BasicNameValuePair("problem_id", this.problemId));
        params.add(new BasicNameValuePair("doc_type", this.docType));
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    protected final Response parseResponse(String s) {
        Log.e("creationResult", s);
        Response response;
        // A missing id or text key throws JSONException. That exception is caught here, so the
        // caller gets a null Response instead of an exception.
        try {
            ProblemCreationResult problemCreationResult = new ProblemCreationResult();
            JSONObject jSONObject = new JSONObject(s);
            problemCreationResult.id = jSONObject.getString("id");
            problemCreationResult.text = jSONObject.getString("text");
            // info_channel_id must be an integer; any other type also ends in a null Response.
            if (jSONObject.has("info_channel")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("info_channel");
                problemCreationResult.infoChannelId = jSONObject2.getInt("info_channel_id");
                problemCreationResult.infoChannelName = jSONObject2.getString("info_channel_name");
                problemCreationResult.infoChannelType = jSONObject2.getString("info_channel_type");
                problemCreationResult.hasInfoChannel = true;
            }
            response = new Response(problemCreationResult);
        } catch (JSONException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final String getPath() {
        // This is the same path as ProblemCreationRequest. The format call has no arguments and no
        // specifiers, so the string comes back unchanged.
        return String.format("/api/problem/creation/");
    }
}
