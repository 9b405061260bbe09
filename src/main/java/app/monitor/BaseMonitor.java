/*
 * Default Monitor base. It reports through the shared XapmHolder stats reporter and is always
 * enabled. It tracks running with a flag that start sets and stop clears, and subclasses supply
 * getName.
 */
package app.monitor;

import app.monitor2.XapmHolder;

import xapm.monitor.MonitorCallback;

public abstract class BaseMonitor implements Monitor {
    public boolean running = false;

    @Override
    public MonitorCallback getReporter() {
        return XapmHolder.getStatsReporter();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void start() {
        this.running = true;
    }

    @Override
    public void stop() {
        this.running = false;
    }
}
