/*
 * Reporter for cv logs: it pairs a CvCollector with CvFormatter and a BigDataDeliver for event_cv,
 * so report sends the collector's data as that event.
 */
package com.cyvenor.reporter.data.cv;

import com.cyvenor.reporter.channel.bigdata.BigDataDeliver;
import com.cyvenor.reporter.channel.bigdata.BigDataReporter;

public class CvReporter extends BigDataReporter<CvCollector> {
    public CvReporter(CvCollector data) {
        super(data);
        // 注册相应的 formatter 和 deliverer
        setFormatter(new CvFormatter());
        setDeliverer(new BigDataDeliver(BigDataDeliver.CV_EVENT));
    }
}
