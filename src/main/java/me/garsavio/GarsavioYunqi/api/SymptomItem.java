/*
 * Plain holder of a searched symptom's display name, kept as it arrived.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A symptom found by the global search. The name may end in a note in full-width brackets.
 */
public final class SymptomItem {
    public String name;
}
