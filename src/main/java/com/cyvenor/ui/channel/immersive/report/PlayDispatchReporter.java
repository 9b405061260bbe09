/*
 * Posts playback events to a report URL chosen by device type. One parameter set is built in the
 * constructor with session, device and app details, then reused. reportPlayback overwrites the
 * per-play keys with its arguments and remembers them. reportDefault resends the remembered values
 * with ap and pay at 0 and an empty fpn. After each post both methods update the account name and
 * session id in UserSession.
 */
package com.cyvenor.ui.channel.immersive.report;

import android.content.Context;

import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtils2;
import report6.EventReporter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * @desc 播放打点上报
 */
public class PlayDispatchReporter extends EventReporter {
    /**
     * Built once per instance, so entries set only in buildParams, such as t, act and cpa, keep
     * the values read at construction for every later report.
     */
    private RequestParams params;

    /**
     * reportPlayback stores these so that reportDefault can reuse them; before any reportPlayback
     * they hold null or 0.
     */
    private String vid;
    private int isTry;
    private int cfType;
    private int isFull;
    private String bdId;
    private String playlistId;

    public PlayDispatchReporter(Context context) {
        super(context);
        params = buildParams();
    }

    public void reportPlayback(String vid, int ap, int pay, int isTry, int cf, int fullScreen,String bdId, String playerlistId){
        this.vid = vid;
        this.isTry = isTry;
        this.cfType = cf;
        this.isFull = fullScreen;
        this.bdId = bdId;
        this.playlistId = playerlistId;

        // nullToEmpty is applied to vid but not to bdId or playlistId, which are put unchanged and
        // may be null.
        params.put("vid",nullToEmpty(this.vid));
        params.put("istry", this.isTry);
        params.put("cf", this.cfType);

        params.put("isfull", this.isFull);
        params.put("bdid", this.bdId);
        params.put("plid",this.playlistId);

        params.put("ap",ap);
        params.put("pay",pay);

        params.put("spsid", nullToEmpty(UserSession.getInstance().getToken()));
        params.put("fcpa", nullToEmpty(UserSession.getInstance().getAccountName()));
        params.put("idx", UserSession.getInstance().getLoginType());
        params.put("fpn", GlobalState.getInstance().resolution);

        netConfig.post(getReportUrl(), params);

        // This runs after the post, so this report carries the values read above. The next
        // report's fcpa reads the session id that was current here.
        UserSession.getInstance().setAccountName(UserSession.getInstance().getSessionId());
        UserSession.getInstance().setSessionId("11");
    }

    /**
     * If called before reportPlayback, it sends vid as "", istry, cf and isfull as 0, and bdid and
     * plid as null.
     */
    public void reportDefault(){
        params.put("vid", nullToEmpty(vid));
        params.put("istry", isTry);
        params.put("cf", cfType);

        params.put("isfull", isFull);
        params.put("bdid", bdId);
        params.put("plid", playlistId);

        params.put("ap", 0);
        params.put("pay", 0);

        params.put("spsid", nullToEmpty(UserSession.getInstance().getToken()));
        params.put("fcpa", nullToEmpty(UserSession.getInstance().getAccountName()));
        params.put("idx", UserSession.getInstance().getLoginType());
        params.put("fpn", "");

        netConfig.post(getReportUrl(), params);

        UserSession.getInstance().setAccountName(UserSession.getInstance().getSessionId());
        UserSession.getInstance().setSessionId("11");
    }

    private RequestParams buildParams(){
        RequestParams commonParams = new RequestParams();

        commonParams.put("act",nullToEmpty(UserSession.getInstance().getPreferenceName()));

        commonParams.put("cpa", nullToEmpty(UserSession.getInstance().getSessionId()));
        commonParams.put("cpn","1101");
        commonParams.put("pt",2);
        commonParams.put("uvip", SessionManager.isVipNow()?1:0);
        // The SimpleDateFormat passed in uses pattern yyyyMMddHHmmss, which yields 14 digits, year
        // first.
        commonParams.put("t",nullToEmpty(DateParseUtil.formatDate(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA))));
        commonParams.put("guid",nullToEmpty(DeviceInfo.getGuid()));
        commonParams.put("did",nullToEmpty(DeviceInfo.getDeviceId()));
        commonParams.put("oaid",nullToEmpty(DeviceInfo.getOaid()));
        commonParams.put("uuid", nullToEmpty(DeviceInfo.getUuid()));
        commonParams.put("nt", nullToEmpty(String.valueOf(NetworkUtils2.getNetworkLevel())));
        commonParams.put("tst", AppConstants.IS_CACHE_ENABLED ? 1 : 0);

        commonParams.put("mf", nullToEmpty(DeviceInfo.getManufacturer()));
        commonParams.put("md", nullToEmpty(DeviceInfo.getModel()));
        commonParams.put("sv", nullToEmpty(DeviceInfo.getOsVersion()));
        commonParams.put("av", nullToEmpty(DeviceInfo.getAppVersionName()));
        commonParams.put("ch", nullToEmpty(DeviceInfo.getChannel()));
        commonParams.put("oaid", nullToEmpty(DeviceInfo.getOaid()));
        commonParams.put("src", DeviceInfo.getSource());
        commonParams.put("abroad", AppState.getStatusText());
        commonParams.put("bid", "2.5.2");

        return commonParams;
    }

    @Override
    public String getReportUrl() {
        String host = "https://aphone.v1.example";
        if (!DeviceInfo.isHdDevice()) {
            host += "/netConfig.do";
        } else {
            host = "https://hd-mobile-v1.log.example/netConfig.do";
        }

        return host;
    }

    /**
     * Maps null to "" and returns any other string unchanged, including an empty one.
     */
    private String nullToEmpty(String str){
        return str == null?"":str;
    }
}
