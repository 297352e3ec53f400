/*
 * Draws one check row per HealthAlertItem and reacts to taps on the box itself. Binding writes the
 * alert's subscribed flag into the box and stores the alert as the box's tag. onClick reads the
 * tag back, copies the new checked state into the alert, and sends a subscribe request through the
 * PullTask given by setRequestManager. setRequestManager must therefore be called before the first
 * tap.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.HealthAlertItem;
import me.garsavio.GarsavioYunqi.api.HealthSubscribeRequest;
import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.YunqiApp.R;

/**
 * Health alerts with a check box each: checking subscribes to the alert, unchecking
 * unsubscribes, through the screen's scheduler.
 */
public final class HealthAlertSettingAdapter extends ItemBaseAdapter implements View.OnClickListener {
	private PullTask requestManager;

	public HealthAlertSettingAdapter(Context context) {
		super(context);
	}

	public final void setRequestManager(PullTask requestManager) {
		this.requestManager = requestManager;
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		HealthAlertItem alert = (HealthAlertItem) item;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.check_item, parent, false);
			// The listener is attached once per inflated row and stays through recycling. The tag
			// set below tells it which alert the box shows now.
			convertView.findViewById(R.id.check_box).setOnClickListener(this);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(alert.name);
		CheckBox box = (CheckBox) convertView.findViewById(R.id.check_box);
		box.setChecked(alert.subscribed);
		box.setTag(alert);
		return convertView;
	}

	@Override
	public final void onClick(View view) {
		HealthAlertItem alert = (HealthAlertItem) view.getTag();
		// A CheckBox has already toggled by the time onClick runs, so isChecked gives the new
		// state. Saving it into the alert keeps the box correct when the row is redrawn.
		alert.subscribed = ((CheckBox) view).isChecked();
		// The second argument is 1 to subscribe and 0 to unsubscribe.
		this.requestManager.sendRequest(new HealthSubscribeRequest(alert.id, alert.subscribed ? 1 : 0, null));
	}
}
