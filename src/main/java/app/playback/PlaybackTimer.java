package app.playback;

/**
 * Timer that reports its events to listeners.
 */
public interface PlaybackTimer {
    /**
     * Receiver of the timer events.
     */
    interface Listener {
        void onTick(long time);
        void onStop();
        void onStart(long time);
    }

    /**
     * Stops the timer and returns its time.
     */
    long stopAndGetTime(boolean cleanup, boolean notify) throws IllegalStateException;

    /**
     * Starts the timer at the given time.
     */
    void startAt(long startTime, Listener listener);

    /**
     * Adds a listener for the timer events.
     */
    void addListener(Listener listener);

    /**
     * Removes the given listener.
     */
    void removeListener(Listener listener);

    /**
     * Marker value, -1, for a timer that has no time to report.
     */
    long NO_TIME = -1;
}
