/*
 * Wraps a click listener so that a click arriving less than DEBOUNCE_MS after the last accepted
 * click is dropped. Delegates that implement ThrottleExemptListener are never dropped. Each
 * instance keeps its own time in elapsedRealtime.
 */
package com.rallerel.imgo.nightmode.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速点击的点击事件监听器装饰类
 *
 * 在指定时间内只响应一次点击事件，避免用户快速重复点击
 */
public class ThrottledClickListener implements View.OnClickListener {

    public static final int DEBOUNCE_MS = 500;
    public View.OnClickListener delegate;
    public long lastClickTime = 0L;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public final boolean isDebounced() {
        long now = SystemClock.elapsedRealtime();
        // Example: after a click is accepted at 1000 ms, a click at 1300 ms is dropped and
        // lastClickTime stays at 1000. A click at 1500 ms passes and becomes the new
        // lastClickTime.
        if (now - lastClickTime < DEBOUNCE_MS) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    public final boolean isExemptListener() {
        return delegate instanceof ThrottleExemptListener;
    }

    @Override
    public void onClick(View v) {
        synchronized (this) {
            try {
                if (delegate != null) {
                    // isDebounced runs first even for exempt delegates, so their clicks still move
                    // lastClickTime forward.
                    if (!isDebounced() || isExemptListener()) {
                        delegate.onClick(v);
                    }
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }
}
