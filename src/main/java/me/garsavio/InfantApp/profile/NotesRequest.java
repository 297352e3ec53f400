/*
 * Describes a GET for the notes that match a keyword and parses the reply into a NotesResult. The
 * notes array becomes title/content KeyValue pairs and the ketang_items array becomes ImageItem
 * objects. The arrays are read in that order, so a failure in notes leaves ketangItems empty.
 */
package me.garsavio.InfantApp.profile;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.data.ImageItem;
import me.garsavio.InfantApp.data.KeyValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotesRequest extends Request {
    private String keyword;

    public NotesRequest(String paramString, RequestCallback requestCallback) {
        super(requestCallback);
        keyword = paramString;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String paramString) {
        // Created before parsing and returned even if parsing fails, so receivers get lists that
        // may be empty but are not null.
        NotesResult notesResult = new NotesResult();
        try {
            JSONObject jsonObject = new JSONObject(paramString);
            JSONArray jsonArray = jsonObject.getJSONArray("notes");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject localJSONObject1 = jsonArray.getJSONObject(i);
                KeyValue keyValue = new KeyValue();
                keyValue.key = localJSONObject1.getString("title");
                keyValue.value = localJSONObject1.getString("content");
                notesResult.notes.add(keyValue);
            }
            // Uses the same key-to-field mapping as the other ImageItem responses: digest, title,
            // summery, id, image and mini_img go to localPath, remoteId, remoteUrl, source,
            // thumbUrl and label.
            JSONArray localJSONArray1 = jsonObject.getJSONArray("ketang_items");
            for (int i = 0; i < localJSONArray1.length(); i++) {
                JSONObject ketangJson = localJSONArray1.getJSONObject(i);

                ImageItem ketangItem = new ImageItem();
                ketangItem.localPath = ketangJson.getString("digest");
                ketangItem.remoteId = ketangJson.getString("title");
                ketangItem.remoteUrl = ketangJson.getString("summery");
                ketangItem.source = ketangJson.getString("id");
                ketangItem.thumbUrl = ketangJson.getString("image");
                ketangItem.label = ketangJson.getString("mini_img");
                notesResult.ketangItems.add(ketangItem);
            }
        } catch (JSONException jsonException) {
            // Prints the trace and keeps whatever was added before the failure.
            jsonException.printStackTrace();
        }
        return new Response(notesResult);
    }

    @Override
    public final String getPath() {
        // URLEncoder.encode form-encodes the keyword in the platform default charset, so spaces
        // become + and other unsafe characters become %XX escapes; "a b" gives keyword=a+b.
        return "/api/yuer/notes/?keyword=" + URLEncoder.encode(keyword);
    }
}
