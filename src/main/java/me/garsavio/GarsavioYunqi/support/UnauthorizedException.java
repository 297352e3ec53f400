/*
 * Signals a 401 login status; the sync loop stops instead of retrying.
 */
package me.garsavio.GarsavioYunqi.support;

final class UnauthorizedException extends Exception {
    private UnauthorizedException() {
    }

    UnauthorizedException(byte b) {
        this();
    }
}
