/*
 * Completes a subscribe request from ShortNewsListActivity, and both callbacks dismiss the dialog
 * first. A successful SuccessResult logs a Flurry "Subscribe" event with channelName, clears the
 * adapter selection, hides the subscribe bar and returns to TabHostActivity. A failed request or a
 * result without success shows the failure toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.TabHostActivity;
import me.garsavio.GarsavioYunqi.api.SuccessResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class SubscribeCallback implements RequestCallback {

	SubscribeCallback(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		activity.dismissDialog(3);
		Toast.makeText(activity, activity.getString(R.string.add_subscription_failure),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Request req, Response response) {
		activity.dismissDialog(3);
		SuccessResult successResult = (SuccessResult) response.getData();
		if (successResult.success) {
			// 添加大数据监测
			HashMap<String,String> paras = new HashMap<String, String>();
			paras.put("title", activity.channelName);
			FlurryAgent.logEvent("Subscribe", paras);
			Toast.makeText(activity, activity.getString(R.string.add_subscription_success), Toast.LENGTH_SHORT).show();
			// Selection id 0 is the no-selection value that TopicItemClickListener also sets when
			// it deselects.
			activity.adapter.setSelectedId(0);
			activity.subscribeLayout.setVisibility(View.GONE);
			// 返回主页并切换到指定标签
			Intent intent = new Intent(activity, TabHostActivity.class);
			intent.putExtra("position", 2);
			intent.putExtra("tab_position", 5);
			// FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities stacked above an existing
			// TabHostActivity in the task, this one included, instead of adding a new copy. The
			// position 2 and tab_position 5 extras travel with the intent.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, activity.getString(R.string.add_subscription_failure),
					Toast.LENGTH_SHORT).show();
		}
		
	}

	final ShortNewsListActivity activity;
	
}
