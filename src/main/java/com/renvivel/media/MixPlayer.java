/*
 * MixPlayer is a FrameLayout that hosts one MgtvVideoView and plays ads on it in two ways. A local
 * file is played directly on the view. An ad tag URL goes through the IMA SDK, whose
 * AdDisplayContainer drives the same view through an AdPlayerAdapter. Video view callbacks become
 * NoticeControlEvent notices on the BaseViewModel controller and AdsListener events. The prepared,
 * first-frame, error and completion notices go out only while adsManager is null, because once IMA
 * owns playback the two listener classes in this package report instead. A BufferingHandler shares
 * the buffering flag with the info callbacks: it fades in a centered overlay and polls download
 * speed every 500 ms. Start calls do nothing until viewReady is set, and release() acts only after
 * a start or destroy has set pendingRelease.
 */
package com.renvivel.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;

import ad.landing.AdContext;

import app.ads.viewmodel.AdsViewModel;
import app.ads.viewmodel.BaseViewModel;
import app.ads2.SwitchState;
import app.config6.BootConfigManager;
import app.log4.LogController;
import app.media.AdPlayerAdapter;
import app.media.PathUtils2;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.ViewUtils3;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;

import ads.sdk.AdVideoPlayer;

import imasdk.AdSdkManager;

import manager.NetworkObserver;

import java.lang.ref.WeakReference;

/**
 * 统一的广告播放器，混合了mgtv player和ima sdk 播放器。
 *
 */
