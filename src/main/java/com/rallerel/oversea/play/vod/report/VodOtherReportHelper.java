/*
 * Assembles error-statistics records and recommendation report data for on-demand playback. The
 * error builders read the shared player from VodReportManager and the play-start and video-info
 * objects stored in VodPlayerState's moonbox. They compose a dotted event id with
 * buildErrorEventId, fill an ImgoErrorStatisticsData.ErrorDataBuilder with device, decoder and
 * player details, and return null when no player is attached. getErrorRetryLastOneImplData runs
 * inside LibTryCatchRuntimeAspect using the join point registered by the static block. The
 * recommendation builders either flatten a recommendation list or copy a prebuilt recommendation
 * info into RecommendReportData.
 */
package com.rallerel.oversea.play.vod.report;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.DeviceInfo;
import conversion.ArgConverter;
import json.JsonUtils;
import org.aspectj.lang.JoinPoint;
import app.vod.VodPlayerState;
import reportdata.RecommendReportData;
import weaving.JoinPointFactory;

import java.util.List;

public class VodOtherReportHelper {
    public static JoinPoint.StaticPart errorRetryJoinPoint;

    static {
        // Registers errorRetryJoinPoint at class load, before getErrorRetryLastOneImplData can
        // read it.
        initJoinPoints();
    }

