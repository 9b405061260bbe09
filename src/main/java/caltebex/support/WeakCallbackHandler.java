/*
 * Handler that holds its callback weakly, so a pending message does not keep the callback's owner
 * alive. Once the callback is null or collected, every message is silently dropped. Exceptions
 * from handling are printed and never reach the Looper.
 */
package caltebex.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {
    public final WeakReference<Handler.Callback> callbackRef;

    public WeakCallbackHandler(@NonNull Looper looper, @Nullable Handler.Callback callback) {
        super(looper);
        if(callback != null) {
            callbackRef = new WeakReference<>(callback);
        } else {
            callbackRef = null;
        }
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        try {
            if (callbackRef == null || callbackRef.get() == null) {
                return;
            }
            // Handler.dispatchMessage runs a posted Runnable first, otherwise handleMessage, so
            // posted Runnables are dropped too once the callback is gone.
            super.dispatchMessage(msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        try {
            // The reference is checked again, because it can be cleared between dispatchMessage
            // and here.
            if (callbackRef == null || callbackRef.get() == null) {
                return;
            }
            callbackRef.get().handleMessage(msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
