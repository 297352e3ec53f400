/*
 * An Android Handler that holds its Context only through a weak reference, and runs on the current
 * thread's looper or on a given one.
 */
package me.garsavio.Common.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class WeakContextHandler extends Handler {
    protected WeakReference contextRef;

    public WeakContextHandler(Context context) {
        this.contextRef = new WeakReference(context);
    }

    public WeakContextHandler(Context context, Looper looper) {
        super(looper);
        this.contextRef = new WeakReference(context);
    }
}
