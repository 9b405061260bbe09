/*
 * Reports failed HTTP requests. The category-load methods add a fixed content label and pass
 * everything to reportHttpTrace. That method reads the HTTP status and final URL from the trace,
 * builds a BarrageDrawData and sends event 603001 with its params.
 */
package com.rallerel.oversea.inventory.report;

import com.rallerel.mpdt.data.BarrageDrawData;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.cyvenor.task.http.HttpTraceObject;

public class HttpFailureReporter {

    public static void reportHttpTrace(int ec, String errorMsg, HttpTraceObject trace, String content){
        // A null trace is dropped silently, because both the status and the URL come from it.
        if(trace==null){
            return;
        }
        int status = trace.getHttpStatus();

        BarrageDrawData data = new BarrageDrawData(status, ec, errorMsg, trace.getFinalUrl());
        UeecReporterUtil.reportEvent603001(status, content, data.toParams());
    }

    /**
     * 片库类型列表数据加载失败上报
     */
    public static void reportCategoryLoadFailure(int ec, String errorMsg, HttpTraceObject trace) {
        reportHttpTrace(ec, errorMsg, trace, "片库类型列表加载失败");
    }

    /**
     * 以状态码200、空错误信息上报片库类型列表加载失败
     */
    public static void reportCategoryLoadFailureDefault(HttpTraceObject trace) {
        reportCategoryLoadFailure(200, "", trace);
    }
}
