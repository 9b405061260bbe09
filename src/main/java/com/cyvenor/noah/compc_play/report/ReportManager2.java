/*
 * Keeps one process-wide manager holding a shared ReportData and an optional listener that start
 * and stop notify with the manager itself; without a listener both calls do nothing.
 */
package com.cyvenor.noah.compc_play.report;

public class ReportManager2 {
    /**
     * volatile plus the second null check inside the lock lets getInstance create one instance and
     * lock only until it exists.
     */
    private static volatile ReportManager2 instance;
    public final ReportData data = new ReportData();
    private ReportManager2.ReportListener listener;

    public static ReportManager2 getInstance() {
        if (instance == null) {
            synchronized (ReportManager2.class) {
                if (instance == null) {
                    instance = new ReportManager2();
                }
            }
        }

        return instance;
    }

    /**
     * The next getInstance then builds a fresh manager with empty data and no listener.
     */
    public static void reset() {
        instance = null;
    }

    public void start() {
        if (listener != null) {
            listener.onStart(this);
        }
    }

    public void stop() {
        if (listener != null) {
            listener.onStop(this);
        }
    }

    public void setListener(ReportManager2.ReportListener listener) {
        this.listener = listener;
    }

    public interface ReportListener {
        void onStart(ReportManager2 manager);
        void onStop(ReportManager2 manager);
    }
}
