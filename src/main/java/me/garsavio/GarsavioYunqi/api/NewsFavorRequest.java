/*
 * POSTs a favor flag to one article's favor path and does not read the reply body.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Favors (true) or unfavors (false) one news article. Only the outcome of the call matters to the
 * callers.
 */
public final class NewsFavorRequest extends Request {
	private int newsId;
	private boolean favor;

	public NewsFavorRequest(int newsId, boolean favor, RequestCallback callback) {
		super(callback);
		this.newsId = newsId;
		this.favor = favor;
	}

	@Override
	public final void addParams(List params) {
		// The flag goes in the form as "1" or "0", and the article id goes only in the path. For
		// example, newsId 42 with favor false posts favor=0 to /api/news/42/favor/.
		params.add(new BasicNameValuePair("favor", this.favor ? "1" : "0"));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		return String.format("/api/news/%d/favor/", this.newsId);
	}

	@Override
	protected final Response parseResponse(String content) {
		// Returns null instead of a Response, so no parsed value is ever produced from the reply
		// body.
		return null;
	}
}
