/*
 * Sends playback-report events to PlayStatistics, keyed by a video id. startUploadMessage builds
 * the start parameters from its arguments, the current user's uid and VIP flag, and the report
 * version held by ReportConfigManager. It also turns the clarity name into a numeric code. The
 * remaining methods pass their id straight to the matching PlayStatistics call. The single
 * instance comes from getInstance, with the same double-checked locking as the other report
 * singletons.
 */
package com.cyvenor.live.tools.report;

import android.content.Context;

import com.cyvenor.live.tools.statistics.PlayParams;
import com.cyvenor.live.tools.statistics.PlayStatistics;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * app与统计底层的代理类
 *
 */
public class PlayMessageUploadMannager {
    public static final String ERROR = "33.";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PlayMessageUploadMannager() {
    }

    private static volatile PlayMessageUploadMannager sInstance;

    public static PlayMessageUploadMannager getInstance() {

        if (sInstance == null) {
            synchronized (PlayMessageUploadMannager.class) {
                if (sInstance == null) {
                    sInstance = new PlayMessageUploadMannager();
                }
            }
        }
        return sInstance;

    }

    /**
     * 开始上报消息
     *
     * @param context
     * @param vid
     */
    public void startUploadMessage(Context context, String vid, String playUrl,
                                   String playType, String clarity) {

        // The five-argument form always reports ml as "1".
        startUploadMessage(context, vid, playUrl, playType, clarity, "1");
    }

    public void startUploadMessage(Context context, String vid, String playUrl,
                                   String playType, String clarity, String ml) {
        // Without a context the call returns early: nothing is logged, no map is built and
        // PlayStatistics is not called.
        if (context == null) {
            return;
        }

        Logger.d("play:", "startUploadMessage");
        Map<String, String> exMap = new HashMap<>();
        exMap.put("ml", ml);
        // The clarity name becomes code "b": "hd" gives "3", "std" gives "2", "low" gives "1" and
        // "sd" gives "4". Any other value, e.g. "720p", is sent unchanged. A null clarity leaves
        // "b" out of the map, since a switch on a null String would throw.
        if (clarity != null) {
            switch (clarity) {
                case "hd"://超清
                    exMap.put("b", "3");
                    break;
                case "std"://高清
                    exMap.put("b", "2");
                    break;
                case "low"://流畅
                    exMap.put("b", "1");
                    break;
                case "sd"://标清
                    exMap.put("b", "4");
                    break;
                default:
                    exMap.put("b", clarity);
            }
        }
        // VIP state and uid are read once, at start time, so a login or VIP change during playback
        // is not reflected in this report.
        String vip = UserInfoManager.getInstance().isVip() ? "1" : "0";
        PlayStatistics.startUploadMessage(vid,
                new PlayParams.Builder(context)
                        .setFileUrl(playUrl)
                        .setVersion(ReportConfigManager.getInstance().getAver())
                        .setUserID(UserInfoManager.getInstance().getUid())
                        .setPlayType(playType)
                        .setExMap(exMap)
                        .setUvip(vip)
                        .build());


    }

    /**
     * 停止上报
     *
     * @param vid
     */
    public void stopUploadMessage(String vid) {
        // Ends the report opened for this vid by startUploadMessage.
        PlayStatistics.endReport(vid);
    }

    /**
     * 增加卡顿
     *
     * @param vid
     */
    public void addPuseCount(String vid) {
        // Forwards to PlayStatistics.addPushCount, which is named differently from this method.
        PlayStatistics.addPushCount(vid);
    }

    /**
     * 下载完成
     *
     * @param id
     */
    public void doneUpMessage(String id) {
        PlayStatistics.doneUpMessage(id);
    }

    public void errUpMessage(String id, int addid, int osvcode) {
        // addid and osvcode are passed through unchanged; this class attaches no meaning to them.
        PlayStatistics.errUpMessage(id, addid, osvcode);
    }

    public void doErrCount(){

    }
}
