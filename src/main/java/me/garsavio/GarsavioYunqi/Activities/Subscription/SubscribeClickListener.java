/*
 * Starts subscribing to the loaded channel according to its type. Types "i" and "p" show dialog 1
 * or 2, type "d" subscribes at once with empty extra arguments, and any other type shows a toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.Toast;

final class SubscribeClickListener implements View.OnClickListener {

	SubscribeClickListener(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.channelInfo.channelInfo.type.equals("i")) {
			activity.showDialog(1);
		} else if (activity.channelInfo.channelInfo.type.equals("p")) 
			activity.showDialog(2);
		else if(activity.channelInfo.channelInfo.type.equals("d")) {
			// subscribe
			activity.subscribe("d", "", "", "");
		} else {
			Toast.makeText(activity, "暂不支持该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
		}
	}

	final ShortNewsListActivity activity;
	
}
