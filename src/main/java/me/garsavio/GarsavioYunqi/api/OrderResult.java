/*
 * Plain holder filled by ProblemOrderRequest.parseOrder for both problem and phone orders.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Reply to creating a problem order. errorCode 0 means the order was made.
 */
public final class OrderResult {
    public int errorCode;
    public String orderId;
    public String orderInfo;
}
