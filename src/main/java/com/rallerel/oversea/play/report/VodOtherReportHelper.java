/*
 * Builds error-statistics records for player failures and recommendation report records for
 * on-demand playback. The error builders read the shared player from VodReportManager and the
 * PlayStartInfo and VideoInfo from GlobalDataStore, and return null when no player is registered.
 * Error codes are assembled by buildErrorEventName. dispatchRecommendReport chooses between a
 * list-based builder and a single-video builder by the runtime type of the recommendation object.
 */
package com.rallerel.oversea.play.report;

import com.rallerel.imgo.global.ProxyConfig;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import datastore.GlobalDataStore;
import json.JsonUtils;
import reportdata.RecommendReportData;
import utils.DeviceInfo;

public class VodOtherReportHelper {

    /**
     * Joins the prefix, an optional first-frame segment, the code, and the extra with every "-"
     * replaced by "_". With a player, prex "20.", what 3, extra "-5" and suffix "" give
     * "20.0.3.ex_5" before the first frame and "20.1.3.ex_5" after it. Without a player the flag
     * segment is dropped, giving "20.3.ex_5". A null extra adds nothing after ".ex".
     */
    public final String buildErrorEventName(String prex, int what, String extra, String suffix) {
        String s = "";
        if (VodReportManager.getInstance().player == null) {
            s = prex + what + ".ex" + (extra == null ? s : extra.replace("-", "_"));
        } else {
            s = prex + (VodReportManager.getInstance().player.isBeforeFirstFrame() ? 0 : 1) + "." +
                    what + ".ex" + (extra == null ? s : extra.replace("-", "_"));
        }
        return s + suffix;
    }

