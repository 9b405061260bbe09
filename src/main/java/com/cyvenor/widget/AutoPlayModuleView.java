/*
 * Shows the first entry of a channel module as a preview image over an embedded muted player, and
 * plays that entry's video when the page is visible and a network is available. bindModule picks
 * the video id, and playVideo asks AutoPlayRequester for a URL. The requester's callback stores
 * playUrl and calls startPlayback, while player events are forwarded to AutoPlayManager. Most
 * transitions are deferred through PlaybackHandler, which collapses repeated requests of one kind
 * into a single call a second later. onFinishInflate creates the player and managers, so it must
 * run before bindModule or any listener fires.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.R;
import com.rallerel.imgo.global.AppSession;
import com.rallerel.imgo.network.NetworkListener;
import com.rallerel.imgo.network.NetworkMonitor;
import com.rallerel.imgo.util.ColorUtil;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.vod.PlayerAuthDataEntity;
import com.rallerel.imgo.vod.VodRequest;
import com.rallerel.media.report.ReportParams;
import com.rallerel.player.bean.PlayerRealUrlEntity;
import com.rallerel.player.sdk.callback.BufferListener;
import com.rallerel.player.sdk.callback.CompletionListener;
import com.rallerel.player.sdk.callback.ErrorListener;
import com.rallerel.player.sdk.callback.InfoListener;
import com.rallerel.player.sdk.callback.PauseListener;
import com.rallerel.player.sdk.callback.PreparedListener;
import com.rallerel.player.sdk.callback.ProgressListener;
import com.rallerel.player.sdk.callback.StartListener;
import com.rallerel.player.utils.PlayerUtils;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.autoplay.AutoPlayManager;
import com.cyvenor.ui.channel.autoplay.RoundOutlineProvider;
import com.cyvenor.ui.channel.autoplay.request.AutoPlayRequester;
import com.cyvenor.ui.channel.autoplay.visibility.VisibilityListener;
import com.cyvenor.ui.channel.autoplay.visibility.VisibilityManager;
import com.cyvenor.ui.channel.common.action.ChannelItemActions;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class AutoPlayModuleView extends RelativeLayout {

	// 自动播放模块ID，默认为空
	private String moduleId = "";

	private TextView titleView;
	private ImageView previewView;
	private ImageView backgroundView;
	private View contentLayout;
	private FrameLayout playLayout;
	private ImgoPlayer player;
	private ChannelItemActions.FragmentState fragmentState;
	private AutoPlayManager playerManager;
	private AutoPlayRequester autoPlayRequester;
	/** 播放视频的视频ID和播放路径 */
	private String videoId, playUrl;
	private PlaybackHandler playbackHandler;
	/**
	 * Last bound item; bindModule compares it by reference to decide whether the video must be
	 * reloaded.
	 */
	private ChannelIndexEntity.DataBean channelItem;

	/**
	 * Only buffer start and end go to the manager; speed text reaches the buffering view through
	 * the SpeedListener set in showBufferingView.
	 */
	private BufferListener bufferListener = new BufferListener() {
		@Override
		public void onStartBuffer(int arg0) {
			playerManager.onStartBuffer(arg0);
		}

		@Override
		public void onSpeedChanged(String arg0) {
		}

		@Override
		public void onEndBuffer(int arg0) {
			playerManager.onEndBuffer(arg0);
		}
	};

	private CompletionListener completionListener = new CompletionListener() {
		@Override
		public void onCompletion() {
			playerManager.onCompletion();
			// 生成新的session
			AppSession.getInstance().sessionId = UUID.randomUUID().toString();
			startPlayback();
		}
	};

	private StartListener startListener = new StartListener() {
		@Override
		public void onStart() {
			playerManager.onStart();
			// The cover is hidden here only when isStartFlagSet returns false; otherwise it stays
			// until info code 900 arrives.
			if (!player.isStartFlagSet()) setCoverHidden(true);
		}
	};

	private PauseListener pauseListener = new PauseListener() {
		@Override
		public void onPause() {
			playerManager.onPause();
			setCoverHidden(false);
		}
	};

	private PreparedListener preparedListener = new PreparedListener() {
		@Override
		public void onPrepared() {
			// One second after prepare, the module id goes to the manager and playback is enabled
			// again; repeated prepares within that second give a single call.
			playbackHandler.scheduleModuleRequest();
		}
	};

	private InfoListener infoListener = new InfoListener() {
		@Override
		public boolean onInfo(int arg0, int arg1) {
			// Only info code 900 is handled, by telling the manager rendering began and hiding the
			// cover; every code returns false.
			switch (arg0) {
				case 900:
					playerManager.onRenderStart();
					setCoverHidden(true);
					break;
			}
			return false;
		}
	};

	private ProgressListener progressListener = new ProgressListener() {
		@Override
		public void onProgress(int totalTime, int currentTime, int arrivedProgress) {
			playerManager.onProgress(totalTime, currentTime, arrivedProgress);
		}
	};

	private ErrorListener errorListener = new ErrorListener() {
		@Override
		public boolean onError(int arg0, int arg1) {
			// The cover is shown again so a failed video leaves the preview image; returning true
			// reports the error as handled.
			setCoverHidden(false);
			if (playerManager.getReporter() != null) {
				playerManager.getReporter().report(arg0, arg1, "vod");
			}
			return true;
		}
	};

	private VisibilityListener visibilityListener = new VisibilityListener() {
		@Override
		public void onVisibilityChanged(boolean isVisible) {
			// Ignores events until onFinishInflate has created the player and found the preview
			// view.
			if (player == null || previewView == null) return;
			boolean urlEmpty = TextUtils.isEmpty(playUrl);
			boolean canAutoPlay = canAutoPlay();
			// Visible with a URL plays or schedules a start; visible without a URL schedules a URL
			// fetch; anything else, including auto-play being disallowed, stops and releases the
			// video.
			if (canAutoPlay && isVisible && !urlEmpty) {
				if (player.isPrepared()) {
					// Volume is forced to zero on every resume, so auto-play stays muted.
					player.setVolume(0);
					player.play();
				} else {
					playbackHandler.scheduleSessionRefresh();
					setCoverHidden(false);
				}
			} else if (canAutoPlay && isVisible && urlEmpty) {
				playbackHandler.scheduleVideoUrl();
			} else {
				player.pausePlayer();
				player.resetPlayer(false);
				player.releaseVideo();
				setCoverHidden(false);
			}
		}
	};

	private AutoPlayRequester.Callback requestCallback = new AutoPlayRequester.Callback() {
		@Override
		public void onAuthDataReceived(PlayerAuthDataEntity data, VodRequest request) {
			setVideoUrlData(data);
		}

		@Override
		public void onRealUrlReceived(PlayerRealUrlEntity realUrlData, VodRequest request) {
			// The URL is stored before startPlayback, which does nothing while playUrl is empty.
			playUrl = realUrlData.info;
			startPlayback();
			playerManager.setRealUrl(realUrlData);
		}
	};

	private NetworkListener networkListener = new NetworkListener() {
		@Override
		public void onNetworkChanged(int networkType) {
			// Any network change, whatever its type, only re-enables playback; the next visibility
			// event decides whether to play.
			VisibilityManager.setPlayEnabled(true);
		}
	};

	public AutoPlayModuleView(Context context) {
		super(context);
	}

	public AutoPlayModuleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoPlayModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) public AutoPlayModuleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();

		// 视图控件
		titleView = (TextView) findViewById(R.id.title);
		previewView = (ImageView) findViewById(com.rallerel.imgo.activity.inter.R.id.preView);
		contentLayout = findViewById(com.rallerel.imgo.activity.inter.R.id.contentLayout);
		playLayout = (FrameLayout) findViewById(com.rallerel.imgo.activity.inter.R.id.fl_play);
		backgroundView = (ImageView) findViewById(com.rallerel.imgo.activity.inter.R.id.bgView);

		// 播放控件
		player = new ImgoPlayer(getContext(), PlayerUtils.getWidth(), PlayerUtils.getHeight());
		player.setTouchable(false);
		player.enableCoreStartPauseListen(false);
		player.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.HOME));
		((FrameLayout) findViewById(com.rallerel.imgo.activity.inter.R.id.playerLayout)).addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 初始化
		playbackHandler = new PlaybackHandler(this);
		setupPlayer();
	}

	private void setupPlayer() {
		adjustPlayerSize();
		showBufferingView(player);
		// Height is width × 76 / 75 with integer division; a 1080 px screen gives 1080 × 76 / 75 =
		// 1094 px.
		backgroundView.setLayoutParams(new LayoutParams(DensityUtil.getScreenWidth(getContext()), DensityUtil.getScreenWidth(getContext()) * 76 / 75));
		player.setVolume(0);
		player.setOnCompletionListener(completionListener);
		player.setOnPreparedListener(preparedListener);
		player.setOnBufferListener(bufferListener);
		player.setOnStartListener(startListener);
		player.setOnPauseListener(pauseListener);
		player.setOnErrorListener(errorListener);
		// Progress is polled every 1000 ms and forwarded to the manager.
		player.startTicker(progressListener, 1000);
		player.setOnInfoListener(infoListener);

		// The requester shares the manager's reporter and params, so URL requests and playback
		// report through the same objects.
		playerManager = new AutoPlayManager(player);
		autoPlayRequester = new AutoPlayRequester(requestCallback);
		autoPlayRequester.setReporter(playerManager.getReporter());
		autoPlayRequester.setParams(playerManager.getParams());
	}

	private void adjustPlayerSize() {
		// 重置播放视图尺寸及比例
		int width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 30);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) playLayout.getLayoutParams();
		// Rounds the width down to a multiple of 16 and derives a 16:9 height; 990 px gives 976
		// wide and 976 × 9 / 16 = 549, then 549 / 9 × 9 = 549 high.
		int playerWidth = width / 16 * 16;
		int playerHeight = playerWidth * 9 / 16 / 9 * 9;
		// The existing LayoutParams object is changed in place; no new params are assigned.
		lp.width = playerWidth;
		lp.height = playerHeight;
	}

	private void showBufferingView(ImgoPlayer mImgoVideoPlayer) {
		if (mImgoVideoPlayer != null) {
			// The buffering view is handed to the player as its top view, and its text shows the
			// speed string the player reports.
			View layout_buffering = View.inflate(getContext(), com.rallerel.imgo.activity.inter.R.layout.layout_player_bufferring_view, null);
			final TextView tvBufferText = (TextView) layout_buffering.findViewById(com.rallerel.imgo.activity.inter.R.id.tvBufferringText);
			mImgoVideoPlayer.setTopView(layout_buffering, new ImgoPlayer.SpeedListener() {
				@Override
				public void onSpeedChanged(String speed) {
					if (tvBufferText != null) tvBufferText.setText(speed);
				}
			});
		}
	}

	/**
	 * 绑定模块播放，只取模块中第一条数据用于预览
	 */
	public void bindModule(ChannelIndexEntity.DataBean item, boolean firstBind) {
		// Null items, null data or empty module data leave the view unchanged, including
		// channelItem.
		if (item == null || item.moduleData == null || item.moduleData.isEmpty()) return;
		moduleId = String.valueOf(item.dataModuleId);
		ChannelIndexEntity.DataBean.ModuleDataBean module = item.moduleData.get(0);

		ImageLoader.load(previewView, module.getImgUrl(true), ImageRequestBuilder.of(ImageLoader.defaultOptions)
				.placeholder(com.rallerel.imgo.activity.inter.R.drawable.shape_placeholder)
				.skipMemoryCache(ImgoApplication.isDeviceInSmallInternalStorageState).build(), null);
		ImageLoader.load(backgroundView, item.pic, ImageRequestBuilder.of(ImageLoader.defaultOptions).
				placeholder(com.rallerel.imgo.activity.inter.R.drawable.shape_placeholder).
				skipMemoryCache(ImgoApplication.isDeviceInSmallInternalStorageState).
				build(), null);
		// When backgroundImgPos is "top", content aligns to the parent bottom, and the reverse
		// otherwise; adding the opposite rule with 0 clears any earlier alignment.
		boolean isAlignBottom = TextUtils.equals(item.backgroundImgPos, "top");
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		lp.addRule(isAlignBottom ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM, 0);
		lp.addRule(isAlignBottom ? ALIGN_PARENT_BOTTOM : ALIGN_PARENT_TOP);
		setCoverHidden(false);
		if (!TextUtils.isEmpty(module.name)) {
			titleView.setVisibility(VISIBLE);
			titleView.setText(module.name);
		} else {
			titleView.setVisibility(INVISIBLE);
		}

		// Rebinding the same object with a prepared player only schedules play; a new item, or an
		// unprepared player, starts a fresh URL request.
		boolean needReload = channelItem != item || !player.isPrepared();
		if (needReload) {
			playVideo(module.autoPlayVideoId, firstBind);
		} else {
			requestStateChange(true);
		}
		// Updated after the comparison so the next bind compares against this item.
		channelItem = item;
	}

	/**
	 * 应用自动播放背景色和文本颜色
	 * @param bgColor 背景色
	 * @param textColor 文字颜色
	 */
	public void applyColors(String bgColor, String textColor) {
		try {
			// An invalid value, or a check that throws, resets both colors, so background and text
			// always fall back together.
			if (!ColorUtil.isValidColor(bgColor) || !ColorUtil.isValidColor(textColor)) {
				bgColor = "";
				textColor = "";
			}
		} catch (Exception e) {
			bgColor = "";
			textColor = "";
			e.printStackTrace();
		}

		// Empty values fall back to the primary skin background and white text; parseColor also
		// receives these defaults.
		int defaultColor = getResources().getColor(com.rallerel.imgo.activity.inter.R.color.skin_color_bg_primary);
		int parsedBgColor = TextUtils.isEmpty(bgColor) ? defaultColor : ColorUtil.parseColor(bgColor, defaultColor);
		defaultColor = getResources().getColor(com.rallerel.imgo.activity.inter.R.color.white);
		int parsedTextColor = TextUtils.isEmpty(textColor) ? defaultColor : ColorUtil.parseColor(textColor, defaultColor);

		setBackgroundColor(parsedBgColor);
		titleView.setTextColor(parsedTextColor);
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Listeners are added only while attached, so a detached view receives no visibility or
		// network events.
		VisibilityManager.addListener(visibilityListener);
		NetworkMonitor.getInstance().register(networkListener);
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		VisibilityManager.removeListener(visibilityListener);
		NetworkMonitor.getInstance().unregister(networkListener);
	}

	private void setCurrentVideoId(String videoId) {
		this.videoId = videoId;
		playerManager.setVideoId(videoId);
	}

	public void setVideoUrlData(PlayerAuthDataEntity data) {
		playerManager.setAuthData(data);
	}

	private void refreshSession() {
		// 生成新的session
		AppSession.getInstance().sessionId = UUID.randomUUID().toString();
		startPlayback();
	}

	public void setFragmentState(ChannelItemActions.FragmentState fragmentState) {
		this.fragmentState = fragmentState;
	}

	private void startPlayback() {
		// Does nothing without a URL; if a video is playing it is reset and released before the
		// new start.
		if (!TextUtils.isEmpty(playUrl)) {
			if (player.isPlaying()) {
				player.resetPlayer(false);
				player.releaseVideo();
			}
			player.startPlayer(videoId, playUrl, playUrl, videoId);
		}
	}

	private void playVideo(String id, boolean firstBind) {
		// An empty id returns before videoId is touched, keeping any earlier video id.
		if (StringUtil.isEmpty((CharSequence) id)) return;
		// The id is recorded even on a first bind, so getVideoUrl can fetch it later once playback
		// is allowed.
		setCurrentVideoId(id);
		// 首次加载不播放视频
		if (!firstBind && canAutoPlay()) {
			// 生成新的session
			AppSession.getInstance().sessionId = UUID.randomUUID().toString();
			autoPlayRequester.requestVideoUrl(id);
		}
	}

	/**
	 * 获取播放地址
	 */
	private void getVideoUrl() {
		// Without a recorded id there is nothing to fetch; otherwise it re-enters playVideo as a
		// non-first bind.
		if (TextUtils.isEmpty(videoId)) return;
		playVideo(videoId, false);
	}

	/**
	 * 将模块ID交给播放管理器并允许自动播放
	 */
	private void requestModuleData() {
		playerManager.setModuleId(moduleId);
		VisibilityManager.setPlayEnabled(true);
	}

	public void requestStateChange(boolean isPlay) {
		// Debounced: several calls within a second leave only the last requested state.
		playbackHandler.scheduleStateChange(isPlay);
	}

	private void handlePlayState(boolean isPlay) {
		// Pause shows the cover; play resumes a prepared player or starts from playUrl with the
		// cover still shown until rendering begins.
		if (player != null && !isPlay) {
			player.pausePlayer();
			setCoverHidden(false);
		} else if (player != null && isPlay) {
			if (player.isPrepared()) {
				player.play();
			} else {
				startPlayback();
				setCoverHidden(false);
			}
		}
	}

	/**
	 * 播放时隐藏预览图，否则显示
	 */
	private void setCoverHidden(boolean isPlaying) {
		// The preview is INVISIBLE rather than GONE, so it keeps its layout space while hidden.
		if (player != null && previewView != null) {
			previewView.setVisibility(isPlaying ? INVISIBLE : VISIBLE);
		}
	}

	private void applyOutline() {
		// The 6 dp rounded outline needs API 21 or later; below that nothing is clipped, and any
		// failure is only logged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				RoundOutlineProvider provider = new RoundOutlineProvider(DensityUtil.dpToPx(getContext(), 6));
				previewView.setClipToOutline(true);
				player.setClipToOutline(true);
				player.setOutlineProvider(provider);
				previewView.setOutlineProvider(provider);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private boolean canAutoPlay() {
		// False until setFragmentState has been called, so no video auto-plays before the page
		// state is known.
		return fragmentState != null && fragmentState.isFragmentVisible() && NetworkUtil.isNetworkAvailable();
	}

	/**
	 * Runs on the looper of the thread that creates it, here the thread calling onFinishInflate.
	 */
	private static class PlaybackHandler extends Handler {

		private static final int MSG_MODULE_REQUEST = 1000;
		private static final int MSG_STATE = 2000;
		private static final int MSG_VIDEO_URL = 3000;
		private static final int MSG_SESSION = 4000;
		private static final int MSG_SPARE_1 = 1000;
		private static final int MSG_SPARE_2 = 1000;
		private static final int MSG_SPARE_3 = 1000;

		/**
		 * Holds the view weakly so pending delayed messages do not keep a removed view in memory.
		 */
		private final WeakReference<AutoPlayModuleView> viewRef;

		PlaybackHandler(AutoPlayModuleView view) {
			viewRef = new WeakReference<>(view);
		}

		public void scheduleModuleRequest() {
			// Each schedule method removes pending messages of its own kind before posting, so
			// only the last call in a one-second window runs.
			removeMessages(MSG_MODULE_REQUEST);
			sendEmptyMessageDelayed(MSG_MODULE_REQUEST, 1000);
		}

		public void scheduleVideoUrl() {
			removeMessages(MSG_VIDEO_URL);
			// 延迟加载自动播放地址
			sendEmptyMessageDelayed(MSG_VIDEO_URL, 1000);
		}

		public void scheduleSessionRefresh() {
			removeMessages(MSG_SESSION);
			sendEmptyMessageDelayed(MSG_SESSION, 1000);
		}

		public void scheduleStateChange(boolean isPlay) {
			removeMessages(MSG_STATE);
			// The play flag travels as a boxed Boolean in obj and is unboxed in handleMessage.
			sendMessageDelayed(Message.obtain(this, MSG_STATE, isPlay), 1000);
		}

		@Override public void handleMessage(Message msg) {
			AutoPlayModuleView view = viewRef.get();
			// Messages that arrive after the view has been collected are dropped.
			if (view == null) return;
			switch (msg.what) {
				case MSG_MODULE_REQUEST:
					view.requestModuleData();
					break;
				case MSG_STATE:
					view.handlePlayState((Boolean) msg.obj);
					break;
				case MSG_VIDEO_URL:
					view.getVideoUrl();
					break;
				case MSG_SESSION:
					view.refreshSession();
					break;
			}
		}
	}
}
