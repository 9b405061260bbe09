/*
 * Posts red-pocket click events as form data; getInstance creates one shared reporter lazily and
 * gives it to every caller.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.RedPocketData;

import report6.EventReporter;

public class ClickEventReporter extends EventReporter {
    public static final String EVENT_NAME = "ClickEvent";
    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built, as the
     * double-checked lock in getInstance needs.
     */
    public static volatile ClickEventReporter instance;

    public ClickEventReporter(Context context) {
        super(context);
    }

    /**
     * Double check singleton lazy-load
     */
    public static ClickEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickEventReporter.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no activity; contexts
                    // passed on later calls are ignored.
                    instance = new ClickEventReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void reportClick(String cend, int category) {
        // category is sent as its decimal string, e.g. 3 becomes "3".
        RedPocketData data = new RedPocketData(cend, String.valueOf(category));
        HttpReporter.postForm(getReportUrl(), data.createRequestParams());
    }

    @Override
    public String getReportUrl() {
        return "https://rprain.log.example/log/click.php";
    }
}
