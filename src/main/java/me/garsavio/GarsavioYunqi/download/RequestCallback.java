/*
 * PullTask calls exactly one of these two methods for each request it delivers.
 */
package me.garsavio.GarsavioYunqi.download;

/**
 * Told on the main thread how a request ended.
 */
public interface RequestCallback {
    void onSuccess(Request request, Response response);

    void onFailure(Request request, Exception exception);
}
