/*
 * Maps a SimilarContentData onto ten fixed row positions. getItem picks the object for a row from
 * the content: the disease, an entry of the expert or similar-problem lists, or the info channel.
 * isEnabled and getView both depend on that object. A row with no object is disabled and drawn
 * with empty text, except row 7, which has no object but is always enabled. Until setContent
 * receives content, there are no rows.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.DoctorRecommend;
import me.garsavio.GarsavioYunqi.api.SimilarContentData;
import me.garsavio.GarsavioYunqi.api.SimilarProblem;
import me.garsavio.YunqiApp.R;

/**
 * The content related to a problem in fixed rows: 0 the related disease, 1 a title, 2 and 3 the
 * first two expert articles, 4 a title, 5 and 6 the first two similar problems, 7 the way to all
 * of them, 8 a title and 9 the recommended subscription. Titles and the rows whose content the
 * reply lacks are not enabled.
 */
public final class RelatedInfoAdapter extends BaseInflaterAdapter {
	private SimilarContentData content;

	public RelatedInfoAdapter(Context context) {
		super(context);
	}

	public final void setContent(SimilarContentData content) {
		this.content = content;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// There are always ten rows once content is set, however short its lists are.
		return this.content == null ? 0 : 10;
	}

	@Override
	public final Object getItem(int position) {
		if (position == 0) {
			return this.content.disease;
		} else if (position == 2 || position == 3) {
			// Rows 2 and 3 read list indexes 0 and 1, and rows 5 and 6 do the same for the similar
			// problems.
			return get(this.content.doctorRecommends, position - 2);
		} else if (position == 5 || position == 6) {
			return get(this.content.similarProblems, position - 5);
		} else if (position == 9) {
			return this.content.infoChannel;
		}
		return null;
	}

	private static Object get(java.util.List list, int index) {
		// Returns null for a missing list or an index past its end, so a reply with one similar
		// problem leaves row 6 empty and disabled.
		return list != null && index < list.size() ? list.get(index) : null;
	}

	private static boolean isTitle(int position) {
		return position == 1 || position == 4 || position == 8;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		return isTitle(position) ? 1 : 0;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Title rows get null from getItem, so this disables them.
		return position == 7 || getItem(position) != null;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (isTitle(position)) {
			// Title rows reuse only views of their own type, which are group_title_view TextViews.
			TextView title = (TextView) (convertView != null ? convertView
					: this.inflater.inflate(R.layout.group_title_view, parent, false));
			title.setText(position == 1 ? "专家建议" : position == 4 ? "相似问答" : "推荐订阅");
			return title;
		}
		View view = convertView != null ? convertView : this.inflater.inflate(R.layout.related_info_item, parent, false);
		// Both texts start empty so that a recycled row drops the text left from the row it showed
		// before.
		String title = "";
		String text = "";
		Object item = getItem(position);
		// Rows 0 and 9 are matched by position with a null check, and rows 2, 3, 5 and 6 are
		// matched by the item's class.
		if (position == 0 && item != null) {
			title = "相关疾病：" + this.content.disease.diseaseName;
			text = this.content.disease.digest;
		} else if (item instanceof DoctorRecommend) {
			title = ((DoctorRecommend) item).title;
			text = ((DoctorRecommend) item).doctorName + " " + ((DoctorRecommend) item).hospital;
		} else if (item instanceof SimilarProblem) {
			title = ((SimilarProblem) item).ask;
			text = ((SimilarProblem) item).answer;
		} else if (position == 7) {
			title = "查看更多相似问答";
		} else if (position == 9 && item != null) {
			title = this.content.infoChannel.name;
			text = this.content.infoChannel.digest;
		}
		((TextView) view.findViewById(R.id.item_title)).setText(title);
		((TextView) view.findViewById(R.id.item_text)).setText(text);
		return view;
	}
}
