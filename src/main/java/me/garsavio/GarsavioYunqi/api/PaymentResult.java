package me.garsavio.GarsavioYunqi.api;

/**
 * Made only for a payment the server accepted; callers take a null result as a failure.
 */
public final class PaymentResult {
}
