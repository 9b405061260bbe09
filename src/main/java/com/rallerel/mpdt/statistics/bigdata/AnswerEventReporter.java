/*
 * Sends answer data as a form post to a fixed answer log endpoint; callers get a new reporter from
 * create and call reportAnswer once per answer.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.AnswerData;

import report6.EventReporter;

public class AnswerEventReporter extends EventReporter {
    public static final String EVENT_NAME = "AnswerEvent";

    public AnswerEventReporter(Context context) {
        super(context);
    }

    public static AnswerEventReporter create(Context context) {
        return new AnswerEventReporter(context);
    }

    public void reportAnswer(AnswerData data) {
        // A null answer sends nothing, so no request is built from missing data.
        if (data == null) return;

        HttpReporter.postForm(getReportUrl(), data.createRequestParams());
    }

    @Override
    public String getReportUrl() {
        return "https://answer.api.example/log/pv.php";
    }
}
