// Stand-in for the Baidu map SDK's BMapManager: keeps the key, the state listener and one
// location manager; it talks to no service.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    final Context context;
    String key;
    MKGeneralListener listener;
    private MKLocationManager locationManager = new MKLocationManager();

    public BMapManager(Context context) {
        this.context = context;
    }

    /**
     * Always true here; the SDK checks the key, reporting via listener.
     */
    public boolean init(String key, MKGeneralListener listener) {
        this.key = key;
        this.listener = listener;
        return true;
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }

    public void destroy() {
        locationManager.listeners.clear();
        listener = null;
    }
}
