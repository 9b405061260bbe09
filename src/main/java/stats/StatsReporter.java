package stats;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import app.util7.DeviceInfo;
import report6.EventReporter;

/**
 * The downloader's CDN report: one record per step of a download's address chain (1 the dispatch
 * request for the real address, 2 the second CDN layer, 3 the file request itself), with its
 * result codes, the address, the data centre's IP and the sizes, posted to the statistics
 * endpoint.
 */
public class StatsReporter extends EventReporter {

    public StatsReporter(Context context) {
        super(context);
    }

    public static StatsReporter create(Context context) {
        return new StatsReporter(context);
    }

    @Override
    public String getReportUrl() {
        return DeviceInfo.useHwHost() ? "https://hw-mobile.v1.cyvenor.com/netConfig.do" : "https://hd-mobile-v1.log.cyvenor.com/netConfig.do";
    }

    /**
     * Posts one step's record. {@code errorCode} is 0 on success; {@code detail} is the step's
     * query-form fields (trace id, duration, HTTP code ...).
     */
    public void report(int step, int errorCode, String errorCode2, int isSelect, String url, int isOrder,
                       String errorMsg, String detail, long contentLength, int definition, boolean isFreeUrl,
                       String cdnIp) {
        RequestParams params = new EventClickData().createRequestParams();
        params.put("bid", "55.1.23");
        params.put("act", "dlcdn");
        params.put("step", step);
        params.put("e", errorCode);
        params.put("ec", errorCode2);
        params.put("sel", isSelect);
        params.put("url", url);
        params.put("order", isOrder);
        params.put("emsg", errorMsg);
        params.put("detail", detail);
        params.put("len", String.valueOf(contentLength));
        params.put("def", definition);
        params.put("free", isFreeUrl ? 1 : 0);
        params.put("ip", cdnIp);
        netConfig.post(getReportUrl(), params);
    }

    /**
     * Like {@link #report}, for the record that ends a download's address chain.
     */
    public void reportImmediately(int step, int errorCode, String errorCode2, int isSelect, String url, int isOrder,
                                  String errorMsg, String detail, long contentLength, int definition,
                                  boolean isFreeUrl, String cdnIp) {
        report(step, errorCode, errorCode2, isSelect, url, isOrder, errorMsg, detail, contentLength, definition,
                isFreeUrl, cdnIp);
    }
}
