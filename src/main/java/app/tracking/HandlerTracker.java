/*
 * Delivers every accepted call on the main thread. A call already on the main thread reaches the
 * listener directly. A call from any other thread is posted to a handler bound to the main looper,
 * so it returns before delivery. Both send methods route the same way: sendAsync calls onEvent,
 * and sendSync calls reportEvent with a null third argument. A null listener drops everything.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;

import app.tracking2.EventCallback;

import java.util.Map;

public class HandlerTracker extends BaseTracker {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final EventCallback listener;

    public HandlerTracker(TrackerConfig config, EventCallback listener) {
        super(config);
        this.listener = listener;
    }

    @Override
    public void sendAsync(final String global, final Map<String, String> map) {
        if (listener == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onEvent(global, map);
        } else {
            // The posted runnable keeps the caller's map reference, so changes the caller makes
            // before it runs are what the listener sees.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEvent(global, map);
                }
            });
        }
    }

    @Override
    public void sendSync(final String event, final Map<String, String> map) {
        if (listener == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.reportEvent(event, map, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.reportEvent(event, map, null);
                }
            });
        }
    }
}
