/*
 * GETs this device's news subscription list, keyed by the device id from DeviceInfo. Each element
 * of the JSON array becomes a PayRequestCallback holding id, name and selected. The resulting raw
 * ArrayList is the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the news subscription settings of this device (PayRequestCallback items), which
 * NewsSubscribeRequest sends back. A bad reply gives a Response holding null.
 */
public final class DialogCancelListener extends Request {
    public DialogCancelListener(RequestCallback callback) {
        super(callback);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // Uses the context field inherited from Request to look up the device id; the platform is
        // always android.
        return String.format("/api/news/subscribe/?platform=android&deviceId=%s",
                DeviceInfo.getInstance(this.context).getDeviceId());
    }

    @Override
    protected final Response parseResponse(String content) {
        // All-or-nothing: id, name and selected are required on every element, and the first
        // missing key or non-object element throws and drops the items read so far. An empty array
        // gives an empty list.
        ArrayList items = new ArrayList();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                PayRequestCallback setting = new PayRequestCallback();
                setting.id = json.getString("id");
                setting.name = json.getString("name");
                setting.selected = json.getBoolean("selected");
                items.add(setting);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            items = null;
        }
        return new Response(items);
    }
}
