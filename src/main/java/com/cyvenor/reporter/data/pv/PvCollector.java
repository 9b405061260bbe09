package com.cyvenor.reporter.data.pv;

import com.cyvenor.reporter.base.BaseCollector;

/**
 * pv 日志的数据收集器
 */
public class PvCollector extends BaseCollector {
    private static final String PV = "pv";

    /**
     * Every pv collector gets logtype "pv" at construction.
     */
    public PvCollector() {
        setLogType(PV);
    }
}
