package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.bigdata.report.ClickEventSender;
import app.core.AppContext;
import app.core.util.AnimationHelper;
import app.util.ScreenUtils;
import com.rallerel.imgo.util.ToastUtils;
import app.event.EventDispatcher;
import app.event.EventFactory;
import app.play.PlaybackEvent;
import app.play.PlayerConfigManager;
import app.play.R;
import app.play.player.layer.control.BrightnessSlideClosure;
import app.player.control.bridge.ControlViewVisibility;
import app.play.player.layer.control.MeasureViewWidthClosure;
import app.play.player.layer.control.OpenWebForVerifyPhoneClosure;
import app.play.player.layer.control.PlayOrPauseClosure;
import app.play.player.layer.control.SpeedFormatter;
import app.play.player.layer.control.VideoStartBufferClosure;
import app.play.player.layer.control.VolumeSlideClosure;
import app.player.report.ops.PfcReporter;
import app.report.session.ReportSession;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.DoubleTapSeekView;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.play.views.PlayIconAnimView;
import com.rallerel.oversea.play.views.SeekPreviewWindow;
import com.rallerel.oversea.play.views.SettingPanelView;
import com.rallerel.oversea.play.views.SkipAdNotifyView;
import com.rallerel.oversea.play.views.SlideToggleView;
import com.rallerel.oversea.play.views.SpeedItemView;
import com.rallerel.oversea.play.views.SubtitleView;
import com.rallerel.oversea.play.views.ViewWrapper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Control layer of the player: binds the portrait and landscape control views, routes their clicks
 * into playback events and reports, and opens one full-size overlay at a time via currentOverlay.
 * The static helpers take the layer as an argument so listeners and outside callers can reach
 * private state.
 */
public class ControlLayer extends BaseLayer implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener
{
    private static final JoinPoint.StaticPart onVideoStartBufferJoinPoint = null;
    private static final JoinPoint.StaticPart onVolumeSlideJoinPoint = null;
    private static final JoinPoint.StaticPart onBrightnessSlideJoinPoint = null;
    private static final JoinPoint.StaticPart measureViewWidthJoinPoint = null;
    private static final JoinPoint.StaticPart openWebForVerifyPhoneJoinPoint = null;
    private static final JoinPoint.StaticPart playOrPauseJoinPoint = null;

    private EventDispatcher<PlaybackEvent> eventBus;
    public boolean isFullScreen;
    /**
     * Read through isSourceEmptyOf; when true, the definition button shows a login toast instead
     * of opening the definition view.
     */
    private boolean isSourceEmpty = false;
    private int playState;
    private boolean isReplaying;
    public boolean buffering;
    public int currentIndex = -1;

    public boolean isTouchSeeking;
    private Activity activity;
    private ViewGroup rootView;

    private PlayerSeekBar seekBar2;
    public View loadingView;
    private TextView definitionText2;
    private TextView timeText;
    private ImageView bottomIconView;
    private ImageView brightnessIcon;
    private SlideToggleView slideToggle;
    private View bottomBar;
    private View bottomBar2;
    private PlayerSeekBar seekBar;
    private PlayIconAnimView playIconView;
    private ImageView coverImage;

    private TextView positionText;
    private View centerControls;
    private View bottomControlView;
    private View bottomPanel;
    private ImageView arrowIconView;
    private ImageView brightnessIcon2;
    private TextView speedText;
    private TextView bottomInfoText;
    private TextView bitrateText;
    private TextView captionText;
    private View captionButton;
    private View bottomBar3;
    private TextView definitionText;
    private PlayIconAnimView lockPlayIconView;

    private PlayStartInfo playStartInfo;
    private DoubleTapSeekView doubleTapSeekView;
    // 广告播放的时候来显示广告快进快退
    private FrameLayout animationContainer;
    private View bottomPanel2;

    private View overlayView;
    private View dlnaView;
    public DropToast dropToast;
    private ImageView adView;
    private View currentOverlay;
    private Handler handler;
    private boolean isControlShown;
    private boolean isAutoHideEnabled;
    /**
     * Once set, the no-pre-ad tip is never checked again for this layer instance.
     */
    private boolean noPreAdTipShown;
    public boolean isSeekGesture;
    public boolean isVolumeGesture;

    private View controlPanel;

