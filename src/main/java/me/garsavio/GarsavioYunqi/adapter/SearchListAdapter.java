/*
 * Shows one kind of search result as a plain text list. The constructor picks that kind's list out
 * of the SearchResult once. The adapter methods then index into that list, and getView turns each
 * element into its row text through getTitle. The list is held by reference, so the count and rows
 * follow whatever it holds when the view asks.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.api.CheckupItem;
import me.garsavio.GarsavioYunqi.api.DiseaseItem;
import me.garsavio.GarsavioYunqi.api.DoctorItem;
import me.garsavio.GarsavioYunqi.api.DrugItem;
import me.garsavio.GarsavioYunqi.api.HealthBroadcastItem;
import me.garsavio.GarsavioYunqi.api.HospitalItem;
import me.garsavio.GarsavioYunqi.api.ProblemItem2;
import me.garsavio.GarsavioYunqi.api.RecommendedDoctorItem;
import me.garsavio.GarsavioYunqi.api.SearchResult;
import me.garsavio.GarsavioYunqi.api.SymptomItem;
import me.garsavio.YunqiApp.R;

/**
 * The results of a search of one kind (doctor, disease, symptom, problem, news, hospital, checkup,
 * drug or doctor_recommends), one row each, in the order of that kind's list.
 */
public final class SearchListAdapter extends BaseInflaterAdapter {
	private final ArrayList results;

	public SearchListAdapter(Context context, String searchType, SearchResult result) {
		super(context);
		// The kind is chosen only here, so showing another kind means building a new adapter.
		this.results = getResults(result, searchType);
	}

	/**
	 * The result list of a kind; an unknown kind has none.
	 */
	static ArrayList getResults(SearchResult result, String type) {
		// Matching is exact and case-sensitive, so "Doctor" or "doctors" fall through to the empty
		// list. A null type throws here.
		if (type.equals("doctor")) return result.doctors;
		if (type.equals("disease")) return result.diseases;
		if (type.equals("symptom")) return result.symptoms;
		if (type.equals("problem")) return result.problems;
		if (type.equals("news")) return result.news;
		if (type.equals("hospital")) return result.hospitals;
		if (type.equals("checkup")) return result.checkups;
		if (type.equals("drug")) return result.drugs;
		if (type.equals("doctor_recommends")) return result.recommendedDoctors;
		// A fresh empty list makes an unknown kind show zero rows instead of failing.
		return new ArrayList();
	}

	/**
	 * The text a result row shows.
	 */
	static String getTitle(Object item) {
		if (item instanceof DoctorItem) return ((DoctorItem) item).name;
		if (item instanceof DiseaseItem) return ((DiseaseItem) item).title;
		if (item instanceof SymptomItem) return ((SymptomItem) item).name;
		if (item instanceof ProblemItem2) return ((ProblemItem2) item).title;
		if (item instanceof HealthBroadcastItem) return ((HealthBroadcastItem) item).newsTitle;
		if (item instanceof HospitalItem) return ((HospitalItem) item).name;
		if (item instanceof CheckupItem) return ((CheckupItem) item).name;
		if (item instanceof DrugItem) return ((DrugItem) item).name;
		// Anything that matched none of the checks above is cast to RecommendedDoctorItem, so an
		// element of any other type throws ClassCastException here.
		return ((RecommendedDoctorItem) item).name;
	}

	@Override
	public final int getCount() {
		return this.results.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.results.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Rows have no ids of their own, so the position serves as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A view is inflated only when the list offers none to recycle. A recycled one keeps
			// its layout and just gets new text.
			convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_view)).setText(getTitle(getItem(position)));
		return convertView;
	}
}
