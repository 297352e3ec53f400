/*
 * Click handler put on the popup's arrow row after a drug lookup succeeds. It cancels the span's
 * popup and starts the drug detail activity with the loaded DrugInfo in the "drug" extra.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeDrugActivity;
import me.garsavio.GarsavioYunqi.cache.DrugInfo;

final class DrugClickListener implements View.OnClickListener {
	final DrugResponseHandler parent;
	private final DrugInfo drug;

	DrugClickListener(DrugResponseHandler parent, DrugInfo drug) {
		this.parent = parent;
		this.drug = drug;
	}

	@Override
	public final void onClick(View view) {
		// The popup is closed before the detail activity is started.
		this.parent.page.popupDialog.cancel();
		Activity activity = this.parent.page.activity;
		DrugInfo info = this.drug;
		Intent intent = new Intent(activity, AskDocNodeDrugActivity.class);
		intent.putExtra("drug", info);
		activity.startActivity(intent);
	}
}
