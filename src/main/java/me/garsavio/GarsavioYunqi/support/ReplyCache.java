/*
 * Remembers the highest reply count seen per post, so only increases count as new replies. Records
 * live in memory and are written back after every change as a JSON array of {p, c} objects under
 * reply in the new_replies preferences. A separate timeStamp string is stored alongside. The
 * singleton loads everything once, on the first getInstance.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioYunqi.PushNotification.PushLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReplyCache {

	private ArrayList replies;
	private SharedPreferences prefs;
	private static ReplyCache instance ;
	private String timeStamp;

	private ReplyCache(Context context) {
		prefs = null;
		replies = new ArrayList();
		timeStamp = "";
		prefs = context.getSharedPreferences("new_replies", 0);
		String replyInfo = prefs.getString("reply", "");
		timeStamp = prefs.getString("timeStamp", "");
		JSONArray jsonArray;
		// Malformed JSON stops loading at the failing entry, but records read before it are kept.
		// An empty string yields an empty list.
		try {
			jsonArray = new JSONArray(replyInfo);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ReplyRecord replyRecord = new ReplyRecord();
				replyRecord.postId = jsonObject.getInt("p");
				replyRecord.replyCount = jsonObject.getInt("c");
				replies.add(replyRecord);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static ReplyCache getInstance(Context context) {
		if (instance == null) {
			instance = new ReplyCache(context);
		}
		return instance;
	}

	private void save() {
		try {
			String reply = "";
			JSONArray replyArray = new JSONArray();
			Iterator iterator = this.replies.iterator();
			while (iterator.hasNext()) {
				ReplyRecord replies = (ReplyRecord) iterator.next();
				JSONObject replyRecord = new JSONObject();
				replyRecord.put("p", replies.postId);
				replyRecord.put("c", replies.replyCount);
				replyArray.put(replyRecord);
			}
			reply = replyArray.toString();
			this.prefs.edit().putString("reply", reply).commit();
		} catch (JSONException jsonException) {
		}
	}
	public final String getTimeStamp() {
		return this.timeStamp;
	}

	public final void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
		this.prefs.edit().putString("timeStamp", this.timeStamp).commit();
	}

	public final boolean recordReply(int postId, int replyCount) {
		Iterator iterator = this.replies.iterator();
		while (iterator.hasNext()) {

			ReplyRecord replyRecord =(ReplyRecord) iterator.next();
			if (replyRecord.postId != postId) {
				continue;
			} else {
				// A count equal to or below the stored one is not new, so nothing changes and
				// false is returned.
				if (replyRecord.replyCount >= replyCount) {
					return false;
				} else {
					replyRecord.replyCount = replyCount;
					PushLogger.getInstance();
					String message = replyRecord.replyCount+" - "+replyCount;
					save();
					return true;
				}
			}
		}
		// A post not yet seen always counts as new and returns true.
		ReplyRecord	replyRecord = new ReplyRecord();
		replyRecord.postId = postId;
		replyRecord.replyCount = replyCount;
		replies.add(replyRecord);
		// The list holds at most 200 posts. Adding the 201st drops the oldest-added record at
		// index 0.
		if (replies.size() > 200) {
			replies.remove(0);
		}
		save();
		return true;
	}

}
