/*
 * Activity that hands the intent it was started with, along with itself as handler, to the api
 * object built in onCreate, and then finishes at once. a(b) turns result.a into a toast: -4, -2
 * and 0 pick the deny, cancel and success share strings and any other value the unknown one, while
 * 0 also logs WeiXinShareEvent with Success.
 */
package me.garsavio.GarsavioYunqi.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.n;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.YunqiApp.R;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends Activity implements f {

	private e api;

	@Override
	public final void a() {
		Toast.makeText(this, "req", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Callback by weixin
	 */
	@Override
	public final void a(b result) {
		int rsrc = 0;
		
		switch (result.a) {
		case -4:
			rsrc = R.string.weixin_share_deny;
			break;
		case -2:
			rsrc = R.string.weixin_share_cancel;
			break;
		case 0:
			rsrc = R.string.weixin_share_success;
			
			HashMap<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("WeiXinShareResponse", "Success");
			FlurryAgent.logEvent("WeiXinShareEvent", eventParams);
			break;
		default:
			rsrc = R.string.weixin_share_unknown;
			break;
		}
		
		// Cancelling shows no toast.
		if (rsrc != R.string.weixin_share_cancel) {
			Toast.makeText(this, rsrc, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.api = n.a(this, "YOUR_WEIXIN_APP_ID");

		this.api.a(getIntent(), this);

		finish();
	}
}
