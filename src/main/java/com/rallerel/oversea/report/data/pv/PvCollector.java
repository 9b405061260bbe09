/*
 * Collector for page-view reports: it only sets its log type to "pv" and leaves every other field
 * to the base collector.
 */
package com.rallerel.oversea.report.data.pv;

import com.rallerel.oversea.report.base.BaseCollector;

public class PvCollector extends BaseCollector {

    private static final long serialVersionUID = -3493014298853649914L;
    private static final String PV = "pv";

    public PvCollector() {
        super();
        setLogType(PV);
    }
}
