package com.rallerel.imgo.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts of the page views reported, per page (cntp) and page id (cpid).
 */
public final class ReportStats {

    private static final ReportStats INSTANCE = new ReportStats();

    private final Map<String, Integer> pvCounts = new HashMap<>();

    private ReportStats() {
    }

    public static ReportStats getInstance() {
        return INSTANCE;
    }

    public synchronized void recordPv(String cntp, String cpid) {
        String key = cntp + "_" + cpid;
        Integer count = pvCounts.get(key);
        pvCounts.put(key, count == null ? 1 : count + 1);
    }
}
