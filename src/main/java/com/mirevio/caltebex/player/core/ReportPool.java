/*
 * Keeps one reporter per video id and recycles detached reporters through a bounded idle queue.
 * obtainReport returns the existing reporter for an id, or takes one from the idle queue or
 * creates one, then resets it. removeReport destroys a reporter and returns it to the queue while
 * fewer than capacity are idle.
 */
package com.mirevio.caltebex.player.core;

import android.util.ArrayMap;

import com.mirevio.caltebex.player.report.PugcReporter;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

public class ReportPool {
    private final Map<String, PugcReporter> reportsByKey = new ArrayMap<>();
    private final Deque<PugcReporter> idlePool = new ArrayDeque<>();
    private final int capacity;

    public ReportPool(int maxPlayers) {
        this.capacity = maxPlayers;
    }

    /**
     * Drops references without calling onDestroy; destroyAll calls onDestroy first.
     */
    public void clearReports(){
        reportsByKey.clear();
        idlePool.clear();
    }

    public void removeReport(String videoId){
        PugcReporter report = reportsByKey.remove(videoId);
        if (report == null) return;
        report.onDestroy();
        recycleReport(report);
    }

    public PugcReporter obtainReport(String videoId) {
        PugcReporter report = reportsByKey.get(videoId);
        if (report == null) {
            report = createReport();
            report.reset();
            reportsByKey.put(videoId, report);
        }
        return report;
    }

    private PugcReporter createReport() {
        PugcReporter re = idlePool.poll();
        if (re == null) {
            re = new PugcReporter();
        }
        return re;
    }

    public void destroyAll() {
        for (PugcReporter report : reportsByKey.values()) {
            report.onDestroy();
        }
        clearReports();
    }

    private void recycleReport(PugcReporter report) {
        // Reporters beyond capacity are simply dropped.
        if (idlePool.size() < capacity) {
            report.reset();
            idlePool.offer(report);
        }
    }

}
