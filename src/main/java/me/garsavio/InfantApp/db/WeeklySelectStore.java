/*
 * Serves weekly_select rows by day number, and through importBundledData overwrites the database
 * file once with a bundled copy, recording that in the garsavio_checkup key/value table. The store
 * is a lazily created singleton that borrows its database from WeeklyDbHelper in open().
 * importBundledData closes and reopens that shared database, and the other methods use the
 * reassigned mDb afterwards. getItemForDay and getAllItems only read weekly_select, which this
 * class never creates, so that table has to come from the copied file.
 */
package me.garsavio.InfantApp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import me.garsavio.YunqiApp.R;

/**
 * Reads the weekly digest rows and keeps a small key/value settings table, garsavio_checkup, in the
 * same database file.
 */
public final class WeeklySelectStore {
    /**
     * Created on the first getInstance call, which also runs open(); later calls ignore the
     * Context they pass.
     */
    private static WeeklySelectStore sInstance = null;

    private WeeklyDbHelper mDbHelper;
    private SQLiteDatabase mDb;
    private Context mContext;
    public static String sEmptyWeeklyDigest = "";
    /**
     * True after open(), false while importBundledData has the file closed for copying, and true
     * again once it returns on either path.
     */
    public boolean mDatabaseOpen = false;

    static final String[] COLUMNS = {"_id", "name"};

    private WeeklySelectStore(Context context) {
        mContext = context;
    }

