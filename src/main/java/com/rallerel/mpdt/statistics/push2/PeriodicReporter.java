/*
 * A periodic task built with a five-minute interval. Both onTick and onReport have empty bodies,
 * so a tick or report does nothing here.
 */
package com.rallerel.mpdt.statistics.push2;

import android.content.Context;

import com.rallerel.mpdt.report.BasePeriodicTask;
import app.report6.StatisticsReporter;
import com.rallerel.mpdt.statistics.bigdata.ApiTimeRecorder;

public class PeriodicReporter extends BasePeriodicTask {

    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes.
     */
    public static final long INTERVAL_MS = 5L * 60L * 1000L;
    private StatisticsReporter executor = StatisticsReporter.getInstance();
    private ApiTimeRecorder bigDataLogger;


    public PeriodicReporter(Context context) {
        // The first argument is Long.MAX_VALUE, the largest long, and INTERVAL_MS is the second.
        super(Long.MAX_VALUE, INTERVAL_MS);
        bigDataLogger = ApiTimeRecorder.getInstance(context);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onReport() {
    }
}
