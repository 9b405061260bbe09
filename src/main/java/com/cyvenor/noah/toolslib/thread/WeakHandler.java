/*
 * Handler that holds its target only through a WeakReference, so queued messages don't keep the
 * target reachable; getReference returns null after collection.
 */
package com.cyvenor.noah.toolslib.thread;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * description：弱引用Handler
 *
 * 用了之后，还要记得removeCallbacksAndMessages(null)
 * 在不需要用该Handler的地方，否则会源源不断的引用
 * 依然会发生内存泄漏
 */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WeakHandler(T t) {
        reference = new WeakReference<>(t);
    }

    public T getReference() {
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public boolean hasReference() {
        return getReference() != null;
    }
}
