/*
 * Posts a phone number against one clinic order and turns the reply into an integer error code
 * wrapped in a Response. The order id goes into the URL path, and the phone number travels as the
 * only form parameter.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class ClinicOrderRequest extends Request
{
    private String orderId;
    private String telNo;

    public ClinicOrderRequest(String telNo, String orderId, RequestCallback callback)
    {
        super(callback);
        this.telNo = telNo;
        this.orderId = orderId;
    }

    @Override
    public final void addParams(List params)
    {
        params.add(new BasicNameValuePair("tel_no", this.telNo));
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        // The order id is inserted without encoding between fixed slashes, so id 42 gives
        // /api/clinic/order/42/.
        return String.format("/api/clinic/order/%s/", new Object[] { this.orderId });
    }

    @Override
    protected final Response parseResponse(String content)
    {
        // Error code defaults to 1 when the response can't be read
        int error = 1;
        try
        {
            JSONObject json = new JSONObject(content);
            // A reply such as {"error":0} gives 0. A missing error key also leaves the value at 1,
            // as does a non-integer value that makes getInt throw.
            if (json.has("error"))
                error = json.getInt("error");
        }
        catch (Exception e)
        {
        }
        return new Response(new Integer(error));
    }
}
