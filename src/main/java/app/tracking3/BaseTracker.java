/*
 * Base for event trackers: keeps the application context and the shared StatisticsReporter client,
 * and supplies the URL that reports are posted to.
 */
package app.tracking3;

import android.content.Context;

import app.report6.StatisticsReporter;

/**
 * 埋点基类
 */
public class BaseTracker {
    public static final String BASE_URL = "https://log.example";
    public static final String REPORT_URL = BASE_URL + "/s.gif";
    public Context appContext;
    public StatisticsReporter client;

    public BaseTracker(Context context) {
        // Runs before the context is stored, so an overriding initClient would still see
        // appContext as null.
        this.initClient();
        this.appContext = context.getApplicationContext();
    }

    public String getReportUrl() {
        return REPORT_URL;
    }

    public void initClient() {
        client = StatisticsReporter.getInstance();
    }


}
