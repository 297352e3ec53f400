/*
 * Plain data holder for one digest row: public mutable fields with no methods, so nothing here
 * checks that startDay stays below endDay.
 */
package me.garsavio.InfantApp.db;

/**
 * One row of the weekly digest: what to know about the baby, the mother, the father and food for
 * the days from startDay (inclusive) to endDay (exclusive), counted from the birthday, negative
 * before it.
 */
public final class WeeklyDigestItem {
    public String title;
    public String babyContent;
    public String momContent;
    public String dadContent;
    public String foodContent;
    public int startDay;
    public int endDay;
}
