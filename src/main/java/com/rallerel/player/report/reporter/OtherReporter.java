/*
 * Turns player callbacks and screen events into statistics reports: playback errors become
 * ImgoErrorStatisticsData reports sent to ErrorReporter, recommendation events go to
 * RecommendEvent, and VIP events go to VipStatistics. attach fills recommendEvent and
 * vipStatistics, so the recommendation and VIP paths need attach to have run first. Most playback
 * callbacks are empty. The work is in the error reporters and in the recommendation builders,
 * which flatten a list of PlayerVideoBean into comma-joined id and rcType strings used by every
 * recommendation report. Each report reads the reporter's current player, videoId, plId,
 * playSource and playerInfo at the moment it is called.
 */
package com.rallerel.player.report.reporter;

import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.rallerel.mpdt.reporter.ErrorReporter;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerErrorInfo;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.core.BasePlayerReporter;
import com.rallerel.player.core.PlayerErrorListener;
import com.rallerel.player.core.PlayerHost;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class OtherReporter extends BasePlayerReporter implements PlayerErrorListener {
	// 推荐的上报
	protected RecommendEvent recommendEvent;
	/**
	 * Filled in attach. reportVipEvent checks it for null; reportVipAction does not.
	 */
	protected VipStatistics vipStatistics;

	public OtherReporter(PlayerHost playerHost) {
		super(playerHost);
	}

	@Override
	public void attach(PlayerHost playerHost) {
		super.attach(playerHost);
		// Both singletons are fetched on each attach using the reporter's context.
		vipStatistics = VipStatistics.getInstance(context);
		recommendEvent = RecommendEvent.getInstance(context);
	}

	@Override
	public void onPlayStart() {
		
	}

	@Override
	public void onPlayFinish() {
		
	}

	@Override
	public void onPlayStopped() {
		
	}

	@Override
	public void onPlayStartBuffer(int startPos) {
		
	}

	@Override
	public void onPlayEndBuffer(int endPos) {
		
	}

	@Override
	public void onBufferProgress(int position, int progress) {
		
	}

	@Override
	public void onPlayPaused() {
		
	}

	@Override
	public void onPlayCompletion() {
		
	}

	@Override
	public void onPlayStateInfo(int event, PlayerErrorInfo errorInfo) {
		
	}

	@Override
	public void onPlayException(int err, Throwable type, long timeSpan, boolean isPlayerRetrying) {

	}

	@Override
	public void onErrorRetryNotLastOne(int errorType, int errorCode) {

	}

	@Override
	public void onPlayError(int extra, int videoType, String msg) {
		// 媒体文件无法播放，比如本地文件错误等（currently just local file）
		if (player != null) {
			// Nothing is reported when no player is set, because most of the fields read from it.
			ImgoErrorStatisticsData.Builder stats = new ImgoErrorStatisticsData.Builder();
			// Minus signs in videoType become underscores, so extra 5 with videoType -3 gives the
			// code "21.5_3".
			stats.errorCode("21." + extra + "" + String.valueOf(videoType).replace("-", "_"));
			stats.errorDesc(context.getString(R.string.local_video_can_not_play))
					.put("video_type", msg)
					.put("player_type", player.isSystemPlayer() ? "" : "")
					.put("mp_version", player.getPlayerVersion())
					.put("proxystatus", GlobalConstants.proxyStatus)
					.put("isBeforeFirstFrame", player.isBeforeFirstFrame())
					.put("curPosition", curPosition)
					.put("errorMessage", player.getErrorMsg() + ",packageName:" + DeviceUtil.getPackageName())
					.put("", DeviceUtil.getDeviceInfo())
					.put("chip", DeviceUtil.getChip())
					.put("decoder_type", ImgoPlayer.getH264Decoder())
					.put("sdk_version", DeviceUtil.getSdkVersion())
					.put("videoId", videoId)
					.put("url", url)
					.put("proxyUrl", url)
					.put("videoInfo", playerInfo != null ? JsonUtils.toJson((Object) playerInfo, (Type) PlayerInfoEntity.VideoInfo.class) : "")
					.build();
			ErrorReporter.getInstance().report(stats.build());
		}
	}

	/**
	 * Builds the code base + frame flag + "." + extra + msg + with, with '-' in msg turned into
	 * '_'. For base "21.", extra 3, msg "-1004" and with "": with no player it gives "21.3_1004".
	 * Before the first frame it gives "21.0.3_1004", and after it "21.1.3_1004".
	 */
	private String buildErrorCode(String base, int extra, String msg, String with) {
		String code;
		if (player == null) {
			code = base + extra + "" + (msg == null ? "" : msg.replace("-", "_"));
		} else {
			code = base + (player.isBeforeFirstFrame() ? 0 : 1) + "." + extra + "" + (msg == null ? "" : msg.replace("-", "_"));
		}
		return code + with;
	}

	@Override
	public void onErrorRetryLastOne(int errorType, int errorCode, String msg) {
		// errorType goes in as what, and errorCode as the string extra. The caller's msg lands in
		// the playerType slot, so it is reported as video_type, while the impl's own msg is "".
		onErrorRetryLastOneImpl("21.", errorType, "" + errorCode, msg, "");
	}

	@WithTryCatchRuntime
	public void onErrorRetryLastOneImpl(String code, int what, String extra, String playerType, String msg) {
		// A what of 1 is never reported, and nothing is reported without a player.
		if (what != 1 && player != null) {
			ImgoErrorStatisticsData.Builder stats = new ImgoErrorStatisticsData.Builder();
			// In data-source mode the source type is appended, so the example above becomes
			// "21.0.3_1004." followed by that type.
			if (player.isDataSourceMode()) {
				stats.errorCode(buildErrorCode(code, what, extra, "." + player.getDataSourceType()));
			} else {
				stats.errorCode(buildErrorCode(code, what, extra, ""));
			}

			stats.errorDesc(context.getString(R.string.video_player_error))
					.put("video_type", playerType)
					.put("player_type", player.isSystemPlayer() ? "" : "")
					.put("mp_version", player.getPlayerVersion())
					.put("proxystatus", GlobalConstants.proxyStatus)
					.put("isBeforeFirstFrame", player.isBeforeFirstFrame())
					.put("curPosition", curPosition)
					.put("errorMessage", player.getErrorMsg() + "_packageName:" + DeviceUtil.getPackageName() + "_msg:" + msg)
					.put("", DeviceUtil.getDeviceInfo())
					.put("chip", DeviceUtil.getChip())
					.put("decoder_type", ImgoPlayer.getH264Decoder())
					.put("sdk_version", DeviceUtil.getSdkVersion())
					.put("videoId", videoId)
					.put("url", playUrl)
					.put("proxyUrl", proxyUrl)
					.put("videoInfo", playerInfo != null ? JsonUtils.toJson((Object) playerInfo, (Type) PlayerInfoEntity.VideoInfo.class) : "")
					.put("response", "")
					.build();
			ErrorReporter.getInstance().report(stats.build());
		}
	}

	// 视频推荐的上报
	@Override
	public void reportVideoRecommend(PlayerVideoBean videoInfo, int selectIndex) {
		// A report needs a current category that has a recommendation list in recommendMap.
		if (currentCategory == null || recommendMap == null || recommendMap.get(currentCategory) == null) {
			return;
		}
		RecommendReportInfo info = buildRecommendInfo(recommendMap.get(currentCategory), currentCategory, selectIndex);
		// The info is always built, but only categories with dataType 8 send a play event. The
		// current videoId is the target, and "0" is the first-level id when playerInfo is missing.
		if (currentCategory.dataType == 8) {
			recommendEvent.reportPlay(info.version, info.requestId, info.contentIds, info.selectedId, selectIndex, videoId,
					Integer.toString(playSource), playerInfo == null ? "0" : playerInfo.fstlvlId, info.rcType);
		}
	}

	public void reportRecommendClickAny(Object data, CategoryBean category, PlayerVideoBean videoBean, int selectIndex, String targetId) {
		// A selectIndex of -1 means no item was chosen, so nothing is sent.
		if (data == null || category == null || selectIndex == -1) {
			return;
		}
		RecommendReportInfo info = null;
		// The builder is picked by the runtime type of data. Any other type leaves info null and
		// the click is dropped.
		if (data instanceof PlayerRecommendEntity) {
			info = buildRecommendInfo((PlayerRecommendEntity) data, category, selectIndex);
		} else if (data instanceof PlayerVideoEntity.VideoRecommendInfo) {
			info = buildVideoRecommendInfo((PlayerVideoEntity.VideoRecommendInfo) data, videoBean);
		}
		if (info == null) {
			return;
		}
		recommendEvent.reportItemClick(info.version, info.requestId, info.contentIds, info.selectedId, selectIndex, targetId,
				Integer.toString(playSource), playerInfo == null ? "0" : playerInfo.fstlvlId, info.rcType);
	}

	public void reportVipEvent(String action) {
		if(vipStatistics == null) {
			return;
		}
		vipStatistics.onEvent(action);
	}

    /*********************************************** VIP上报 **************************************************/
    private void reportVipAction(String act, int btn, String info) {
        // VIP actions are reported only while a video is playing and a player exists.
        if (playingVideo == null || player == null) {
            return;
        }
        // Arguments are positional; clipId, btn and videoType are stringified before sending.
        vipStatistics.report(GlobalConstants.proxyStatus, DeviceUtil.getDeviceId(), DeviceUtil.getOsVersion(), info, videoId, "",
                String.valueOf(playingVideo.clipId), plId, "", playingVideo.fstlvlId, "",
				act, Integer.toString(btn), Integer.toString(videoType), player.getPlayerVersion());
    }

	@Override
	public void onPlayTick(int position, int duration) {
		
	}

	@Override
	public void onEmptyRequest(int videoError) {
		// Both empty-request paths send the same report.
		reportEmptyPlayUrl();
	}

	public void onEmptyPlayUrl() {
		reportEmptyPlayUrl();
	}

	@Override
	public void onPlayChangeEnd(int status) {
		
	}

	@Override
	public void onVideoChanged(String currentUrl) {
		
	}

	@Override
	public void onVideoTsSkip(String nextUrl, int pos, int prevPos) {
		
	}

	@Override
	public void onPlayPositionChanged(int newPos) {
		
	}

	public void onPlayEvent(String key, String event) {
		
	}

	public void reportVipShow(int kind, String info) {
		// Only kind 30001 sets the entrance and reports a show; 20001 and every other kind do
		// nothing.
		switch (kind) {
			case 30001:
				VipStatistics.setEntrance("1080");
				reportVipAction("show", 0, info);
				break;
			case 20001:
			default:
				break;
		}
	}

	@Override
	public void reportVipExchange(String info) {
		// The entrance is set before reportVipAction, which then sends the action to
		// vipStatistics.
		VipStatistics.setEntrance("1");
		reportVipAction("exchange", 0, info);
	}

	public void reportRecommendExpose(PlayerVideoEntity.VideoRecommendInfo videoRecommendInfo, PlayerVideoBean videoInfo) {
		// Neither argument is checked here. buildVideoRecommendInfo returns all-empty strings if
		// either is null.
		RecommendReportInfo info = buildVideoRecommendInfo(videoRecommendInfo, videoInfo);
		recommendEvent.reportExpose(info.version, info.requestId, info.contentIds, videoId, Integer.toString(playSource), playerInfo == null ? "0" : playerInfo.fstlvlId, info.rcType);
	}

	public void reportRecommendDetail(PlayerRecommendEntity entity, CategoryBean tabName, PlayerInfoEntity.VideoInfo videoInfo) {
		if (videoInfo == null) {
			return;
		}
		// Passing -1 skips selection, so selectedId stays empty.
		RecommendReportInfo info = buildRecommendInfo(entity, tabName, -1);
		String targetId;
		// The target is plId when it is non-empty, otherwise videoId. The event is dropped if
		// videoInfo belongs to another playlist or video. When videoId is null no comparison is
		// made and the target is null.
		if (isNotEmpty(plId)) {
			targetId = plId;
			if (!plId.equals(videoInfo.plId)) {
				return;
			}
		} else {
			targetId = videoId;
			if (videoId != null && !videoId.equals(videoInfo.videoId)) {
				return;
			}
		}
		recommendEvent.reportDetail(info.version, info.requestId, info.contentIds, targetId, Integer.toString(playSource), playerInfo == null ? "0" : playerInfo.fstlvlId, info.rcType);
	}

	public void reportRecommendClick(PlayerRecommendEntity entity, CategoryBean tabName, PlayerInfoEntity.VideoInfo videoInfo) {
		if (videoInfo == null) {
			return;
		}
		// Same matching rules as reportRecommendDetail, but sent as a click.
		RecommendReportInfo info = buildRecommendInfo(entity, tabName, -1);
		String targetId;
		if (isNotEmpty(plId)) {
			targetId = plId;
			if (!plId.equals(videoInfo.plId)) {
				return;
			}
		} else {
			targetId = videoId;
			if (videoId != null && !videoId.equals(videoInfo.videoId)) {
				return;
			}
		}
		recommendEvent.reportClick(info.version, info.requestId, info.contentIds, targetId, Integer.toString(playSource), playerInfo == null ? "0" : playerInfo.fstlvlId, info.rcType);
	}

	public void reportRecommendImpression(PlayerRecommendEntity entity, CategoryBean tabName, int selectIndex) {
		RecommendReportInfo info = buildRecommendInfo(entity, tabName, selectIndex);
		// Unlike detail and click, no match against a video is checked before sending.
		String targetId = isNotEmpty(plId) ? plId : videoId;
		recommendEvent.reportImpression(info.version, info.requestId, info.contentIds, info.selectedId, selectIndex, targetId, Integer.toString(playSource), playerInfo == null ? "0" : playerInfo.fstlvlId, info.rcType);
	}

	public void reportRecommendPlay(PlayerRecommendEntity entity, CategoryBean tabName, int selectIndex) {
		RecommendReportInfo info = buildRecommendInfo(entity, tabName, selectIndex);
		String targetId = isNotEmpty(plId) ? plId : videoId;
		recommendEvent.reportPlay(info.version, info.requestId, info.contentIds, info.selectedId, selectIndex, targetId, Integer.toString(playSource), playerInfo == null ? "0" : playerInfo.fstlvlId, info.rcType);
	}

	// 构建推荐上报信息
	public RecommendReportInfo buildRecommendInfo(PlayerRecommendEntity entity, CategoryBean category, int selectIndex) {
		// Every field starts as "", so a null entity yields all-empty strings.
		RecommendReportInfo info = new RecommendReportInfo();
		if (entity != null) {
			info.version = entity.ver;
			info.requestId = entity.reqid;

			StringBuilder builder = new StringBuilder();
			StringBuffer rcTypeBuf = new StringBuffer();
			List<PlayerVideoBean> data = entity.data;
			if (data != null) {
				// 拼演该列表对应的ID
				int size = data.size();
				for (PlayerVideoBean videoBean : data) {
					// Non-type-2 items contribute videoId. Type-2 items contribute plId when
					// category.objectType is 1, plid when it is 2, and nothing otherwise, though a
					// comma still follows.
					if (videoBean.type != 2) {
						builder.append(videoBean.videoId);
					} else {
						if (category.objectType == 1) {
							builder.append(videoBean.plId);
						} else if (category.objectType == 2) {
							builder.append(videoBean.plid);
						}
					}

					rcTypeBuf.append(videoBean.rcType);

					// The item's position from indexOf is compared with size - 1, so no trailing
					// separator follows the last item. For [video A, rcType x] and [type 2, plid
					// P, rcType y] with objectType 2, this gives contentIds "A,P" and rcType
					// "x,y".
					if (entity.data.indexOf(videoBean) != (size - 1)) {
						builder.append(",");
						rcTypeBuf.append(",");
					}
				}

				// 如果点点击了某一条则拼演所点条目的ID
				if (selectIndex != -1 && selectIndex < size) {
					// selectedId is set only for objectType 2: videoId for non-type-2 items, plid
					// for type 2. With the example above and selectIndex 1 it is "P". Indexes past
					// the end are ignored.
					PlayerVideoBean videoBean = data.get(selectIndex);
					if (category.objectType == 2) {
						if (videoBean.type != 2) {
							info.selectedId = videoBean.videoId;
						} else {
							info.selectedId = videoBean.plid;
						}
					}
				}
			}

			// The joined strings are stored even when data is null, in which case they stay empty.
			info.contentIds = builder.toString();
			info.rcType = rcTypeBuf.toString();
		}
		return info;
	}

	// 构建推荐上报信息
	public RecommendReportInfo buildVideoRecommendInfo(PlayerVideoEntity.VideoRecommendInfo recommendInfo, PlayerVideoBean videoInfo) {
		RecommendReportInfo info = new RecommendReportInfo();
		// Both arguments must be non-null; otherwise the empty defaults are returned.
		if (recommendInfo != null && videoInfo != null) {
			info.version = recommendInfo.ver;
			info.requestId = recommendInfo.reqid;
			// rcData and rcType are taken as already-joined strings, unlike buildRecommendInfo,
			// which joins a list.
			info.contentIds = recommendInfo.rcData;
			info.rcType = recommendInfo.rcType;
		}
		return info;
	}

	/*********************************************** 播放器相关上报 **************************************************/

	private void reportEmptyPlayUrl() {
		ImgoErrorStatisticsData.Builder stats = new ImgoErrorStatisticsData.Builder();
		// The description comes from a string resource. playerInfo is serialized without an
		// explicit type here, unlike the error reports.
		stats.errorCode("").errorDesc(context.getString(R.string.empty_request_play_url))
				.put("videoId", videoId)
				.put("videoInfo", playerInfo != null ? JsonUtils.toJson((Object) playerInfo) : "");
		ErrorReporter.getInstance().report(stats.build());
	}

	/*********************************************** 上报用bean **************************************************/
	class RecommendReportInfo {
		/**
		 * Defaults of "" mean fields a builder leaves unset are sent as empty strings rather than
		 * null.
		 */
		public String version = "";
		public String requestId = "";
		public String contentIds = "";
		public String selectedId = "";
		public String rcType = "";
	}
}
