/*
 * Gathers the results of one batch upload and sends them as a single report. All callbacks of a
 * batch share one counter, which starts at the batch size, and one queue. Each reportEvent call
 * counts down and queues its attributes. The call that brings the counter to zero passes the whole
 * queue, along with its own extendAttributes, to the manager's flush.
 */
package com.rallerel.oversea.report;

import app.tracking2.EventCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects the results of a batch and reports them once the last one has arrived.
 */
public class MGDCManager$BatchCallback implements EventCallback {
    public final MGDCManager this$0;
    public final ConcurrentLinkedQueue val$contentQueue;
    public final AtomicInteger val$counter;
    public final String val$eventId;


    public MGDCManager$BatchCallback(MGDCManager mGDCManager, AtomicInteger atomicInteger, ConcurrentLinkedQueue concurrentLinkedQueue, String str) {
        this.this$0 = mGDCManager;
        this.val$counter = atomicInteger;
        this.val$contentQueue = concurrentLinkedQueue;
        this.val$eventId = str;
    }

    @Override
    public void onEvent(String eventId, Map<String, String> attributes) {
    }

    @Override
    public void reportEvent(String eventId, Map<String, String> attributes, Map<String, String> extendAttributes) {
        int toValue = this.val$counter.decrementAndGet();
        this.val$contentQueue.add(attributes);
        if (toValue == 0) {
            MGDCManager.flushReportEvents(this.this$0, this.val$eventId, this.val$contentQueue, extendAttributes);
        }
    }
}
