package app.crossbow.lifecycle;

/**
 * Interface to receive the destroy event from a {@link LifecycleManager}.
 */
public interface LifecycleListener {

    /** Callback for when the owner is destroyed. */
    void onDestroy();
}
