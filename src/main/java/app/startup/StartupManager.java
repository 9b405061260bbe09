package app.startup;

import app.monitor.Monitor;
import app.monitor.PerfMonitorManager;

/**
 * Starts the performance monitors (frame rate ...) once the APM SDK is set up.
 */
public final class StartupManager {

    private static final StartupManager INSTANCE = new StartupManager();

    private final PerfMonitorManager monitors = new PerfMonitorManager();

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    /** Starts every enabled monitor that is not running yet. */
    public void start() {
        for (Monitor monitor : monitors.getAllMonitors()) {
            if (monitor.isEnabled() && !monitor.isRunning()) {
                monitor.start();
            }
        }
    }
}
