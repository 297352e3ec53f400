/*
 * Opens the single SQLite database garsavio.db and answers the app's read queries on it. The first
 * open builds the database from a raw SQL script. getInstance gives the one shared helper, and
 * initDatabase forces the open, and with it onCreate, ahead of any query. Each query method opens
 * a cursor on the readable database, copies the rows into new model objects by column position and
 * closes the cursor.
 */
package me.garsavio.GarsavioYunqi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.api.CheckupItem;
import me.garsavio.GarsavioYunqi.api.DrugItem;
import me.garsavio.GarsavioYunqi.model.BodyPart;
import me.garsavio.GarsavioYunqi.model.Disease;
import me.garsavio.GarsavioYunqi.model.Symptom;
import me.garsavio.YunqiApp.R;

/**
 * The app's local database: cities and provinces, body parts, symptoms, diseases, drugs and
 * checkups. The first open builds it from the bundled script res/raw/garsavio_db.sql.
 */
public final class DatabaseInitializer extends SQLiteOpenHelper {
	private static DatabaseInitializer instance = null;
	private final Context context;

	private DatabaseInitializer(Context context) {
		// Name garsavio.db, version 1: onCreate runs when the file doesn't exist yet, and
		// onUpgrade runs when the version number rises.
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
		// The returned database is discarded; the call is made for its side effect of creating and
		// opening the file.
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
			// The whole script is held in memory as one string before it is split.
			script = out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// The pattern splits at a ';' followed by optional whitespace and a newline, so a ';'
		// inside a line stays in its statement. Blank pieces are skipped.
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
		// _id and name are selected in that order because readCities reads them by index 0 and 1.
		return readCities("SELECT _id, name FROM cities WHERE hot = 1 ORDER BY _id", null);
	}

	public final ArrayList getProvinces() {
		return readCities("SELECT _id, name FROM provinces ORDER BY _id", null);
	}

	/**
	 * Only the province's id is read.
	 */
	public final ArrayList getCities(CityItem province) {
		// rawQuery takes its arguments only as strings, so the id is bound as text.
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
		// The query goes in as a bound argument, but a '%' or '_' the user types still acts as a
		// LIKE wildcard.
		String like = "%" + query + "%";
		ArrayList<SuggestionItem> items = new ArrayList<SuggestionItem>();
		// UNION merges the four tables and drops repeated names, and ORDER BY sorts the combined
		// result.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT name FROM diseases WHERE name LIKE ? UNION SELECT name FROM symptoms WHERE name LIKE ?"
						+ " UNION SELECT name FROM drugs WHERE name LIKE ? UNION SELECT name FROM checkups WHERE name LIKE ?"
						+ " ORDER BY name", new String[] { like, like, like, like });
		while (cursor.moveToNext())
			items.add(new SuggestionItem(cursor.getString(0)));
		cursor.close();
		return items;
	}

	/**
	 * Diseases whose name contains the query (all of them for an empty query), by id.
	 */
	public final ArrayList<Disease> getDiseases(String query) {
		ArrayList<Disease> items = new ArrayList<Disease>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name FROM diseases WHERE name LIKE ? ORDER BY _id",
				new String[] { "%" + (query == null ? "" : query) + "%" });
		while (cursor.moveToNext())
			items.add(new Disease(cursor.getInt(0), cursor.getString(1)));
		cursor.close();
		return items;
	}

	public final ArrayList<CheckupItem> getCheckups() {
		ArrayList<CheckupItem> items = new ArrayList<CheckupItem>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name FROM checkups ORDER BY _id", null);
		while (cursor.moveToNext()) {
			CheckupItem item = new CheckupItem();
			// The _id column is read with getString, so checkupId holds the id as text, as drugId
			// does in getDrugs.
			item.checkupId = cursor.getString(0);
			item.name = cursor.getString(1);
			items.add(item);
		}
		cursor.close();
		return items;
	}

	public final ArrayList<DrugItem> getDrugs() {
		ArrayList<DrugItem> items = new ArrayList<DrugItem>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name FROM drugs ORDER BY _id", null);
		while (cursor.moveToNext()) {
			DrugItem item = new DrugItem();
			item.drugId = cursor.getString(0);
			item.name = cursor.getString(1);
			items.add(item);
		}
		cursor.close();
		return items;
	}

	/**
	 * The body parts with the given ids ("0,1,3"), in that order; every body part for null.
	 */
	public final ArrayList<BodyPart> getBodyParts(String ids) {
		ArrayList<BodyPart> items = new ArrayList<BodyPart>();
		if (ids == null) {
			readBodyParts(items, "SELECT _id, name FROM body_parts ORDER BY _id", null);
		} else {
			// One query per id keeps the caller's order: "3, 1" yields part 3 then part 1. An
			// unknown id adds nothing, and a repeated id adds its part twice.
			for (String id : ids.split(","))
				readBodyParts(items, "SELECT _id, name FROM body_parts WHERE _id = ?", new String[] { id.trim() });
		}
		return items;
	}

	private void readBodyParts(ArrayList<BodyPart> items, String sql, String[] args) {
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		while (cursor.moveToNext())
			items.add(new BodyPart(cursor.getInt(0), cursor.getString(1)));
		cursor.close();
	}

	/**
	 * Symptoms of a body part (every part for -1) that fit the gender (1 male, 2 female; 0 any).
	 */
	public final ArrayList<Symptom> getSymptoms(int bodyPart, int gender) {
		// A row's gender 0 means any gender, so IN (0, ?) keeps the rows for everyone plus those
		// for the gender asked for.
		String sql = "SELECT _id, name, type FROM symptoms WHERE gender IN (0, ?)";
		if (bodyPart == -1)
			return readSymptoms(sql + " ORDER BY _id", new String[] { String.valueOf(gender) });
		// Example: bodyPart 3 with gender 2 returns the symptoms of part 3 whose gender is 0 or 2,
		// ordered by _id.
		return readSymptoms(sql + " AND body_part_id = ? ORDER BY _id",
				new String[] { String.valueOf(gender), String.valueOf(bodyPart) });
	}

	public final ArrayList<Symptom> searchSymptoms(String query) {
		// Matches the query anywhere in the name, with no body part or gender filter.
		return readSymptoms("SELECT _id, name, type FROM symptoms WHERE name LIKE ? ORDER BY _id",
				new String[] { "%" + query + "%" });
	}

	private ArrayList<Symptom> readSymptoms(String sql, String[] args) {
		ArrayList<Symptom> items = new ArrayList<Symptom>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		while (cursor.moveToNext())
			items.add(new Symptom(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
		cursor.close();
		return items;
	}
}
