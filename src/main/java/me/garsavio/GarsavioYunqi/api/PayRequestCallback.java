/*
 * Plain holder for one selectable news subscription option.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * One news subscription setting: the item id, its name and whether it is chosen.
 */
public final class PayRequestCallback {
    public String id;
    public String name;
    public boolean selected;
}