   /**
    * Reports a local file that failed to play and returns null without a player. The code uses the
    * fixed prefix "21." with no first-frame segment, so what 1 with extra -1004 gives
    * "21.1.ex_1004".
    */
   public ImgoErrorStatisticsData buildLocalPlayErrorStatistics(int what, int extra,
                                                                 String videoType, int curPosition) {
        if (VodReportManager.getInstance().player == null) {
            return null;
        }
       PlayStartInfo playStartInfo = GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
       PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().get("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
       ImgoErrorStatisticsData.Builder data = new ImgoErrorStatisticsData.Builder();
       String prefix = "21.";
       data.setErrorCode(prefix + what + ".ex" + String.valueOf(extra).replace("-", "_"));
       data.setErrorType("local_video_can_not_play_in_video_player_activity")
                .putString("video_type", videoType)
                .putString("player_type", VodReportManager.getInstance().player.isHardware() ? "IMGO_HW" : "IMGO_SW")
                .putString("mp_version", VodReportManager.getInstance().player.getPlayerVersion())
                .putBoolean("proxystatus", ProxyConfig.proxyEnabled)
                .putBoolean("isBeforeFirstFrame", VodReportManager.getInstance().player.isBeforeFirstFrame())
                .putInt("curPosition", curPosition)
                .putString("errorMessage", VodReportManager.getInstance().player.getErrorMsg() + ",packageName:" + DeviceInfo.getPackageName())
                .putString("mf", DeviceInfo.getManufacturer()).putString("chip", DeviceInfo.getChip())
                .putString("decoder_type", MGCommonPlayer.getH264Decoder())
                .putString("sdk_version", DeviceInfo.getSdkVersion())
                .putString("videoId", playStartInfo.mVideoId)
                .putString("url", playStartInfo.mLocalPath)
                .putString("proxyUrl", playStartInfo.mLocalPath)
                .putString("videoInfo", videoInfo != null ? JsonUtils.toJson(videoInfo, PlayerInfoEntity.VideoInfo.class) : "");
        return data.build();
    }

    /**
     * 上报视频加载错误信息统计
     */
    @WithTryCatchRuntime
    public ImgoErrorStatisticsData getErrorRetryLastOneImplData(String code, int what, String extra,
                                                                String videoType, String msg, int curPosition) throws Throwable {
        // Returns null without a player. Otherwise the caller's code is the prefix passed to
        // buildErrorEventName. errorMessage joins the player's message, the package name and the
        // caller's msg. url and proxyUrl come from the network play addresses.
        if (VodReportManager.getInstance().player == null) {
            return null;
        }
        PlayStartInfo playStartInfo = GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().get("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        ImgoErrorStatisticsData.Builder data = new ImgoErrorStatisticsData.Builder();
        // When the player's source module is open, its data source type is appended as one more
        // dot segment, for example "...ex_5.2".
        if (VodReportManager.getInstance().player.isImgoSourceModuleOpen()) {
            data.setErrorCode(buildErrorEventName(code, what, extra, "." + VodReportManager.getInstance().player.getDataSourceType()));
        } else {
            data.setErrorCode(buildErrorEventName(code, what, extra, ""));
        }
        data.setErrorType("video_player_error")
                .putString("video_type", videoType)
                .putString("player_type", VodReportManager.getInstance().player.isHardware() ? "IMGO_HW" : "IMGO_SW")
                .putString("mp_version", VodReportManager.getInstance().player.getPlayerVersion())
                .putBoolean("proxystatus", ProxyConfig.proxyEnabled)
                .putBoolean("isBeforeFirstFrame", VodReportManager.getInstance().player.isBeforeFirstFrame())
                .putInt("curPosition", curPosition)
                // 透传SDK错误信息、PK包名
                .putString("errorMessage", VodReportManager.getInstance().player.getErrorMsg() + "_packageName:" + DeviceInfo.getPackageName() + "_msg:" + msg)
                .putString("mf", DeviceInfo.getManufacturer()).putString("chip", DeviceInfo.getChip())
                .putString("decoder_type", MGCommonPlayer.getH264Decoder())
                .putString("sdk_version", DeviceInfo.getSdkVersion())
                .putString("videoId", playStartInfo.mVideoId)
                .putString("url", playStartInfo.mVideoUrl)
                .putString("proxyUrl", playStartInfo.mVideoProxyUrl)
                .putString("videoInfo", videoInfo != null ? JsonUtils.toJson(videoInfo, PlayerInfoEntity.VideoInfo.class) : "")
                .putString("response", "")
                .build();
        return data.build();
    }



    /**
     * 构建推荐接口上报数据，v1上报字段
     */
    public RecommendReportData buildRecommendReport(PlayerRecommendEntity recommendEntity, CategoryBean category, int curMgPosition) {
        // Always returns a report object; with a null entity every field keeps its default. rcData
        // and rcType are comma-joined lists that follow the order of data. Each item adds its
        // videoId, or, for type-2 items, the plId or plid chosen by the category's objectType. Any
        // other objectType adds no id for that item but still adds the separator.
        RecommendReportData reportEntity = new RecommendReportData();
        if (recommendEntity != null) {
            reportEntity.ver = recommendEntity.ver;
            reportEntity.reqId = recommendEntity.reqid;
            StringBuilder rid = new StringBuilder();
            StringBuffer rtp = new StringBuffer();
            List<PlayerVideoSubBean> data = recommendEntity.data;
            if (data != null) {
                final int recommendListSize = data.size();
                for (PlayerVideoSubBean item : data) {
                    if (item.type != 2) {//视频item，上报id为videoId
                        rid.append(item.videoId);
                    } else {
                        if (category.objectType == 1) {//专辑推荐上报id为专辑id
                            rid.append(item.plId);
                        } else if (category.objectType == 2) {//热点上报id为热点id,v1字段直接上报即可
                            rid.append(item.plid);
                        }
                    }
                    rtp.append(item.rcType);

                    // A separator follows an item unless indexOf places it last, so three distinct
                    // items A, B and C give "A,B,C".
                    if (recommendEntity.data.indexOf(item) != recommendListSize - 1) {
                        rid.append(",");
                        rtp.append(",");
                    }
                }

                // playId is set only when the position lies inside the list and the category's
                // objectType is 2. A position of -1 means there is no current item.
                if (curMgPosition != -1 && curMgPosition < recommendListSize) {
                    PlayerVideoSubBean pvsb = data.get(curMgPosition);
                    if (category.objectType == 2) {
                        if (pvsb.type != 2) {//这支剧的id
                            reportEntity.playId = pvsb.videoId;
                        } else {
                            reportEntity.playId = pvsb.plid;
                        }
                    }
                }
            }
            reportEntity.rcData = rid.toString();
            reportEntity.rcType = rtp.toString();
        }
        return reportEntity;
    }

    /**
     * Copies ver, reqid, rcData and rcType straight from the recommend info. videoBean is only
     * checked for null. If either argument is null, the report keeps its default fields.
     */
    public RecommendReportData buildVideoRecommendReport(PlayerVideoSubEntity.VideoRecommendInfo recommendInfo, PlayerVideoSubBean videoBean) {
        RecommendReportData reportEntity = new RecommendReportData();
        if (recommendInfo != null && videoBean != null) {
            reportEntity.ver = recommendInfo.ver;
            reportEntity.reqId = recommendInfo.reqid;
            reportEntity.rcData = recommendInfo.rcData;
            reportEntity.rcType = recommendInfo.rcType;
        }
        return reportEntity;
    }

    /**
     * 构建推荐接口上报数据，,根据推荐类型构建不同的上报数据
     */
    public RecommendReportData dispatchRecommendReport(Object recommendEntity, CategoryBean recommendCategory, PlayerVideoSubBean curRecommendVideo, int curMgPosition) {
        // Returns null for null input or a -1 position. It also returns null for an object of
        // neither recognised type. Only the list builder receives the position.
        if (recommendEntity == null || recommendCategory == null || curMgPosition == -1) {
            return null;
        }

        RecommendReportData reportEntity = null;
        if (recommendEntity instanceof PlayerRecommendEntity) {
            PlayerRecommendEntity entity = (PlayerRecommendEntity) recommendEntity;
            reportEntity = buildRecommendReport(entity, recommendCategory, curMgPosition);
        } else if (recommendEntity instanceof PlayerVideoSubEntity.VideoRecommendInfo) {
            PlayerVideoSubEntity.VideoRecommendInfo recommendInfo = (PlayerVideoSubEntity.VideoRecommendInfo) recommendEntity;
            reportEntity = buildVideoRecommendReport(recommendInfo, curRecommendVideo);
        }
        return reportEntity;
    }
}
