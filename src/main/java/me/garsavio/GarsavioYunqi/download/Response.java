/*
 * A plain holder. Its data may be null, because PullTask wraps a request that parsed nothing in a
 * Response of null.
 */
package me.garsavio.GarsavioYunqi.download;

/**
 * What a request's parseResponse made of the server's answer; the callbacks cast getData() to
 * the type the request put in.
 */
public class Response {
    private Object data;

    public Response(Object data) {
        this.data = data;
    }

    public final Object getData() {
        return this.data;
    }
}
