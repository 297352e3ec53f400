/*
 * Signals a login status that is neither 200 nor 401; the sync loop backs off and retries.
 */
package me.garsavio.GarsavioYunqi.support;

final class ServerErrorException extends Exception {
    private ServerErrorException() {
    }

    ServerErrorException(byte b) {
        this();
    }
}
