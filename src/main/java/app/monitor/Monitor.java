/*
 * Contract for named monitors that start, stop and report through a callback.
 */
package app.monitor;

import xapm.monitor.MonitorCallback;

public interface Monitor {
    MonitorCallback getReporter();

    boolean isEnabled();

    String getName();

    boolean isRunning();

    void start();

    void stop();
}