public class MixPlayer extends SkinnableFrameLayout implements AdVideoPlayer, 
        ViewTreeObserver.OnGlobalLayoutListener {
    public static final String LOG_TAG = "[MixPlayer]";
    public static final String CALLBACK_LOG_TAG = "PlayerCallBack";
    /**
     * Set only from the type argument of a local-file loadAd and wrapped into every AdWidgetInfo
     * that notifyAdEvent builds; it stays null for IMA loads until a local ad has loaded.
     */
    public String adType;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, and it
     * carries both buffering messages.
     */
    public Handler handler = new BufferingHandler(this);

    public Context context;
    public BufferingListener bufferingListener;
    /**
     * True from showBuffering until hideBufferingView; the handler re-checks it before each fade
     * step and speed poll, so clearing it stops both.
     */
    public boolean buffering;

    public ImaSdkFactory imaSdkFactory;
    public AdsLoader adsLoader;
    public AdsManager adsManager;

    /**
     * Chooses between setVideoPath and resetVideoPath in loadAd; cleared by the first prepared
     * callback.
     */
    public boolean firstLoad = true;

    /**
     * Set by every start (reset3, play) and by destroy; release() does nothing while it is false,
     * and clears it when it runs.
     */
    public boolean pendingRelease;

    public static final int MSG_SHOW_BUFFERING = 14;
    public static final int MSG_BUFFER_SPEED = 15;

    /**
     * Started once by initBufferingIndicator with a listener that ignores every network change.
     */
    public NetworkObserver bufferingIndicator;

    public BaseViewModel adsController;

    public View bufferingView;

    /**
     * Created lazily by loadGoogleAd around videoView; the video view's prepared, error and
     * completion callbacks are forwarded to it whenever it exists.
     */
    public AdPlayerAdapter imaAdapter;

    public boolean muted;

    /**
     * Set by createVideoView and getAdPlayerView and cleared by release; reset3 and play return
     * early while it is false.
     */
    public boolean viewReady;

    public static final int RENDER_SURFACE = 0;
    public static final int RENDER_TEXTURE = 1;
    /**
     * Preference that holds whether this view was hardware accelerated at its last first layout;
     * it is read with a default of true.
     */
    public static final String HARDWARE_RENDER_KEY = "AD_HARDWARE_RENDER_OPEN";

    /**
     * Passed to the MgtvVideoView constructor; onGlobalLayout compares it with RENDER_TEXTURE to
     * decide whether the view must be rebuilt.
     */
    public int renderMode = RENDER_TEXTURE;

    public static final String DEFAULT_AD_TAG_URL = "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_preroll_skippable&sz=640x480&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&correlator=";

    /**
     * Despite the annotation, release and onGlobalLayout set this to null, so every use below
     * checks it first.
     */
    @NonNull
    public MgtvVideoView videoView;

    /**
     * 广告播放器
     * @param context 上下文
     * @param adsController 广告控制器
     */
    public MixPlayer(Context context, BaseViewModel adsController) {
        // initView builds the video view and registers its callbacks before adsController is
        // assigned; the callbacks read the field only when they fire, so they see the value set on
        // the next line.
        super(context);
        this.context = context;
        initView();
        this.adsController = adsController;
    }

    /**
     * Drops the event silently when the controller or its listener is missing; otherwise each call
     * wraps the current adType in a new AdWidgetInfo.
     */
    private void notifyAdEvent(AdsListener.AdsEventType eventType) {
        if (adsController != null) {
            AdsListener listener = adsController.getListener();
            if (listener != null) {
                listener.onAdListener(eventType, new AdWidgetInfo(adType));
            }
        }
    }

    /**
     * Registers six callbacks; clearVideoListeners later removes all of them except the prepared
     * listener, which keeps calling handlePrepared.
     */
    private void setupVideoListeners() {
        if (videoView == null) {
            return;
        }
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                handlePrepared();
            }
        });
        videoView.setOnStartListener(new IVideoView.OnStartListener() {
            @Override
            public void onStart() {
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onStart", "IN"));
                // Start and pause notices are sent in both direct and IMA mode, unlike the
                // prepared, error and completion notices.
                if (adsController != null){
                    adsController.onNoticeEvent(NoticeControlEvent.AD_ONRESUME, "");
                }
                notifyAdEvent(AdsListener.AdsEventType.AD_PLAYER_ON_START);
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onStart", "OUT"));

            }
        });
        videoView.setOnPauseListener(new IVideoView.OnPauseListener() {
            @Override
            public void onPause() {
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onPause", "IN"));

                if (adsController != null) {
                    adsController.onNoticeEvent(NoticeControlEvent.AD_ONPAUSE, "");
                }
                notifyAdEvent(AdsListener.AdsEventType.AD_PAUSE);
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onPause", "OUT"));

            }
        });
        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Only three codes are acted on, and every code returns false. 701 starts the
                // buffering overlay, 702 ends it, and 900 becomes the first-frame notice in direct
                // mode only, because in IMA mode the STARTED event reports it.
                switch (what) {
                    case 701:
                        Logger2.info(getLogTag(), "start buffering:" + "what" + what + "extra:" + extra);
                        onStartBuffering();
                        break;
                    case 702:
                        Logger2.info(getLogTag(), "end buffering:" + "what" + what + "extra:" + extra);
                        onEndBuffering();
                        break;
                    case 900:
                        Logger2.info(getLogTag(), "start buffering:" + "what" + what + "extra:" + extra);
                        if (adsManager == null && adsController != null) {
                            adsController.onNoticeEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                        }
                        break;
                }
                return false;
            }
        });
        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                // Used only for the log line; it stays empty when videoView has been released.
                String errorMsg = "";
                if (videoView != null) {
                    errorMsg = "_ErrorUrl_" + videoView.getErrorUrl() + "/n";
                }
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow("[播放失败]" + CALLBACK_LOG_TAG, "onError", "IN.what:"
                                        + what, ",extra:"
                                        + extra, ",coretype:mgtv", ",errorMsg:" + errorMsg
                        ));
                // In direct mode the controller hears AD_PLAY_ERROR. The adapter, if an earlier
                // loadGoogleAd created it, is told in either mode.
                if (adsManager == null && adsController != null) {
                    adsController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");

                }
                if (imaAdapter != null) {
                    imaAdapter.onVideoError();
                }
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onError", "OUT, "));
                return false;
            }
        });
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onCompletion", "IN"));
                // Same split as for errors: AD_PLAY_END goes to the controller only without an ads
                // manager, while the adapter is always told when present.
                if (adsManager == null && adsController != null) {
                    adsController.onNoticeEvent(NoticeControlEvent.AD_PLAY_END, "");
                }
                if (imaAdapter != null) {
                    imaAdapter.onVideoCompleted();
                }
                LogController.logDebug("10",
                        getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onCompletion", "OUT"));
            }
        });

    }

    /**
     * Holds the player through a WeakReference, so pending delayed messages do not keep it
     * reachable; any message that arrives after the player is collected is dropped.
     */
    public static class BufferingHandler extends Handler {
        public WeakReference<MixPlayer> playerRef;

        public BufferingHandler(MixPlayer player) {
            super();
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (playerRef == null || playerRef.get() == null) {
                return;
            }

            MixPlayer player = playerRef.get();

            switch (msg.what) {
                // Fires 500 ms after showBuffering. If buffering is still on, the overlay fades in
                // and becomes VISIBLE only when the fade ends while buffering is still true. If
                // buffering ended during the fade, a fade-out plays instead and the view stays
                // INVISIBLE.
                case MSG_SHOW_BUFFERING:
                    if (isBuffering(player)) {
                        Animation animIn = AnimationUtils.loadAnimation(getAppContext(player), android.R.anim.fade_in);
                        animIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                MixPlayer player = playerRef.get();
                                if (player == null) {
                                    return;
                                }
                                if (isBuffering(player)) {
                                    if (MixPlayer.getBufferingView(player) != null) {
                                        MixPlayer.getBufferingView(player).setVisibility(VISIBLE);
                                    }
                                } else {
                                    if (getBufferingView(player) != null) {
                                        getBufferingView(player).startAnimation(AnimationUtils.loadAnimation(getAppContext(player), android.R.anim.fade_out));
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        if (MixPlayer.getBufferingView(player) != null) {
                            MixPlayer.getBufferingView(player).startAnimation(animIn);
                        }
                    }
                    break;
                // Self-rescheduling poll: while buffering is true, the speed text ("0KB/S" without
                // a video view) goes to the listener and the message re-posts itself 500 ms later.
                // A 2-second stall gives about five updates, at 0, 500, 1000, 1500 and 2000 ms.
                case MSG_BUFFER_SPEED:
                    if (isBuffering(player)) {
                        if (MixPlayer.getBufferingListener(player) != null) {
                            String textPersent = "0KB/S";
                            if (MixPlayer.getVideoView(player) != null) {
                                textPersent = MixPlayer.getVideoView(player).getDLSpeedFormat();
                            }
                            MixPlayer.getBufferingListener(player).onBuffering(textPersent);
                        }
                        MixPlayer.getBufferingHandler(player).sendEmptyMessageDelayed(MSG_BUFFER_SPEED, 500);
                    }
                    break;
            }
        }
    }

    private void onStartBuffering() {
        LogController.logDebug("10",
                getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onStartBuffer", "IN"));
        // No overlay or speed poll starts while the video view reports data loading paused.
        if (!isBufferingPaused()) {
            showBuffering();
        }
        LogController.logDebug("10",
                getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onStartBuffer", "OUT"));
    }

    /**
     * hideBufferingView runs first, so the flag is cleared and set again afterwards. The fade-in
     * is queued only when the overlay is INVISIBLE, and a stall shorter than 500 ms never shows
     * it. Removing pending messages before each send keeps one of each in the queue even if 701
     * arrives twice in a row.
     */
    private void showBuffering() {
        hideBufferingView();
        if (bufferingView != null && bufferingView.getVisibility() == View.INVISIBLE) {
            Logger2.info(getLogTag(), "start buffering animation");

            handler.removeMessages(MSG_SHOW_BUFFERING);
            handler.sendEmptyMessageDelayed(MSG_SHOW_BUFFERING, 500);
        }
        buffering = true;
        handler.removeMessages(MSG_BUFFER_SPEED);
        handler.sendEmptyMessage(MSG_BUFFER_SPEED);
    }

    private void onEndBuffering() {
        // An end code without a preceding start is ignored, so no fade-out runs on an overlay that
        // was never shown.
        if (!buffering) {
            return;
        }
        LogController.logDebug("10",
                getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onEndBuffer", "IN"));
        hideBufferingView();
        LogController.logDebug("10",
                getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onEndBuffer", "OUT"));

    }

    private void hideBufferingView() {
        // VISIBILITY 4 for Animation, it leaves space untouched.
        handler.removeMessages(MSG_SHOW_BUFFERING);
        // The fade-out plays only when the overlay is actually shown and a buffering period is
        // active.
        if (bufferingView != null && bufferingView.getVisibility() == View.VISIBLE &&  buffering) {
            Logger2.info(getLogTag(), "start endbuffer Animation");
            bufferingView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            bufferingView.setVisibility(View.INVISIBLE);
        }
        // Cleared in every case, which also ends the MSG_BUFFER_SPEED loop at its next tick.
        buffering = false;
    }

    /**
     * Static bridges that run a player's private callbacks from outside the instance.
     */
    public static void dispatchPrepared(MixPlayer player) {
        player.handlePrepared();
    }

    public static void dispatchAdEvent(MixPlayer player, AdsListener.AdsEventType eventType) {
        player.notifyAdEvent(eventType);
    }

    public static void dispatchStartBuffering(MixPlayer player) {
        player.onStartBuffering();
    }

    public static void dispatchEndBuffering(MixPlayer player) {
        player.onEndBuffering();
    }

    /**
     * Static field accessors, read by BufferingHandler and the two IMA listener classes;
     * setAdsManager returns the value it stored.
     */
    public static AdsManager getAdsManager(MixPlayer player) {
        return player.adsManager;
    }

    public static AdsManager setAdsManager(MixPlayer player, AdsManager adsManager) {
        player.adsManager = adsManager;
        return adsManager;
    }

    public static View getBufferingView(MixPlayer player) {
        return player.bufferingView;
    }

    public static MgtvVideoView getVideoView(MixPlayer player) {
        return player.videoView;
    }

    public static BufferingListener getBufferingListener(MixPlayer player) {
        return player.bufferingListener;
    }

    public static Handler getBufferingHandler(MixPlayer player) {
        return player.handler;
    }

    public static boolean isBuffering(MixPlayer player) {
        return player.buffering;
    }

    public static Context getAppContext(MixPlayer player) {
        return player.context;
    }

    public static BaseViewModel getAdsController(MixPlayer player) {
        return player.adsController;
    }

    public static AdPlayerAdapter getImaAdapter(MixPlayer player) {
        return player.imaAdapter;
    }

    /**
     * The default of true means hardware rendering is assumed available until a layout has
     * recorded otherwise.
     */
    private boolean isHardwareRenderEnabled() {
        boolean enable = PrefsKeys.getBooleanFromContext(AdContext.getContext(), HARDWARE_RENDER_KEY, true);
        return enable;
    }

    /**
     * Clearing firstLoad makes later loadAd calls use resetVideoPath. In IMA mode only the adapter
     * is told, since MixPlayerAdEventListener sends AD_PREPARED from its LOADED case; in direct
     * mode the controller gets AD_PREPARED here. The AdsListener event goes out in both modes.
     */
    private void handlePrepared() {
        if (firstLoad) {
            firstLoad = false;
        }
        LogController.logDebug("10",
                getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onPrepared", "IN"));
        if (adsManager != null) {
            if (imaAdapter != null) {
                imaAdapter.onVideoPrepared();
            }
        } else {
            if (adsController != null) {
                adsController.onNoticeEvent(NoticeControlEvent.AD_PREPARED, "");
            }
        }
        notifyAdEvent(AdsListener.AdsEventType.AD_PLAYER_ON_PREPARED);

        LogController.logDebug("10",
                getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onPrepared", "OUT"));
    }

    /**
     * Needs an existing video view, so initView calls it after createVideoView. The overlay is
     * added after the video, so it draws above it, hidden and centered. The listener captures the
     * text view once, and the handler's speed strings land there.
     */
    private void createBufferingView() {
        if (videoView == null) {
            return;
        }

        bufferingView = View.inflate(context, ResourceIds.Layout2.layout_player_bufferring_views, null);
        bufferingView.setVisibility(View.INVISIBLE);
        ViewUtils3.addViewWithParams(this, bufferingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        TextView bufferingText = (TextView) bufferingView.findViewById(ResourceIds.Id.tvBufferringText);
        bufferingListener = new BufferingListener() {

            @Override
            public void onBuffering(String text) {
                if (bufferingText != null) {
                    bufferingText.setText(text);
                }
            }
        };
    }

    /**
     * The null check keeps repeated calls from creating a second observer; stopBufferingIndicator
     * keeps the instance, so a later call here neither creates nor starts another.
     */
    private void initBufferingIndicator() {
        if (bufferingIndicator == null) {
            bufferingIndicator = new NetworkObserver(getContext());
            bufferingIndicator.setListener(new NetworkObserver.NetworkListener() {
                @Override
                public void onChange(int type) {
                }
            });
            bufferingIndicator.start();
        }
    }

    private void stopBufferingIndicator() {
        if (bufferingIndicator != null) {
            bufferingIndicator.stop();
        }
    }

    // 供AdsPlayer在内置广告时设置音量
    @Override
    public void setVolume2(float volume) {
        if (videoView != null) {
            videoView.setVolume(volume, volume);
        }
    }

    /**
     * Maps muted to volume 0.0 or 1.0 on both channels; createVideoView calls it before listeners
     * are attached.
     */
    public void applyMuteState() {
        if (videoView != null) {
            if (muted) {
                videoView.setVolume(0.0f, 0.0f);
            }else {
                videoView.setVolume(1.0f, 1.0f);
            }
        }
    }

    /**
     * Acts only for an AdsViewModel controller and passes the mode to its setVolume;
     * controlPlayback sends 1 with type 0 and 0 with type 1.
     */
    public void setAdMode(int adMode) {
        if (adsController != null && adsController instanceof AdsViewModel) {
            ((AdsViewModel) adsController).setVolume(adMode);
        }
    }

    /**
     * Does not touch playback. It only asks the host listener for a pause via
     * PAUSE_POSITIVE_REQUESTED, with null widget info.
     */
    @Override
    public void pause3() {
        if (adsController != null) {
            AdsListener listener = adsController.getListener();
            if (listener != null) {
                listener.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
            }
        }
    }

    /**
     * Pauses both the IMA manager and the video view; destroy and controlPlayback type 2 use it.
     */
    @Override
    public void prepare() {
        LogController.logDebug("10", getLogTag(), "pauseAd");
        if (adsManager != null) {
            adsManager.pause();
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Starts the video view directly without resuming an ads manager, unlike play. It is skipped
     * unless the view is ready and either the starter check or SwitchState reports enabled.
     * Setting pendingRelease is what lets a later release() proceed.
     */
    @Override
    public void reset3() {
        LogController.logDebug("10", getLogTag(), "playAd");

        if (!viewReady) {
            return;
        }

        if (!AppUtils2.isStarterEnabled() && !SwitchState.getInstance().isEnabled()){
            LogController.logDebug("10", getLogTag(), "playAd app is background and not in float model");
            return;
        }
        if (viewReady && videoView != null) {
            pendingRelease = true;
            videoView.start();
        }
    }

    /**
     * Destroying and nulling adsManager returns the video callbacks to direct reporting. The
     * loader is released but keeps its reference, and loadGoogleAd releases it again before
     * replacing it. The video view is paused and reset but stays attached until release().
     */
    @Override
    public void destroy() {
        LogController.logDebug("10", getLogTag(), "stopAd");
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
        }
        if (videoView != null) {
            // Makes a following release() go ahead even if no start ever ran.
            pendingRelease  = true;
            prepare();
            reset();
        }
    }

    // resume ad
    @Override
    public void play() {
        // Same gate as reset3, but it also resumes the ads manager when one exists before starting
        // the video view.
        LogController.logDebug("10", getLogTag(), "resumeAd");
        if (!viewReady) {
            return;
        }

        if (!AppUtils2.isStarterEnabled() && !SwitchState.getInstance().isEnabled()){
            LogController.logDebug("10", getLogTag(), "resumeAd app is background and not in float model");
            return;
        }
        if (viewReady) {
            if (adsManager != null) {
                adsManager.resume();
            }
            if (videoView != null) {
                pendingRelease = true;
                videoView.start();
            }
        }
    }

    @Override
    public View getAdPlayerView() {
        // Handing the view to the host sets viewReady again, which re-enables reset3 and play
        // after a release, though they still need a non-null videoView.
        viewReady = true;
        return this;
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 when no video view exists; getDuration below follows the same rule.
        int pos = 0;
        if (videoView != null) {
            pos = videoView.getCurrentPosition();
        }

        return pos;
    }

    @Override
    public void loadAd(String url, String type, boolean isDoubleAd) {
        // A null, empty or whitespace-only URL, or a released video view, is reported as
        // AD_PLAY_ERROR and nothing loads.
        if (TextUtils.isEmpty(url) || "".equals(url.trim()) || videoView == null) {
            if (adsController != null) {
                adsController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
            return;
        }

        // isDoubleAd routes the URL to IMA, where any exception is only printed and no notice is
        // sent.
        if (isDoubleAd) {
            try {
                loadGoogleAd(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Direct playback needs validateLocalFile to return 0; any other result reports
            // AD_PLAY_ERROR.
            if (PathUtils2.validateLocalFile(url) != 0) {
                if (adsController != null) {
                    adsController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
                }
                return;
            }
            if (videoView != null) {
                ReportParams.VideoType _vType = ReportParams.VideoType.AD_PRE;

                // Only "MID_VIDEO" maps to AD_MID; any other type, including null, reports as
                // AD_PRE.
                if ("MID_VIDEO".equals(type)) {
                    _vType = ReportParams.VideoType.AD_MID;
                }
                this.adType = type;

                // Each load gets a fresh session ID, replacing the AD_PRE-only params set when the
                // view was created.
                videoView.setReportParams(
                        new ReportParams().setVideoSession(
                                ReportParams.createSessionID(getContext())

                        ).setVideoType(_vType)
                );
                // The first ad uses setVideoPath; after its prepared callback, the next loadAd
                // uses resetVideoPath. A second loadAd before that callback still uses
                // setVideoPath.
                if (firstLoad) {
                    videoView.setVideoPath(url);
                } else {
                    videoView.resetVideoPath(url);
                }
            }
        }
    }

    public final void loadGoogleAd(String url) {
        Log.i(LOG_TAG, "doGoogle: " + url);
        // An IMA switch that is off in the boot config, or an empty URL, is reported as
        // AD_PLAY_ERROR before any IMA object is built.
        boolean bEnable = BootConfigManager.getInstance().isImaEnabled();
        if (!bEnable || TextUtils.isEmpty(url)) {
            if (adsController != null) {
                adsController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
            return;
        }
        // The adapter and factory are built once and reused; each call builds a new display
        // container and loader around this view.
        if (imaAdapter == null) {
            imaAdapter = new AdPlayerAdapter(videoView);
        }
        // The SDK is initialized lazily on the first IMA load, using this view's context.
        if (!AdSdkManager.getInstance().isInitialized())
            AdSdkManager.getInstance().initialize(context);
        if (imaSdkFactory == null) {
            imaSdkFactory = AdSdkManager.getInstance().getImaSdkFactory();
        }
        AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(this, imaAdapter);

        // Releases the previous loader before the field is overwritten.
        if (adsLoader != null) {
            adsLoader.release();
        }
        adsLoader = imaSdkFactory.createAdsLoader(context, AdSdkManager.getInstance().getImaSdkSettings(), adDisplayContainer);

        // Loader errors only notify the controller; errors after a manager exists go to
        // MixPlayerAdErrorListener, which also discards the ad break.
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent event) {
                Log.i(LOG_TAG, "Ad Error1: " + event.getError().getMessage());
                if (adsController != null) {
                    adsController.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
                }
            }
        });
        adsLoader.addAdsLoadedListener(event -> onAdsManagerLoaded(event));

        requestAds(url);

    }

    /**
     * Does nothing unless loadGoogleAd has set both factory and loader. Whenever the SDK queries
     * the progress provider it calls getContentProgress, so IMA sees the host's content position,
     * not the ad's.
     */
    public final void requestAds(String url) {
        if (imaSdkFactory != null && adsLoader != null) {
            AdsRequest request = imaSdkFactory.createAdsRequest();
            request.setAdTagUrl(url);
            request.setContentProgressProvider(() -> getContentProgress());
            adsLoader.requestAds(request);
            Log.i(LOG_TAG, "requestAds ,adTagUrl:" + url);
        }
    }

    @Override
    public boolean isCompletion() {
        // Both checks return false once the video view is released.
        return videoView != null && videoView.isCompletion();
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public void removeSelf() {
        // Detaches this player from its current parent through ViewUtils3.
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
    }

    @Override
    public View loadUrlByImgoWeb(int bannerId, String url) {
        // Delegates to the host listener and returns null without one.
        if (adsController != null) {
            AdsListener listener = adsController.getListener();
            if (listener != null) {
                return listener.loadUrlByImgoWeb(bannerId, url);
            }
        }
        return null;
    }


    @Override
    public void seekTo(int ms) {
        if (videoView != null) {
            videoView.seekTo(ms);
        }
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        if (videoView != null) {
            videoView.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void setLastFrameRecovery(boolean enable) {
        if (videoView != null) {
            videoView.setLastFrameRecovery(enable);
        }
    }

    public void onBannerImage(ImageView imageView) {

    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (videoView != null) {
            videoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    @Override
    public void setSurfacerender(boolean enable) {
        // true shows the render view and false removes it from layout with GONE; either is a no-op
        // without a video view.
        if (enable) {
            if (videoView != null) {
                videoView.setRenderViewVisible(View.VISIBLE);
            }
        } else {
            if (videoView != null) {
                videoView.setRenderViewVisible(View.GONE);
            }
        }
    }

    @Override
    public void setSource(String url) {
    }

    public void release() {
        // Needs viewReady, a video view and pendingRelease, and clears both flags first, so a
        // repeat call does nothing until getAdPlayerView and a new start set them again. Failures
        // while resetting or detaching are printed, while failures from videoView.release are
        // ignored. videoView becomes null either way, and methods that need it do nothing
        // afterwards.
        if (viewReady && videoView != null && pendingRelease) {
            LogController.logDebug("10", getLogTag(), "Videoview release in");
            try {
                viewReady = false;
                pendingRelease = false;
                reset();
                ViewUtils3.removeChildView(this, videoView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                videoView.release();
            } catch (Throwable e) {
            }
            videoView = null;
            LogController.logDebug("10", getLogTag(), "Videoview release out ");
        }
    }

    public void onAdFinished() {

    }

    public void setVolume(float val) {
        if (videoView != null) {
            videoView.setVolume(val, val);
        }
    }

    public void reset() {
        // Clears the URI and resets the player, but keeps the view attached and reusable, unlike
        // release.
        SourceKitLogger.v(LOG_TAG, "reset");
        if (videoView != null) {
            SourceKitLogger.v(LOG_TAG, "reset in");
            videoView.cleanUri();
            videoView.reset();
        }
    }

    /**
     * Releases the player's resources but keeps both the field and the child view; exceptions are
     * printed.
     */
    public void cleanVideo() {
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

    private void initView() {
        muted = false;
        viewReady = false;
        // The config picks texture or surface, and createVideoView may still downgrade it to
        // surface.
        renderMode = NetPlayConfigV3.isAdTextureView() ? RENDER_TEXTURE : RENDER_SURFACE;
        // 仅仅在初始化时调用
        createVideoView(getContext(), renderMode);

        // Registered after the video view exists so the first layout can check hardware
        // acceleration and rebuild it if needed.
        registerLayoutListener();

        // Must follow createVideoView, since it returns early without a video view.
        createBufferingView();

    }

    private void createVideoView(Context context, int drawType) {
        if (videoView == null) {

            // The requested type is used only while the stored hardware flag is true. For example,
            // if the config asks for texture but the last layout recorded no acceleration, the
            // view is built as surface.
            renderMode = isHardwareRenderEnabled() ? drawType : RENDER_SURFACE;

            videoView = new MgtvVideoView(context, renderMode);

            videoView.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.AD_PRE));
            // Hardware mode is switched off, the view is placed as a media overlay and the current
            // mute state is applied. Listeners are then attached and the view is added full size.
            videoView.setPlayerHardwareMode(false);
            videoView.setZOrderMediaOverlay(true);
            applyMuteState();

            setupVideoListeners();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);

            ViewUtils3.addViewWithParams(this, videoView, params);
        }
        // Set even when a view already existed.
        viewReady = true;

    }

    public void registerLayoutListener() {
        try {
            // Any failure while registering is swallowed, and then onGlobalLayout never runs.
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        } catch (Throwable e) {
        }
    }

    /**
     * The prepared listener is left in place.
     */
    private void clearVideoListeners() {
        if (videoView != null) {
            videoView.setOnStartListener(null);
            videoView.setOnInfoListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPauseListener(null);
        }
    }

    @Override
    public void onGlobalLayout() {
        // On the first layout, a texture view is rebuilt as surface if the stored flag claimed
        // hardware rendering but this window is not accelerated. The old view is stopped, stripped
        // of listeners, detached and released first. Example: flag true, texture requested, not
        // accelerated, so the view is rebuilt as surface and false is stored.
        if (renderMode == RENDER_TEXTURE && !isHardwareAccelerated() && isHardwareRenderEnabled()) {
            if (videoView != null) {
                videoView.stop();
                clearVideoListeners();
                ViewUtils3.removeChildView(this, videoView);
                videoView.release();
                videoView = null;
            }
            createVideoView(getContext(), RENDER_SURFACE);
        }
        // Written synchronously on each first layout after any rebuild, so the next player's
        // createVideoView starts with surface directly when acceleration was missing.
        PrefsKeys.putBooleanCommit(HARDWARE_RENDER_KEY, isHardwareAccelerated());
        try {
            // Removed after one pass, so the check runs once per player.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Throwable e) {
        }
    }

    /**
     * Synchronized on this player. It returns "" for a null context or a missing key, and "1" if
     * reading the preferences throws.
     */
    public synchronized String getPreferenceValue(Context context, String file, String key) {
        if (context == null) {
            return "";
        }
        String result = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            result = prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            result = "1";
        }
        return result;
    }

    @Override
    public int getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        }
        return 0;
    }

    public String getLogTag() {
        String base = LOG_TAG;

        // With a video view the tag gets its key as a prefix: a key k gives "[k][MixPlayer]".
        if (videoView != null) {
            base = "[" + videoView.getLogTagKey() + "]" + base;
        }
        return base;
    }

    public interface BufferingListener {
        void onBuffering(String msg);
    }

    public boolean isBufferingPaused() {
        if (videoView != null) {
            // Reports false once the video view is released, so buffering can show again.
            return videoView.isDataLoadPaused();
        }
        return false;
    }

    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {

        Log.i(LOG_TAG, "Ad addAdsLoadedListener ");

        // Storing the manager switches the video callbacks into IMA mode. Listeners are attached
        // before init, and playback starts only when MixPlayerAdEventListener receives LOADED.
        adsManager = adsManagerLoadedEvent.getAdsManager();
        adsManager.addAdErrorListener(new MixPlayerAdErrorListener(this));
        adsManager.addAdEventListener(new MixPlayerAdEventListener(this));
        // Configure the ads rendering settings.
        AdsRenderingSettings adsRenderingSettings =
                ImaSdkFactory.getInstance().createAdsRenderingSettings();
        // Initialize the ads manager.
        adsManager.init(adsRenderingSettings);
    }

    /**
     * Get the content progress for IMA SDK.
     *
     * @return A {@link VideoProgressUpdate} defining the current content progress.
     */
    public final VideoProgressUpdate getContentProgress() {
        // Returns VIDEO_TIME_NOT_READY without a controller or listener; otherwise it returns the
        // host content's position and duration, querying the position once for the log and once
        // for the value.
        if (adsController == null) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        AdsListener listener = adsController.getListener();
        if (listener != null) {
            Log.i(LOG_TAG, "setContentProgressProvider: " + listener.getContentCurrentPosition());
            return new VideoProgressUpdate(listener.getContentCurrentPosition(),
                    listener.getContentDuration());
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    public final void destroyImaAdapter() {
        // Only tells an existing adapter that the content has completed; the adapter reference is
        // kept.
        if (imaAdapter != null) {
            imaAdapter.notifyContentCompleted();
        }
    }

    public void controlPlayback(int type) {
        // 在后台不播放
        if (!AppUtils2.isAppInForeground(getContext())) {
            return;
        }
        if (videoView != null) {
            // Type 0 starts and then sets mode 1, type 1 sets mode 0 and then starts, type 2
            // pauses only while playing, and other values do nothing. reset3's own gate can still
            // skip the start.
            if (type == 0) {
                reset3();
                setAdMode(1);
            } else if (type == 1) {
                setAdMode(0);
                reset3();
            } else if (type == 2) {
                if (videoView != null && videoView.isPlaying()) {
                    prepare();
                }
            }
        }
    }

}
