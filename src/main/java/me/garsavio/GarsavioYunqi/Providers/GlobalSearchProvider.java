/*
 * Serves search-box suggestions through the platform search framework. query rejects any
 * selection, arguments or sort order, then matches the URI against the suggest and shortcut paths
 * set up in the static block. For a suggest URI it lowercases the trailing term and hands it to
 * querySuggestions. That method opens the DatabaseInitializer lazily on first use and turns its
 * matches into a MatrixCursor. Inserts, updates and deletes are refused.
 */
package me.garsavio.GarsavioYunqi.Providers;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.GarsavioYunqi.data.SuggestionItem;

public class GlobalSearchProvider extends ContentProvider {
	public static String AUTHORITY = "me.garsavio.GarsavioYunqi.Providers.GlobalSearchProvider";
    private static final int SEARCH_SUGGEST = 0;
    private static final int SHORTCUT_REFRESH = 1;
    private static final UriMatcher uriMatcher;
    
	/**
	 * The column order fixes the row layout built in querySuggestions: id, main text, second line,
	 * and the intent data sent when a suggestion is picked.
	 */
	private static final String[] suggestColumns = {
        "_id",
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_TEXT_2,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA,
      };
	
	static {
	    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	    // The bare path and the path with a trailing term map to the same code; query only takes a
	    // term when there is a second path segment.
	    uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
	    uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);
	    uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SHORTCUT_REFRESH);
	    uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SHORTCUT_REFRESH);
	}
	
	private DatabaseInitializer database;
	
	String logTag = "DictionaryProvider";
	
	private Cursor querySuggestions(String query) {
		// An empty or null term returns a null cursor without touching the database, which is what
		// a suggest URI with no term produces.
		if (TextUtils.isEmpty(query) == false) {
			if (this.database == null) {
				// Database setup is put off from onCreate to the first real query, then kept in
				// the field for later calls.
				this.database = DatabaseInitializer.getInstance(this.getContext());
				this.database.initDatabase();
			}
			
			ArrayList<SuggestionItem> suggestionItemList = this.database.searchSuggestions(query);
			
			MatrixCursor cursor = new MatrixCursor(suggestColumns);
			
			// Ids count up from 0 in list order; matches flu and fever give rows (0, flu, empty,
			// flu) and (1, fever, empty, fever).
			int id = 0;
			for(SuggestionItem item : suggestionItemList) {
				Object [] row = new Object[] {
					id++,
					item.getName(),
					"",
					item.getName()
				};
				cursor.addRow(row);
			}
			
			return cursor;
		}
		else {
			return null;			
		}
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		String uri_type = null;
		switch(uriMatcher.match(uri)) {
        case SEARCH_SUGGEST:
        	uri_type = SearchManager.SUGGEST_MIME_TYPE;
        	break;
        case SHORTCUT_REFRESH:
        	uri_type = SearchManager.SHORTCUT_MIME_TYPE;
        	break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
		
		return uri_type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] project, String selection,
			String[] selectionArgs, String sortOrder) {
	    if (!TextUtils.isEmpty(selection)) {
	        throw new IllegalArgumentException("selection not allowed for " + uri);
	    }
	    if (selectionArgs != null && selectionArgs.length != 0) {
	        throw new IllegalArgumentException("selectionArgs not allowed for " + uri);
	    }
	    if (!TextUtils.isEmpty(sortOrder)) {
	        throw new IllegalArgumentException("sortOrder not allowed for " + uri);
	    }
	    
		Cursor cursor = null;
		switch(uriMatcher.match(uri)) {
		case SEARCH_SUGGEST:
			String query = null;
			if(uri.getPathSegments().size() > 1) {
				query = uri.getLastPathSegment().toLowerCase();
			}
			cursor = querySuggestions(query);			
			break;
		case SHORTCUT_REFRESH:
			if(uri.getPathSegments().size() > 1) {
				@SuppressWarnings("unused")
				String shortcutId = uri.getLastPathSegment();
			}
			break;
        default:
        	throw new IllegalArgumentException("Unknown URL " + uri);
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

}
