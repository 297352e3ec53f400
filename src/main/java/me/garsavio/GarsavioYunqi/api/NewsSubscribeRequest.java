/*
 * Posts the news items the user selected, together with the device id and platform, to the news
 * subscribe path. The constructor reduces the item list to one comma-separated string of ids, and
 * addParams then sends it as the subscribed field. The reply is not parsed.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;

public final class NewsSubscribeRequest extends Request
{
    private String subscribedIds = null;

    public NewsSubscribeRequest(ArrayList<PayRequestCallback> items, RequestCallback callback)
    {
        super(callback);
        // Comma-separated ids of the selected items
        for (int i = 0; i < items.size(); i++)
            if (((PayRequestCallback)items.get(i)).selected)
            {
                // The first selected id starts the string, and later ones are appended with a
                // leading comma. For items a, b and c where only a and c are selected, the result
                // is a,c. With nothing selected, the field stays null.
                if (this.subscribedIds == null)
                    this.subscribedIds = new String(((PayRequestCallback)items.get(i)).id);
                else
                    this.subscribedIds += String.format(",%s", new Object[] { ((PayRequestCallback)items.get(i)).id });
            }
    }

    @Override
    public final void addParams(List params)
    {
        DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
        params.add(new BasicNameValuePair("deviceId", deviceInfo.getDeviceId()));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("subscribed", this.subscribedIds));
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        return "/api/news/subscribe/";
    }

    @Override
    protected final Response parseResponse(String content)
    {
        return null;
    }
}
