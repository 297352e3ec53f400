/*
 * Keeps recent query strings for symptom search. setupSuggestions in the constructor binds this
 * AUTHORITY and the query-only MODE before any request arrives.
 */
package me.garsavio.GarsavioYunqi.Providers;

import android.content.SearchRecentSuggestionsProvider;

/*
 * 症状搜索建议处理程序
 */
public class SearchSymptomSuggestionsProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "me.garsavio.GarsavioYunqi.Providers.SearchSymptomSuggestionsProvider";
	public final static int MODE = DATABASE_MODE_QUERIES;
	
	public SearchSymptomSuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