    private TextView barrageCountText;
    private ImageView barrageIcon;
    // 弹幕相关
    private boolean barrageEnabled;
    private boolean barrageVisible;
    private ViewWrapper barrageInputWrapper;
    public boolean isDoubleTapSeek;
    private SeekPreviewWindow seekPreviewWindow;

    /**
     * Dereferences the fields bindViews assigns, so it must run after bindViews. The caption
     * button is looked up directly from rootView here instead of being kept in a field.
     */
    private void setupClickListeners() {
        brightnessIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerLockScreen(ControlLayer.this);
            }
        });
        playIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause(ControlLayer.this);
            }
        });
        lockPlayIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause(ControlLayer.this);
            }
        });
        arrowIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lookups fall back to a fresh default bean, so a missing key never yields
                // null here.
                PlayerVideoSubBean playing = PlayerConfigManager.getInstance().getObject("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
                PlayerVideoSubBean next = PlayerConfigManager.getInstance().getObject("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
                // This is an identity test, not equals: it stops only when the same instance comes
                // back for both keys. A next entry without a video id is stopped by the check
                // below.
                if (playing == next) {
                    return;
                }
                if (TextUtils.isEmpty(next.videoId)) {
                    return;
                }
                // The report and the play-next request are sent only after both checks pass. The
                // controls are hidden afterwards.
                PfcReporter.getInstance().reportPfc(10);
                getEventSender(ControlLayer.this).dispatch(EventFactory
                        .builder(PlaybackEvent.class, "VOD_REQUEST_PLAY_NEXT")
                        .build());
                hide();
            }
        });
        bitrateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline-from-no-network flag skips the open-overlay guard. Without the flag,
                // the selection view does not open while another view is showing.
                if (!PlayerConfigManager.getInstance().getFlag("KEY_IS_FROM_NO_NET_OFFLINE") && isAnyViewShowing()) {
                    return;
                }
                openSelection(ControlLayer.this);
                PfcReporter.getInstance().reportPfc(12);
            }
        });
        bottomInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: open overlay, then empty source (login toast), then
                // lock. The report is sent only when the definition view actually opens.
                if (isAnyViewShowing()) return;
                if (isSourceEmptyOf(ControlLayer.this)) {
                    ToastUtils.show(getHostActivity(ControlLayer.this).getResources().getString(R.string.please_login_vip));
                    return;
                }
                if (isLocked(ControlLayer.this)) {
                    return;
                }
                PfcReporter.getInstance().reportPfc(11);
                openDefinition(ControlLayer.this);
            }
        });
        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpeedPanel(ControlLayer.this);
            }
        });
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventSender(ControlLayer.this).dispatch(EventFactory
                        .create(PlaybackEvent.class, "VOD_FINISH_ACTIVITY"));
            }
        });
        bottomIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnyViewShowing()) return;
                hide();
                PlaybackEvent event = EventFactory
                        .builder(PlaybackEvent.class, "VOD_CLICK_DLNA")
                        .build();
                getEventSender(ControlLayer.this).dispatch(event);
                EventClickData data = new EventClickData(ReportSession.getInstance().sessionUuid, "air", "10", "");
                ClickEventSender.getInstance(AppContext.getContext()).sendEventData(data);
            }
        });
        brightnessIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingPanel(ControlLayer.this);
            }
        });
        rootView.findViewById(R.id.expand_caption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnyViewShowing()) {
                    return;
                }
                if (!hasSubtitle(ControlLayer.this)) {
                    ToastUtils.show(getHostActivity(ControlLayer.this).getResources().getString(R.string.player_no_subtitle));
                    return;
                }
                // screen is 2 in full screen and 1 otherwise.
                PfcReporter.getInstance().reportPfcWithMessage(218, "vid=" + getPlayStartInfo(ControlLayer.this).mVideoId + "&screen=" + (isFullScreen ? 2 : 1));
                // In full screen or play state 3, the subtitle view opens inside this layer.
                // Otherwise the portrait subtitle panel is requested through an event.
                if (isFullScreen || getPlayState(ControlLayer.this) == 3) {
                    showSubtitle(ControlLayer.this);
                } else {
                    getEventSender(ControlLayer.this).dispatch(EventFactory
                            .create(PlaybackEvent.class, "VOD_SHOW_PORT_SUBTITLE_PANEL"));
                }
            }
        });
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventSender(ControlLayer.this).dispatch(EventFactory
                        .builder(PlaybackEvent.class, "VOD_CHANGE_SCREEN_ORIENTATION")
                        .withBoolean(true)
                        .withString("type_layer_player")
                        .build());
            }
        });
        slideToggle.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideReset() {
                refreshControls(ControlLayer.this);
            }

            @Override
            public void onSlide(final SlideToggleView parent, final int leftMargin, final int horizontal, final int vertical) {
                // Any pending message 9 is cancelled while the unlock slider is being dragged.
                if (getHandler(ControlLayer.this).hasMessages(9)) {
                    getHandler(ControlLayer.this).removeMessages(9);
                }
            }

            @Override
            public void onSlideComplete(final SlideToggleView parent) {
                unlockScreen(ControlLayer.this);
            }
        });
        barrageIcon.setOnClickListener(view -> onBarrageToggleClick(view));
        barrageCountText.setOnClickListener(view -> onBarrageInputClick(view));
    }

    /**
     * The landscape layout is used when playState is 0 or 1 or lower. hideView runs before
     * currentOverlay is replaced, and hide() runs only after the new panel is attached and its
     * animations have started.
     */
    public static final void showSettingPanelBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        // Only playState values up to 1 count as landscape here.
        boolean landscape = layer.playState <= 1;
        SettingPanelView settingPanelView = new SettingPanelView(layer.activity, layer, landscape);
        layer.currentOverlay = settingPanelView;
        ViewUtils.addFullView(layer.rootView, settingPanelView);
        layer.animateViewSlide(layer.currentOverlay, landscape);
        settingPanelView.animateIn();
        layer.hide();
    }

    /**
     * The measurement runs inside the closure handed to LibTryCatchRuntimeAspect. Its boxed result
     * is turned back into an int, and anything that escapes is rethrown through rethrow$.
     */
    @WithTryCatchRuntime
    private int measureViewWidth(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(measureViewWidthJoinPoint, this, this, view);
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MeasureViewWidthClosure(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648)));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void togglePlayPause(ControlLayer layer) {
        layer.playOrPause();
    }

    public static boolean isReplaying(ControlLayer layer) {
        return layer.isReplaying;
    }

    private void bindViews() {
        // A detached View created in code, not one found in the layout.
        bottomBar = new View(activity);
        adView = rootView.findViewById(R.id.iv_player_back);
        definitionText2 = rootView.findViewById(R.id.tv_player_title);
        timeText = rootView.findViewById(R.id.tv_player_caption);
        bottomIconView = rootView.findViewById(R.id.iv_player_dlna);
        brightnessIcon = rootView.findViewById(R.id.iv_player_tv_more);
        slideToggle = rootView.findViewById(R.id.view_slide_unlock);
        bottomBar2 = rootView.findViewById(R.id.layer_control_view_expect_back);
        centerControls = rootView.findViewById(R.id.cl_controller_view);
        dlnaView = rootView.findViewById(R.id.layer_top_right_operation);
        bottomControlView = rootView.findViewById(R.id.view_control_portrait);
        seekBar = rootView.findViewById(R.id.seek_bar_player_full_screen);
        playIconView = rootView.findViewById(R.id.iv_player_play_portrait);
        coverImage = rootView.findViewById(R.id.iv_player_full_screen_portrait);
        positionText = rootView.findViewById(R.id.tv_player_position_portrait);
        bottomPanel = rootView.findViewById(R.id.view_control_landscape);
        seekBar2 = rootView.findViewById(R.id.seek_bar_player_landscape);
        captionText = rootView.findViewById(R.id.tv_player_duration_landscape);
        lockPlayIconView = rootView.findViewById(R.id.iv_player_play_landscape);
        arrowIconView = rootView.findViewById(R.id.iv_player_next_landscape);
        brightnessIcon2 = rootView.findViewById(R.id.iv_player_lock_landscape);
        speedText = rootView.findViewById(R.id.tv_player_speed_landscape);
        bottomInfoText = rootView.findViewById(R.id.tv_player_definition_landscape);
        bitrateText = rootView.findViewById(R.id.tv_player_episode_landscape);
        captionButton = rootView.findViewById(R.id.view_player_episode_landscape);
        bottomBar3 = rootView.findViewById(R.id.view_player_definition_landscape);
        definitionText = rootView.findViewById(R.id.tv_player_position_landscape);
        overlayView = rootView.findViewById(R.id.view_show_bg);
        bottomPanel2 = rootView.findViewById(R.id.view_lock_bg_bottom);
        doubleTapSeekView = rootView.findViewById(R.id.view_double_tap_seek);
        // When the double-tap seek view dismisses itself, it hands over the accumulated offset,
        // and the player performs the seek.
        doubleTapSeekView.setDismissListener(new DoubleTapSeekView.DismissListener() {
            @Override
            public void onDismiss(final int offset) {
                getDoubleTapSeekView(ControlLayer.this).setVisibility(View.GONE); // 更新UI，开始走播放器快进能力
                getEventSender(ControlLayer.this).dispatch(EventFactory
                        .builder(PlaybackEvent.class, "DOUBLE_TAP_SEEK")
                        .withInt(offset)
                        .build());

                // 如果是暂停，再拖拽应该也是播放
                if (!isPlaying()) {
                    getEventSender(ControlLayer.this).dispatch(EventFactory.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
                }
                // The controls auto-hide 5000 ms after a double-tap seek.
                scheduleAutoHide(5000);
            }
        });
        animationContainer = rootView.findViewById(R.id.ad_seek_container);
        controlPanel = rootView.findViewById(R.id.view_top_guide);
        // initBarrage runs before the visibility is applied from barrageVisible.
        initBarrage();
        updateBarrageVisible(barrageVisible);
    }

    /**
     * playStartInfo must be non-null here. The flag is set even when the toast is not shown, for
     * example when there is no auth entity, in "just look" mode, or when KEY_NO_PRE_AD is false.
     * So the first call uses up the tip.
     */
    public static final void showNoPreAdTipBody(ControlLayer layer, JoinPoint joinPoint) {
        if (!layer.noPreAdTipShown) {
            PlayAuthEntity mAuthEntity = layer.playStartInfo.mAuthEntity;
            boolean noPreAd = PlayerConfigManager.getInstance().getBoolean("KEY_NO_PRE_AD", false);
            if (mAuthEntity != null && noPreAd && !layer.playStartInfo.mIsInJustLook) {
                layer.hide();
                // The toast text comes from the auth entity's auth_info.
                new DropToast(layer.activity).show(mAuthEntity.auth_info, 1, null);
            }
            layer.noPreAdTipShown = true;
        }
    }

    public static void openSelection(ControlLayer layer) {
        layer.showSelectionView();
    }

    public static void refreshSeekBar(ControlLayer layer) {
        layer.updateSeekBar();
    }

    /**
     * The notify view slides up from one screen height below to its resting place. Message 16 is
     * posted 5000 ms later.
     */
    public static final void showSkipAdNotifyBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        SkipAdNotifyView skipAdNotifyView = new SkipAdNotifyView(layer.activity, layer);
        layer.currentOverlay = skipAdNotifyView;
        ViewUtils.addFullView(layer.rootView, skipAdNotifyView);
        layer.currentOverlay.startAnimation(AnimationHelper.translate(0.0F, 0.0F, ScreenUtils.getScreenHeight(layer.activity), 0.0F, null));
        layer.handler.sendEmptyMessageDelayed(16, 5000L);
        layer.hide();
    }

    /**
     * 屏幕亮度调节
     *
     * @param proportion
     */
    @WithTryCatchRuntime
    private void onBrightnessSlide(final float proportion) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBrightnessSlideJoinPoint, this, this, Conversions.floatObject(proportion));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BrightnessSlideClosure(new Object[] { this, Conversions.floatObject(proportion), joinPoint }).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The start-buffer percentage is passed boxed to the closure, which does the work.
     */
    @WithTryCatchRuntime
    private void onVideoStartBuffer(final int percent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onVideoStartBufferJoinPoint, this, this, Conversions.intObject(percent));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoStartBufferClosure(new Object[] { this, Conversions.intObject(percent), joinPoint }).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Passes the slide proportion and the dismiss flag boxed to the closure. Any throwable that
     * escapes is rethrown.
     */
    @WithTryCatchRuntime
    private void onVolumeSlide(final float proportion, final boolean dismiss) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onVolumeSlideJoinPoint, this, this, Conversions.floatObject(proportion), Conversions.booleanObject(dismiss));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VolumeSlideClosure(new Object[] { this, Conversions.floatObject(proportion), Conversions.booleanObject(dismiss), joinPoint }).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Static, so the join point has no this or target, and the closure gets only the context.
     */
    @WithTryCatchRuntime
    private static void openWebForVerifyPhone(final Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openWebForVerifyPhoneJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OpenWebForVerifyPhoneClosure(new Object[] { context, joinPoint }).linkClosureAndJoinPoint(65536));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void setTouchDisabled(ControlLayer layer, boolean disabled) {
        layer.setControlTouchDisabled(disabled);
    }

    public static void refreshPositionAndDuration(ControlLayer layer) {
        layer.setPositionAndDuration();
    }

    /**
     * The switch is flipped first, so the dispatched event and the click report both carry the new
     * state. bartype is 2 when barrage is on and 1 when it is off. screen is 2 in full screen and
     * 1 otherwise.
     */
    private void onBarrageToggleClick(View view) {
        barrageEnabled = !barrageEnabled;
        toggleBarrageSwitch();
        PlaybackEvent event = EventFactory.builder(PlaybackEvent.class, "ACTION_CHECK_BARRAGE_SWITCH")
                .withBoolean(barrageEnabled).build();
        eventBus.dispatch(event);
        EventClickData data = new EventClickData("pfc", "115", "screen=" +
                (isFullScreen ? "2" : "1") + "&bartype=" + (barrageEnabled ? "2" : "1"));
        ClickEventSender.getInstance(AppContext.getContext()).sendClickData(data);
    }

    /**
     * Same overlay pattern as the setting panel, minus the animateIn call. The landscape layout is
     * used when playState is at most 1.
     */
    private void showSpeedPanel() {
        hideView();
        boolean landscape = playState <= 1;
        SpeedItemView speedItemView = new SpeedItemView(activity, this, landscape);
        currentOverlay = speedItemView;
        ViewUtils.addFullView(rootView, speedItemView);
        animateViewSlide(currentOverlay, landscape);
        hide();
    }

    /**
     * 播放或者暂停
     */
    @WithTryCatchRuntime
    private void playOrPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(playOrPauseJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayOrPauseClosure(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static boolean isSourceEmptyOf(ControlLayer layer) {
        return layer.isSourceEmpty;
    }

    public static void hideOfflineToast(ControlLayer layer) {
        layer.hideOfflineToastView();
    }

    /**
     * Shown only when the stored play speed is above 1.0, for example 1.5 or 2.0.
     */
    public static final void showPlayLagNotifyBody(ControlLayer layer, JoinPoint joinPoint) {
        if (PlayerConfigManager.getInstance().getFloat("KEY_PLAY_SPEED") <= 1.0) {
            return;
        }
        float findLowerSpeed = SpeedDataHelper.findLowerSpeed();
        // A result of 0.0 means no lower speed was found, and nothing is shown. Otherwise the
        // notice offers the lower speed, formatted for display, and is dismissed after 5000 ms.
        if (findLowerSpeed != 0.0F) {
            layer.showNotifyView(layer.createPlayLagNotifyView(SpeedFormatter.format(layer.activity, findLowerSpeed),
                    layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), true,
                    findLowerSpeed), true, 5000L);
        }
    }

    public static void openDefinition(ControlLayer layer) {
        layer.showDefinitionView();
    }

    public static boolean isControlShown(ControlLayer layer) {
        return layer.isControlShown;
    }

    private void onBarrageInputClick(View view) {
        handleBarrageInputClick();
    }

    /**
     * Subtitle overlay. The landscape layout is used when playState is at most 1. The previous
     * view is handled by hideView before the new one is stored in currentOverlay.
     */
    public static final void showSubtitleViewBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        boolean landscape = layer.playState <= 1;
        SubtitleView subtitleView = new SubtitleView(layer.activity, layer, landscape);
        layer.currentOverlay = subtitleView;
        ViewUtils.addFullView(layer.rootView, subtitleView);
        layer.animateViewSlide(layer.currentOverlay, landscape);
        layer.hide();
    }
}
