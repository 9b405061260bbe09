/*
 * Runnable that holds its target only through a WeakReference, so a pending task does not keep
 * that object alive. run hands the reference to handleReferent, then clears it and calls the
 * onPostRun hook.
 */
package com.cyvenor.ui.me;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

// 弱引用持有版本的Runnable
public abstract class WeakRefRunnable<T> implements Runnable {
    private Reference<T> referent;

    public WeakRefRunnable(T referent) {
        this.referent = new WeakReference<>(referent);
    }

    @Override
    public final void run() {
        // A later run passes null here, because the first run drops the reference.
        handleReferent(referent);
        clearReference();
        onPostRun();
    }

    private void clearReference() {
        if (null == referent) {
            return;
        }

        referent.clear();
        referent = null;
    }

    protected void onPostRun() {
    }

    /**
     * 处理弱引用持有的对象
     */
    public abstract void handleReferent(@Nullable Reference<T> referent);
}
