/*
 * Subscribes to or unsubscribes from one info channel by posting the subscribe value, the
 * platform, the device id and, when given, extra course channel text. The channel id sits in the
 * path, so channel 12 posts to /api/info_channel/12/subscribe/. Replies become a SuccessResult,
 * which is returned even when parsing fails.
 */
package me.garsavio.GarsavioYunqi.api;

import android.text.TextUtils;

import java.util.List;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class InfoChannelSubscribeRequest extends Request
{
    private int channelId;
    private String courseChannelInfo;
    private int subscribe;

    public InfoChannelSubscribeRequest(int channelId, String courseChannelInfo, int subscribe, RequestCallback callback)
    {
        super(callback);
        this.channelId = channelId;
        this.subscribe = subscribe;
        this.courseChannelInfo = courseChannelInfo;
    }

    @Override
    public final void addParams(List params)
    {
        params.add(new BasicNameValuePair("subscribe", String.valueOf(this.subscribe)));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("device_id", DeviceInfo.getInstance(this.context).getDeviceId()));
        // TextUtils.isEmpty is true for both null and a zero-length string, and in either case the
        // course_channel_info field is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(this.courseChannelInfo))
            params.add(new BasicNameValuePair("course_channel_info", this.courseChannelInfo));
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        return String.format("/api/info_channel/%d/subscribe/", new Object[] { Integer.valueOf(this.channelId) });
    }

    @Override
    protected final Response parseResponse(String content)
    {
        SuccessResult result = new SuccessResult();
        try
        {
            JSONObject json = new JSONObject(content);
            // Success stays false when the key is missing or the body cannot be parsed. The
            // exception is only printed.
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
