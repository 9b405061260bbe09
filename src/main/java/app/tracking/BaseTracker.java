/*
 * Gates each tracking call on the shared config switches and hands accepted calls to sendSync or
 * sendAsync, which subclasses implement to choose the delivery thread. The config is read on every
 * call, so changing a switch affects the next call. Event and page calls go to sendSync. Global
 * calls go to sendAsync.
 */
package app.tracking;

import app.tracking2.EventCallback;

import java.util.Map;

public abstract class BaseTracker implements Tracker {
    public TrackerConfig config;

    public BaseTracker(TrackerConfig config) {
        this.config = config;
    }

    /**
     * With handlerMode true, HandlerTracker delivers on the main thread. With the default false,
     * ExecutorTracker is used.
     */
    public static Tracker create(TrackerConfig config, EventCallback listener) {
        if (config.isHandlerMode()) {
            return new HandlerTracker(config, listener);
        } else {
            return new ExecutorTracker(config, listener);
        }
    }

    @Override
    public void trackEvent(final String event, final Map<String, String> map) {
        if (config.isEnabled() && config.isEventEnabled()) {
            sendSync(event, map);
        }
    }

    @Override
    public void trackGlobalEvent(final String global, final Map<String, String> map) {
        // Global events share the page switch rather than the event switch, so turning pages off
        // also silences global events.
        if (config.isEnabled() && config.isPageEnabled()) {
            sendAsync(global, map);
        }
    }

    @Override
    public void trackPageEvent(String page, final Map<String, String> map) {
        if (config.isEnabled() && config.isPageEnabled()) {
            sendSync(page, map);
        }
    }

    public abstract void sendSync(final String event, final Map<String, String> map);

    public abstract void sendAsync(final String event, final Map<String, String> map);

}
