package util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticks its registered callbacks on the main thread, once every interval, while at least one is
 * registered.
 */
public class TaskPollingManager {

    /**
     * Called on every tick.
     */
    public interface Callback {
        void onTick();
    }

    private final long intervalMs;
    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean polling;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A copy, so a callback may unregister itself while being ticked.
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onTick();
            }
            if (polling) {
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public TaskPollingManager(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** Adds the callback (once) and starts ticking if it was idle. */
    public void register(Callback callback) {
        if (callback == null) {
            return;
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (!polling) {
            polling = true;
            handler.postDelayed(tick, intervalMs);
        }
    }

    /** Removes the callback; ticking stops when none is left. */
    public void unregister(Callback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty() && polling) {
            polling = false;
            handler.removeCallbacks(tick);
        }
    }
}
