package com.rallerel.imgo.report;

import java.util.HashSet;
import java.util.Set;

/**
 * The keys of the page views reported and not yet left: ReportManager puts the key of each page
 * view it reports (its cntp, cpid and plid) and removes the previous one.
 */
public final class ReportSessions {

    private static final ReportSessions INSTANCE = new ReportSessions();

    private final Set<String> keys = new HashSet<>();

    private ReportSessions() {
    }

    public static ReportSessions getInstance() {
        return INSTANCE;
    }

    public static String createKey(String cntp, String cpid, String plid) {
        return cntp + "_" + cpid + "_" + plid;
    }

    public synchronized void put(String key) {
        keys.add(key);
    }

    public synchronized void remove(String key) {
        keys.remove(key);
    }
}
