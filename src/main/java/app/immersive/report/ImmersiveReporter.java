/*
 * Acts as a shared reporter for immersive clicks, exposures, download errors and a cp10 view.
 * reportClick and reportShow add an act code and their own fields to one common device parameter
 * set, then post through netConfig to getReportUrl(). The other methods hand their work to
 * ClickEventReporter2, StatisticsReporter or KbbReporter.
 */
package app.immersive.report;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.core.AppContext;
import app.data2.DownloadTaskInfo;
import app.report6.StatisticsReporter;
import app.stats.KbbReporter;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;
import channel.AppSession;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;

import report6.EventReporter;

/**
 * 沉浸式自有流量上报
 */
public class ImmersiveReporter extends EventReporter {

    /**
     * The field is volatile so that double-checked locking publishes a fully built instance to
     * other threads. The lint suppression is there because the instance keeps the application
     * Context through its superclass.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ImmersiveReporter instance;

    /**
     * 创建EventReporter.
     */
    public ImmersiveReporter() {
        super(AppContext.getContext());
    }

    /**
     * 获取单例
     *
     * @return {@link ImmersiveReporter}实例
     */
    public static ImmersiveReporter getInstance() {
        // The first check skips the lock once an instance exists. The second check, inside the
        // lock, stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (ImmersiveReporter.class) {
                if (instance == null) {
                    instance = new ImmersiveReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the shared fields for the cjplay posts. Unlike ImmersivePlayReporter, it puts the
     * values as returned, without changing null to an empty string.
     */
    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("time", TimeUtil.formatTimestamp(System.currentTimeMillis()));
        params.put("did", DeviceInfo.getDid());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("net", NetworkUtils.getCurrentNetworkType());
        params.put("platform", "android");
        params.put("isdebug", AppConstants.sIsPlaying ? 1 : 0);
        params.put("mf", DeviceInfo.getManufacturer());
        params.put("mod", DeviceInfo.getModel());
        params.put("sver", DeviceInfo.getOsVersion());
        params.put("aver", DeviceInfo.getAppVersion());
        params.put("ch", DeviceInfo.getChannel());
        return params;
    }

    /**
     * A later getInstance builds a new reporter. Code that still holds this object must not call
     * reportClick or reportShow, because both post through netConfig.
     */
    public void clear() {
        instance = null;
        netConfig = null;
    }

    public void reportImmersiveClick(String value) {
        final EventClickData clickData = new EventClickData();
        clickData.setAct("imm");
        clickData.setPos("1");
        // A null or empty value leaves the click data's value unset.
        if (!TextUtils.isEmpty(value)) {
            clickData.setValue(value);
        }
        ClickEventReporter2.getInstance(context).sendClick(clickData);
    }

    /**
     * 更新点击事件
     */
    public void reportClickDefault(String hitId, String clicktype, String fdparam) {
        // Always sends an empty hitpreview.
        reportClick(hitId, "", clicktype, fdparam);
    }

    /**
     * 更新点击事件
     */
    public void reportClick(String hitId, String hitPreview, String clicktype, String fdparam) {
        // Nothing is sent when fdparam is null or empty, whatever the other arguments are.
        if (TextUtils.isEmpty(fdparam)) {
            return;
        }
        RequestParams params = buildParams();
        params.put("act", "cjplayclick");
        params.put("hitid", hitId);
        params.put("hitpreview", hitPreview);
        params.put("clicktype", clicktype);
        params.put("fdparam", fdparam);
        netConfig.post(getReportUrl(), params);
    }

    /**
     * 上报点击事件数据
     */
    public void reportEvent(EventClickData data) {
        ClickEventReporter2.getInstance(context).sendClick(data);
    }

    /**
     * 下载失败
     */
    public void reportDownloadError(DownloadTaskInfo downloadTaskInfo, String msg) {
        // A null task drops the report, including msg.
        if (downloadTaskInfo == null) {
            return;
        }
        // Uses a fixed error code for every download failure and attaches the task's toString
        // under DownloadInfo.
        ImgoErrorStatisticsData.ErrorDataBuilder b = new ImgoErrorStatisticsData.ErrorDataBuilder()
                .setErrorCode("05.000001").setErrorMessage(msg);

        b.putString("DownloadInfo", downloadTaskInfo.toString());
        StatisticsReporter.getInstance().reportError(b.build());
    }

    /**
     * 上报曝光事件
     */
    public void reportShow(String fvid, String plid, String rcData) {
        RequestParams params = buildParams();
        params.put("act", "cjplayshow");
        params.put("fvid", fvid);
        params.put("plid", plid);
        params.put("rcdata", rcData);
        netConfig.post(getReportUrl(), params);
    }

    /**
     * cp10上报
     */
    public void reportView() {
        // Reports with AppSession's deviceUuid.
        KbbReporter.create(context).reportEventCp10(AppSession.getInstance().deviceUuid);
    }
}
