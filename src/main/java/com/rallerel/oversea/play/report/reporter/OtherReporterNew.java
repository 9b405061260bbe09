/*
 * Turns player callbacks and caller requests into three kinds of reports. Error records are built
 * with ImgoErrorStatisticsData.ErrorDataBuilder and sent to the StatisticsReporter singleton.
 * Recommendation events go to RecommendEvent, and audit events go to VipPlayReporter.
 * setPlayerHost creates those last two reporters, so the recommendation and audit paths expect it
 * to have run first, and only reportCustomEvent checks for that. Recommendation payloads are first
 * flattened into a RecommendInfo by buildRecommendInfo or buildVideoRecommendInfo, and player,
 * video and page state inherited from PlayReporter is read at the moment each report is sent.
 */
package com.rallerel.oversea.play.report.reporter;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import json.JsonUtils;

import player3.PlayerInfo;

import app.report5.PlayReporter;
import app.report5.PlayerEventListener;

import playres.R;

import video.model.PlayerSourceInfo;

import app.report6.StatisticsReporter;

import app.util7.DeviceInfo;

import app.vip.report.VipPlayReporter;

import java.util.List;

/**
 * 播放错误统计上报
 */
public class OtherReporterNew extends PlayReporter implements PlayerEventListener {

    /**
     * Created in setPlayerHost; every recommendation report (expose, click, first, second, watch
     * and video) goes through it.
     */
    public RecommendEvent recommendEvent;

    /**
     * Created in setPlayerHost; it receives the audit events from reportPlayerEvent and the play
     * type from reportCustomEvent.
     */
    public VipPlayReporter statisticsReporter;

    public OtherReporterNew(PlayerInfo player) {
        super(player);
    }

    @Override
    public void setPlayerHost(PlayerInfo player) {
        // Both reporters are recreated on every call, after the base class has handled the new
        // player.
        super.setPlayerHost(player);
        statisticsReporter = VipPlayReporter.create(this.context);
        recommendEvent = RecommendEvent.getInstance(context);
    }


    @Override
    public void onDefinitionChanged(int definitionType) {
        // Each definition change files the same empty-play-url error report, and the new
        // definitionType value is not put into it.
        reportEmptyPlayUrlError();
    }


    /**
     * Reports code "02.300001" with the localized empty-url message, the current videoId, and
     * videoInfo as JSON or an empty string when videoInfo is null. Earlier sends are not tracked,
     * so each call produces a new report.
     */
    public final void reportEmptyPlayUrlError() {
        ImgoErrorStatisticsData.ErrorDataBuilder errorDataBuilder = new ImgoErrorStatisticsData.ErrorDataBuilder();
        errorDataBuilder
                // 错误标识
                .setErrorCode("02" + "." + "300001")
                // 错误描述
                .setErrorMessage(context.getString(R.string.empty_request_play_url))
                .putString("videoId", videoId)
                .putString("videoInfo", videoInfo != null ? JsonUtils.toJson(videoInfo) : "");
        StatisticsReporter.getInstance().reportError(errorDataBuilder.build());
    }

    /**
     * Resends the identical report by calling reportEmptyPlayUrlError again.
     */
    public void retryEmptyPlayUrlReport() {
        reportEmptyPlayUrlError();
    }

    @Override
    public void release() {

    }

    @Override
    public void getPlayUrlSuccess(int from, PlayerSourceInfo playerSourceInfo) {

    }

    @Override
    public void getPlayUrlFail(int from, Throwable e, long costTime, boolean isAdPlayUrl) {

    }

    @Override
    public void onErrorRetryNotLastOne(int mainType, int subType) {

    }

    @Override
    public void onPlayChangeStart(int from) {

    }

    @Override
    public void onPlayChangeEnd(int from) {

    }

    @Override
    public void onPlayStartBuffer(int code) {

    }

    @Override
    public void onPlayEndBuffer(int code) {

    }

    @Override
    public void onPlayRenderStart(int videoHeight, int videoWidth) {

    }

    @Override
    public void onPlayTick(int position, int duration) {

    }

    @Override
    public void onVideoTsSkip(String url, int from, int to) {

    }

