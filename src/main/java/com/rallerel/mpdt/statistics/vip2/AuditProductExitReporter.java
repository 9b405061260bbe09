/*
 * Sends an exit event for an audited product. `reportExit` turns the given data into request
 * parameters and posts them, with a callback, to the address that `getReportUrl` returns.
 */
package com.rallerel.mpdt.statistics.vip2;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.ActionReportData;
import report6.EventReporter;
import com.rallerel.mpdt.statistics.bigdata.ReportCallback;

public class AuditProductExitReporter extends EventReporter {

    protected AuditProductExitReporter(Context context) {
        super(context);
    }

    public static AuditProductExitReporter create(Context context) {
        return new AuditProductExitReporter(context);
    }

    /**
     * A null data returns at once, so no request is built or sent.
     */
    public void reportExit(ActionReportData data) {
        if (data == null) {
            return;
        }
        RequestParams params = data.toRequestParams();
        netConfig.postWithCallback(getReportUrl(), params, new ReportCallback() {
            @Override
            public void onError(int errCode, String msg, Throwable extObj) {
            }
        });
    }

    /**
     * Overrides the base reporter's address, so the post made in `reportExit` goes to the
     * product-exit endpoint.
     */
    @Override
    public String getReportUrl() {
        return "https://vip.log.example/audit_product_exit.html";
    }
}
