/*
 * Posts one push setting, made up of a type name and a push value, along with the platform and
 * device id. It reads back the news, doctor and short news push flags into NotificationSettings.
 * The Response wraps a settings object even when the reply cannot be parsed as JSON.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserPushInfoRequest extends Request
{
    private int push;
    private String type;

    public UserPushInfoRequest(String type, int push, RequestCallback callback)
    {
        super(callback);
        this.push = push;
        this.type = type;
    }

    @Override
    public final void addParams(List params)
    {
        params.add(new BasicNameValuePair("type", this.type));
        // push is sent as decimal text, so 0 becomes "0". The device id comes from DeviceInfo
        // through the context held by Request.
        params.add(new BasicNameValuePair("push", String.valueOf(this.push)));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("device_id", DeviceInfo.getInstance(this.context).getDeviceId()));
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        return "/api/user_push_info/";
    }

    @Override
    protected final Response parseResponse(String content)
    {
        NotificationSettings settings = new NotificationSettings();
        try
        {
            JSONObject json = new JSONObject(content);
            // The three flags are read in order and each is required. If one is missing or not
            // boolean, flags read before it keep their parsed values and the rest keep whatever
            // NotificationSettings starts with.
            settings.newsPushEnabled = json.getBoolean("news_push");
            settings.docPushEnabled = json.getBoolean("doctor_push");
            settings.shortNewsPushEnabled = json.getBoolean("short_news_push");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return new Response(settings);
    }
}
