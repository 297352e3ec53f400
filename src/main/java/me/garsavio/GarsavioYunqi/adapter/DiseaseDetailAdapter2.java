/*
 * Shows up to five expandable text sections of a DiseaseInfo as list rows, followed by one footer
 * row that is either a satisfaction-survey entry or an empty view. setDiseaseInfo fills three
 * parallel lists (titles, contents and icon resource ids) by inserting at the same index in each,
 * and getView reads all three by row position. The selected field names the single expanded row,
 * which toggleSelected flips. The survey, surveyEnabled and state fields affect only the footer.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.cache.DiseaseInfo;
import me.garsavio.YunqiApp.R;

public final class DiseaseDetailAdapter2 extends BaseInflaterAdapter {
	private SurveyInfo survey;
	private int state;
	private boolean surveyEnabled;
	/**
	 * Parallel to contents and icons: index i of all three describes row i, so the three lists
	 * must always change together.
	 */
	private ArrayList titles;
	private ArrayList contents;
	private ArrayList icons;
	/**
	 * Position of the expanded row, or -1 for none; it starts at 0, so the first section is open
	 * by default when there is an intro.
	 */
	private int selected;

	public final int getState() {
		return this.state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setSurvey(SurveyInfo survey) {
		this.survey = survey;
	}

	public DiseaseDetailAdapter2(Context context) {
		super(context);

		this.titles = new ArrayList();
		this.contents = new ArrayList();
		this.icons = new ArrayList();
		this.selected = 0;
	}

	/**
	 * Sections are added in a fixed order and skipped when their text is empty; index is the next
	 * insertion point, which keeps the three lists aligned. Example: with no intro and no normal
	 * value, clinical significance lands at 0 and precautions at 1.
	 */
	public final void setDiseaseInfo(DiseaseInfo diseaseInfo) {
		int index = 0;
		
		if(!TextUtils.isEmpty(diseaseInfo.getIntro())) {
			titles.add(0, "介绍");
			contents.add(0, diseaseInfo.getIntro());
			icons.add(0, R.drawable.icon_disease_description_bkg);
			index = 1;

		} else {
			// Without an intro, no row starts expanded, because row 0 would otherwise be a
			// different section.
			selected = -1;
		}
		
		if(!TextUtils.isEmpty(diseaseInfo.getNormalValue())) {
			titles.add(index, "正常值");
			contents.add(index, diseaseInfo.getNormalValue());
			icons.add(index, R.drawable.icon_disease_symptom_bkg);
			index += 1;
		}
		
		if(!TextUtils.isEmpty(diseaseInfo.getClinicalSignificance())) {
			titles.add(index, "临床意义");
			contents.add(index, diseaseInfo.getClinicalSignificance());
			icons.add(index, R.drawable.icon_disease_examine_bkg);
			index += 1;
		}
		
		if(!TextUtils.isEmpty(diseaseInfo.getPrecautions())) {
			titles.add(index, "注意事项");
			contents.add(index, diseaseInfo.getPrecautions());
			icons.add(index, R.drawable.icon_disease_attention_bkg);
			index += 1;
		}
		
		if(!TextUtils.isEmpty(diseaseInfo.getExamProcess())) {
			titles.add(index, "检查过程");
			contents.add(index, diseaseInfo.getExamProcess());
			icons.add(index, R.drawable.icon_disease_categorize_bkg);
		}
		this.notifyDataSetChanged();
	}

	public final void setSurveyEnabled(boolean enabled) {
		this.surveyEnabled = enabled;
	}

	/**
	 * Passing the expanded row's id collapses it, and any other id becomes the only expanded row;
	 * the change shows the next time getView binds the rows.
	 */
	public final void toggleSelected(int id) {
		if(this.selected == id) {
			this.selected = -1;
			
		} else {
			this.selected = id;
		}
	}

	/**
	 * Every row, the footer included, is enabled.
	 */
	public final boolean isEnabled(int position) {
		return true;
	}
	
	public final int getCount() {
		// The extra row is the footer, so an adapter with no sections still has a count of 1.
		return titles.size() + 1;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The last position is always the footer; every earlier position indexes the three section
		// lists.
		if (position == getCount() - 1) {
			if(this.surveyEnabled) {
				view = convertView;
				// A recycled view is kept only if its root id shows it was inflated from the
				// survey layout.
				if(view == null || view.getId() != R.id.survey_area) {
					view = inflater.inflate(R.layout.satisfaction_survey_view, parent, false);
				}
				// The given survey's title is shown only when state is 1 and the survey has a
				// nonzero id; otherwise a fixed title is used.
				if (this.state == 1 && this.survey != null && this.survey.id != 0) {
					((TextView) view.findViewById(R.id.title)).setText(this.survey.title);
				} else {
					((TextView) view.findViewById(R.id.title)).setText("晴天健康用户满意度调查");
				}
				
			} else {
				view = convertView;
				if (view == null || view.getId() != R.id.empty_view) {
					view = inflater.inflate(R.layout.empty_view, parent, false);
				}
			}
			
		} else {
			// a recycled footer view cannot be reused for a regular row
			view = convertView != null && (convertView.getId() == R.id.survey_area || convertView.getId() == R.id.empty_view)
			? null
			: convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.expandable_list_view, parent, false);
			}
			
			((TextView) view.findViewById(R.id.text_view)).setText((CharSequence) titles.get(position));
			((TextView) view.findViewById(R.id.button_disease_subscribe)).setVisibility(View.GONE);
			// Only the selected row shows its content and hides the arrow; every other row hides
			// its content and shows the arrow, so a recycled view never keeps another row's
			// expansion.
			if(selected == position) {
				TextView contentView = ((TextView) view.findViewById(R.id.content));
				contentView.setText((CharSequence) contents.get(position));
				contentView.setVisibility(View.VISIBLE);
				view.findViewById(R.id.go_image).setVisibility(View.GONE);
				
			} else {
				((TextView) view.findViewById(R.id.content)).setVisibility(View.GONE);
				view.findViewById(R.id.go_image).setVisibility(View.VISIBLE);
				if(position >= titles.size()){
				((ImageView) view.findViewById(R.id.go_image)).setImageResource(R.drawable.next);
				}
				else {
					((ImageView) view.findViewById(R.id.go_image)).setImageResource(R.drawable.below);
				}
			}
			((TextView) view.findViewById(R.id.subscribe)).setVisibility(View.GONE);
			((ImageView) view.findViewById(R.id.icon_image)).setImageResource((Integer) icons.get(position));
		}
		return view;
	}
}