    public static WeeklySelectStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WeeklySelectStore(context);
            sInstance.open();
        }
        return sInstance;
    }


    /**
     * Writes one settings row with an explicit _id, so insertDefaults pins ids 1 to 7 instead of
     * relying on AUTOINCREMENT.
     */
    private void insertSetting(int paramInt, String paramString1, String paramString2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", paramInt);
        contentValues.put("key", paramString1);
        contentValues.put("value", paramString2);
        mDb.insert("garsavio_checkup", null, contentValues);
    }

    /**
     * Takes the shared database from WeeklyDbHelper, which creates the helper and opens the file
     * again if an earlier close cleared it.
     */
    private void open() {
        mDbHelper = WeeklyDbHelper.getInstance(mContext);
        mDb = mDbHelper.getDatabase();
        mDatabaseOpen = true;
    }

    /**
     * IF NOT EXISTS makes repeat calls harmless; an SQLException from execSQL is swallowed here,
     * so any failure only shows in a later insert or query.
     */
    private void createTable() {
        try {
            mDb.execSQL(String
                    .format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT , key TEXT NOT NULL, value TEXT NOT NULL);",
                            new Object[]{"garsavio_checkup"}));
        } catch (SQLException e) {

        }
    }

    /**
     * Seeds the seven default settings only when the table has no rows, so calling it both before
     * and after the file copy never duplicates keys; if even one row exists, nothing is added.
     */
    private void insertDefaults() {
        Cursor localCursor0 = mDb.rawQuery(String.format("SELECT COUNT(_id) as count_x FROM %s",
                new Object[]{"garsavio_checkup"}), null);
        if ((localCursor0.moveToFirst())
                && (localCursor0.getInt(localCursor0.getColumnIndex("count_x")) <= 0)) {
            insertSetting(1, "garsavio_version", "0");
            insertSetting(2, "initial_use_date", nowUtcString());
            insertSetting(3, "recent_update_date", nowUtcString());
            insertSetting(4, "db_version", "0");
            insertSetting(5, "database_joined", "0");
            insertSetting(6, "total_logs", "0");
            insertSetting(7, "total_logs_sent", "0");
        }
        localCursor0.close();
    }

    /**
     * Formats the current instant in GMT and reshapes it to yyyy-MM-ddTHH:mm:ss+0000 by replacing
     * the one space between date and time with T.
     */
    private static String nowUtcString() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String str = simpleDateFormat.format(date);
        return str.replace(" ", "T") + "+0000";
    }

    /**
     * Finds the row whose half-open range start <= day < end holds paramInt. For example, with
     * rows 0–7 and 7–14, day 7 matches the second row. Only title and the four content columns are
     * copied, so startDay and endDay stay unset here.
     */
    public final WeeklyDigestItem getItemForDay(int paramInt) {
        String str = String.format("SELECT * FROM weekly_select WHERE start <= %d and end > %d",
                new Object[]{paramInt, paramInt});
        Cursor localCursor = mDb.rawQuery(str, null);
        // No range holds the day: a negative day falls back to the row with the smallest start,
        // and any other day to the row with the largest start. For example, day 400, past every
        // range, gets the last row. The result is null only when the table is empty.
        if (!localCursor.moveToFirst()) {
            if (paramInt < 0) {
                str = String.format("SELECT * FROM weekly_select ORDER BY start ASC limit 1");
            } else {
                str = String.format("SELECT * FROM weekly_select ORDER BY start DESC limit 1");
            }
            localCursor = mDb.rawQuery(str, null);
            if (!localCursor.moveToFirst()) {
                return null;
            }
        }

        int titleIndex = localCursor.getColumnIndex("title");
        int babyIndex = localCursor.getColumnIndex("baby");
        int mumIndex = localCursor.getColumnIndex("mum");
        int dadIndex = localCursor.getColumnIndex("dad");
        int foodIndex = localCursor.getColumnIndex("food");

        WeeklyDigestItem item = new WeeklyDigestItem();
        item.babyContent = localCursor.getString(babyIndex);
        item.dadContent = localCursor.getString(dadIndex);
        item.momContent = localCursor.getString(mumIndex);
        item.foodContent = localCursor.getString(foodIndex);
        item.title = localCursor.getString(titleIndex);

        localCursor.close();
        return item;
    }

    /**
     * Does at most one real copy. The early return below fires once database_joined is 1 and
     * db_version is above 0, and in this code only the two UPDATEs at the end of a successful copy
     * set those values.
     */
    public final void importBundledData() {

        // The table and its defaults must exist before the flags are read; on a first run both
        // flags read 0 and the copy goes ahead.
        createTable();
        insertDefaults();

        Cursor localCursor0 = mDb.rawQuery(String.format(
                "SELECT value FROM %s WHERE key= 'database_joined'", new Object[]{"garsavio_checkup"}), null);
        boolean isDatabaseJoined = false;
        if (localCursor0.moveToFirst()) {
            int joinIndex = localCursor0.getColumnIndex("value");
            // value is a TEXT column; getInt parses the stored text, so "1" counts as joined.
            if (localCursor0.getInt(joinIndex) == 1) {
                isDatabaseJoined = true;
            }
        }
        localCursor0.close();

        if (isDatabaseJoined) {
            Cursor localCursor1 = mDb.rawQuery(
                    String.format("SELECT value FROM %s WHERE key= 'db_version'",
                            new Object[]{"garsavio_checkup"}), null);
            boolean result = false;
            if (localCursor1.moveToFirst()) {
                int versionIndex = localCursor1.getColumnIndex("value");
                if (localCursor1.getInt(versionIndex) > 0) {
                    result = true;
                }
            }
            localCursor1.close();
            if (result)return ;
        }

        // Closing the helper also closes the shared database and clears WeeklyDbHelper's statics,
        // so the file is not held open while it is overwritten, and open() later builds a new
        // helper.
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
        }

        if (mDb != null) {
            mDb.close();
            mDb = null;
        }
        mDatabaseOpen = false;
        // overwrite the database file with the bundled raw resource
        try {
            // Writes over the same file name that WeeklyDbHelper opens, in chunks of up to 921600
            // bytes.
            File databaseFile = mContext.getDatabasePath("springrain.yuer.weekly.db");
            FileOutputStream fileOutputStream = new FileOutputStream(databaseFile);
            byte[] arrayOfByte = new byte[921600];
            InputStream resInputStream = mContext.getResources().openRawResource(R.raw.weekly_selected);
            while (true) {
                int numOfBytes = resInputStream.read(arrayOfByte);
                // read returns -1 at end of stream, which ends the copy; a 0-byte read writes
                // nothing and loops again.
                if (numOfBytes < 0) {
                    resInputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    break;
                }
                if (numOfBytes > 0) {
                    fileOutputStream.write(arrayOfByte, 0, numOfBytes);
                }
            }
        } catch (Exception localException) {
            // open() still runs so mDb is usable after a failed copy. The flag UPDATEs are
            // skipped, so the next call attempts the copy again.
            localException.printStackTrace();
            open();
            return;
        }
        // The overwritten file may lack garsavio_checkup, so it is created and seeded again before
        // setting the two flags that make later calls return early.
        open();
        createTable();
        insertDefaults();
        mDb.execSQL(String.format(
                "UPDATE %s SET value = 1 WHERE key = 'database_joined';",
                new Object[]{"garsavio_checkup"}));
        mDb.execSQL(String.format(
                "UPDATE %s SET value = %d WHERE key = 'db_version';",
                new Object[]{"garsavio_checkup", Integer.valueOf(1)}));
    }

    /**
     * Reads every weekly_select row in query order, including start and end days, into
     * WeeklyDigestItem objects; an empty table gives an empty list. Column indexes are looked up
     * once, before the loop.
     */
    public final ArrayList getAllItems() {
        ArrayList items = new ArrayList(100);
        Cursor cursor = mDb.rawQuery("SELECT * FROM weekly_select", null);
        if (cursor.moveToFirst()) {
            int titleIndex = cursor.getColumnIndex("title");
            int babyIndex = cursor.getColumnIndex("baby");
            int mumIndex = cursor.getColumnIndex("mum");
            int dadIndex = cursor.getColumnIndex("dad");
            int foodIndex = cursor.getColumnIndex("food");
            int startIndex = cursor.getColumnIndex("start");
            int endIndex = cursor.getColumnIndex("end");
            do {
                WeeklyDigestItem item = new WeeklyDigestItem();
                item.babyContent = cursor.getString(babyIndex);
                item.dadContent = cursor.getString(dadIndex);
                item.momContent = cursor.getString(mumIndex);
                item.foodContent = cursor.getString(foodIndex);
                item.title = cursor.getString(titleIndex);
                item.startDay = cursor.getInt(startIndex);
                item.endDay = cursor.getInt( endIndex);
                items.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return items;
    }
}
