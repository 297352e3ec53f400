/*
 * Polls for replies to one user's posts after a time stamp with a GET, and returns the server's
 * new time stamp with the reply total of each post.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.support.ReplyRecord;

/**
 * Asks which of the user's posts got replies since the last time stamp. The reply count of each
 * post is its total, so the caller compares it with what it has seen. An unreadable body gives a
 * Response holding null.
 */
public final class NewReplyRequest extends Request {
	private String userName;
	/**
	 * May be null; getPath then sends an empty time_stamp value.
	 */
	private String timeStamp;

	public NewReplyRequest(String userName, String timeStamp, RequestCallback callback) {
		super(callback);
		this.userName = userName;
		this.timeStamp = timeStamp;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		NewReplyResponse result = new NewReplyResponse();
		// time_stamp and replies are both required, and each record needs integer post_id and
		// reply_count values. Any missing one discards the whole result rather than keeping the
		// records read so far. An empty replies array gives an empty list.
		try {
			JSONObject json = new JSONObject(content);
			result.timeStamp = json.getString("time_stamp");
			ArrayList<ReplyRecord> replies = new ArrayList<ReplyRecord>();
			JSONArray array = json.getJSONArray("replies");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				ReplyRecord record = new ReplyRecord();
				record.postId = item.getInt("post_id");
				record.replyCount = item.getInt("reply_count");
				replies.add(record);
			}
			result.replies = replies;
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		// an empty time stamp asks for every reply
		return String.format("/api/yuer/my/new_reply/?username=%s&time_stamp=%s",
				URLEncoder.encode(this.userName), this.timeStamp == null ? "" : URLEncoder.encode(this.timeStamp));
	}
}