    @Override
    public void onVideoBean(PlayerVideoBean videoBean, int from) {
        // A click is reported only when the current category has an entry in the recommendations
        // map. Here from also serves as the index that buildRecommendInfo uses to pick targetId.
        if (categoryBean != null && recommendations != null && recommendations.get(categoryBean) != null) {
            RecommendInfo recommendInfo = buildRecommendInfo(recommendations.get(categoryBean), categoryBean, from);
            // Only categories with dataType 8 report a click. Unlike reportRecommendClick, the
            // play id sent here is always videoId, never urlPath.
            if (categoryBean.dataType == 8) {
                recommendEvent.reportClick(recommendInfo.version, recommendInfo.requestId, recommendInfo.ids, recommendInfo.targetId,
                        from, videoId, Integer.toString(definitionType),
                        videoInfo == null ? "0" : videoInfo.fstlvlId, recommendInfo.rcType);
            }
        }

    }


    /**
     * Flattens a recommendation response into comma-joined ids and rcType strings plus an optional
     * targetId. A null entity yields a RecommendInfo whose fields are all empty strings.
     */
    public RecommendInfo buildRecommendInfo(PlayerRecommendEntity recommendEntity, CategoryBean category, int from) {
        RecommendInfo recommendInfo = new RecommendInfo();
        if (recommendEntity == null) return recommendInfo;

        recommendInfo.version = recommendEntity.ver;
        recommendInfo.requestId = recommendEntity.reqid;
        StringBuilder recIds = new StringBuilder();
        StringBuffer rcTypes = new StringBuffer();
        List<PlayerVideoSubBean> videoSubBeans = recommendEntity.data;

        // Example: items {type 1, videoId "a", rcType "x"} and {type 2, plid "p", rcType "y"}
        // under objectType 2 give ids "a,p" and rcType "x,y".
        if (videoSubBeans != null) {
            int end = videoSubBeans.size();
            for (PlayerVideoSubBean videoBean : videoSubBeans) {
                // Items of any type other than 2 contribute their videoId. Type 2 items contribute
                // plId for objectType 1, plid for objectType 2, and nothing for any other
                // objectType, though their rcType and separator are still appended.
                if (videoBean.type != 2) {// 如果有其他类型的数据则一起上报吧 videoId
                    recIds.append(videoBean.videoId);
                } else {
                    if (category.objectType == 1) {
                        recIds.append(videoBean.plId);
                    } else if (category.objectType == 2) {
                        recIds.append(videoBean.plid);
                    }
                }
                rcTypes.append(videoBean.rcType);
                // A separator follows each item whose first position in the list, as found by
                // indexOf, is not the last index, so a single item gets no comma.
                if (recommendEntity.data.indexOf(videoBean) != end - 1) {// 判断不是最后一个
                    recIds.append(",");
                    rcTypes.append(",");
                }
            }

            // from is a position in data. A value of -1 (used by the first and second reports), or
            // a value at or past the size, leaves targetId empty.
            if (from != -1 && from < end) {
                PlayerVideoSubBean videoBean = videoSubBeans.get(from);
                // targetId is only filled for objectType 2, using videoId for items whose type is
                // not 2 and plid for type 2; under objectType 1 it stays empty.
                if (category.objectType == 2) {
                    if (videoBean.type != 2) {// 如果有其他类型的数据则一起上报吧 videoId
                        recommendInfo.targetId = videoBean.videoId;
                    } else {
                        recommendInfo.targetId = videoBean.plid;
                    }
                }
            }
        }
        recommendInfo.ids = recIds.toString();
        recommendInfo.rcType = rcTypes.toString();

        return recommendInfo;
    }

    /**
     * Copies the video recommendation fields unchanged, and targetId stays empty. from is only
     * checked for null: if either argument is null, an all-empty RecommendInfo comes back instead
     * of null.
     */
    public RecommendInfo buildVideoRecommendInfo(PlayerVideoEntity.VideoRecommendInfo videoRecommendInfo, PlayerVideoBean from) {
        RecommendInfo recommendInfo = new RecommendInfo();
        if (videoRecommendInfo == null || from == null) return recommendInfo;

        recommendInfo.version = videoRecommendInfo.ver;
        recommendInfo.requestId = videoRecommendInfo.reqid;
        recommendInfo.ids = videoRecommendInfo.rcData;
        recommendInfo.rcType = videoRecommendInfo.rcType;
        return recommendInfo;
    }

    public void reportRecommendExpose(PlayerRecommendEntity recommendEntity, CategoryBean category, int from) {
        RecommendInfo recommendInfo = buildRecommendInfo(recommendEntity, category, from);
        // Sends urlPath as the play id when isValidValue accepts it, otherwise videoId. fstlvlId
        // falls back to "0" when there is no videoInfo.
        String playId = isValidValue(urlPath) ? urlPath : videoId;
        recommendEvent.reportExpose(recommendInfo.version, recommendInfo.requestId, recommendInfo.ids, recommendInfo.targetId,
                from, playId, Integer.toString(definitionType),
                videoInfo == null ? "0" : videoInfo.fstlvlId, recommendInfo.rcType);
    }

