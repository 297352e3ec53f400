/*
 * Routes taps on the disease-detail list, where leading rows are selectable items and a fixed set
 * of trailing rows open further screens. The layout of the trailing rows depends on whether the
 * activity's detail has a feed. With a feed there are five such rows, and the feed row sits third
 * from the end. Everything below it shifts up by one. The offset passed in sets how many trailing
 * rows are kept out of toggling.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

import me.garsavio.GarsavioYunqi.adapter.DiseaseDetailAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class DiseaseDetailItemClickListener implements
		AdapterView.OnItemClickListener {
	final AskDocNodeDiseaseDetailActivity activity;
	private final DiseaseDetailAdapter adapter;

	/**
	 * Number of rows at the end of the list that are not toggled. Each trailing row has its own
	 * action only when this covers all of them.
	 */
	private final int offset;

	DiseaseDetailItemClickListener(
			final AskDocNodeDiseaseDetailActivity theactivity,
			final DiseaseDetailAdapter theAdapter,
			final int theOffset) {
		activity = theactivity;
		adapter = theAdapter;
		offset = theOffset;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int pos, long id) {
		try {
			// Without a feed, with a count of 10 and an offset of 4, rows 0 to 5 toggle, 9 calls
			// access$2500, 8 opens the detail, 7 opens the related list and 6 searches by keyword.
			if (!(activity.detail.hasFeed())) {
				// The toggle check comes first, so with a smaller offset the trailing rows toggle
				// instead of running their actions.
				if (pos < adapter.getCount() - offset) {
					adapter.toggleItem(pos);
					adapter.notifyDataSetChanged();
				} else if (pos == adapter.getCount() - 1) {
					AskDocNodeDiseaseDetailActivity.access$2500(activity);
				} else if (pos == adapter.getCount() - 2) {
					// The detail id is parsed as an int. A non-numeric id throws, and the outer
					// catch turns the tap into a no-op.
					ActivityNavigator.startDiseaseDetail(activity, Integer.parseInt(activity.detail.getDetailId()), activity.detail.getName());
				} else if (pos == adapter.getCount() - 4) {
					ActivityNavigator.startDiseaseSearch(activity, activity.detail.getKeyword());
				} else if (pos == adapter.getCount() - 3) {
					try {
						// The related JSON decides the target. An empty array falls back to a
						// keyword search, and so does JSON that does not parse.
						JSONArray jsonArray = new JSONArray(
								activity.detail.getRelatedJson());
						if (jsonArray.length() == 0)
							ActivityNavigator.startDiseaseSearch(activity, activity.detail.getKeyword());
						else
							ActivityNavigator.startLevel2DiseaseList(activity, activity.detail.getRelatedJson());
					} catch (JSONException exc) {
						ActivityNavigator.startDiseaseSearch(activity, activity.detail.getKeyword());
					}
				}
			} else if (pos < adapter.getCount() - offset) {
				adapter.toggleItem(pos);
				adapter.notifyDataSetChanged();
			} else if (pos == adapter.getCount() - 1) {
				AskDocNodeDiseaseDetailActivity.access$2500(activity);
			} else if (pos == adapter.getCount() - 2) {
				ActivityNavigator.startDiseaseDetail(activity, Integer.parseInt(activity.detail.getDetailId()), activity.detail.getName());
			} else if (pos == adapter.getCount() - 3) {
				// A feed type of "d" opens a channel info list and "c" opens a short-news list.
				// Any other type makes the tap do nothing.
				if (activity.detail.getFeedType().equals("d"))
					ActivityNavigator.startChannelInfoList(activity,
							activity.detail.getFeedId(),
							activity.detail.getFeedTitle(), true);
				else if (activity.detail.getFeedType().equals("c"))
					ActivityNavigator.startShortNewsList(activity,
							activity.detail.getFeedId(),
							activity.detail.getFeedTitle(), true);
			} else if (pos == adapter.getCount() - 5) {
				ActivityNavigator.startDiseaseSearch(activity, activity.detail.getKeyword());
			} else if (pos == adapter.getCount() - 4) {
				try {
					JSONArray jsonArray = new JSONArray(
							activity.detail.getRelatedJson());
					if (jsonArray.length() == 0)
						ActivityNavigator.startDiseaseSearch(activity, activity.detail.getKeyword());
					else
						ActivityNavigator.startLevel2DiseaseList(activity, activity.detail.getRelatedJson());
				} catch (JSONException exception) {
					ActivityNavigator.startDiseaseSearch(activity, activity.detail.getKeyword());
				}
			}
		} catch (Exception e) {
		}
	}

}
