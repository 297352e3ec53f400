/*
 * Sends a BBS post or reply in the background. onStartCommand reads the post fields and image
 * paths, then a SenderStarter thread either uploads the images through a BatchLoader or calls
 * sendPost directly. ImageUploadCallback and SendCallback then finish the post, retry it or stop
 * the service. Those helpers read and write this service's package-private fields, which are the
 * state they all share.
 */
package me.garsavio.InfantApp.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.Common.batch.BatchItem;
import me.garsavio.Common.batch.BatchLoader;
import me.garsavio.InfantApp.profile.CirclePostRequest;

import org.json.JSONArray;

/**
 * 每次请求添加BBS帖子的时候，都要由这个Service处理。
 *
 */
public class BBSSenderService extends Service {

    private String title = null;
    private String content = null;
    private String postId = "";
    private String replyId = "";
    /**
     * BatchItem objects built from the intent's image paths; the upload callback fills in their
     * results in place before sendPost passes this same list to the request.
     */
    ArrayList images = new ArrayList();
    private PullTask client;
    BatchLoader uploader;
    /**
     * Counts failed post attempts; SendCallback stops retrying once it reaches 3.
     */
    int failCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                if (bundle.containsKey("title")) {
                    title = bundle.getString("title");
                }
                if (bundle.containsKey("content")) {
                    content = bundle.getString("content");
                } 
                // Images are rebuilt on every start, but title, content, postId and replyId keep
                // their earlier values when a key is missing.
                images = new ArrayList();
                if (bundle.containsKey("images")) {
                    try {
                        JSONArray jsImgPaths = new JSONArray(
                                bundle.getString("images"));
                        for (int i = 0; i < jsImgPaths.length(); i++) {
                            images.add(new BatchItem(jsImgPaths.getString(i),
                                    67));
                        }
                    } catch (Exception e) {
                    }
                }
                if (bundle.containsKey("postId")) {
                    postId = bundle.getString("postId");
                }
                if (bundle.containsKey("replyId")) {
                    replyId = bundle.getString("replyId");
                } 
            }
            Thread thread = new Thread(new SenderStarter(this));
            thread.start();
        }
        return START_STICKY;
    }

    final void sendPost() {
        // Created once and then reused, so every retry goes through the same PullTask.
        if (client == null) {
            client = new PullTask(BBSSenderService.this);
        }
        client.sendRequest(new CirclePostRequest(title, content, postId, replyId, images, new SendCallback(this)));
    }

    static Handler handler = new Handler();
}
