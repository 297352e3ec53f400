/*
 * Carries the success flag parsed from a subscribe reply, together with the HealthSubscribeRequest
 * that produced it.
 */
package me.garsavio.GarsavioYunqi.api;

public final class HealthSubscribeResult
{
    final HealthSubscribeRequest owner;
    public boolean success;

    public HealthSubscribeResult(HealthSubscribeRequest owner)
    {
        this.owner = owner;
    }
}
