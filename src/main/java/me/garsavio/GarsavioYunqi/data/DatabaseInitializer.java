package me.garsavio.GarsavioYunqi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.garsavio.YunqiApp.R;

/**
 * The app's local database: cities and provinces, body parts, symptoms, diseases, drugs and
 * checkups. The first open builds it from the bundled script res/raw/garsavio_db.sql.
 */
public final class DatabaseInitializer extends SQLiteOpenHelper {
	private static DatabaseInitializer instance = null;
	private final Context context;

	private DatabaseInitializer(Context context) {
		super(context, "garsavio.db", null, 1);
		this.context = context;
	}

	/**
	 * The first call keeps the application context; later calls ignore theirs.
	 */
	public static synchronized DatabaseInitializer getInstance(Context context) {
		if (instance == null)
			instance = new DatabaseInitializer(context.getApplicationContext());
		return instance;
	}

	/**
	 * Opens the database, building it on the first run, so later queries find it ready.
	 */
	public final void initDatabase() {
		getWritableDatabase();
	}

	/**
	 * Runs the bundled script one statement at a time: each statement ends with ';' at the end of
	 * a line. It runs inside the open's transaction: a failed script is rolled back and runs again
	 * on the next open.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		String script;
		try {
			InputStream is = context.getResources().openRawResource(R.raw.garsavio_db);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = is.read(buffer)) > 0)
				out.write(buffer, 0, n);
			is.close();
			script = out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		for (String statement : script.split(";\\s*\n")) {
			if (statement.trim().length() > 0)
				db.execSQL(statement);
		}
	}

	/**
	 * Only version 1 exists, so there is nothing to upgrade.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public final ArrayList getHotCities() {
		return readCities("SELECT _id, name FROM cities WHERE hot = 1 ORDER BY _id", null);
	}

	public final ArrayList getProvinces() {
		return readCities("SELECT _id, name FROM provinces ORDER BY _id", null);
	}

	/**
	 * Only the province's id is read.
	 */
	public final ArrayList getCities(CityItem province) {
		return readCities("SELECT _id, name FROM cities WHERE province_id = ? ORDER BY _id",
				new String[] { String.valueOf(province.id) });
	}

	private ArrayList readCities(String sql, String[] args) {
		ArrayList items = new ArrayList();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		while (cursor.moveToNext()) {
			CityItem item = new CityItem();
			item.id = cursor.getInt(0);
			item.name = cursor.getString(1);
			items.add(item);
		}
		cursor.close();
		return items;
	}

	/**
	 * Names of diseases, symptoms, drugs and checkups that contain the query, each name once, in
	 * name order.
	 */
	public final ArrayList<SuggestionItem> searchSuggestions(String query) {
		String like = "%" + query + "%";
		ArrayList<SuggestionItem> items = new ArrayList<SuggestionItem>();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT name FROM diseases WHERE name LIKE ? UNION SELECT name FROM symptoms WHERE name LIKE ?"
						+ " UNION SELECT name FROM drugs WHERE name LIKE ? UNION SELECT name FROM checkups WHERE name LIKE ?"
						+ " ORDER BY name", new String[] { like, like, like, like });
		while (cursor.moveToNext())
			items.add(new SuggestionItem(cursor.getString(0)));
		cursor.close();
		return items;
	}
}
