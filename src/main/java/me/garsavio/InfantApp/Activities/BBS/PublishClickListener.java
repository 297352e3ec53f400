/*
 * Checks the edit screen and hands the post to BBSSenderService. An empty title or an empty body
 * shows a toast and stops. Otherwise the title, body, image paths, postId and replyId go into the
 * service intent. A toast confirms the post was queued, and the edit screen closes.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.InfantApp.Service.BBSSenderService;

import org.json.JSONArray;

final class PublishClickListener implements android.view.View.OnClickListener
{

    PublishClickListener(BBSEditActivity activity)
    {
        editActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        String title = editActivity.titleEdit.getText().toString();
        if(TextUtils.isEmpty(title))
        {
            android.widget.Toast.makeText(editActivity, "\u8bf7\u8f93\u5165\u6807\u9898", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        String s = editActivity.contentEdit.getText().toString();
        if(TextUtils.isEmpty(s))
        {
            android.widget.Toast.makeText(editActivity, "\u8bf7\u8f93\u5165\u60a8\u60f3\u8bf4\u7684\u5185\u5bb9", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // the post is sent in the background by the sender service
        Intent intent = new Intent(editActivity, BBSSenderService.class);
        intent.putExtra("title", title);
        intent.putExtra("content", TextUtils.isEmpty(s) ? "" : s);
        // The images extra is left out when no image is attached. With two images it is a JSON
        // array string of the two paths, in thumbnail order.
        if(editActivity.imagePaths.size() > 0)
        {
            JSONArray jsonarray = new JSONArray();
            for(Object path : editActivity.imagePaths)
                jsonarray.put((String)path);

            intent.putExtra("images", jsonarray.toString());
        }
        // Either id may be null when the screen was opened without it.
        intent.putExtra("postId", editActivity.postId);
        intent.putExtra("replyId", editActivity.replyId);
        editActivity.startService(intent);
        Toast.makeText(editActivity, "\u60a8\u7684\u8d34\u5b50\u5df2\u7ecf\u8fdb\u5165\u540e\u53f0\u53d1\u9001\u961f\u5217", Toast.LENGTH_SHORT).show();
        // The screen closes right after the service starts, so sending goes on without it.
        editActivity.finish();
    }

    final BBSEditActivity editActivity;
}
