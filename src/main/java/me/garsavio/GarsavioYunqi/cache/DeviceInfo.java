/*
 * Lazily builds one instance for the whole process from the application context. The constructor
 * reads the telephony, Wi-Fi and secure-settings identifiers, loads or creates a random install id
 * in preferences, and takes the starting screen metrics. The id getters return only what the
 * constructor read, so later changes on the device are not seen while the instance lives. Screen
 * size and density can be overwritten through the setters, and getScreenResolution formats
 * whatever pair is current.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * The device's identifiers, read once from the Android APIs, and the screen size and density that
 * the welcome screen stores. Identifiers the device does not give are "".
 */
public final class DeviceInfo {
    /**
     * Set by getInstance and kept for the life of the process.
     */
    private static DeviceInfo instance;
    private String deviceId;
    private String mac;
    private String secureId;
    private String installId;
    private String phoneNumber;
    private int screenHeight;
    private int screenWidth;
    private float density;

    private DeviceInfo(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony device id is the IMEI on GSM phones.
        deviceId = orEmpty(telephony.getDeviceId());
        phoneNumber = orEmpty(telephony.getLine1Number());
        WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // getConnectionInfo may return null, and then the mac stays empty.
        mac = wifiInfo == null ? "" : orEmpty(wifiInfo.getMacAddress());
        secureId = orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // The install id is made on first use and kept for as long as the app stays installed.
        SharedPreferences prefs = context.getSharedPreferences("device_info", 0);
        // A default of "" marks the first run, and the check below then creates the id.
        installId = prefs.getString("install_id", "");
        if (installId.length() == 0) {
            installId = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before the constructor returns.
            prefs.edit().putString("install_id", installId).commit();
        }
        // Until the welcome screen stores the display it measured, the resources' metrics stand.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        density = metrics.density;
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null)
            instance = new DeviceInfo(context.getApplicationContext());
        return instance;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getMac() {
        return mac;
    }

    public final String getSecureId() {
        return secureId;
    }

    public final String getInstallId() {
        return installId;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Height comes first, as both welcome screens pass it.
     */
    public final void setScreenSize(int height, int width) {
        // The arguments come in height-then-width order, the reverse of what getScreenResolution
        // prints.
        screenHeight = height;
        screenWidth = width;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Width by height in pixels, e.g. "480x800".
     */
    public final String getScreenResolution() {
        // After setScreenSize(1280, 720) this gives "720x1280".
        return screenWidth + "x" + screenHeight;
    }

    public final void setDensity(float density) {
        // This replaces the density read from the resources at construction.
        this.density = density;
    }

    public final float getDensity() {
        return density;
    }
}
