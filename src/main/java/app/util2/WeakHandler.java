/*
 * Gives a Handler that holds its anchor weakly and drops messages at dispatch time once the anchor
 * is unusable. Messages are still queued as usual, and the check runs only when each one is
 * dispatched. The two shorter constructors bind to the main looper. A null anchor leaves the
 * reference null, so every message is dropped. An Activity anchor also drops messages while it is
 * finishing or after it is destroyed.
 */
package app.util2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 以弱引用持有锚点对象的 Handler
 * <br> 锚点已被回收, 或锚点是正在结束/已销毁的 Activity 时, 不再分发消息</br>
 */
public class WeakHandler extends Handler {
    public final WeakReference<Object> anchor;

    public WeakHandler(Object anchor) {
        this(anchor,Looper.getMainLooper(),null);
    }

    public WeakHandler(Object anchor, Callback callback) {
        this(anchor,Looper.getMainLooper(),callback);
    }

    public WeakHandler(Object anchor , @NonNull Looper looper, Callback callback) {
        super(looper, callback);
        this.anchor =  anchor != null ? new WeakReference<>(anchor) : null;
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        if (anchor == null || anchor.get() == null) return;
        if (anchor.get() instanceof Activity) {
            Activity activity = (Activity) anchor.get() ;
            // The anchor is read again here and may have been collected since the earlier check,
            // hence the null test.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        }
        super.dispatchMessage(msg);
    }
}
