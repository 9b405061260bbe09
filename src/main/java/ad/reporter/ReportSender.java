/*
 * Sends ad record reports as signed GET requests. Each method starts from
 * BootConfigManager.getInfoUrl(), lets AdParamBuilder.appendQueryParams add the shared query
 * fields, appends its own fields, then fires the URL with a retry count of 1 through the
 * TaskAdapter. The methods differ only in the fixed numbers they hand to appendQueryParams and in
 * the extra fields and type value they add. Every method returns without sending when context or
 * the record is null, and the response handlers do nothing, so callers never learn the outcome of
 * a send.
 */
package ad.reporter;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.teltenix.net.bean.AdInfo;

import channel.AppSession;

import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;

import app.config6.BootConfigManager;
import app.report9.NetTaskAdapter;
import app.report9.RequestBuilder2;
import app.report9.ResponseHandler;
import app.report9.TaskAdapter;

public class ReportSender<T extends AdInfo> implements ReportSink {

    public static final String TAG = "RequestReportBase";
    /**
     * Needed by appendQueryParams and signUrl; a null context makes every report do nothing.
     */
    public Context context;
    /**
     * Set once in the constructor to a NetTaskAdapter; every GET goes through its fireGet.
     */
    public TaskAdapter requester;

    public ReportSender(Context context) {
        requester = new NetTaskAdapter(context);
        this.context = context;
    }

    /**
     * URL-encodes the text form of value as UTF-8, so a null value is sent as the encoded word
     * null. The catch only returns the raw text, and the Java platform is required to support
     * UTF-8.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Play-record sender with type 6; reportPlayDuration also lands here. Being final, it cannot
     * be changed by subclasses.
     */
    public final void sendReport(AdInfo adInfo) {
        StringBuilder urlBuilder = new StringBuilder();
        if (context == null || adInfo == null) {
            return;
        }
        urlBuilder.append(BootConfigManager.getInfoUrl());
        // Positional values are zeros for the first two slots, then the ad type, 1, and the
        // normalized status, with no page URL; reportPlay passes the same set.
        AdParamBuilder.appendQueryParams(urlBuilder, 0, 0, adInfo.getAdType(), 1, adInfo.getNormalizedStatus(), null, context);
        // Only the URL and the title pass through encodeParam. The timestamp and the
        // getDeviceId(), getRch() and getSessionKey() values are appended as returned.
        urlBuilder.append("&du=").append(adInfo.getTimestamp())
                .append("&ip=").append(encodeParam(adInfo.getUrl()));
        urlBuilder.append("&type=").append("6");
        urlBuilder.append("&suuid=").append(DeviceInfo.getDeviceId())
                .append("&from=").append(AppSession.getInstance().getRch())
                .append("&id=").append(encodeParam(adInfo.getTitle()))
                .append("&vid=").append(DeviceInfo.getSessionKey());
        String url = urlBuilder.toString();
        RequestBuilder2 requestBuilder = new RequestBuilder2()
                .setRetryCount(1)
                .setUrl(url)
                .signUrl(context);
        // The callbacks are empty, so neither the response nor an error reaches the caller; the
        // other senders below do the same.
        requester.fireGet(requestBuilder, new ResponseHandler() {
            @Override
            public void onEvent(String key, String url, String error) {
            }

            @Override
            public void onSuccess(String responseData) {
            }

            @Override
            public void onFailed(int code, String url, Throwable e, String response, String reason) {
            }
        });
    }

    @Override
    public void reportPlay(AdInfo adInfo) {
        StringBuilder urlBuilder = new StringBuilder();
        if (context == null || adInfo == null) {
            return;
        }
        urlBuilder.append(BootConfigManager.getInfoUrl());
        AdParamBuilder.appendQueryParams(urlBuilder, 0, 0, adInfo.getAdType(), 1, adInfo.getNormalizedStatus(), null, context);
        urlBuilder.append("&du=").append(adInfo.getTimestamp())
                .append("&ip=").append(encodeParam(adInfo.getUrl()))
                .append("&z=").append("1");
        // type is set only for a finished record, 1 when reporting is enabled and 5 when not; an
        // unfinished record carries no type field at all.
        if (adInfo.isFinished()) {
            if (adInfo.isReportEnabled()) {
                urlBuilder.append("&type=").append("1");
            } else {
                urlBuilder.append("&type=").append("5");
            }
        }
        urlBuilder.append("&suuid=").append(DeviceInfo.getDeviceId())
                .append("&from=").append(AppSession.getInstance().getRch())
                .append("&id=").append(encodeParam(adInfo.getTitle()))
                .append("&vid=").append(DeviceInfo.getSessionKey());
        String url = urlBuilder.toString();
        RequestBuilder2 requestBuilder = new RequestBuilder2()
                .setRetryCount(1)
                .setUrl(url)
                .signUrl(context);
        requester.fireGet(requestBuilder, new ResponseHandler() {
            @Override
            public void onEvent(String key, String url, String error) {
            }

            @Override
            public void onSuccess(String responseData) {
            }

            @Override
            public void onFailed(int code, String url, Throwable e, String response, String reason) {
            }
        });
    }

