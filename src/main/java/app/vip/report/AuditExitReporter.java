/*
 * Posts an exit-audit report. reportExit turns a ReportData into request parameters and posts them
 * to the fixed address from getReportUrl, using the netConfig inherited from the base reporter. A
 * null ReportData is dropped before anything is built. Errors reach a handler with an empty body,
 * so a failed post has no effect on the caller.
 */
package app.vip.report;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.ReportData;
import com.rallerel.mpdt.statistics.bigdata.LoggerAdapter;

/**
 * 审计产品的退出
 */
public class AuditExitReporter extends report6.EventReporter {

    public AuditExitReporter(Context context) {
        super(context);
    }

    public static AuditExitReporter create(Context context) {
        return new AuditExitReporter(context);
    }



    @Override
    public String getReportUrl() {
        return "https://vip.log.video-service.example/audit_product_exit.html";
    }

    public void reportExit(ReportData data) {
        if(data == null){
            return;
        }
        
        RequestParams params = data.toRequestParams();
        netConfig.postWithCallback(getReportUrl(), params, new LoggerAdapter() {
            @Override
            public void handleError(int errorType, String msg, Throwable error) {

            }
        });
        
    }
}
