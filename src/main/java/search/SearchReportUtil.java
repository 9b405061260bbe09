/*
 * Builds failure records from HTTP trace data and sends them through
 * UeecReporterUtil.reportEvent603001, tagged with a fixed result description. The empty-result
 * path and the hot-recommendation path differ only in that description. Their Default variants
 * pass error code 200 and an empty message.
 */
package search;

import com.rallerel.mpdt.data.BarrageDrawData;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.cyvenor.task.http.HttpTraceObject;

/**
 * 搜索相关统计数据上报
 */
public class SearchReportUtil {

    public static void reportFailure(BarrageDrawData data, String result) {
        if (data == null) return;
        UeecReporterUtil.reportEvent603001(data.type, result, data.toParams());
    }

    public static void reportEmptyResult(int errorCode, String errorMessage, HttpTraceObject traceObject) {
        // A null trace sends nothing, because the status and the final URL are read from it.
        if (traceObject == null) return;
        BarrageDrawData data = new BarrageDrawData(traceObject.getHttpStatus(), errorCode,
                errorMessage, traceObject.getFinalUrl());
        reportFailure(data, "搜索结果页面为空");
    }

    public static void reportEmptyResultDefault(HttpTraceObject traceObject) {
        reportEmptyResult(200, "", traceObject);
    }

    public static void reportHotFailure(int errorCode, String errorMessage, HttpTraceObject traceObject) {
        if (traceObject == null) return;
        BarrageDrawData data = new BarrageDrawData(traceObject.getHttpStatus(), errorCode,
                errorMessage, traceObject.getFinalUrl());
        reportFailure(data, "搜索热门推荐加载失败");
    }

    public static void reportHotFailureDefault(HttpTraceObject traceObject) {
        reportHotFailure(200, "", traceObject);
    }

}
