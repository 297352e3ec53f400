/*
 * Supplies the method, path and form parameters for a POST to "/api/yuer/circle_post_creation/".
 * The constructor only stores the fields that addParams later turns into name-value pairs.
 */
package me.garsavio.InfantApp.profile;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.garsavio.Common.batch.BatchItem;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CirclePostRequest extends Request {
	private String content;
	/**
	 * Holds BatchItem objects and must be non-null, because addParams calls size on it.
	 */
	private ArrayList images;
	private String postId;
	private String replyId;
	private String title;

	public CirclePostRequest(String title, String content, String postId,
			String replyId, ArrayList images, RequestCallback requestcallback) {
		super(requestcallback);
		this.title = title;
		this.content = content;
		this.postId = postId;
		this.replyId = replyId;
		this.images = images;
	}

	@Override
	public final void addParams(List params) {
		// The title is omitted when empty, while reply_id, post_id and content are always sent, as
		// empty strings when missing.
		if (!TextUtils.isEmpty(title))
			params.add(new BasicNameValuePair("title", title));
		if (!TextUtils.isEmpty(replyId))
			params.add(new BasicNameValuePair("reply_id", replyId));
		else
			params.add(new BasicNameValuePair("reply_id", ""));
		if (!TextUtils.isEmpty(postId))
			params.add(new BasicNameValuePair("post_id", postId));
		else
			params.add(new BasicNameValuePair("post_id", ""));
		if (!TextUtils.isEmpty(content))
			params.add(new BasicNameValuePair("content", content));
		else
			params.add(new BasicNameValuePair("content", ""));
		if (images.size() > 0)
			try {
				// Each image becomes {"url": resultText, "w": width, "h": height}, and the whole
				// array is sent as one JSON string parameter.
				JSONArray jsonarray = new JSONArray();
				Iterator iterator = images.iterator();
				while (iterator.hasNext()) {
					BatchItem batchitem = (BatchItem) iterator.next();
					JSONObject jsonobject = new JSONObject();
					jsonobject.put("url", batchitem.resultText);
					jsonobject.put("w", batchitem.width);
					jsonobject.put("h", batchitem.height);
					jsonarray.put(jsonobject);
				}

				// The parameter is added only after the loop, so a JSONException on any item drops
				// the images parameter entirely.
				params.add(new BasicNameValuePair("images", jsonarray
						.toString()));
			} catch (JSONException jsonexception) {
			}
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String result) {
		return null;
	}

	@Override
	public final String getPath() {
		return "/api/yuer/circle_post_creation/";
	}

}
