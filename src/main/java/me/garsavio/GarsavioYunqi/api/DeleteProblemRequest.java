/*
 * Posts to a problem's delete path built from its string id. parseResponse ignores the body and
 * returns null instead of a Response.
 */
package me.garsavio.GarsavioYunqi.api;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Deletes one of the user's problems. The callers only need to know that the call went through.
 */
public final class DeleteProblemRequest extends Request {
	private String problemId;

	public DeleteProblemRequest(String problemId, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		// problemId is inserted verbatim and is not URL-encoded, so "p7" gives
		// "/api/problem/p7/delete/".
		return String.format("/api/problem/%s/delete/", this.problemId);
	}

	@Override
	protected final Response parseResponse(String content) {
		return null;
	}
}
