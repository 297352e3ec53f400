/*
 * Acts on each fetch result and chains the next fetch. For status 0 the decoded body is parsed as
 * JSON. A push_type of 1 carries problem, content and message fields, which are recorded in
 * ReplyCache, shown as a notification when recordReply returns true, and logged to Flurry. The
 * wait before the next fetch is five seconds, or 300 seconds after status 1.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

import com.flurry.android.FlurryAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioYunqi.Service.NewReplyPullService;
import me.garsavio.GarsavioYunqi.cache.ResponseDecoder;
import me.garsavio.GarsavioYunqi.support.ReplyCache;

import org.json.JSONException;
import org.json.JSONObject;

final class PushResultHandler implements PushResultListener {
    final PushNotificationService service;

    PushResultHandler(PushNotificationService pushnotificationservice) {
        service = pushnotificationservice;
    }

    @Override
    public final void onPushResult(int status, String body) {
        PushLogger.getInstance();
        int duration = PushFetchTask.PUSH_POLL_INTERVAL;
        if (status == 0) {
            try {
                // A JSONException, including one from a missing field, skips the rest of this
                // handling but not the rescheduling below.
                JSONObject jsonString=new JSONObject(ResponseDecoder.decode(body));
                int type = jsonString.getInt("push_type");
                if(type == 1) {
                    int problemId = jsonString.getInt("problem_id");
                    int contentId = jsonString.getInt("content_id");
                    String pushMsg = jsonString.getString("push_msg");
                    
                    ReplyCache cache = ReplyCache.getInstance(service);
                    // The notification shows only when recordReply returns true; the analytics
                    // event is logged either way.
                    if (cache.recordReply(problemId, contentId)) {
                        NewReplyPullService.showReplyNotification(service, type, pushMsg);
                    }
                    
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("problem_id", String.format("%d", problemId));
                    params.put("content_id", String.format("%d", contentId));
                    params.put("time", String.format(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date())));
                    FlurryAgent.logEvent("ReceivePush", params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (status == 1) {
            // Status 2, a read timeout, keeps the five-second wait; only status 1 backs off.
            duration = PushFetchTask.PUSH_STOP_INTERVAL;
        }
        PushLogger.getInstance();
        String message = "will sleep " + duration / 1000 + " seconds";
        service.startFetch(duration);
    }
}
