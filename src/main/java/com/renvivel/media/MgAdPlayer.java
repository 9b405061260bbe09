/*
 * Hosts one MgtvVideoView that plays an ad from a local file path, and passes its player callbacks
 * on to a BaseViewModel controller and that controller's AdsListener. The constructor builds the
 * video view in texture or surface mode from remote config and a stored hardware-render flag. It
 * also registers a one-shot layout listener that can rebuild the view in surface mode, and
 * inflates a centered buffering indicator. Callers load a path with loadAd and start playback with
 * play or reset3 once viewReady is set; each player callback becomes a NoticeControlEvent notice,
 * an AdsEventType event, or both. Buffering info codes drive a delayed fade-in of the indicator
 * and a 500 ms speed-refresh loop on PlayerHandler, which holds the player only weakly.
 */
package com.renvivel.media;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTAd;

import ad.landing.AdContext;

import java.lang.ref.WeakReference;

import app.ads.viewmodel.AdsViewModel;
import app.ads.viewmodel.BaseViewModel;
import app.ads2.SwitchState;
import app.log4.LogController;
import app.media.PathUtils2;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.ViewUtils3;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import manager.NetworkObserver;
import ads.sdk.AdVideoPlayer;

/**
 * 广告播放器，负责接收和渲染播放内容
 */
