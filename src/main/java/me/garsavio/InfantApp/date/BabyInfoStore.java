/*
 * Keeps the baby's birthday and a knowledge-update version in shared preferences, plus a cached
 * text blob in the file FilePaths gives for "cate". The birthday is stored as a "yyyy-MM-dd"
 * string, so only the calendar day survives a round trip. saveCacheAndUpdateVersion writes the
 * blob and then records its version for getKnowledgeUpdate, and readCache returns the blob.
 */
package me.garsavio.InfantApp.date;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.GarsavioYunqi.cache.FilePaths;

/**
 * A single instance over the "garsavio_yuer_pref" preferences, keeping the context from the first
 * call.
 */
public final class BabyInfoStore {
	/**
	 * Created on the first getInstance call; later calls ignore their context argument.
	 */
	private static BabyInfoStore instance;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	private SharedPreferences prefs;

	private BabyInfoStore(Context context) {
		prefs = context.getSharedPreferences("garsavio_yuer_pref", 0);
	}

	public static BabyInfoStore getInstance(Context context) {
		if (instance == null)
			instance = new BabyInfoStore(context);
		return instance;
	}

	public static String readCache() {
		File file = FilePaths.getFile("cate");
		try {
			FileInputStream fileinputstream = new FileInputStream(file);
			byte abyte0[] = new byte[fileinputstream.available()];
			fileinputstream.read(abyte0);
			fileinputstream.close();
			return new String(abyte0);
		} catch (Exception exception) {
			// Any failure, such as a missing file, yields an empty string rather than null.
			return "";
		}
	}

	public final Date getBirthday() {
		// Stays null when nothing has been saved or the stored text does not parse.
		Date date = null;
		String s = prefs.getString("birthday", null);
		if (s != null)
			try {
				date = dateFormat.parse(s);
			} catch (ParseException parseexception) {
				parseexception.printStackTrace();
				return date;
			}
		return date;
	}

	public final int getKnowledgeUpdate() {
		// Returns 0 until a version has been saved.
		return prefs.getInt("knowledage_update", 0);
	}

	public final void saveCacheAndUpdateVersion(String result, int version) {
		File file = FilePaths.getFile("cate");
		try {
			FileOutputStream fileoutputstream = new FileOutputStream(file);
			fileoutputstream.write(result.getBytes());
			fileoutputstream.close();
		} catch (Exception exception) {
		}
		// The version is committed after the write attempt, even when that write failed.
		prefs.edit().putInt("knowledage_update", version).commit();
	}

	public final void setBirthday(Date birthday) {
		String s = dateFormat.format(birthday);
		prefs.edit().putString("birthday", s).commit();
	}

}
