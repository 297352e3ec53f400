/*
 * Plain holder with no logic; price and balance are ints, and notice and priceDescription are
 * display text.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Price and balance for a paid question, with the notice shown on the pay screen.
 */
public final class AskDocPayData {
    public int balance;
    public int price;
    public String notice;
    public String priceDescription;
    /** The problem that a chosen doctor's pay data opens for the question (DoctorInfoRequest). */
    public String problemId;
}
