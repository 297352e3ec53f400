/*
 * Plain value holder filled from the deposit request's reply.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Reply to a deposit: the order to pay and the balance after it.
 */
public final class BalanceInfo {
    public String orderId;
    public int balance;
}
