package com.rallerel.imgo.global;

/**
 * Page-view state shared across pages: the fpos that the next page view carries, which
 * ReportManager.reportPv takes once and clears.
 */
public final class GlobalPvState {

    private static final GlobalPvState INSTANCE = new GlobalPvState();

    public String pendingFpos = "";

    private GlobalPvState() {
    }

    public static GlobalPvState getInstance() {
        return INSTANCE;
    }
}
