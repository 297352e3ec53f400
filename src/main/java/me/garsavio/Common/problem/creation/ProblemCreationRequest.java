/*
 * Builds and sends the request that opens a new problem, and provides the message-to-JSON
 * conversion that ContentCreationRequest also uses. The constructor stores the title, clinic
 * number and document type, and converts the message list plus optional patient data once.
 * addParams turns those fields into POST form pairs and leaves out any that are unset.
 * parseResponse reads the server's id, text and optional info channel into a
 * ProblemCreationResult. It also copies the sent title and content into that result, so the caller
 * gets both sides in one object.
 */
package me.garsavio.Common.problem.creation;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.Common.cache.Patient;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemCreationRequest extends Request {
    private boolean mQuotaFree = false;
    private int clinicNo = -1;
    private String content;
    private String title;
    /**
     * The default "n" is always replaced by the constructor's doctor argument, which may be null
     * or empty.
     */
    private String docType = "n";

    public ProblemCreationRequest(String title, int clinicNo, Patient patient, String doctor, ArrayList problem, RequestCallback cb) {
        super(cb);
        this.title = title;
        this.clinicNo = clinicNo;
        this.docType = doctor;
        // When the list is null, content stays null, and addParams adds a content pair with a null
        // value.
        if (problem != null) {
            this.content = buildContentJson(problem, patient);
        }
    }

    /**
     * Returns a JSON array string with one object per usable message, in list order, followed by a
     * patient_meta object when patient is non-null. Kind 49 becomes a text entry. Kinds 119 and 67
     * become audio and image entries only when the label is not the string "null"; every other
     * message is skipped. For example, a text message, an audio message labelled "null" and an
     * image give [text, image]. Any exception, including one from a null list, gives "" instead of
     * a partial array.
     */
    public static String buildContentJson(ArrayList messages, Patient patient) {
        String str;
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it = messages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Message2 chatMessage = (Message2) it.next();
                JSONObject jSONObject = new JSONObject();
                if (chatMessage.getKind() == 49) {
                    jSONObject.put("type", "text");
                    jSONObject.put("text", chatMessage.getTag());
                } else if (chatMessage.getKind() == 119 && !((OutgoingMessage) chatMessage).getLabel().equals("null")) {
                    jSONObject.put("type", "audio");
                    jSONObject.put("file", ((OutgoingMessage) chatMessage).getLabel());
                } else if (chatMessage.getKind() == 67 && !((OutgoingMessage) chatMessage).getLabel().equals("null")) {
                    jSONObject.put("type", "image");
                    jSONObject.put("file", ((OutgoingMessage) chatMessage).getLabel());
                    jSONObject.put("tag", chatMessage.getTag());
                } else {
                    continue;
                }
                jSONArray.put(jSONObject);
            }
            if (patient != null) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("type", "patient_meta");
                jSONObject2.put("id", patient.id);
                jSONObject2.put("name", patient.name);
                jSONObject2.put("sex", patient.sex);
                jSONObject2.put("age", patient.age);
                jSONArray.put(jSONObject2);
            }
            str = jSONArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final void addParams(List params) {
        params.add(new BasicNameValuePair("title", this.title));
        params.add(new BasicNameValuePair("content", this.content));
        // -1 marks "no clinic" from the field's default, so clinic_no is sent only when a clinic
        // number was given.
        if (this.clinicNo != -1) {
            params.add(new BasicNameValuePair("clinic_no", String.valueOf(this.clinicNo)));
        }
        // mQuotaFree is never changed in this class, so need_compete_quota=1 is added to every
        // request.
        if (!this.mQuotaFree) {
            params.add(new BasicNameValuePair("need_compete_quota", "1"));
        }
        // doc_type is left out when the doctor argument was null or empty.
        if (!TextUtils.isEmpty(this.docType)) {
            params.add(new BasicNameValuePair("doc_type", this.docType));
        }
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    protected final Response parseResponse(String s) {
        Log.e("creationResult", s);
        try {
            ProblemCreationResult problemCreationResult = new ProblemCreationResult();
            JSONObject jSONObject = new JSONObject(s);
            problemCreationResult.id = jSONObject.getString("id");
            problemCreationResult.text = jSONObject.getString("text");
            // Title and content are copied from this request, not from the reply.
            problemCreationResult.title = this.title;
            problemCreationResult.content = this.content;
            if (jSONObject.has("info_channel")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("info_channel");
                problemCreationResult.infoChannelId = jSONObject2.getInt("info_channel_id");
                problemCreationResult.infoChannelName = jSONObject2.getString("info_channel_name");
                problemCreationResult.infoChannelType = jSONObject2.getString("info_channel_type");
                problemCreationResult.hasInfoChannel = true;
            }
            return new Response(problemCreationResult);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // me.garsavio.GarsavioYunqi.download.Request
    public final String getPath() {
        return String.format("/api/problem/creation/", new Object[0]);
    }
}
