/*
 * Holds the id and title of one problem search hit.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A problem found by the global search.
 */
public final class ProblemItem2 {
    public String problemId;
    public String title;
}
