// Stand-in for the Baidu map SDK's MKLocationManager: no location is ever known, so the
// registered listeners are only kept and never called.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
    final List<LocationListener> listeners = new ArrayList<LocationListener>();
    int notifyMinSeconds;
    int notifyMaxSeconds;

    // Interval bounds, in seconds, between location notifications.
    public boolean setNotifyInternal(int maxSeconds, int minSeconds) {
        this.notifyMaxSeconds = maxSeconds;
        this.notifyMinSeconds = minSeconds;
        return true;
    }

    public void requestLocationUpdates(LocationListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
    }
}
