/*
 * Plain holder with public fields; subscribed starts false and id at 0 until set.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A health alert topic the user can subscribe to.
 */
public final class HealthAlertItem {
    public int id;
    public String name;
    public boolean subscribed;
}
