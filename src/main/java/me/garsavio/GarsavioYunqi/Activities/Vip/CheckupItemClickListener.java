package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.DiseaseDetailAdapter2;

final class CheckupItemClickListener implements AdapterView.OnItemClickListener {
	final AskDocNodeCheckupActivity activity;
	private final DiseaseDetailAdapter2 adapter;

	CheckupItemClickListener(final AskDocNodeCheckupActivity theactivity,
			final DiseaseDetailAdapter2 theAdapter) {
		activity = theactivity;
		adapter = theAdapter;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos,
			long id) {
		// Every row but the last toggles its selection, and the last row opens the survey. With an
		// empty adapter neither branch matches.
		if (pos < adapter.getCount() - 1) {
			adapter.toggleSelected(pos);
			adapter.notifyDataSetChanged();
		} else if (pos == adapter.getCount() - 1) {
			AskDocNodeCheckupActivity.onSurveyClick(activity);
		}
	}

}
