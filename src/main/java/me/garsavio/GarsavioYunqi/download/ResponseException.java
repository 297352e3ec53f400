/*
 * Carries the status code so callers can tell failures apart. The message reads like "HTTP status
 * 500".
 */
package me.garsavio.GarsavioYunqi.download;

/**
 * The server answered with a status other than 200 (redirects are not followed).
 */
public class ResponseException extends Exception {
    private int statusCode;

    public ResponseException(int statusCode) {
        super("HTTP status " + statusCode);
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
