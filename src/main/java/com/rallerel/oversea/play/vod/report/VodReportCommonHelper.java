/*
 * Maps player and playback state to the numeric and string codes used in VOD reports. Most helpers
 * read the player held by VodReportManager and fall back to fixed codes when it is null.
 * getReportPlayType combines isP2pEnabled with the player's source-module and accurate-seek flags.
 * getAssetSource runs its body through LibTryCatchRuntimeAspect with a join point the static block
 * registers, and reportPlayerParams stores player details through PrefsKeys.
 */
package com.rallerel.oversea.play.vod.report;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.PrefsKeys;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointFactory;

public class VodReportCommonHelper {
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs at class load so ajc$tjp_0 is set before getAssetSource reads it.
        ajc$preClinit();
    }

    // Registers the join point of the method wrapped by the try-catch aspect.
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("VodReportCommonHelper.java", VodReportCommonHelper.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getAssetSource", "com.rallerel.oversea.play.vod.report.VodReportCommonHelper", "com.rallerel.oversea.play.report.entity.PlayerInfoEntity$VideoInfo", "videoInfo", "", "java.lang.String"), 26);
    }

    /**
     * Maps VodReportManager.playMode: 5 gives 4, 6 gives 2, 7 gives 3, and any other mode gives 1.
     */
    public static int getPlayerType() {
        int playMode = VodReportManager.getInstance().playMode;
        if (playMode == 5) {
            return 4;
        }
        if (playMode == 6) {
            return 2;
        }
        if (playMode != 7) {
            return 1;
        }
        return 3;
    }

    /**
     * Checks in order: no player gives 4, P2P gives 41, an open source module gives 30 (or 32 with
     * accurate seek), accurate seek alone gives 31, and otherwise 4.
     */
    public static int getReportPlayType() {
        if (VodReportManager.getInstance().player == null) {
            return 4;
        }
        if (isP2pEnabled()) {
            return 41;
        }
        if (VodReportManager.getInstance().player.isImgoSourceModuleOpen()) {
            return !VodReportManager.getInstance().player.isAccurateSeekEnable() ? 30 : 32;
        }
        if (VodReportManager.getInstance().player.isAccurateSeekEnable()) {
            return 31;
        }
        return 4;
    }

    /**
     * Returns 1 only for a software decoder; no player and a hardware decoder both give 0.
     */
    public static int getDecoderType() {
        if (VodReportManager.getInstance().player == null) {
            return 0;
        }
        return VodReportManager.getInstance().player.isHardware() ? 0 : 1;
    }

    /**
     * With a player, the result depends only on its report params: a non-zero p2ps gives true, and
     * null params give false. The proxy and live flags matter only when no player exists.
     */
    public static boolean isP2pEnabled() {
        boolean defaultP2p = AppConstants.proxyEnabled && PlayerFlags.sIsLive;
        if (VodReportManager.getInstance().player != null) {
            return (VodReportManager.getInstance().player.getReportParams() == null || VodReportManager.getInstance().player.getReportParams().getP2ps() == 0) ? false : true;
        }
        return defaultP2p;
    }

    /**
     * Matching is case-insensitive; null or unrecognised types give "1", the same as "video".
     */
    public static String getPlayTypeCode(String type) {
        if ("playlist".equalsIgnoreCase(type)) {
            return "2";
        }
        if ("video".equalsIgnoreCase(type)) {
            return "1";
        }
        if ("single".equalsIgnoreCase(type)) {
            return "10";
        }
        if ("sequence".equalsIgnoreCase(type)) {
            return "12";
        }
        return "videohall".equalsIgnoreCase(type) ? "15" : "1";
    }

    /**
     * Hands videoInfo and a join point built on ajc$tjp_0 to LibTryCatchRuntimeAspect. Being
     * static, it passes null for this and target.
     */
    @WithTryCatchRuntime
    public static String getAssetSource(PlayerInfoEntity.VideoInfo videoInfo) {
        try {
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoInfoCommonInvoker(new Object[]{videoInfo, JoinPointFactory.makeSingleArgJoinPoint(ajc$tjp_0, null, null, videoInfo)}).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * External play type "17" returns "3" whatever assetSource holds; a null videoInfo or an empty
     * assetSource gives "0".
     */
    public static final String getAssetSource_aroundBody0(PlayerInfoEntity.VideoInfo videoInfo, JoinPoint joinPoint) {
        if (videoInfo == null) {
            return "0";
        }
        if ("17".equals(videoInfo.externalPlayType)) {
            return "3";
        }
        return TextUtils.isEmpty(videoInfo.assetSource) ? "0" : videoInfo.assetSource;
    }

    public static String getPlayTypeOrDefault(String type, String defaultValue) {
        // A null default becomes "" before use; getPlayTypeCode maps null or unknown types to "1".
        if (defaultValue == null) {
            defaultValue = "";
        }
        String playTypeCode = getPlayTypeCode(type);
        return TextUtils.isEmpty(playTypeCode) ? defaultValue : playTypeCode;
    }

    /**
     * Writes each value to preferences under the keys mp_version, is_soft, decoder_type and
     * playerType.
     */
    public static void reportPlayerParams(String mpVersion, int isSoft, String decoderType, int playerType) {
        PrefsKeys.putString("mp_version", mpVersion);
        PrefsKeys.putInt("is_soft", isSoft);
        PrefsKeys.putString("decoder_type", decoderType);
        PrefsKeys.putInt("playerType", playerType);
    }

    /**
     * Rethrows the aspect's Throwable unchecked; callers throw its return, so it never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
