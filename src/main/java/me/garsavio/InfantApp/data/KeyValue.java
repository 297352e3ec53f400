/*
 * Plain mutable pair of key and value strings, both null initially.
 */
package me.garsavio.InfantApp.data;

public final class KeyValue {
    public String key, value;
}
