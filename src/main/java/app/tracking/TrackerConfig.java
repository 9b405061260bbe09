/*
 * Holds the mutable settings read by trackers on each call. withExecutor and withAppName return
 * this so they can be chained, while the plain setters return nothing. All fields are public, so
 * they can also be changed without the accessors.
 */
package app.tracking;

import java.util.concurrent.ExecutorService;

public class TrackerConfig {
    /**
     * Null by default. ExecutorTracker then reports on the calling thread, even for main-thread
     * calls.
     */
    public ExecutorService executor;
    public String appName = "mgtv";
    public boolean enabled = true;
    public boolean eventEnabled = true;
    public boolean pageEnabled = true;
    /**
     * False by default, so BaseTracker.create returns an ExecutorTracker unless this is set first.
     */
    public boolean handlerMode = false;


    /**
     * A boxed Boolean, so setLogSwitch(null) makes getLogSwitch return null rather than false.
     */
    public Boolean logSwitch = false;

    public ExecutorService getExecutor() {
        return executor;
    }

    public Boolean getLogSwitch() {
        return logSwitch;
    }

    public TrackerConfig withExecutor(ExecutorService executor) {
        this.executor = executor;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public TrackerConfig withAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEventEnabled(boolean eventEnabled) {
        this.eventEnabled = eventEnabled;
    }

    public boolean isEventEnabled() {
        return eventEnabled;
    }

    public void setPageEnabled(boolean pageEnabled) {
        this.pageEnabled = pageEnabled;
    }

    public boolean isPageEnabled() {
        return pageEnabled;
    }

    public void setHandlerMode(boolean handlerMode) {
        this.handlerMode = handlerMode;
    }

    public boolean isHandlerMode() {
        return handlerMode;
    }

    public void setLogSwitch(Boolean logSwitch) {
        this.logSwitch = logSwitch;
    }
}
