/*
 * Reads the first line of the bundled vendor.txt asset into the static ApiConfig.vendor, through a
 * single instance that holds the application context. load must run before any request that sends
 * the vendor if that request is to carry the bundled value.
 */
package me.garsavio.GarsavioYunqi.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import me.garsavio.GarsavioYunqi.download.ApiConfig;

/**
 * Loads the data bundled as assets: the vendor name, the first line of assets/vendor.txt, which
 * every API request sends.
 */
public final class AssetLoader {
	private static AssetLoader instance = null;
	private final Context context;

	private AssetLoader(Context context) {
		this.context = context;
	}

	public static synchronized AssetLoader getInstance(Context context) {
		if (instance == null)
			instance = new AssetLoader(context.getApplicationContext());
		return instance;
	}

	/**
	 * A missing file or an empty first line keeps the vendor ApiConfig already has.
	 */
	public final void load() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("vendor.txt")));
			String vendor = reader.readLine();
			reader.close();
			if (!TextUtils.isEmpty(vendor))
				ApiConfig.vendor = vendor;
		} catch (IOException e) {
		}
	}
}
