/*
 * Turns push notifications for one info channel on or off. It posts the push value, the platform
 * and this device's id to a path that embeds the channel id. The reply is reduced to a
 * SuccessResult.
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

public final class InfoChannelPushRequest extends Request
{
    private int channelId;
    private int push;

    public InfoChannelPushRequest(int channelId, int push, RequestCallback callback)
    {
        super(callback);
        this.channelId = channelId;
        this.push = push;
    }

    @Override
    public final void addParams(List params)
    {
        // The push int is sent as decimal text, and the device id comes from DeviceInfo through
        // the context held by Request.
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
        return String.format("/api/info_channel/%d/push/", new Object[] { Integer.valueOf(this.channelId) });
    }

    @Override
    protected final Response parseResponse(String content)
    {
        SuccessResult result = new SuccessResult();
        try
        {
            JSONObject json = new JSONObject(content);
            // A reply without a success key, or one that fails to parse, still returns a
            // SuccessResult, with success left at its default of false.
            if (json.has("success"))
                result.success = json.getBoolean("success");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return new Response(result);
    }
}
