/*
 * Filled by SettingsRequest from the cookie, display_name and pass keys of its reply.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Account settings the session keeps: cookie, display name and pass.
 */
public final class SettingsResponse {
    public String cookie;
    public String displayName;
    public String pass;
}
