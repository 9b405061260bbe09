package app.init;

import android.content.Context;

/**
 * Start-up of one third-party SDK: {@link #init} runs {@link #doInit} once, and the SDK reports
 * through {@link #markInitSuccess} when it is ready.
 */
public abstract class SdkInitializer {

    private boolean started;
    private volatile boolean initialized;

    /**
     * Starts the SDK with the application context; later calls do nothing.
     */
    public final synchronized void init(Context context) {
        if (started || context == null) {
            return;
        }
        started = true;
        doInit(context.getApplicationContext());
    }

    public abstract void doInit(Context context);

    public final void markInitSuccess() {
        initialized = true;
    }

    /**
     * Whether the SDK has reported that it is ready.
     */
    public boolean isInitialized() {
        return initialized;
    }
}
