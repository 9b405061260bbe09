package app.lifecycle;

import android.app.Activity;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

import app.log4.LogController;

/**
 * Keeps the time a page spends in front: {@link #resume()} when it comes in front,
 * {@link #pause()} when it leaves. There is one tracker per activity, held only as long as the
 * activity lives.
 */
public final class PageTracker {
    private static final String TAG = "PageTracker";
    private static final Map<Activity, PageTracker> TRACKERS = new WeakHashMap<>();

    private final String pageName;
    /** Uptime at the last resume, or 0 while the page is not in front. */
    private long resumedAt;
    /** Time in front summed over every resume/pause pair so far, in ms. */
    private long visibleMillis;

    private PageTracker(String pageName) {
        this.pageName = pageName;
    }

    /**
     * @return the tracker of this page, created on the first call
     */
    public static synchronized PageTracker of(Activity activity) {
        PageTracker tracker = TRACKERS.get(activity);
        if (tracker == null) {
            tracker = new PageTracker(activity.getClass().getSimpleName());
            TRACKERS.put(activity, tracker);
        }
        return tracker;
    }

    /** The page came in front; a second resume without a pause keeps the first start. */
    public void resume() {
        if (resumedAt == 0) {
            resumedAt = SystemClock.uptimeMillis();
        }
    }

    /** The page left the front: the time since its resume is added to the page's total. */
    public void pause() {
        if (resumedAt == 0) {
            return;
        }
        long shown = SystemClock.uptimeMillis() - resumedAt;
        resumedAt = 0;
        visibleMillis += shown;
        LogController.logInfo("00", TAG, pageName + " shown " + shown + "ms, " + visibleMillis + "ms in all");
    }
}
