/*
 * Holds the id and display name of one hospital search hit.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A hospital found by the global search.
 */
public final class HospitalItem {
    public String hospitalId;
    public String name;
}