    @Override
    public void reportImpression(AdInfo adInfo) {
        StringBuilder urlBuilder = new StringBuilder();
        // Returns without sending when context or adInfo is null.
        if (context == null || adInfo == null) {
            return;
        }
        urlBuilder.append(BootConfigManager.getInfoUrl());
        // The status slot is fixed at 4 instead of the record's normalized status, and no du, ip
        // or z fields are added.
        AdParamBuilder.appendQueryParams(urlBuilder, 0, 0, adInfo.getAdType(), 1, 4, null, context);
        urlBuilder.append("&type=").append("0");
        urlBuilder.append("&suuid=").append(DeviceInfo.getDeviceId())
                .append("&from=").append(AppSession.getInstance().getRch())
                .append("&id=").append(encodeParam(adInfo.getTitle()))
                .append("&vid=").append(DeviceInfo.getSessionKey());
        String url = urlBuilder.toString();
        RequestBuilder2 requestBuilder = new RequestBuilder2()
                .setRetryCount(1)
                .setUrl(url)
                .signUrl(context);
        requester.fireGet(requestBuilder, new ResponseHandler() {
            @Override
            public void onEvent(String key, String url, String error) {
            }

            @Override
            public void onSuccess(String responseData) {
            }

            @Override
            public void onFailed(int code, String url, Throwable e, String response, String reason) {
            }
        });
    }

    @Override
    public void reportRequest(AdInfo adInfo) {
        StringBuilder urlBuilder = new StringBuilder();
        if (context == null || adInfo == null) {
            return;
        }
        urlBuilder.append(BootConfigManager.getInfoUrl());
        // Uses the record's report status, -1, and its page URL in the slots that the play senders
        // fill with 0, 0 and null; no type field is added.
        AdParamBuilder.appendQueryParams(urlBuilder, adInfo.getReportStatus(), -1, adInfo.getAdType(), 1, adInfo.getNormalizedStatus(), adInfo.getPageUrl(), context);
        urlBuilder.append("&du=").append(adInfo.getTimestamp())
                .append("&ip=").append(encodeParam(adInfo.getUrl()))
                .append("&z=").append("1")
                .append("&suuid=").append(DeviceInfo.getDeviceId())
                .append("&from=").append(AppSession.getInstance().getRch())
                .append("&id=").append(encodeParam(adInfo.getTitle()))
                .append("&vid=").append(DeviceInfo.getSessionKey());
        String url = urlBuilder.toString();
        RequestBuilder2 requestBuilder = new RequestBuilder2()
                .setRetryCount(1)
                .setUrl(url)
                .signUrl(context);
        requester.fireGet(requestBuilder, new ResponseHandler() {
            @Override
            public void onEvent(String key, String url, String error) {
            }

            @Override
            public void onSuccess(String responseData) {
            }

            @Override
            public void onFailed(int code, String url, Throwable e, String response, String reason) {
            }

        });
    }

    @Override
    public void reportPlayDuration(AdInfo adInfo) {
        // Duration records are sent exactly as sendReport builds them, with type 6.
        sendReport(adInfo);
    }

    @Override
    public void reportClose(AdInfo adInfo) {
        StringBuilder urlBuilder = new StringBuilder();
        if (context == null || adInfo == null) {
            return;
        }
        urlBuilder.append(BootConfigManager.getInfoUrl());
        // Fixed 3 and 9 fill the fourth and fifth slots, and only the session key and the getRch()
        // value follow; no id, device id or encoded fields are added.
        AdParamBuilder.appendQueryParams(urlBuilder, 0, 0, adInfo.getAdType(), 3, 9, null, context);
        urlBuilder.append("&vid=").append(DeviceInfo.getSessionKey());
        urlBuilder.append("&from=").append(AppSession.getInstance().getRch());
        String url = urlBuilder.toString();
        RequestBuilder2 requestBuilder = new RequestBuilder2()
                .setRetryCount(1)
                .setUrl(url)
                .signUrl(context);
        requester.fireGet(requestBuilder, new ResponseHandler() {
            @Override
            public void onEvent(String key, String url, String error) {

            }

            @Override
            public void onSuccess(String responseData) {

            }

            @Override
            public void onFailed(int code, String url, Throwable e, String response, String reason) {

            }

        });
    }

    @Override
    public void reportOverlay(AdInfo adInfo) {
        StringBuilder urlBuilder = new StringBuilder();
        if (context == null || adInfo == null) {
            return;
        }
        urlBuilder.append(BootConfigManager.getInfoUrl());
        // Uses the same 3 and 9 slots as reportClose, but with the record's report status, -1 and
        // page URL in front, as in reportRequest.
        AdParamBuilder.appendQueryParams(urlBuilder, adInfo.getReportStatus(), -1, adInfo.getAdType(), 3, 9, adInfo.getPageUrl(), context);
        urlBuilder.append("&vid=").append(DeviceInfo.getSessionKey())
                .append("&from=").append(AppSession.getInstance().getRch());
        String url = urlBuilder.toString();
        RequestBuilder2 requestBuilder = new RequestBuilder2()
                .setRetryCount(1)
                .setUrl(url)
                .signUrl(context);
        requester.fireGet(requestBuilder, new ResponseHandler() {
            @Override
            public void onEvent(String key, String url, String error) {

            }

            @Override
            public void onSuccess(String responseData) {

            }

            @Override
            public void onFailed(int code, String url, Throwable e, String response, String reason) {

            }
        });
    }
}
