/*
 * Keeps one process-wide SQLiteOpenHelper for the weekly database file, and the writable database
 * it opened, in static fields. getInstance creates and opens both on first use. close clears both,
 * so the next getInstance opens a fresh pair.
 */
package me.garsavio.InfantApp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class WeeklyDbHelper extends SQLiteOpenHelper {
    /**
     * Set together with sInstance in initInstance, and handed out by getDatabase to every caller.
     */
    private static SQLiteDatabase sDatabase = null;
    private static WeeklyDbHelper sInstance = null;

    private WeeklyDbHelper(Context context, String paramString) {
        // Schema version 1 with no cursor factory; onCreate and onUpgrade are empty, so this
        // helper itself creates no tables.
        super(context, paramString, null, 1);
    }

    public final static WeeklyDbHelper getInstance(Context context) {
        initInstance(context);
        return sInstance;
    }

    /**
     * Synchronized so two threads cannot both see a null sInstance and open two helpers on the
     * same file.
     */
    private static synchronized void initInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WeeklyDbHelper(context, "springrain.yuer.weekly.db");
            sDatabase = sInstance.getWritableDatabase();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int paramInt1, int paramInt2) {
    }

    public final synchronized SQLiteDatabase getDatabase() {
        return sDatabase;
    }

    @Override
    public final synchronized void close() {
        // Resets only when an instance exists; afterwards getDatabase on an old reference returns
        // null until getInstance runs again.
        if (sInstance != null) {
            if (sDatabase != null) {
                sDatabase.close();
            }
            sDatabase = null;
            sInstance = null;
        }
    }
}
