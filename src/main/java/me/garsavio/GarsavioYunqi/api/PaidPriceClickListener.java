/*
 * Fetches the health alert topics for this device with a GET, naming the device through
 * DeviceInfo, and parses the array into HealthAlertItem values.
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
 * Loads the health alert topics with this device's subscription to each (HealthAlertItem).
 * A bad reply gives a Response holding null.
 */
public final class PaidPriceClickListener extends Request {
    public PaidPriceClickListener(RequestCallback callback) {
        super(callback);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // The device id comes from the DeviceInfo singleton through the context held by the base
        // Request, so that context must be set before getPath runs. The id is inserted without URL
        // encoding.
        return String.format("/api/health/list/?platform=android&device_id=%s",
                DeviceInfo.getInstance(this.context).getDeviceId());
    }

    @Override
    protected final Response parseResponse(String content) {
        ArrayList items = new ArrayList();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                HealthAlertItem item = new HealthAlertItem();
                // id, name and is_subscribed are all required. One bad element discards the list,
                // and the Response then holds null. An empty array gives an empty list, not null.
                item.id = json.getInt("id");
                item.name = json.getString("name");
                item.subscribed = json.getBoolean("is_subscribed");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            items = null;
        }
        return new Response(items);
    }
}
