/*
 * Holds one success flag from a reply, false until a parser sets it.
 */
package me.garsavio.GarsavioYunqi.api;

public final class SuccessResult
{
    public boolean success;
}
