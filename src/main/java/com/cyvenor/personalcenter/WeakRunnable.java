/*
 * A Runnable that holds its target through a WeakReference. run() passes the reference to
 * processTarget, then clears and drops it, then calls onRunFinished. A second run passes null to
 * processTarget, because target is already null after the first.
 */
package com.cyvenor.personalcenter;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 以弱引用持有目标的 Runnable，运行后释放该引用
 */

public abstract class WeakRunnable<T> implements Runnable {

    private Reference<T> target;

    public WeakRunnable(T t) {
        this.target = new WeakReference<>(t);
    }

    @Override
    public final void run() {
        processTarget(target);
        clearTarget();
        onRunFinished();
    }

    private void clearTarget() {
        if (target == null) {
            return;
        }
        target.clear();
        target = null;
    }

    protected void onRunFinished() {
    }

    public abstract void processTarget(@Nullable Reference<T> reference);
}
