package app.crossbow.lifecycle;

import app.util3.CollectionUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for managing registered {@link LifecycleListener}s
 * and notifying them when destroyed.
 *
 * Note that this class is not thread safe.
 *
 */
public class LifecycleManager {

    /**
     * Weak keys mean a listener referenced nowhere else can vanish without being removed.
     */
    public final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    public boolean isDestroyed;

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // Listeners added after destroy still get the destroy event, called at once.
        if (isDestroyed) {
            listener.onDestroy();
        }
    }

    public void destroy() {
        isDestroyed = true;
        // Iterates a copy so a callback may add listeners without disturbing the loop.
        for (LifecycleListener lifecycleListener : CollectionUtils.copyList(listeners)) {
            lifecycleListener.onDestroy();
        }
    }
}
