/*
 * A process-wide singleton built on the application context. check stores the reported version in
 * the app_updater preferences, so it survives a restart. hasNewVersion compares that version with
 * the build's version name, unless the user chose to update later during this run. startUpdate
 * passes the stored version to APKDownloadService. isDownloadIncomplete reads the service's own
 * preference file to see whether a partial file for the same version is still there.
 */
package me.garsavio.GarsavioYunqi.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.net.URLDecoder;

import me.garsavio.GarsavioYunqi.BuildInfo;
import me.garsavio.GarsavioYunqi.Service.APKDownloadService;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;

/**
 * Knows the latest version that the daily data reports, tells whether it is newer than this
 * build, and hands the download to APKDownloadService.
 */
public final class AppUpdater {
    private static AppUpdater instance;
    private Context context;
    private SharedPreferences prefs;
    /**
     * "Update later": no new version is offered again until the app restarts.
     */
    private boolean ignored;

    private AppUpdater(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_updater", 0);
    }

    public static AppUpdater getInstance(Context context) {
        if (instance == null)
            instance = new AppUpdater(context.getApplicationContext());
        return instance;
    }

    /**
     * Keeps the reported version. The download itself always comes from the update server's
     * latest-app address (see ApkDownloadRunnable), so updateUrl is not needed for it.
     */
    public final void check(String latestVersion, String updateUrl) {
        // A null version is stored as "". isNewer reads "" as version 0, so no update is offered.
        // commit writes the value before returning.
        prefs.edit().putString("new_version", latestVersion == null ? "" : latestVersion).commit();
    }

    public final String getNewVersion() {
        return prefs.getString("new_version", "");
    }

    public final boolean hasNewVersion() {
        return !ignored && isNewer(getNewVersion(), BuildInfo.getVersionName());
    }

    /**
     * The release note is one of the texts of the daily data, URL-encoded like the others; "" when
     * there is none.
     */
    public final String getReleaseNote() {
        DailyRequestManager.getInstance(context);
        // URLDecoder turns "+" into a space and "%XX" sequences into characters.
        return URLDecoder.decode(DailyRequestManager.loadCachedDaily().optString("release_note", ""));
    }

    /**
     * True when a download of the new version was started and its partial file is still there.
     */
    public final boolean isDownloadIncomplete() {
        SharedPreferences download = context.getSharedPreferences("apk_download_pref", 0);
        String file = download.getString("file", "");
        // A partial file counts only if it was started for the version reported now. For a file
        // "/d/app.apk" the check looks for "/d/app.apk.tmp".
        return file.length() > 0 && getNewVersion().equals(download.getString("version", ""))
                && new File(file + ".tmp").exists();
    }

    public final boolean isDownloading() {
        // Reads a static field of the service, so it reflects this process only.
        return APKDownloadService.isDownloading;
    }

    public final void startUpdate() {
        Intent intent = new Intent(context, APKDownloadService.class);
        intent.putExtra("ver", getNewVersion());
        context.startService(intent);
    }

    public final void ignoreUpdate() {
        ignored = true;
    }

    /**
     * Compares dotted version numbers part by part, so "3.10.0" is newer than "3.9.1".
     */
    public static boolean isNewer(String version, String current) {
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        // Missing parts count as 0, so "3.1" and "3.1.0" are equal and neither is newer.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y)
                return x > y;
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            // A non-numeric part such as "1-beta" counts as 0. trim allows spaces around a number.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
