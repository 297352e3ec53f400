/*
 * Plain holder for one login result; the body parse fills every field except cookie.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Reply to a login. cookie comes from the Set-Cookie header, not the body.
 */
public final class LoginResponse {
    public int noticeCount;
    public String cookie;
    public String statusType;
    public String statusValue;
}
