/*
 * Hands the bundled weekly data to WeeklySelectStore through a single instance that keeps the
 * application context; load only forwards that context and the import call.
 */
package me.garsavio.GarsavioYunqi.data;

import android.content.Context;

import me.garsavio.InfantApp.db.WeeklySelectStore;

/**
 * Loads the data bundled as raw resources: the weekly digest database, res/raw/weekly_selected.
 */
public final class ResourceLoader {
	private static ResourceLoader instance = null;
	private final Context context;

	private ResourceLoader(Context context) {
		this.context = context;
	}

	public static synchronized ResourceLoader getInstance(Context context) {
		if (instance == null)
			instance = new ResourceLoader(context.getApplicationContext());
		return instance;
	}

	/**
	 * The store copies the bundled file only once; later runs find it joined and return.
	 */
	public final void load() {
		WeeklySelectStore.getInstance(context).importBundledData();
	}
}
