/*
 * Plain holder filled by InviteInfoRequest; a parsed reply replaces all three codes.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Quick-pass invitation state: three codes (-1 when unknown) and the invite token.
 */
public final class InviteInfo {
    public int codeA = -1;
    public int codeB = -1;
    public int codeC = -1;
    public String token;
}
