/*
 * Keeps recent query strings for disease search. setupSuggestions runs in the constructor, binding
 * the AUTHORITY and the query-only MODE before any request is served.
 */
package me.garsavio.GarsavioYunqi.Providers;

import android.content.SearchRecentSuggestionsProvider;

/*
 * 疾病搜索建议处理程序
 */
public class SearchDiseaseSuggestionsProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "me.garsavio.GarsavioYunqi.Providers.SearchDiseaseSuggestionsProvider";
	public final static int MODE = DATABASE_MODE_QUERIES;
	
	public SearchDiseaseSuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
