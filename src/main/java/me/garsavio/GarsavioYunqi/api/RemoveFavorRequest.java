/*
 * POSTs to the remove path with type and id carried in the query string rather than in a form
 * body. No params are added, and parseResponse returns null, so the body is not read.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Takes one item out of the user's collects; type names the kind of collect ("collectDoctor",
 * "collectProblem"). The callers only need to know that the call went through.
 */
public final class RemoveFavorRequest extends Request {
	private String id;
	private String type;

	public RemoveFavorRequest(String id, String type, RequestCallback callback) {
		super(callback);
		this.id = id;
		this.type = type;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		// Only the id is URL-encoded; the type goes in as it stands. For type collectDoctor and id
		// "a b" the path ends in ?type=collectDoctor&id=a+b.
		return String.format("/api/favor/remove/?type=%s&id=%s", this.type, URLEncoder.encode(this.id));
	}

	@Override
	protected final Response parseResponse(String content) {
		return null;
	}
}