public class MgAdPlayer extends SkinnableFrameLayout implements AdVideoPlayer, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * getLogTag prefixes this with the video view's own log tag key while a view exists.
     */
    public static final String LOG_TAG = "[MgAdPlayer]";

    /**
     * These two values are passed to the MgtvVideoView constructor as its render mode; renderMode
     * records which one was actually used.
     */
    public static final int MODE_SURFACE = 0;
    public static final int MODE_TEXTURE = 1;

    // 显示缓冲视图的消息
    public static final int MSG_SHOW_BUFFERING = 14;
    // 刷新缓冲速度的消息
    public static final int MSG_UPDATE_BUFFER_SPEED = 15;

    public static final String PLAYER_CALLBACK = "PlayerCallBack";

    /**
     * initView overwrites this default from config before the view is built, and createVideoView
     * may downgrade it to MODE_SURFACE; onGlobalLayout reads it to decide whether to rebuild.
     */
    public int renderMode = MODE_TEXTURE; // 默认使用TextureView
    /**
     * release and onGlobalLayout set this to null, which is why every method checks it before use.
     */
    @NonNull
    public MgtvVideoView videoView;
    public BaseViewModel adController;
    /**
     * Set by createVideoView and getAdPlayerView and cleared by release; play, reset3, resume and
     * pause do nothing while it is false.
     */
    public boolean viewReady;
    /**
     * Set by play, reset3, resume and destroy; release tears nothing down unless it is true, and
     * pause acts only when it is true.
     */
    public boolean started;

    public BufferingListener bufferingListener;

    /**
     * buffering提示视图
     */
    public View bufferingView;

    public Context context;

    // 广告位置
    public String adPosition;

    /**
     * applyVolume reads this only when a view is created, so changing it later has no effect on
     * the current view by itself.
     */
    public boolean muted;
    /**
     * Stays true until the first onPrepared callback; loadAd uses it to choose between
     * setVideoPath and resetVideoPath.
     */
    public boolean firstLoad = true;

    /**
     * 硬件加速key
     */
    public static final String HARDWARE_RENDER_KEY = "AD_HARDWARE_RENDER_OPEN";

    public VASTAd vastAd;

    public boolean incentiveVideo;     //是否激励视频广告

    /**
     * Created lazily by initNetworkMonitor and stopped by releaseNetworkMonitor.
     */
    public NetworkObserver networkMonitor;


    /**************************
     * 动画显示处理
     ***************************/
    public int CODE_END_BUFFERING = 702;
    /**
     * These values equal the literal info codes that the onInfo switch handles for buffering start
     * and end.
     */
    public int CODE_START_BUFFERING = 701;

    /**
     * The Handler is created during field initialization with no Looper argument, so it binds to
     * the looper of the thread that constructs the player, and the buffering messages run on that
     * thread.
     */
    public Handler messageHandler = new PlayerHandler(this);

    /**
     * True from showBufferingView until hideBufferingView; PlayerHandler checks it to decide
     * whether to fade the indicator in and whether to keep refreshing the speed text.
     */
    public boolean buffering = false;

    private boolean isHardwareRenderEnabled() {
        // With no stored value the default is true, so a first player may use texture mode;
        // onGlobalLayout later stores the real acceleration result under the same key.
        return PrefsKeys.getBooleanFromContext(AdContext.getContext(), HARDWARE_RENDER_KEY, true);
    }

    /**
     * 读取SharedPreferences中的字符串配置，读取出错时返回"1"
     *
     */
    public synchronized String getPreferenceValue(Context context, String keyFile, String keyName) {
        // A null context yields the empty string, not the error value, and a missing key also
        // yields the empty string; the method is synchronized on this player instance.
        if (context == null) {
            return "";
        }
        try {
            return context.getSharedPreferences(keyFile, Context.MODE_PRIVATE).getString(keyName, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        }
    }

    /**
     * init buffering text label view
     */
    private void initBufferingListener() {
        if (videoView == null) return;
        // The listener writes the speed text into the attached indicator's TextView.
        bufferingView = View.inflate(context, ResourceIds.Layout2.layout_player_bufferring_views, null);
        // The indicator starts INVISIBLE because showBufferingView schedules the fade-in only when
        // it finds it INVISIBLE, and hideBufferingView puts it back into that state.
        bufferingView.setVisibility(View.INVISIBLE);
        ViewUtils3.addViewWithParams(this, bufferingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // The lambda captures this view, which can be null if the layout has no such id; the
        // listener checks for that before writing text.
        TextView bufferingText = bufferingView.findViewById(ResourceIds.Id.tvBufferringText);
        bufferingListener = new BufferingListener() {
            @Override
            public void onBuffering(String content) {
                if (bufferingText != null) {
                    bufferingText.setText(content);
                }
            }
        };
    }

    public void setIncentiveVideo(boolean incentiveVideo) {
        this.incentiveVideo = incentiveVideo;
    }

    /**
     * The context field is set before initView because initBufferingListener inflates with it;
     * adController is assigned only after initView, so it is still null while the view and its
     * listeners are being created.
     */
    public MgAdPlayer(Context context, BaseViewModel controller) {
        super(context);
        this.context = context;
        initView();
        adController = controller;
    }

    /**
     * Calling this again does nothing once a monitor exists; the registered listener ignores state
     * changes.
     */
    public final void initNetworkMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new NetworkObserver(getContext());
            networkMonitor.setListener(new NetworkObserver.NetworkListener() {
                @Override
                public void onChange(int state) {
                }
            });
            networkMonitor.start();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        muted = false;
        viewReady = false;
        // The config choice is only a request, because createVideoView can still force
        // MODE_SURFACE from the stored flag.
        renderMode = NetPlayConfigV3.isAdTextureView() ? MODE_TEXTURE : MODE_SURFACE;
        // The video view is created before the buffering indicator is inflated, and before the
        // layout listener could fire.
        createVideoView(getContext(), renderMode);
        registerLayoutListener();
        initBufferingListener();
    }

    /***
     * 向广告板发送错误信息
     */
    public final void notifyPlayError() {
        // Any Throwable from the controller is swallowed, so error reporting cannot propagate into
        // the player callback that triggered it.
        try {
            if (adController != null) {
                adController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 创建视图以及传入必要的参数，通过渲染模式来创建视图（surfaceview 或 textureview）
     */
    public final void createVideoView(Context context, int mode) {
        // A view is built only when none exists, so a second call just marks viewReady;
        // onGlobalLayout clears videoView first so that this call builds a new surface view.
        if (videoView == null) {
            // For example, with mode MODE_TEXTURE and a stored flag of false this picks
            // MODE_SURFACE; with the flag true it keeps MODE_TEXTURE; MODE_SURFACE always stays
            // MODE_SURFACE.
            renderMode = isHardwareRenderEnabled() ? mode : MODE_SURFACE;
            videoView = new MgtvVideoView(context, renderMode);
            videoView.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.AD_PRE));
            videoView.setPlayerHardwareMode(false);
            videoView.setZOrderMediaOverlay(true);
            // Volume and listeners are applied to the new view before it is attached, so the muted
            // state and all callbacks are already set when playback can begin.
            applyVolume();
            setVideoListeners();
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewUtils3.addViewWithParams(this, videoView, param);
        }
        // This is set even when the view already existed, so repeated calls always leave the
        // player ready.
        viewReady = true;
    }


    /**
     * 释放资源
     */
    public void release() {
        // A player that was never started is not torn down here; cleanVideo releases the view's
        // player without detaching it or clearing these flags.
        if (viewReady && videoView != null && started) {
            LogController.logDebug("10", getLogTag(), "Videoview release in");
            try {
                viewReady = false;
                started = false;
                // The flags are cleared and the source reset before the view is detached; the
                // release call sits in its own try so it is attempted even if that first step
                // throws.
                reset();
                ViewUtils3.removeChildView(this, videoView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                videoView.release();
            } catch (Throwable e) {
            }
            // Once the reference is null, most calls become no-ops until createVideoView builds a
            // new view.
            videoView = null;
            LogController.logDebug("10", getLogTag(), "Videoview release out ");
        }
    }

    private void hideBufferingView() {
        // Canceling the pending fade-in means a buffer that ends within 500 ms never shows the
        // indicator at all.
        messageHandler.removeMessages(MSG_SHOW_BUFFERING);
        // A fade-out runs only when the indicator is visible and buffering; buffering is cleared
        // in every case, which also ends the speed loop at its next tick.
        if (bufferingView != null && bufferingView.getVisibility() == View.VISIBLE && buffering) {
            Logger2.info(getLogTag(), "start endbuffer Animation");
            bufferingView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            bufferingView.setVisibility(View.INVISIBLE);
        }
        buffering = false;
    }

    /**
     * Clears the start, info, error, completion and pause listeners; the prepared listener stays
     * set.
     */
    public final void removeListeners() {
        if (videoView != null) {
            videoView.setOnStartListener(null);
            videoView.setOnInfoListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPauseListener(null);
        }
    }

    /**
     * 切换外部Player，隐藏内部画面
     *
     */
    @Override
    public void setSurfacerender(boolean bol) {
        // Hiding uses GONE rather than INVISIBLE, so the render view also gives up its layout
        // space.
        if (bol) {
            if (videoView != null) {
                videoView.setRenderViewVisible(View.VISIBLE);
            }
        } else {
            if (videoView != null) {
                videoView.setRenderViewVisible(View.GONE);
            }
        }
    }

    /**
     * 清理下播放器
     */
    public void cleanVideo() {
        // Only the view's player is released; the reference and the viewReady and started flags
        // are kept.
        SourceKitLogger.v(LOG_TAG, "cleanVideo");
        try {
            if (videoView != null) {
                SourceKitLogger.v(LOG_TAG, "cleanVideo in release ");
                videoView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCoverImage(ImageView imageView) {

    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (videoView != null) {
            videoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void removeFromParent() {
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
    }

    @Override
    public void setLastFrameRecovery(boolean recovery) {
        if (videoView != null) {
            videoView.setLastFrameRecovery(recovery);
        }
    }

    @Override
    public void setAspectRatio(int ratio) {
        if (videoView != null) {
            videoView.setAspectRatio(ratio);
        }
    }

    @Override
    public View getAdPlayerView() {
        // Returning the player view also marks it ready, which is one way play and reset3 get past
        // their viewReady check.
        viewReady = true;
        return this;
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public boolean isCompletion() {
        return videoView != null && videoView.isCompletion();
    }

    public void onViewAttached() {
    }

    @Override
    public void setSource(String source) {
    }

    /**
     * Muted maps to 0.0 and unmuted to 1.0 on both channels.
     */
    public void applyVolume() {
        if (videoView != null) {
            if (muted) {
                videoView.setVolume(0.0F, 0.0F);
            } else {
                videoView.setVolume(1.0F, 1.0F);
            }
        }
    }

    @Override
    public void setVolume2(float vol) {
        // Both volume setters apply the same value to left and right; unlike applyVolume they
        // neither read nor change muted.
        if (videoView != null) {
            videoView.setVolume(vol, vol);
        }
    }

    public void setVolume(float vol) {
        if (videoView != null) {
            videoView.setVolume(vol, vol);
        }
    }

    /**
     * 在布局完成后反馈准确的硬件加速开关结果，同时在下次创建广告播放器的时候，根据
     * 上次是否有硬件加速调整播放器的硬件加速开关
     */
    @Override
    public void onGlobalLayout() {
        // Runs once after the first layout. A TextureView needs hardware acceleration, so when
        // this view turned out not to be accelerated while the stored flag still allowed texture
        // rendering, playback is stopped, the old view is removed and released, and
        // createVideoView is asked for MODE_SURFACE.
        // createVideoView builds a new view only while videoView is null; otherwise it just sets
        // viewReady.
        if (renderMode == MODE_TEXTURE && !isHardwareAccelerated()) { // 如果当前视图已关闭硬件加速
            // 那么就使用原生视图进行渲染
            if (isHardwareRenderEnabled()) {
                if (videoView != null) {
                    videoView.stop();
                    ViewUtils3.removeChildView(this, videoView);
                    videoView.release();
                    videoView = null;
                }
                createVideoView(getContext(), MODE_SURFACE);
            }
        }
        // The result is stored even when no rebuild happened, so a later layout that is
        // accelerated sets the flag back to true and lets the next player use texture mode again.
        PrefsKeys.putBooleanCommit(HARDWARE_RENDER_KEY, isHardwareAccelerated());
        try {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Throwable e) {
        }
    }

    /**
     * A true result means the view's data loading is paused, and notifyStartBuffering then shows
     * no indicator; without a view the result is false.
     */
    public boolean isBufferingPaused() {
        if (videoView != null) {
            return videoView.isDataLoadPaused();
        }
        return false;
    }

    /**
     * 注册layout改变反馈
     */
    public void registerLayoutListener() {
        // Any Throwable from the view tree observer is swallowed, so construction continues even
        // without the layout listener.
        try {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        } catch (Throwable e) {
        }
    }

    /**
     * 请求加载广告
     *
     */
    @Override
    public void loadAd(String path, String adPos, boolean isStart) {
        // An empty or whitespace-only path, or a missing view, reports AD_PLAY_ERROR to the
        // controller and returns without sending any listener event.
        if (TextUtils.isEmpty(path) || "".equals(path.trim()) ||
                (videoView == null)) {
            if (adController != null) {
                adController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
            return;
        }
        // Any nonzero result from the file check is treated as a play error in the same way.
        int error = PathUtils2.validateLocalFile(path);
        if (error != 0) {
            if (adController != null) {
                adController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
            return;
        }

        if (videoView != null) {
            ReportParams.VideoType type = ReportParams.VideoType.AD_PRE;
            // Only the exact string MID_VIDEO selects AD_MID; any other value, null included,
            // keeps AD_PRE.
            if ("MID_VIDEO".equals(adPos))
                type = ReportParams.VideoType.AD_MID;

            // The position is kept for the AdWidgetInfo that dispatchAdEventMgAdPlayer sends with
            // every listener event.
            adPosition = adPos;
            // Each load gets a fresh session id in its report params.
            videoView.setReportParams(new ReportParams()
                    .setVideoSession(ReportParams.createSessionID(getContext()))
                    .setVideoType(type));
            // 设置视频的地址
            if (firstLoad) {
                // firstLoad turns false in onPrepared, so every load before the first prepare uses
                // setVideoPath and every load after it uses resetVideoPath.
                videoView.setVideoPath(path);
            } else {
                videoView.resetVideoPath(path);
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        // Without a view, position and duration are both reported as 0.
        return 0;
    }

    @Override
    public int getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        }
        return 0;
    }

    @Override
    public void seekTo(int position) {
        if (videoView != null) {
            videoView.seekTo(position);
        }
    }

    /**
     * The URI is cleared before the view is reset; the viewReady and started flags are left as
     * they are. release and destroy both rely on this.
     */
    public void reset() {
        SourceKitLogger.v(LOG_TAG, "reset");
        if (videoView != null) {
            SourceKitLogger.v(LOG_TAG, "reset in");
            videoView.cleanUri();
            videoView.reset();
        }
    }

    public String getLogTag() {
        // For example, a tag key of abc gives "[abc][MgAdPlayer]"; without a view the result is
        // just LOG_TAG.
        return videoView != null ? "[" + videoView.getLogTagKey() + "]" + LOG_TAG : LOG_TAG;
    }

    public void pause() {
        LogController.logDebug("10", getLogTag(), "pause");
        // Pausing here requires started, whereas prepare pauses the view with no flag checks.
        if (viewReady && started) {
            if (videoView != null) videoView.pause();
        }
    }

    public void resume() {
        // resume needs SwitchState disabled and the starter enabled, while play accepts either
        // condition; with both enabled, play starts playback but resume does not.
        if (viewReady && !SwitchState.getInstance().isEnabled() && AppUtils2.isStarterEnabled()) {
            if (videoView != null) {
                videoView.start();
                started = true;
            }
        }
    }

    /**
     * 播放
     */
    @Override
    public void play() {
        LogController.logDebug("10", getLogTag(), "resumeAd");
        if (!viewReady) return;
        // If neither condition holds the call is only logged, and started keeps its previous
        // value.
        if (AppUtils2.isStarterEnabled() || SwitchState.getInstance().isEnabled()) {
            if (viewReady && videoView != null) {
                started = true;
                videoView.start();

            }
        } else {
            LogController.logDebug("10", getLogTag(), "resumeAd app is background and not in float model");
        }
    }

    /**
     * 暂停
     */
    @Override
    public void prepare() {
        // This pauses the view directly and checks neither viewReady nor started.
        LogController.logDebug("10", getLogTag(), "pauseAd");
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void pause3() {
        if (adController != null) {
            AdsListener ac = adController.getListener();
            if (ac != null) {
                ac.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
            }
        }
    }

    /**
     * 开始
     */
    @Override
    public void reset3() {
        LogController.logDebug("10", getLogTag(), "playAd");
        if (!viewReady) return;
        // Uses the same gating as play: viewReady, then the starter or SwitchState condition.
        if (AppUtils2.isStarterEnabled() || SwitchState.getInstance().isEnabled()) {
            if (viewReady && videoView != null) {
                started = true;
                videoView.start();
            }
        } else {
            LogController.logDebug("10", getLogTag(), "playAd app is background and not in float model");
        }
    }

    /**
     * 结束
     */
    @Override
    public void destroy() {
        LogController.logDebug("10", getLogTag(), "stopAd");
        if (videoView != null) {
            // Setting started before reset means a later release call will still tear the view
            // down; pause3 only asks the listener to pause, then reset clears the source.
            started = true;
            pause3();
            reset();
        }
    }

    /**
     * buffering处理函数start
     * 显示缓冲框
     */
    private void showBufferingView() {
        // Calling hideBufferingView first cancels any pending fade-in and clears buffering. For
        // example, info 701 at 0 ms updates the speed text immediately and every 500 ms after
        // that, and fades the indicator in at about 500 ms; info 702 at 300 ms cancels that
        // fade-in.
        hideBufferingView();
        if (bufferingView != null) {
            if (bufferingView.getVisibility() == View.INVISIBLE) {
                Logger2.info(getLogTag(), "start buffering animation");
                messageHandler.removeMessages(MSG_SHOW_BUFFERING);
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_BUFFERING, 500L);
            }
        }
        buffering = true;
        messageHandler.sendEmptyMessage(MSG_UPDATE_BUFFER_SPEED);
    }

    /**
     * buffering处理函数end
     */
    public final void handleEndBuffering() {
        // An end event without a matching shown start is ignored, for example when the start was
        // suppressed because data loading was paused.
        if (!buffering) return;
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onEndBuffer", "IN"));
        hideBufferingView();
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onEndBuffer", "OUT"));
    }

    public final void notifyStartBuffering() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onStartBuffer", "IN"));
        // 数据加载被暂停时不显示缓冲
        if (!isBufferingPaused()) {
            showBufferingView();
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onStartBuffer", "OUT"));
    }

    public void setAdMode(int mode) {
        // The mode reaches AdsViewModel.setVolume only when the controller is that subtype; other
        // controllers ignore it.
        if (adController != null && adController instanceof AdsViewModel) {
            AdsViewModel adsViewModel = (AdsViewModel) adController;
            adsViewModel.setVolume(mode);
        }
    }

    @Override
    public View loadUrlByImgoWeb(int type, String url) {
        // Returns the listener's view, or null when there is no controller or listener.
        if (adController != null) {
            AdsListener ac = adController.getListener();
            if (ac != null) {
                return ac.loadUrlByImgoWeb(type, url);
            }
        }
        return null;
    }

    /**
     * Ignored when the app is not in the foreground or no view exists. Mode 0 starts through
     * reset3 and then calls setAdMode(1). Mode 1 calls setAdMode(0) and then starts. Mode 2 asks
     * the listener to pause only while playing. Any other value does nothing.
     */
    public void handleControlAction(int mode) {
        if (!AppUtils2.isAppInForeground(getContext())) {
            return;
        }
        if (videoView == null) return;
        if (mode == 0) {
            reset3();
            setAdMode(1);
        } else if (mode == 1) {
            setAdMode(0);
            reset3();
        } else if (mode == 2) {
            if (videoView != null && videoView.isPlaying())
                pause3();
        }
    }

    public final void setVideoListeners() {
        if (videoView == null) return;
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {

            @Override
            public void onPrepared() {
                // Clearing firstLoad here switches later loadAd calls to resetVideoPath; the
                // controller notice is sent before the listener event.
                if (firstLoad) {
                    firstLoad = false;
                }
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onPrepared", "IN"));
                if (adController != null) {
                    adController.onNoticeEvent(NoticeControlEvent.AD_PREPARED, "");
                }
                dispatchAdEventMgAdPlayer(AdsListener.AdsEventType.AD_PLAYER_ON_PREPARED);
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onPrepared", "OUT"));
            }
        });


        // A start callback sends AD_ONRESUME to the controller, then AD_PLAYER_ON_START to the
        // listener.
        videoView.setOnStartListener(new IVideoView.OnStartListener() {

            @Override
            public void onStart() {
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onStart", "IN"));
                if (adController != null) {
                    adController.onNoticeEvent(NoticeControlEvent.AD_ONRESUME, "");
                }
                dispatchAdEventMgAdPlayer(AdsListener.AdsEventType.AD_PLAYER_ON_START);
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onStart", "OUT"));
            }
        });


        // A pause callback sends AD_ONPAUSE to the controller, then AD_PAUSE to the listener.
        videoView.setOnPauseListener(new IVideoView.OnPauseListener() {

            @Override
            public void onPause() {
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onPause", "IN"));
                if (adController != null) {
                    adController.onNoticeEvent(NoticeControlEvent.AD_ONPAUSE, "");
                }

                dispatchAdEventMgAdPlayer(AdsListener.AdsEventType.AD_PAUSE);
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onPause", "OUT"));
            }
        });

        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case 701: // 开始缓冲
                        Logger2.info(getLogTag(), "start buffering:what" + what + "extra:" + extra);
                        notifyStartBuffering();
                        break;
                    case 702: // 缓冲结束
                        Logger2.info(getLogTag(), "end buffering:what" + what + "extra:" + extra);
                        handleEndBuffering();
                        break;
                    case 900: // 收到了第一帧
                        Logger2.info(getLogTag(), "start buffering:what" + what + "extra:" + extra);
                        if (adController != null) {
                            adController.onNoticeEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                        }
                        break;
                    default:
                        break;
                }
                // Every info code returns false; only the three codes handled above have an
                // effect.
                return false;
            }
        });

        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                // The error URL is added only to the log text; the controller receives an empty
                // detail string.
                String debugErrorInfo = "";
                if (videoView != null) {
                    debugErrorInfo = "_ErrorUrl_" + videoView.getErrorUrl() + "/n";
                }
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("[播放失败]PlayerCallBack", "onError", "IN.what:" + what, ",extra:" + extra, ",coretype:mgtv", ",errorMsg:" + debugErrorInfo));

                // Errors send only the controller notice: no listener event, and the buffering
                // indicator is not touched.
                if (adController != null) {
                    adController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
                }

                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onError", "OUT, "));
                return false;
            }

        });

        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {

            @Override
            public void onCompletion(int what, int extra) {
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onCompletion", "IN"));
                // Completion sends only AD_PLAY_END to the controller and no listener event.
                if (adController != null) {
                    adController.onNoticeEvent(NoticeControlEvent.AD_PLAY_END, "");
                }
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("PlayerCallBack", "onCompletion", "OUT"));

            }
        });
    }

    public final void releaseNetworkMonitor() {
        if (networkMonitor != null) {
            // The reference is kept, so a later initNetworkMonitor call does not create or start a
            // new observer.
            networkMonitor.stop();
        }
    }

    public final void dispatchAdEventMgAdPlayer(AdsListener.AdsEventType type) {
        if (adController != null) {
            AdsListener ac = adController.getListener();
            if (ac != null) {
                // Each event carries a new AdWidgetInfo built from adPosition, which is null until
                // loadAd has run.
                AdWidgetInfo adWidgetInfo = new AdWidgetInfo(adPosition);
                ac.onAdListener(type, adWidgetInfo);
            }
        }
    }

    /**
     * Because the handler is static and holds the player weakly, delayed messages do not keep the
     * view alive; messages that arrive after it has been collected are dropped.
     */
    public static class PlayerHandler extends Handler {

        public WeakReference<MgAdPlayer> playerRef;

        public PlayerHandler(MgAdPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (playerRef == null || playerRef.get() == null) {
                return;
            }
            MgAdPlayer player = playerRef.get();
            switch (msg.what) {
                case MSG_SHOW_BUFFERING:
                    // The fade-in runs only if buffering is still on when the delayed message
                    // arrives; the indicator is made VISIBLE only when the animation ends, and if
                    // buffering stopped during the fade it fades out instead.
                    if (player.buffering) {
                        Animation alpha = AnimationUtils.loadAnimation(player.context, android.R.anim.fade_in);
                        alpha.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                MgAdPlayer player = playerRef.get();
                                if (player != null) {
                                    if (player.buffering) {
                                        if (player.bufferingView != null) {
                                            player.bufferingView.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        if (player.bufferingView != null) {
                                            player.bufferingView.startAnimation(AnimationUtils.loadAnimation(player.context, android.R.anim.fade_out));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        if (player.bufferingView != null) {
                            player.bufferingView.startAnimation(alpha);
                        }
                    }
                    break;
                case MSG_UPDATE_BUFFER_SPEED:
                    if (player.buffering) {
                        if (player.bufferingListener != null) {
                            // This text is used when the view has gone; otherwise the view
                            // supplies the formatted download speed.
                            String speedStr = "0KB/S";
                            if (player.videoView != null) {
                                speedStr = player.videoView.getDLSpeedFormat();
                            }
                            player.bufferingListener.onBuffering(speedStr);
                        }
                        // The message re-posts itself every 500 ms only while buffering is true,
                        // so clearing the flag ends the loop at the next tick.
                        player.messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_BUFFER_SPEED, 500L);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the formatted speed string on each refresh tick while buffering.
     */
    public interface BufferingListener {
        void onBuffering(String speed);
    }

}
