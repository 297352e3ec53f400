/*
 * Lazily created single instance with no state; getInstance is its only member and is called
 * throughout the push code.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

public final class PushLogger {
    private static PushLogger instance;
    
    public static PushLogger getInstance() {
        if (instance == null) {
            instance = new PushLogger();
        }
        return instance;
    }
    
    private PushLogger() {
    }

}
