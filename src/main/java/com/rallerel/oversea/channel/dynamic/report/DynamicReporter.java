package com.rallerel.oversea.channel.dynamic.report;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

import app.core.AppContext;

/**
 * The channel page's reports of what its dynamic views show and what is tapped on them, sent as
 * the app's big-data events; each lob is a query string.
 */
public class DynamicReporter {

    /** Something was shown. */
    public void reportCv(String lob) {
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(new EventClickData("cv", lob));
    }

    /** A tap that leads to the link; sob is the tapped object's report name. */
    public void reportClick(String jumpUrl, String sob, String lob) {
        ClickEventReporter2.getInstance(AppContext.getContext()).sendShareClick(new EventClickData("click", jumpUrl, lob), sob);
    }
}