    /**
     * Takes the same arguments and play-id choice as reportRecommendExpose, but sends them as a
     * click event.
     */
    public void reportRecommendClick(PlayerRecommendEntity recommendEntity, CategoryBean category, int from) {
        RecommendInfo recommendInfo = buildRecommendInfo(recommendEntity, category, from);
        String playId = isValidValue(urlPath) ? urlPath : videoId;

        recommendEvent.reportClick(recommendInfo.version, recommendInfo.requestId, recommendInfo.ids, recommendInfo.targetId,
                from, playId, Integer.toString(definitionType),
                videoInfo == null ? "0" : videoInfo.fstlvlId, recommendInfo.rcType);
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onSeek(String pos) {
    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void onPlayCompletion() {

    }

    public void reportPlayerShowResult(int type, String result) {
        // Only type 30001 is reported. The static clocation is set to "1080" before the audit
        // event "show" is sent, and reportPlayerEvent skips the send when videoInfo or player is
        // null.
        if (type == 30001) {
            VipPlayReporter.setClocation("1080");
            reportPlayerEvent("show", result);
        }
    }

    /**
     * Holds the fields of one recommendation report. Each starts as an empty string, so a builder
     * that finds no data still returns usable values.
     */
    public class RecommendInfo {
        public String version = "";// 推荐版本号

        public String requestId = "";// 请求返回的id

        public String ids = "";// 收到的推荐结果，页面上的所有id，英文逗号分隔，id需要与rcType字段中的一一对应

        public String targetId = "";// 命中的推荐结果ID

        public String rcType = "";// 收到的推荐内容对应的类型，英文逗号分隔
    }

    @Override
    public void onErrorRetryLastOne(int mainType, int subType, String videoInfo) {
        // Reports under the prefix "21.". The incoming videoInfo string is passed as the
        // playerType argument and ends up in the "video_type" field, and the message is empty.
        onErrorRetryLastOneImpl("21.", mainType, String.valueOf(subType), videoInfo, "");
    }

    @WithTryCatchRuntime
    public void onErrorRetryLastOneImpl(String code, int what, String extra, String playerType, String msg) {
        // A mainType of 1, or a missing player, produces no report.
        if (what != 1 && player != null) {
            ImgoErrorStatisticsData.ErrorDataBuilder errorDataBuilder = new ImgoErrorStatisticsData.ErrorDataBuilder();
            // With the source module open, the data source type is appended. For example, "21."
            // with mainType 3, subType "-5", past the first frame and source type 2 gives
            // "21.1.3.ex_5.2"; otherwise the result is "21.1.3.ex_5".
            if (player.isImgoSourceModuleOpen()) {
                errorDataBuilder
                        // 错误标识
                        .setErrorCode(buildErrorCode(code, what, extra, "." + player.getDataSourceType()));
            } else {
                errorDataBuilder
                        // 错误标识
                        .setErrorCode(buildErrorCode(code, what, extra, ""));
            }
            // errorMessage joins the player's message, the package name and msg with
            // "_packageName:" and "_msg:". proxyUrl carries playId here, while onPlayError sends
            // sourceUrl in that field.
            errorDataBuilder.setErrorMessage(context.getString(R.string.video_player_error))
                    .putString("video_type", playerType)
                    .putString("player_type", player.isHardware() ? "IMGO_HW" : "IMGO_SW")
                    .putString("mp_version", player.getPlayerVersion())
                    .putBoolean("proxystatus", AppConstants.proxyEnabled)
                    .putBoolean("isBeforeFirstFrame", player.isBeforeFirstFrame())
                    .putInt("curPosition", player.getCurrentPosition())
                    .putString("errorMessage", player.getErrorMsg() + "_packageName:" + DeviceInfo.getPackageName() + "_msg:" + msg)
                    .putString("mf", DeviceInfo.getManufacturer())
                    .putString("chip", DeviceInfo.getChip())
                    .putString("decoder_type", ImgoPlayer.getH264Decoder())
                    .putString("sdk_version", DeviceInfo.getSdkVersion())
                    .putString("videoId", videoId)
                    .putString("url", sourceUrl)
                    .putString("proxyUrl", playId)
                    .putString("videoInfo", videoInfo != null ? JsonUtils.toJson(videoInfo, PlayerInfoEntity.VideoInfo.class) : "")
                    .putString("response", "")
                    .build();
            StatisticsReporter.getInstance().reportError(errorDataBuilder.build());
        }
    }

    @Override
    public void onPlayError(int mainType, int subType, String videoType) {
        // Unlike buildErrorCode, there is no first-frame digit here. Example: mainType 100,
        // subType -1 gives "21.100.ex_1". Both url and proxyUrl carry sourceUrl.
        if (player != null) {
            ImgoErrorStatisticsData.ErrorDataBuilder errorDataBuilder = new ImgoErrorStatisticsData.ErrorDataBuilder();
            // 错误标识
            errorDataBuilder.setErrorCode("21." + mainType + ".ex" + String.valueOf(subType).replace("-", "_"));
            // The message here is the local-video text. errorMessage uses a ",packageName:"
            // separator with no msg part, and no "response" field is added.
            errorDataBuilder.setErrorMessage(context.getString(R.string.local_video_can_not_play))
                    .putString("video_type", videoType)
                    .putString("player_type", player.isHardware() ? "IMGO_HW" : "IMGO_SW")
                    .putString("mp_version", player.getPlayerVersion())
                    .putBoolean("proxystatus", AppConstants.proxyEnabled)
                    .putBoolean("isBeforeFirstFrame", player.isBeforeFirstFrame())
                    .putInt("curPosition", player.getCurrentPosition())
                    .putString("errorMessage", player.getErrorMsg() + ",packageName:" + DeviceInfo.getPackageName())
                    .putString("mf", DeviceInfo.getManufacturer())
                    .putString("chip", DeviceInfo.getChip())
                    .putString("decoder_type", ImgoPlayer.getH264Decoder())
                    .putString("sdk_version", DeviceInfo.getSdkVersion())
                    .putString("videoId", videoId)
                    .putString("url", sourceUrl)
                    .putString("proxyUrl", sourceUrl)
                    .putString("videoInfo", videoInfo != null ? JsonUtils.toJson(videoInfo, PlayerInfoEntity.VideoInfo.class) : "")
                    .build();
            StatisticsReporter.getInstance().reportError(errorDataBuilder.build());
        }
    }

    /**
     * Joins statisticCode, a first-frame digit, mainType, ".ex" with the subType's minus signs
     * turned into underscores, and suffix. statisticCode must carry its own trailing dot, since
     * none is inserted after it, and a null subType leaves just ".ex".
     */
    public final String buildErrorCode(
            String statisticCode,
            int mainType,
            String subType,
            String suffix) {

        // Without a player the first-frame digit is left out, so "21.", 3, "-5", "" gives
        // "21.3.ex_5".
        if (player == null) {
            return statisticCode + mainType + ".ex" + (subType != null ? subType.replace("-", "_") : "") + suffix;
        }

        int maxStatisticsCode;
        // The digit is 1 once the first frame has been shown and 0 before it, so "21.", 3, "-5",
        // "" gives "21.0.3.ex_5" for an error before the first frame.
        if (!player.isBeforeFirstFrame()) {
            maxStatisticsCode = 1;
        } else {
            maxStatisticsCode = 0;
        }

        return statisticCode + maxStatisticsCode + "." + mainType + ".ex" + (subType != null ? subType.replace("-", "_") : "") + suffix;

    }


    public void reportRecommendFirst(PlayerRecommendEntity recommendEntity, CategoryBean category,
                                     PlayerInfoEntity.VideoInfo videoInfo) {
        // Sends nothing without the given videoInfo. from is passed as -1, so no targetId is
        // picked.
        if (videoInfo == null) return;
        RecommendInfo recommendInfo = buildRecommendInfo(recommendEntity, category, -1);
        String playId;
        // A valid urlPath must match the given video's plId; otherwise videoId must match its
        // videoId. A null videoId skips that check and is sent as it is.
        if (isValidValue(urlPath)) {
            playId = urlPath;
            if (!playId.equals(videoInfo.plId)) return;
        } else {
            playId = videoId;
            if (playId != null && !playId.equals(videoInfo.videoId)) return;
        }
        // fstlvlId comes from the inherited videoInfo field, not from the parameter that shadows
        // it.
        recommendEvent.reportFirst(recommendInfo.version, recommendInfo.requestId, recommendInfo.ids, playId,
                Integer.toString(definitionType),
                this.videoInfo == null ? "0" : this.videoInfo.fstlvlId, recommendInfo.rcType);
    }

    /**
     * Applies the same checks and fallbacks as reportRecommendFirst, but sends a second-stage
     * event.
     */
    public void reportRecommendSecond(PlayerRecommendEntity recommendEntity, CategoryBean category, PlayerInfoEntity.VideoInfo videoInfo) {
        if (videoInfo == null) return;
        RecommendInfo recommendInfo = buildRecommendInfo(recommendEntity, category, -1);
        String playId;
        if (isValidValue(urlPath)) {
            playId = urlPath;
            if (!playId.equals(videoInfo.plId)) return;
        } else {
            playId = videoId;
            if (playId != null && !playId.equals(videoInfo.videoId)) return;
        }
        recommendEvent.reportSecond(recommendInfo.version, recommendInfo.requestId, recommendInfo.ids, playId,
                Integer.toString(definitionType),
                this.videoInfo == null ? "0" : this.videoInfo.fstlvlId, recommendInfo.rcType);
    }

    public void onExtraEventIgnored(String type, String code) {
    }

    @Override
    public void onTag(String tag) {
        // Each tag is audited as an "exchange" event, with the static clocation set to "1" first.
        VipPlayReporter.setClocation("1");
        reportPlayerEvent("exchange", tag);
    }

    /**
     * 播放事件上报
     *
     * @param event 事件类型
     * @param info  事件详情
     */
    public final void reportPlayerEvent(String event, String info) {
        // Nothing is sent without videoInfo or a player. Otherwise statisticsReporter must already
        // exist, since setPlayerHost creates it.
        if (videoInfo == null || player == null) {
            return;
        }
        // reportAudit takes positional arguments. clipId and playOrder are sent as decimal
        // strings, and the literal "0" and empty strings fill the remaining slots.
        statisticsReporter.reportAudit(AppConstants.proxyEnabled, DeviceInfo.getDeviceId(), DeviceInfo.getAppVersion(), info, videoId,
                "", String.valueOf(videoInfo.clipId), urlPath,
                "", videoInfo.fstlvlId, "", event, "0",
                Integer.toString(playOrder), player.getPlayerVersion());
    }

    /**
     * 推荐观看上报
     */
    public void reportRecommendWatch(Object recommend, CategoryBean categoryBean, PlayerVideoBean videoBean, int from, String action) {
        // Nothing is sent for a null recommend or category, or when from is -1.
        if (recommend == null || categoryBean == null || from == -1) return;
        RecommendInfo recommendInfo = null;
        // A PlayerRecommendEntity uses from as the target index. A VideoRecommendInfo ignores
        // from, and with a null videoBean it still yields an all-empty RecommendInfo that is
        // reported.
        if (recommend instanceof PlayerRecommendEntity) {
            recommendInfo = buildRecommendInfo((PlayerRecommendEntity) recommend, categoryBean, from);
        } else if (recommend instanceof PlayerVideoEntity.VideoRecommendInfo) {
            recommendInfo = buildVideoRecommendInfo((PlayerVideoEntity.VideoRecommendInfo) recommend, videoBean);
        }
        // Reached only when recommend is some other type, because both builders return a non-null
        // value.
        if (recommendInfo == null) return;

        // action takes the argument slot that the other reports use for the play id.
        recommendEvent.reportWatch(recommendInfo.version, recommendInfo.requestId, recommendInfo.ids, recommendInfo.targetId,
                from, action, Integer.toString(definitionType),
                videoInfo == null ? "0" : videoInfo.fstlvlId, recommendInfo.rcType);
    }

    public void reportCustomEvent(String type) {
        // Does nothing until setPlayerHost has created statisticsReporter.
        if (statisticsReporter == null) return;
        statisticsReporter.setPlayType(type);
    }

    /**
     * 视频推荐数据上报
     **/
    public void reportVideoRecommend(PlayerVideoEntity.VideoRecommendInfo data, PlayerVideoBean videoBean) {
        // Always sends videoId, never urlPath. A null data or videoBean still produces a report,
        // with empty strings.
        RecommendInfo recommendInfo = buildVideoRecommendInfo(data, videoBean);
        recommendEvent.reportVideoRecommend(recommendInfo.version, recommendInfo.requestId, recommendInfo.ids, videoId,
                Integer.toString(definitionType),
                videoInfo == null ? "0" : videoInfo.fstlvlId, recommendInfo.rcType);
    }
}
