/*
 * Shows one of two dialogs on ChannelInfoDetailActivity depending on whether the stored type is
 * "i" or "p", and shows a toast for any other type. The type is compared by calling equals on it,
 * so it must not be null.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.Toast;

final class ChannelTypeClickListener implements View.OnClickListener {

	ChannelTypeClickListener(ChannelInfoDetailActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void onClick(View v) {
		if (type.equals("i")) {
			activity.showDialog(20501);
		} else if (type.equals("p")) {
			activity.showDialog(20502);
		} else {
			Toast.makeText(activity, "暂不支持该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
		}
		
	}

	private final String type;
	final ChannelInfoDetailActivity activity;
	
}
