package app.tracking;

import android.os.Looper;

import app.tracking2.EventCallback;

import java.util.Map;

public class ExecutorTracker extends BaseTracker {
    public final EventCallback listener;

    public ExecutorTracker(TrackerConfig config, EventCallback listener) {
        super(config);
        this.listener = listener;
    }

    @Override
    public void sendAsync(final String global, final Map<String, String> map) {
        if (listener == null) return;
        // Calls on the main thread move to the config's executor, and calls from any other thread
        // report on that thread. The executor defaults to null, and while it is unset main-thread
        // calls also report on the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper() && config.getExecutor() != null) {
            // The map is captured by reference, so changes the caller makes before the task runs
            // are seen by the listener.
            config.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    listener.onEvent(global, map);
                }
            });
        } else {
            listener.onEvent(global, map);
        }
    }

    @Override
    public void sendSync(final String event, final Map<String, String> map) {
        if (listener == null) return;
        if (Looper.myLooper() == Looper.getMainLooper() && config.getExecutor() != null) {
            config.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    listener.reportEvent(event, map, null);
                }
            });
        } else {
            listener.reportEvent(event, map, null);
        }
    }
}
