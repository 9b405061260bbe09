package com.rallerel.mpdt.report;

import app.common.CountDownTimer2;

/**
 * A reporting task that ticks every {@code interval} ms for {@code span} ms and reports when the
 * span has run out. A span of Long.MAX_VALUE ticks for as long as the task runs.
 */
public abstract class BasePeriodicTask extends CountDownTimer2 {

    public BasePeriodicTask(long span, long interval) {
        super(span, interval);
    }

    /**
     * Sends what the task has gathered.
     */
    public abstract void onReport();

    @Override
    public void onFinish() {
        onReport();
    }
}
