/*
 * Creates or updates a patient profile by posting its name, birthday, sex, an optional id and an
 * optional relation tag. It then parses the stored profile from the reply into a Patient. The
 * constructor only stores values, and addParams decides which optional fields to include. A reply
 * that cannot be parsed yields no Response at all rather than a partial patient.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import me.garsavio.Common.cache.Patient;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatientProfileRequest extends Request
{
    private String birthday;
    private String name;
    private int patientId;
    private int relation;
    private String sex;

    public PatientProfileRequest(int patientId, String name, String birthday, String sex, int relation, RequestCallback callback)
    {
        super(callback);
        this.patientId = patientId;
        this.name = name;
        this.birthday = birthday;
        this.relation = relation;
        this.sex = sex;
    }

    @Override
    public final void addParams(List params)
    {
        // -1 means a new profile without an id yet
        if (this.patientId != -1)
            params.add(new BasicNameValuePair("id", String.valueOf(this.patientId)));
        params.add(new BasicNameValuePair("name", this.name));
        params.add(new BasicNameValuePair("birthday", this.birthday));
        params.add(new BasicNameValuePair("sex", this.sex));
        // Relation 3 tags the profile yuer_child and 2 tags it yuer_parent. Any other value sends
        // no tag field.
        if (this.relation == 3)
            params.add(new BasicNameValuePair("tag", "yuer_child"));
        else if (this.relation == 2)
            params.add(new BasicNameValuePair("tag", "yuer_parent"));
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        return "/api/patient_profile/";
    }

    @Override
    protected final Response parseResponse(String content)
    {
        Patient patient = new Patient();
        Response response;
        try
        {
            JSONObject json = new JSONObject(content);
            // The id, name, age and sex keys are required, so a reply missing any of them throws
            // and lands in the catch. Only birthday is optional.
            patient.id = json.getInt("id");
            patient.name = json.getString("name");
            patient.age = json.getString("age");
            patient.sex = json.getString("sex");
            if (json.has("birthday"))
                patient.birthday = json.getString("birthday");
            response = new Response(patient);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // The method itself returns null here, so callers get no Response object, not one
            // wrapping null.
            response = null;
        }
        return response;
    }
}
