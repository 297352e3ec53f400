/*
 * Keeps recent query strings for nearby search. The constructor calls setupSuggestions with this
 * AUTHORITY and the query-only MODE before the provider handles requests.
 */
package me.garsavio.GarsavioYunqi.Providers;

import android.content.SearchRecentSuggestionsProvider;

/*
 * 附近搜索建议处理程序
 */
public class SearchNearbySuggestionsProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "me.garsavio.GarsavioYunqi.Providers.SearchNearbySuggestionsProvider";
	public final static int MODE = DATABASE_MODE_QUERIES;
	
	public SearchNearbySuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
