/*
 * Collects the basic parameters of a set number of tracked events into a queue and hands the whole
 * queue to the manager once the counter hits zero. The counter and queue come from the caller, so
 * several callbacks can share one batch.
 */
package com.rallerel.oversea.report;

import j.r.a.contract.BehaviorCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class BatchReportCallback implements BehaviorCallback {

    private final AtomicInteger remaining;
    private final ConcurrentLinkedQueue batchQueue;
    private final String eventName;
    private final MGDCManager manager;

    public BatchReportCallback(MGDCManager manager, AtomicInteger remaining, ConcurrentLinkedQueue batchQueue, String eventName) {
        this.manager = manager;
        this.remaining = remaining;
        this.batchQueue = batchQueue;
        this.eventName = eventName;
    }

    /**
     * This form neither decrements the counter nor queues anything, so it never adds to a batch.
     */
    @Override
    public void onEvent(String event, Map<String, String> basicParams) {

    }

    @Override
    public void onEvent(String event, Map<String, String> basicParams, Map<String, String> dynamicParams) {
        int batchLeft = remaining.decrementAndGet();
        batchQueue.add(basicParams);
        // Only the call that brings the counter to exactly zero reports, so each batch is sent
        // once, with that call's dynamic parameters; with a start of 3, the third call reads 0 and
        // reports, and a fourth would read -1 and do nothing.
        if (batchLeft == 0) {
            manager.reportEvent(eventName, batchQueue, dynamicParams);
        }
    }
}
