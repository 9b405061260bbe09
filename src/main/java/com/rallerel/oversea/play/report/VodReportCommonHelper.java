/*
 * Static helpers that turn the shared player's state and a few global switches into report codes.
 * They also map list types and asset sources to the string codes used in reports. The
 * player-dependent helpers read VodReportManager's player on each call and fall back to defaults
 * when it is null. reportPlayerInfo stores the last player's details in preferences.
 */
package com.rallerel.oversea.play.report;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.PrefsKeys;

public class VodReportCommonHelper {

    /**
     * 30，31，32 画质增强模式及精准seek类型上报，41 P2P
     */
    public static int getReportPlayType() {
        // P2P is checked first, then the source module, then accurate seek. For example, source
        // module plus accurate seek gives 32, and accurate seek alone gives 31. Without a player
        // the result is 4, even if the global P2P switches are on.
        int playType = 4;//标准播放
        if (VodReportManager.getInstance().player != null) {
            if (isP2pReport()) {
                playType = 41;//P2P播放
            } else if (VodReportManager.getInstance().player.isImgoSourceModuleOpen()) {
                playType = 30;
                if (VodReportManager.getInstance().player.isAccurateSeekEnable()) {
                    playType = 32;
                }
            } else if (VodReportManager.getInstance().player.isAccurateSeekEnable()) {
                //使用精准seek+标准播放类型
                playType = 31;
            }
        }
        return playType;
    }

    public static boolean isP2pReport() {
        // 无播放器时使用全局开关
        boolean isEnable = AppConstants.proxyEnabled && AppConstants.p2pEnabled;
        // A registered player decides on its own, from its report params, overriding the global
        // switches. Null params count as not P2P.
        if (VodReportManager.getInstance().player != null) {
            return VodReportManager.getInstance().player.getReportParams() != null &&
                    VodReportManager.getInstance().player.getReportParams().isP2p();
        }
        return isEnable;
    }

    /**
     * 硬解码：0、 软解码：1
     */
    public static int getSoftwareFlag() {
        // A missing player counts as hardware (0) here, whereas buildHardwareReport reports
        // software in that case.
        return VodReportManager.getInstance().player == null ? 0 :
                VodReportManager.getInstance().player.isHardware() ? 0 : 1;
    }

    /**
     * 当前播放模式对应的上报code
     */
    public static int getPlayModeCode() {
        int mode;
        // Maps playMode 6, 7 and 5 to 2, 3 and 4; any other mode reports 1.
        switch (VodReportManager.getInstance().playMode) {
            case 6:
                mode = 2;
                break;
            case 7:
                mode = 3;
                break;
            case 5:
                mode = 4;
                break;
            default:
                mode = 1;
                break;
        }
        return mode;
    }

    public static String mapPlayListType(String playListType) {
        // Matching ignores case. Unknown or null types fall back to "1", the same code as "video".
        if ("playlist".equalsIgnoreCase(playListType)) {
            return "2";
        }
        if ("video".equalsIgnoreCase(playListType)) {
            return "1";
        }
        if ("single".equalsIgnoreCase(playListType)) {
            return "10";
        }
        if ("sequence".equalsIgnoreCase(playListType)) {
            return "12";
        }
        if ("videohall".equalsIgnoreCase(playListType)) {
            return "15";
        }
        //default
        return "1";
    }

    @WithTryCatchRuntime
    public static String getAssetSource(PlayerInfoEntity.VideoInfo videoInfo) throws Throwable {
        if (videoInfo == null) return "0";
        String externalPlayType = videoInfo.externalPlayType;
        // External play type "17" overrides the asset source with "3". Otherwise an empty or null
        // assetSource reports "0".
        if ("17".equals(externalPlayType)) {
            return "3";
        } else {
            return TextUtils.isEmpty(videoInfo.assetSource) ? "0" : videoInfo.assetSource;
        }
    }

    public static String getPlayListTypeOrDefault(String playListType, String reportPlayListType) {
        String listType = reportPlayListType == null ? "" : reportPlayListType;
        // mapPlayListType returns a non-empty code for every input, so listType is always replaced
        // by the mapped value.
        String mappedType = mapPlayListType(playListType);
        if (!TextUtils.isEmpty(mappedType)) {
            listType = mappedType;
        }
        return listType;
    }

    /**
     * 记录上一次播放器的类型和内核版本等信息
     */
    public static void reportPlayerInfo(String playerVersion, int isSoft, String Decoder, int type) {
        PrefsKeys.putString("mp_version", playerVersion);
        PrefsKeys.putInt("is_soft", isSoft);
        PrefsKeys.putString("decoder_type", Decoder);
        PrefsKeys.putInt("playerType", type);
    }
}
