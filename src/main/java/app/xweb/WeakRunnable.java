/*
 * A Runnable that holds its target only weakly and runs once with it: run passes the reference to
 * onExecute, then clears it, then calls onFinished. After that ref is null, so a second run hands
 * null to onExecute. Subclasses must also allow for a referent that has already been collected.
 */
package app.xweb;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakRunnable<T> implements Runnable {
    public Reference<T> ref;

    public WeakRunnable(T object) {
        ref = new WeakReference<>(object);
    }

    @Override
    public final void run() {
        onExecute(ref);
        clearReference();
        onFinished();
    }

    public final void clearReference() {
        if (ref == null) {
            return;
        }
        ref.clear();
        ref = null;
    }

    public void onFinished() {
        // for subclass to override
    }

    public abstract void onExecute(@Nullable Reference<T> ref);
}
