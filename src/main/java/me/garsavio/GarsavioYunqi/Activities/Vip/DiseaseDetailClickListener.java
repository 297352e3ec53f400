/*
 * Shows dialog id 2 and then calls access$1900 on the disease-detail activity when the view is
 * clicked.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class DiseaseDetailClickListener implements View.OnClickListener {
	final AskDocNodeDiseaseDetailActivity activity;

	DiseaseDetailClickListener(
			final AskDocNodeDiseaseDetailActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showDialog(2);
		AskDocNodeDiseaseDetailActivity.access$1900(activity);
	}

}
