/*
 * Sends an invitation code and this device's id as a GET, with both values placed in the URL path
 * and query. No result is built from the reply, since parseResponse returns null.
 */
package me.garsavio.GarsavioYunqi.api;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class InvitationRequest extends Request
{
    private String invitationCode;

    public InvitationRequest(String invitationCode, RequestCallback callback)
    {
        super(callback);
        this.invitationCode = invitationCode;
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath()
    {
        // Both values are formatted in without encoding, so code AB12 gives
        // /api/accounts/invitation/AB12/?deviceId=<device id>.
        return String.format("/api/accounts/invitation/%s/?deviceId=%s", new Object[] { this.invitationCode, DeviceInfo.getInstance(this.context).getDeviceId() });
    }

    @Override
    protected final Response parseResponse(String content)
    {
        return null;
    }
}
