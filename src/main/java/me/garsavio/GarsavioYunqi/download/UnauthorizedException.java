/*
 * A ResponseException fixed at 401, so a catch of ResponseException also catches it.
 */
package me.garsavio.GarsavioYunqi.download;

/**
 * The server answered 401: the session or the credentials were refused.
 */
public final class UnauthorizedException extends ResponseException {
    public UnauthorizedException() {
        super(401);
    }
}
