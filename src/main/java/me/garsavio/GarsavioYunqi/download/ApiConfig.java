/*
 * Builds the app's server URLs and the query string sent with requests. The API and image hosts
 * come from a shared apiIndex that rotateApiIndex advances. Every host goes through serverHost, so
 * the garsavio.host system property can replace it. The query string is built once from DeviceInfo
 * and BuildInfo and cached in queryParams. Call initQueryParams before the first getQueryParams so
 * the vendor from the vendor.txt asset is included, because once the string is cached neither
 * method rebuilds it.
 */
package me.garsavio.GarsavioYunqi.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.BuildInfo;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;

public final class ApiConfig {
    /**
     * Selects the numbered api and img hosts and stays within 0..19.
     */
    private static int apiIndex = 0;
    private static String queryParams = null;
    public static String vendor = "ziyou";

    public static String toMediaPath(String path) {
        return "/media/" + path;
    }

    /**
     * The system property garsavio.host (a base like "http://127.0.0.1:8765") points every server
     * of the app (API, images, site, push, update download) at one host; unset, the given host
     * stays.
     */
    public static String serverHost(String givenHost) {
        String host = System.getProperty("garsavio.host");
        return TextUtils.isEmpty(host) ? givenHost : host;
    }

    /**
     * Cycles the index through 0..19: at 19 the increment gives 20, which wraps to 0, so twenty
     * calls return to the starting host. getApiHost and getImageHost both read it on each call.
     */
    public static void rotateApiIndex() {
        apiIndex++;
        if (apiIndex >= 20) {
            apiIndex = 0;
        }
    }

    public static void initQueryParams(Context context) {
        InputStream is;
        if (queryParams == null) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            // The format ends with "vendor=", so the vendor value is appended after formatting.
            // Every value except the system version and the client name is URL-encoded.
            queryParams = String.format("platform=android&systemVer=%s&version=%s&imei=%s&device_id=%s&mac=%s&secureId=%s&installId=%s&phoneNumber=%s&phoneType=%s_by_%s&app=4&client=%s&app_ver=%s&vendor=", new Object[]{Build.VERSION.RELEASE, URLEncoder.encode(BuildInfo.getVersionName()), URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder.encode(deviceInfo.getMac()), URLEncoder.encode(deviceInfo.getSecureId()), URLEncoder.encode(deviceInfo.getInstallId()), URLEncoder.encode(deviceInfo.getPhoneNumber()), URLEncoder.encode(Build.MODEL), URLEncoder.encode(Build.MANUFACTURER), "SymptomChecker", URLEncoder.encode(BuildInfo.getProtocolVersion())});
            BufferedReader br = null;
            try {
                is = context.getAssets().open("vendor.txt");
                br = new BufferedReader(new InputStreamReader(is));
                String vendorRead = br.readLine();
                if (!TextUtils.isEmpty(vendorRead)) {
                    vendor = vendorRead;
                }
            } catch (IOException e) {
                vendor = "ziyou";
            }
            queryParams += vendor;
        }
    }

    public static final String getApiHost() {
        return serverHost(String.format("http://api%d.healthdesk.example", new Object[]{Integer.valueOf(apiIndex)}));
    }

    /**
     * Builds the same string as initQueryParams but does not read vendor.txt, so the vendor is
     * whatever the field holds at that moment. The result is cached for all later calls of either
     * method.
     */
    public static String getQueryParams(Context context) {
        if (queryParams == null) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            queryParams = String.format("platform=android&systemVer=%s&version=%s&imei=%s&device_id=%s&mac=%s&secureId=%s&installId=%s&phoneNumber=%s&phoneType=%s_by_%s&app=4&client=%s&app_ver=%s&vendor=", new Object[]{Build.VERSION.RELEASE, URLEncoder.encode(BuildInfo.getVersionName()), URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder.encode(deviceInfo.getDeviceId()), URLEncoder.encode(deviceInfo.getMac()), URLEncoder.encode(deviceInfo.getSecureId()), URLEncoder.encode(deviceInfo.getInstallId()), URLEncoder.encode(deviceInfo.getPhoneNumber()), URLEncoder.encode(Build.MODEL), URLEncoder.encode(Build.MANUFACTURER), "SymptomChecker", URLEncoder.encode(BuildInfo.getProtocolVersion())});
            queryParams += vendor;
        }
        return queryParams;
    }

    public static String toThumbnailPath(String path) {
        // Inserts "s_" before the last path segment. "images/a/b.jpg" has its last slash at 8 and
        // becomes "/media/images/a/s_b.jpg". With no slash pos is -1, so "b.jpg" becomes
        // "/media/s_b.jpg".
        int pos = path.lastIndexOf("/");
        return String.format("%s%ss_%s", new Object[]{"/media/", path.substring(0, pos + 1), path.substring(pos + 1)});
    }

    public static final String getSiteUrl() {
        return serverHost("http://healthdesk.example");
    }

    public static String toFileSuffix(String path) {
        // The path is URL-encoded with the platform default charset, so "a b" gives ".a+b".
        return "." + URLEncoder.encode(path);
    }

    public static final String getImageHost() {
        // Uses the same index as the API host, so rotating the index moves both hosts together.
        return serverHost(String.format("http://img%d.healthdesk.example", new Object[]{Integer.valueOf(apiIndex)}));
    }

    public static final String getWebsiteUrl() {
        return serverHost("http://www.healthportal.example");
    }
}
