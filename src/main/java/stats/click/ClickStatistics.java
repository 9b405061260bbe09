/*
 * Reports SDK load events as click statistics. It builds a fixed set of request parameters and
 * posts them through the inherited network config to the report endpoint. A single shared instance
 * is created from the application context.
 */
package stats.click;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.LoggerAdapter;

import app.util7.DeviceInfo;
import report6.EventReporter;

public class ClickStatistics extends EventReporter {
    
    public static volatile ClickStatistics instance;

    public ClickStatistics(Context context) {
        super(context);
    }

    /**
     * Stores the application context rather than the caller's, so the lazily created instance does
     * not keep an Activity alive. The volatile field plus the second null check ensure only one
     * instance is created.
     */
    public static ClickStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickStatistics.class) {
                if (instance == null) {
                    instance = new ClickStatistics(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public String getReportUrl() {
        // Returns an empty URL when device info marks reporting as disabled.
        return DeviceInfo.isReportDisabled()
                ? ""
                : "https://hd-mobile-v1.log.videoapp.example/netConfig.do";
    }


    public void reportSdkLoad(String sdkCode, String version) {
        EventClickData eventClickData = new EventClickData();

        RequestParams requestParams = eventClickData.createRequestParams();

        requestParams.put("act", "sdkload");
        requestParams.put("dm", "android.videoapp.example");
        requestParams.put("sdkver", version);
        requestParams.put("vid", "0");
        requestParams.put("code", sdkCode);
        requestParams.put("status", "0");
        requestParams.put("bid", "55.5.1");

        // Errors passed to the callback are ignored, so a failed send goes unnoticed.
        netConfig.postWithCallback(getReportUrl(), requestParams, new LoggerAdapter() {
            @Override
            public void handleError(int code, String message, Throwable throwable) {
            }
        });
    }

}
