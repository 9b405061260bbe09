/*
 * Handler base that holds its target only through a weak reference and hands each message,
 * together with a strong reference to that target, to handleWithRef.
 */
package ad.bidding;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 用弱引用来持有外部类，消息分发由子类决定
 *
 * @param <T> 外部类GenericType
 */
public abstract class WeakRefHandler<T> extends Handler {

    public @Nullable
    WeakReference<T> ref;

    public WeakRefHandler(T t) {
        ref = new WeakReference<>(t);
    }

    public boolean shouldHandle(@NonNull T t) {
        return true;
    }

    public abstract void handleWithRef(@NonNull T t, @NonNull Message msg);

    public final void clearRef() {
        if (ref == null) {
            return;
        }
        ref.clear();
        ref = null;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message is dropped after clearRef, after the target has been collected, or when
        // shouldHandle returns false; subclasses may override shouldHandle to decide this.
        if (ref == null || msg == null) {
            return;
        }
        // Holding t in a local variable keeps the target reachable for the rest of this call.
        T t = ref.get();
        if (t == null) {
            return;
        }
        if (!shouldHandle(t)) {
            return;
        }
        handleWithRef(t, msg);
    }
}
