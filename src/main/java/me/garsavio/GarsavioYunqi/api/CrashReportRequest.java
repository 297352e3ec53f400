/*
 * Sends a crash description by POST as a single crash_info form field. It is built with a null
 * callback, and parseResponse returns null, so the server's reply is never turned into a result
 * object for anyone to receive.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;

public final class CrashReportRequest extends Request
{
    private String crashInfo;

    public CrashReportRequest(String crashInfo)
    {
        super(null);
        this.crashInfo = crashInfo;
    }

    @Override
    public final void addParams(List params)
    {
        params.add(new BasicNameValuePair("crash_info", this.crashInfo));
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        return "/api/crash_report/";
    }

    @Override
    protected final Response parseResponse(String content)
    {
        return null;
    }
}
