/*
 * Android Handler that keeps its target weakly. It forwards each message to handleMessageSticky
 * only while the reference is uncleared, the target is still reachable and shouldHandle agrees.
 * Messages already queued when clearRef runs, or when the target is collected, are dropped on
 * delivery rather than removed from the queue.
 */
package presenter;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {

    @Nullable
    public WeakReference<T> viewRef;

    public WeakHandler(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Default accepts every message; a subclass can override it to filter by the target's state.
     */
    public boolean shouldHandle(@NonNull T view) {
        return true;
    }

    public final void clearRef() {
        // A second call finds viewRef null and returns, so repeated calls are harmless.
        if (viewRef == null) {
            return;
        }
        viewRef.clear();
        viewRef = null;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (viewRef == null) {
            return; //不处理
        }
        if (msg == null) {
            return; //不处理
        }
        T view = viewRef.get();
        if (view == null) {
            return; //不处理
        }
        if (shouldHandle(view)) {
            handleMessageSticky(view, msg);
        }
    }

    public abstract void handleMessageSticky(@NonNull T view, @NonNull Message msg);
}
