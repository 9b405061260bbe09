/*
 * Collector for cv logs; its constructor sets the log type to "cv", which CvFormatter writes under
 * logtype.
 */
package com.cyvenor.reporter.data.cv;

import com.cyvenor.reporter.base.BaseCollector;

/**
 * cv 日志的数据收集器
 */
public class CvCollector extends BaseCollector {
    private static final long serialVersionUID = 5559872422090656162L;
    private static final String CV = "cv";

    public CvCollector() {
        setLogType(CV);
    }
}