    // Registers the join point of the method wrapped by the try-catch aspect.
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("VodOtherReportHelper.java", VodOtherReportHelper.class);
        errorRetryJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getErrorRetryLastOneImplData", "com.rallerel.oversea.play.vod.report.VodOtherReportHelper", "java.lang.String:int:java.lang.String:java.lang.String:java.lang.String:int", "code:what:extra:playerType:msg:currentPosition", "", "com.rallerel.oversea.report.vod.ImgoErrorStatisticsData"), 61);
    }

    /**
     * Returns null without a player. When the player's source module is open, the error code is
     * buildErrorEventId's id followed by "." and the player's data source type. The errorMessage
     * field joins the player's error text, the package name and msg with "_packageName:" and
     * "_msg:".
     */
    public static final ImgoErrorStatisticsData buildErrorStatistics(VodOtherReportHelper vodOtherReportHelper, String code, int what, String extra, String playerType, String msg, int currentPosition, JoinPoint joinPoint) {
        if (VodReportManager.getInstance().player == null) {
            return null;
        }
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        String videoInfoKey = "KEY_VIDEO_INFO";
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr(videoInfoKey, new PlayerInfoEntity.VideoInfo());
        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder();
        String empty = "";
        if (VodReportManager.getInstance().player.isImgoSourceModuleOpen()) {
            StringBuilder sb = new StringBuilder();
            sb.append(".");
            sb.append(VodReportManager.getInstance().player.getDataSourceType());
            builder.setErrorCode(vodOtherReportHelper.buildErrorEventId(code, what, extra, sb.toString()));
        } else {
            builder.setErrorCode(vodOtherReportHelper.buildErrorEventId(code, what, extra, empty));
        }
        // player_type is IMGO_HW for a hardware decoder and IMGO_SW otherwise. videoInfo is
        // serialized to JSON, and response is written as "".
        builder.setErrorMessage("video_player_error").putString("video_type", playerType).putString("player_type", VodReportManager.getInstance().player.isHardware() ? "IMGO_HW" : "IMGO_SW").putString("mp_version", VodReportManager.getInstance().player.getPlayerVersion()).putBoolean("proxystatus", AppConstants.proxyEnabled).putBoolean("isBeforeFirstFrame", VodReportManager.getInstance().player.isBeforeFirstFrame()).putInt("curPosition", currentPosition).putString("errorMessage", VodReportManager.getInstance().player.getErrorMsg() + "_packageName:" + DeviceInfo.getPackageName() + "_msg:" + msg).putString("mf", DeviceInfo.getManufacturer()).putString("chip", DeviceInfo.getChip()).putString("decoder_type", MGCommonPlayer.getH264Decoder()).putString("sdk_version", DeviceInfo.getSdkVersion()).putString("videoId", playStartInfo.mVideoId).putString("url", playStartInfo.mVideoUrl).putString("proxyUrl", playStartInfo.mVideoProxyUrl).putString("videoInfo", videoInfo != null ? JsonUtils.toJson(videoInfo, PlayerInfoEntity.VideoInfo.class) : empty).putString("response", empty).build();
        return builder.build();
    }

    /**
     * Hands this instance, the arguments (ints boxed by ArgConverter) and a join point on
     * errorRetryJoinPoint to LibTryCatchRuntimeAspect.excuteWithTryCatch and casts the result.
     * Anything thrown is rethrown unchanged.
     */
    @WithTryCatchRuntime
    public ImgoErrorStatisticsData getErrorRetryLastOneImplData(String code, int what, String extra, String playerType, String msg, int currentPosition) {
        try {
            return (ImgoErrorStatisticsData) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OtherReportHelperInvoker(new Object[]{this, code, ArgConverter.boxInt(what), extra, playerType, msg, ArgConverter.boxInt(currentPosition), JoinPointFactory.makeMultiArgJoinPoint(errorRetryJoinPoint, this, this, new Object[]{code, ArgConverter.boxInt(what), extra, playerType, msg, ArgConverter.boxInt(currentPosition)})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * In extra, each "-" becomes "_", and a null extra adds nothing after ".ex". Without a player,
     * code and what are joined directly: "102", 3, "-5" gives "1023.ex_5". With a player, a stage
     * digit and a dot come between them: 1 once the first frame is past, else 0, giving
     * "1021.3.ex_5" or "1020.3.ex_5".
     */
    public final String buildErrorEventId(String code, int what, String extra, String suffix) {
        String extraText = "";
        String eventId = extraText + code;
        if (VodReportManager.getInstance().player == null) {
            String withWhat = eventId + what;
            StringBuilder sb = new StringBuilder();
            sb.append(withWhat);
            sb.append(".ex");
            if (extra != null) {
                extraText = extra.replace("-", "_");
            }
            sb.append(extraText);
            eventId = sb.toString();
        } else {
            String withStage = eventId + (!VodReportManager.getInstance().player.isBeforeFirstFrame() ? 1 : 0);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(withStage);
            sb2.append(".");
            sb2.append(what);
            sb2.append(".ex");
            if (extra != null) {
                extraText = extra.replace("-", "_");
            }
            sb2.append(extraText);
            eventId = sb2.toString();
        }
        // suffix is appended last, so the source-type part from buildErrorStatistics ends the id.
        return eventId + suffix;
    }

    /**
     * Returns null without a player. The code uses a fixed "21." prefix, so what 1 and extra -1004
     * give "21.1.ex_1004". Both url and proxyUrl carry the local file path, and errorMessage joins
     * the player's error text and the package name with ",packageName:".
     */
    public ImgoErrorStatisticsData buildCanNotPlayStatistics(int what, int extra, String videoType, int currentPosition) {
        if (VodReportManager.getInstance().player == null) {
            return null;
        }
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        String videoInfoKey = "KEY_VIDEO_INFO";
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr(videoInfoKey, new PlayerInfoEntity.VideoInfo());
        ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder();
        builder.setErrorCode("21." + what + ".ex" + String.valueOf(extra).replace("-", "_"));
        builder.setErrorMessage("local_video_can_not_play_in_video_player_activity").putString("video_type", videoType).putString("player_type", VodReportManager.getInstance().player.isHardware() ? "IMGO_HW" : "IMGO_SW").putString("mp_version", VodReportManager.getInstance().player.getPlayerVersion()).putBoolean("proxystatus", AppConstants.proxyEnabled).putBoolean("isBeforeFirstFrame", VodReportManager.getInstance().player.isBeforeFirstFrame()).putInt("curPosition", currentPosition).putString("errorMessage", VodReportManager.getInstance().player.getErrorMsg() + ",packageName:" + DeviceInfo.getPackageName()).putString("mf", DeviceInfo.getManufacturer()).putString("chip", DeviceInfo.getChip()).putString("decoder_type", MGCommonPlayer.getH264Decoder()).putString("sdk_version", DeviceInfo.getSdkVersion()).putString("videoId", playStartInfo.mVideoId).putString("url", playStartInfo.mLocalPath).putString("proxyUrl", playStartInfo.mLocalPath).putString("videoInfo", videoInfo != null ? JsonUtils.toJson(videoInfo, PlayerInfoEntity.VideoInfo.class) : "");
        return builder.build();
    }

    /**
     * Flattens the list into comma-joined ids (rcData) and matching rcType values; a null entity
     * yields an empty RecommendReportData. A type 2 item contributes plId when objectType is 1,
     * plid when it is 2, and nothing otherwise, but still takes a comma slot. For example, [video
     * "v1" rc "a", type 2 "p1" rc "b"] with objectType 1 gives "v1,p1" and "a,b".
     */
    public RecommendReportData buildRecommendInfo(PlayerRecommendEntity playerRecommendEntity, CategoryBean categoryBean, int position) {
        RecommendReportData reportData = new RecommendReportData();
        if (playerRecommendEntity != null) {
            reportData.ver = playerRecommendEntity.ver;
            reportData.reqId = playerRecommendEntity.reqid;
            StringBuilder sb = new StringBuilder();
            StringBuffer stringBuffer = new StringBuffer();
            List<PlayerVideoSubBean> list = playerRecommendEntity.data;
            if (list != null) {
                int size = list.size();
                for (PlayerVideoSubBean playerVideoSubBean : list) {
                    if (playerVideoSubBean.type != 2) {
                        sb.append(playerVideoSubBean.videoId);
                    } else {
                        int objectType = categoryBean.objectType;
                        if (objectType == 1) {
                            sb.append(playerVideoSubBean.plId);
                        } else if (objectType == 2) {
                            sb.append(playerVideoSubBean.plid);
                        }
                    }
                    stringBuffer.append(playerVideoSubBean.rcType);
                    // indexOf returns the first equal item's index. When the final item equals an
                    // earlier one, a comma is added after the final item as well.
                    if (playerRecommendEntity.data.indexOf(playerVideoSubBean) != size - 1) {
                        sb.append(",");
                        stringBuffer.append(",");
                    }
                }
                // clickedId is set only for a position inside the list and objectType 2. It takes
                // the item's videoId, or its plid for a type 2 item.
                if (position != -1 && position < size) {
                    PlayerVideoSubBean playerVideoSubBean2 = list.get(position);
                    if (categoryBean.objectType == 2) {
                        if (playerVideoSubBean2.type != 2) {
                            reportData.clickedId = playerVideoSubBean2.videoId;
                        } else {
                            reportData.clickedId = playerVideoSubBean2.plid;
                        }
                    }
                }
            }
            reportData.rcData = sb.toString();
            reportData.rcType = stringBuffer.toString();
        }
        return reportData;
    }

    /**
     * Copies ver, reqid, rcData and rcType as they are; if either argument is null the result
     * stays empty.
     */
    public RecommendReportData buildRecommendInfoFromSub(PlayerVideoSubEntity.VideoRecommendInfo videoRecommendInfo, PlayerVideoSubBean playerVideoSubBean) {
        RecommendReportData reportData = new RecommendReportData();
        if (!(videoRecommendInfo == null || playerVideoSubBean == null)) {
            reportData.ver = videoRecommendInfo.ver;
            reportData.reqId = videoRecommendInfo.reqid;
            reportData.rcData = videoRecommendInfo.rcData;
            reportData.rcType = videoRecommendInfo.rcType;
        }
        return reportData;
    }

    /**
     * Dispatches on obj's runtime type. It returns null for a null obj or categoryBean, for
     * position -1, or for any other type. The sub-entity path ignores categoryBean and position.
     */
    public RecommendReportData buildRecommendInfoAny(Object obj, CategoryBean categoryBean, PlayerVideoSubBean playerVideoSubBean, int position) {
        if (obj == null || categoryBean == null || position == -1) {
            return null;
        }
        if (obj instanceof PlayerRecommendEntity) {
            return buildRecommendInfo((PlayerRecommendEntity) obj, categoryBean, position);
        }
        if (obj instanceof PlayerVideoSubEntity.VideoRecommendInfo) {
            return buildRecommendInfoFromSub((PlayerVideoSubEntity.VideoRecommendInfo) obj, playerVideoSubBean);
        }
        return null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
