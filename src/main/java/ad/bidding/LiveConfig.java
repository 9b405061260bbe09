/*
 * Holds one shared set of live settings: plain mode, status and orientation values, plus volatile
 * flags named for splash, skip, ready, pause, load and close. getInstance creates the shared
 * object lazily with double-checked locking. peekInstance reads the current object without
 * creating one, and setInstance can replace it or clear it.
 */
package ad.bidding;

public class LiveConfig {

    public static final int TYPE_LANDSCAPE = 2;

    public static final int TYPE_PORTRAIT = 1;

    public static final String LIVE_PORTRAIT_TYPE_NAME = "new_live_portrait";

    public static final String LIVE_TYPE_NAME = "new_live";

    /**
     * volatile is what makes the double-checked locking in getInstance correct, because another
     * thread cannot see a non-null reference before construction has finished.
     */
    public static volatile LiveConfig instance;

    public static LiveConfig getInstance() {
        if (instance == null) {
            synchronized (LiveConfig.class) {
                if (instance == null) {
                    instance = new LiveConfig();
                }
            }

        }
        return instance;
    }

    /**
     * Can return null if getInstance has not run yet or if setInstance was given null.
     */
    public static LiveConfig peekInstance() {
        return instance;
    }

    public static void setInstance(LiveConfig config) {
        // Replaces the shared object without locking; a later getInstance returns this object, or
        // builds a new one if null was set.
        instance = config;
    }

    public int mode = 0;
    public int status = 0;
    /**
     * Defaults to TYPE_PORTRAIT (1); TYPE_LANDSCAPE is 2.
     */
    public int orientation = TYPE_PORTRAIT;

    public volatile boolean hasSplash = false;

    public volatile boolean skipped = false;

    public volatile boolean ready = false;

    public volatile boolean paused = false;
    public volatile boolean loaded = false;
    public volatile boolean closed = false;

    public void reset() {
    }

    public int getStatus() {
        return status;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isModeOne() {
        // True only for mode 1, while the default mode is 0.
        return mode == 1;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean hasSplash() {
        return hasSplash;
    }

    public void setHasSplash(boolean hasSplash) {
        this.hasSplash = hasSplash;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
