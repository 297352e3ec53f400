/*
 * POSTs the Weibo token and user as form pairs to the news article's bind path. It passes a null
 * callback, and parseResponse returns null, so nothing reads the reply.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Tells the server which Weibo account shared a news article, after the share went out. Nobody
 * waits for the answer, so there is no callback.
 */
public final class SinaBindRequest extends Request {
	private int newsId;
	private String token;
	private String user;

	public SinaBindRequest(int newsId, String token, String user) {
		// A null callback is handed up, so no listener is attached for the outcome.
		super(null);
		this.newsId = newsId;
		this.token = token;
		this.user = user;
	}

	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("sina_token", this.token));
		// The token goes first and then the user, under the sina_ prefixed keys.
		params.add(new BasicNameValuePair("sina_user", this.user));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		// For news 42 the path is /api/news/42/sina_bind/.
		return String.format("/api/news/%d/sina_bind/", this.newsId);
	}

	@Override
	protected final Response parseResponse(String content) {
		return null;
	}
}
