package com.rallerel.mpdt.statistics.bigdata;

import com.rallerel.oversea.report.MGDCManager;

/**
 * The time pages stay open: the end of a page sends the page-duration event under its name.
 */
public class PageDurationReporter {

    private static final PageDurationReporter INSTANCE = new PageDurationReporter();

    public static PageDurationReporter getInstance() {
        return INSTANCE;
    }

    /**
     * @param pageKey the page instance that ends (its class and hash), which the event's extras
     *                follow
     */
    public void onPageEnd(String pageKey, String pageName, String extras) {
        MGDCManager.getInstance().postEventWithExtra("page_duration", pageName, pageKey + extras);
    }
}
