/*
 * Posts user feedback to /feedback as form fields: a source label, a rating, contact and content
 * text, plus fixed client, app and build identifiers. addParams maps the numeric source given to
 * the constructor to a text label. The reply is not parsed, so parseResponse returns null.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import me.garsavio.GarsavioYunqi.BuildInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;

public class FeedbackRequest extends Request
{
    private String content;
    private String contact;
    private int rate;
    private int source;

    public FeedbackRequest(int rate, String content, String contact, int source, RequestCallback callback)
    {
        super(callback);
        this.content = content;
        this.contact = contact;
        this.rate = rate;
        this.source = source;
    }

    @Override
    public final void addParams(List params)
    {
        // Source 3, 1 and 2 map to news_detail, disease_detail and ask_answer. Every other value,
        // including 0 and negatives, is sent as about.
        if (this.source == 3)
            params.add(new BasicNameValuePair("source", "news_detail"));
        else if (this.source == 1)
            params.add(new BasicNameValuePair("source", "disease_detail"));
        else if (this.source == 2)
            params.add(new BasicNameValuePair("source", "ask_answer"));
        else
            params.add(new BasicNameValuePair("source", "about"));
        // Concatenating with an empty string turns the int rating into its decimal text, so 4
        // becomes "4".
        params.add(new BasicNameValuePair("rate", "" + this.rate));
        params.add(new BasicNameValuePair("contact", this.contact));
        params.add(new BasicNameValuePair("content", this.content));
        params.add(new BasicNameValuePair("client", "android"));
        params.add(new BasicNameValuePair("appid", "SymptomChecker"));
        // The build field is a fixed number formatted as decimal text, while version is read from
        // BuildInfo each time params are built.
        params.add(new BasicNameValuePair("build", String.format("%d", new Object[] { Integer.valueOf(130322) })));
        params.add(new BasicNameValuePair("version", BuildInfo.getBuildInfo()));
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        return "/feedback";
    }

    @Override
    protected final Response parseResponse(String content)
    {
        return null;
    }
}
