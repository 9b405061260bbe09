/*
 * Handler that keeps only a weak reference to its target. It forwards each message to
 * handleMessageSticky only when the target is still reachable, clearRef has not run, and
 * shouldHandle accepts it.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 只持有目标的弱引用，目标被回收后不再分发消息
 */
public abstract class WeakHandler<T> extends Handler {

    @Nullable
    public WeakReference<T> targetRef;

    public WeakHandler(T target) {
        this.targetRef = new WeakReference<>(target);
    }

    /**
     * Subclasses override this to skip dispatch for a target; the default accepts every message.
     */
    public boolean shouldHandle(@NonNull T target) {
        return true;
    }

    public final void clearRef() {
        if (targetRef == null) {
            return;
        }
        targetRef.clear();
        targetRef = null;
    }

    @Override
    public final void handleMessage(Message msg) {
        // After clearRef, or once the target is collected, delivered messages are silently dropped
        // rather than removed from the queue.
        if (targetRef != null && msg != null) {
            T target = targetRef.get();
            if (target == null) {
                return;
            }
            if (!shouldHandle(target)) {
                return;
            }
            handleMessageSticky(target, msg);
        }
    }

    public abstract void handleMessageSticky(@NonNull T target, @NonNull Message msg);

}
