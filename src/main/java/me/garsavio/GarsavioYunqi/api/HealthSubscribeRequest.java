/*
 * Posts a subscribe action for one health id, sending every value in the query string rather than
 * as form fields. The reply's success flag is copied into a HealthSubscribeResult that keeps a
 * reference to this request.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class HealthSubscribeRequest extends Request
{
    private int action;
    private int healthId;

    public HealthSubscribeRequest(int healthId, int action, RequestCallback callback)
    {
        super(callback);
        this.healthId = healthId;
        this.action = action;
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        // The device id is read from DeviceInfo through the context held by Request, so getPath
        // relies on that context. For example, id 5 with action 1 gives
        // /api/health/5/subscribe/?platform=android&device_id=<device id>&action=1.
        return String.format("/api/health/%d/subscribe/?platform=android&device_id=%s&action=%d", new Object[] { Integer.valueOf(this.healthId), DeviceInfo.getInstance(this.context).getDeviceId(), Integer.valueOf(this.action) });
    }

    @Override
    protected final Response parseResponse(String content)
    {
        HealthSubscribeResult result = new HealthSubscribeResult(this);
        try
        {
            result.success = new JSONObject(content).getBoolean("success");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // If the body is not JSON or lacks a boolean success key, the Response wraps null
            // instead of a result.
            result = null;
        }
        return new Response(result);
    }
}
