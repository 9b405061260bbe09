package com.cyvenor.reporter.base;

/**
 * 主要的数据上报者基类，可以上报 pv、cv 等数据
 * 也可用来扩展其他的数据上报
 */
public interface DataReporter {
    /**
     * Formats the collected data and passes it to a deliverer.
     */
    void report();
}
