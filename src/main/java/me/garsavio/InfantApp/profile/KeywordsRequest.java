/*
 * Describes a GET for the keyword list and passes the body text through unchanged in its Response.
 */
package me.garsavio.InfantApp.profile;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONArray;
import org.json.JSONException;

public final class KeywordsRequest extends Request {
    public KeywordsRequest(RequestCallback callback) {
        super(callback);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String response) {
        // only checks that the body is a JSON array; the raw text is passed on
        try {
            new JSONArray(response);
        } catch (JSONException e) {
            // A body that is not a JSON array becomes the empty string, so receivers get either
            // valid array text or "".
            response = "";
        }
        return new Response(response);
    }

    @Override
    public final String getPath() {
        return "/api/yuer/keywords/";
    }
}
