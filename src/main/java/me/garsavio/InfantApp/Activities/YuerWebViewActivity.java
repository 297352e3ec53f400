/*
 * Reuses CommonWebViewActivity's behavior with this app's own web page layout, supplied through
 * getLayoutId.
 */
package me.garsavio.InfantApp.Activities;

import me.garsavio.GarsavioYunqi.Activities.Disease.CommonWebViewActivity;
import me.garsavio.YunqiApp.R;

public class YuerWebViewActivity extends CommonWebViewActivity {

	@Override
	protected final int getLayoutId() {
		return R.layout.yuer_view_common_web;
	}
}
