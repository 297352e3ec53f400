/*
 * Callback for a fetch outcome: status 0 carries the body, while 1 and 2 pass null.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

public interface PushResultListener {
    public abstract void onPushResult(int status, String body);
}
