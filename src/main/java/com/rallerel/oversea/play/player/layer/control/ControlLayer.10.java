package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import app.core.AppContext;
import app.main.base.download.entity.DownloadTask;
import app.util7.CollectionUtils;
import app.main.base.util.LogUtil;
import app.main.player.play.PlaybackEvent;
import app.main.player.play.PlayerConfigManager;
import app.main.player.play.R;
import app.player.control.bridge.BottomSheetStrings;
import app.player.control.bridge.ControlViewVisibility;
import app.support.live.event.EventCreator;
import download.observer.TaskObservable;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.play.views.ExecuteNotifyView;
import com.rallerel.oversea.play.views.PlayIconAnimView;
import com.rallerel.oversea.play.views.SeekPreviewWindow;
import com.rallerel.oversea.play.views.ViewWrapper;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import java.util.List;

/**
 * Player layer that owns the control widgets and reacts to playback events from the event bus.
 */
public class ControlLayer extends BaseLayer implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {

    public static final int LAYER_ID = 37;
    private PlayerSeekBar seekBar;
    private TaskObservable<PlaybackEvent> eventBus;
    private int duration;
    private PlayIconAnimView playIconView;
    private ImageView barrageIcon;
    public boolean isFullScreen;
    private int playState;
    private PlayerSeekBar bottomSeekBar;
    private PlayStartInfo playStartInfo;
    private boolean barrageEnabled;
    private boolean barrageVisible;
    private TextView barrageNumView;
    public int castProgress;
    public boolean firstRenderDone;
    public boolean isTouchSeeking;
    public float gestureStartX;
    public boolean isScrolling;
    public boolean isDragging;
    public float gestureStartY;
    public long lastTickTime;
    public boolean isTouching;
    private ViewGroup rootView;
    private boolean isAutoHideEnabled;
    private Activity activity;
    private SeekPreviewWindow seekPreviewWindow;
    private boolean buffering;
    private PreviewWindowHelper previewWindowHelper;
    private TextView definitionText;
    private PlayIconAnimView bottomPlayIconView;
    private boolean subtitleEnabled;
    private View lockView;
    private boolean pointsDrawn;
    public View loadingView;
    public DropToast dropToast;
    private Handler handler;
    private TextView barrageCountText;
    private View controlView;
    private ViewWrapper barrageInputWrapper;
    private View localPlayControls;
    private TextView speedText;
    private CommonPlayVipDialog vipDialog;
    private ImageView adView;
    private TextView titleView;
    private TextView captionText;
    private ImageView featureIcon;
    private ImageView fullScreenIcon;
    private boolean fullscreenFloatShowing;
    private ImageView lockIcon;
    public int speedState;
    private View bottomBar;
    public boolean isLocked;
    private PlayAuthRouterEntity pendingRouterInfo;
    /**
     * -1 marks an unset value. The seek points go back to -1 on each first-play or replay request.
     */
    public int currentIndex = -1;
    public float brightnessStartFraction = -1.0F;
    private int pointStart = -1;
    private int pointEnd = -1;
    private boolean isSourceEmpty = false;

    // Dispatches player events to the control widgets.
    public static final void onEventChanged(ControlLayer layer, PlaybackEvent event, org.aspectj.lang.JoinPoint joinPoint) {
        // Events that are null or have no type are ignored.
        if (event != null && !TextUtils.isEmpty(event.eventType)) {
            LogUtil.i("ControlLayer", "onChanged: " + event.eventType);
            switch (event.eventType) {
                case "VOD_SHOW_SMOOTH_SWITCH_TIP": {
                    boolean success = event.boolValue;
                    // Any earlier toast is dismissed first. A paid route then creates a fresh
                    // DropToast, and only when DropToast.canShow allows it.
                    layer.dismissDropToast();
                    PlayStartInfo startInfo = layer.playStartInfo;
                    if (startInfo != null) {
                        PlayAuthRouterEntity routerInfo = startInfo.mCurrentRouterInfo;
                        if (routerInfo != null) {
                            if (success) {
                                if (routerInfo.needPay == 1) {
                                    if (DropToast.canShow) {
                                        layer.hideNotifyView();
                                        PlayAuthEntity authEntity = layer.playStartInfo.mAuthEntity;
                                        PlayAuthEntity.AuthInfo authInfo = authEntity != null ? authEntity.auth_info : null;
                                        layer.dropToast = new DropToast(layer.activity);
                                        PlayAuthRouterEntity currentRouter = layer.playStartInfo.mCurrentRouterInfo;
                                        layer.dropToast.show(authInfo, 2,
                                                new DropToast.DefinitionInfo(currentRouter.definition,
                                                        currentRouter.name, false, true));
                                    }
                                } else {
                                    layer.showNotifyView(layer.createNormalNotifyView(AppContext.getContext()
                                                    .getString(R.string.player_async_definition_change_success,
                                                            layer.playStartInfo.mCurrentRouterInfo.name),
                                            layer.playStartInfo.mCurrentRouterInfo.name), true, 3000L);
                                }
                            } else {
                                layer.showNotifyView(layer.createNormalNotifyView(AppContext.getContext()
                                        .getString(R.string.player_async_definition_change_failed), ""), true, 3000L);
                            }
                            // The definition label and HDR state are refreshed after success or
                            // failure, as long as a current router exists.
                            layer.refreshDefinitionText(layer.playStartInfo.mCurrentRouterInfo);
                            layer.updateHdrState();
                        }
                    }
                    break;
                }
                case "AD_START_PLAY":
                case "AD_FIRST_FRAME_RENDER":
                    layer.adView.setVisibility(View.VISIBLE);
                    break;
                case "video_completion":
                    // The loading view is removed before hiding, so it does not linger over the
                    // finished video.
                    ViewUtils.removeChild(layer.rootView, layer.loadingView);
                    layer.hide();
                    break;
                case "VOD_SHOW_HDR_INTRODUCE":
                    layer.showHdrIntroduceView();
                    break;
                case "ACTION_SWITCH_STATE":
                    layer.barrageVisible = ConfigManager.getInstance().isBarrageAllowed();
                    layer.barrageEnabled = ConfigManager.getInstance().isBarrageOn();
                    layer.updateBarrageVisible(layer.barrageVisible);
                    layer.toggleBarrageSwitch();
                    break;
                case "ACTION_CHANGE_PLAY_SPEED": {
                    float speed = event.floatValue;
                    // boolValue only controls the notice. The label below is updated either way.
                    if (event.boolValue) {
                        layer.showNotifyView(layer.createNormalNotifyView(
                                BottomSheetStrings.formatSpeedChange(layer.activity, speed),
                                BottomSheetStrings.formatSpeed(layer.activity, speed)), true, 3000L);
                    }
                    PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity =
                            (PlayAuthEntity.SpeedConfigEntity.SpeedEntity) event.object;
                    // At exactly 1.0 the generic speed label wins and the entity name is ignored.
                    // For other speeds, a null entity leaves the old text in place.
                    if (speed == 1.0F) {
                        layer.speedText.setText(layer.activity.getResources().getString(R.string.player_speed_play));
                        break;
                    }
                    if (speedEntity != null) {
                        layer.speedText.setText(speedEntity.name);
                    }
                    break;
                }
                case "VOD_HIDE_CONTROLLER_FOR_CTL":
                    layer.hide();
                    layer.refreshBottomControls();
                    break;
                case "VOD_START_DLNA_FOR_CTL":
                case "VOD_RESUME_DLNA_FOR_CTL":
                    // Auto-hide is on while a cast plays and off while it is paused, so paused
                    // controls stay up.
                    layer.setAutoDisappear(true);
                    layer.playIconView.setPlaying(true);
                    layer.bottomPlayIconView.setPlaying(true);
                    layer.localPlayControls.setVisibility(View.GONE);
                    layer.setTopBarVisibility(View.GONE);
                    break;
                case "VOD_SHOW_FULLSCREEN_DOWNLOAD":
                    layer.showFullScreenDownload();
                    break;
                case "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY":
                case "ACTION_VOD_REQUEST_REPLAY": {
                    // Resets per-video state before a new request. Seek points go back to -1 and
                    // pointsDrawn to false so the next render redraws them, and any DropToast
                    // frame still attached to the window is removed along with the tracked toast.
                    layer.setControlTouchDisabled(false);
                    layer.seekBar.setVisibility(View.GONE);
                    ViewUtils.removeChild(layer.rootView, layer.loadingView);
                    FrameLayout layout = DropToast.findToast(layer.activity);
                    if (layout != null && layout.getParent() != null) {
                        ((ViewGroup) layout.getParent()).removeView(layout);
                    }
                    layer.dismissDropToast();
                    layer.hideView();
                    PreviewWindowHelper helper = layer.previewWindowHelper;
                    if (helper != null) {
                        helper.reset();
                    }
                    layer.pointsDrawn = false;
                    layer.isSourceEmpty = false;
                    layer.pointStart = -1;
                    layer.pointEnd = -1;
                    break;
                }
                case "VOD_STOP_DLNA":
                    layer.localPlayControls.setVisibility(View.VISIBLE);
                    layer.refreshCaptionVisibility();
                    layer.setTopBarVisibility(View.VISIBLE);
                    layer.featureIcon.setVisibility(layer.isFeatureEnabled() && layer.playState <= 1
                            ? View.VISIBLE : View.GONE);
                    layer.fullScreenIcon.setVisibility(layer.isFullScreen || layer.playState == 3
                            ? View.VISIBLE : View.GONE);
                    break;
                case "VOD_ENABLE_SUBTITLE_FLAG":
                    layer.subtitleEnabled = event.boolValue;
                    layer.refreshCaptionVisibility();
                    break;
                case "VOD_UNLOCK_SCREEN_BY_OUTSIDE":
                    layer.unlockScreen();
                    break;
                case "ACTION_BASE_PLAY_OFFLINE_SUCCESS":
                case "ACTION_BASE_PLAY_AUTH_SUCCESS":
                case "VOD_AUTH_FAIL_JUST_LOOK": {
                    // Without start info, none of the auth-success updates run, not even
                    // re-enabling touch.
                    if (layer.playStartInfo == null) {
                        break;
                    }
                    layer.setControlTouchDisabled(false);
                    // The video name is preferred, and the download task title is used only when
                    // the name is empty.
                    if (!TextUtils.isEmpty(layer.playStartInfo.mVideoName)) {
                        layer.titleView.setText(layer.playStartInfo.mVideoName);
                    } else {
                        DownloadTask downloadInfo = layer.playStartInfo.mDownloadInfo;
                        if (downloadInfo != null) {
                            layer.titleView.setText(downloadInfo.title);
                        }
                    }
                    if (PlayerConfigManager.getInstance().getBoolean("KEY_IS_FROM_NO_NET_OFFLINE")) {
                        layer.setNoNetOfflineSelectionList();
                    }
                    PlayStartInfo startInfo = layer.playStartInfo;
                    PlayAuthEntity authEntity = startInfo.mAuthEntity;
                    PlayAuthRouterEntity routerInfo;
                    // The assignment inside the condition only runs once the checks before it have
                    // passed. isSourceEmpty is only ever set to true here, and only a first-play
                    // or replay request clears it again.
                    if (authEntity == null
                            || CollectionUtils.isEmpty(authEntity.videoSources)
                            || (routerInfo = startInfo.mCurrentRouterInfo) == null
                            || TextUtils.isEmpty(routerInfo.url)) {
                        layer.isSourceEmpty = true;
                    }
                    if (authEntity != null) {
                        List<PlayAuthEntity.PointEntity> points = authEntity.point;
                        if (points != null && points.size() > 0) {
                            // Type 1 fills pointStart and type 2 fills pointEnd, both from the
                            // entity's pointStart field. A later entity of the same type
                            // overwrites an earlier one, and other types are ignored. If none are
                            // present, -1 is kept.
                            for (PlayAuthEntity.PointEntity entity : points) {
                                int pointType = entity.pointType;
                                if (pointType == 1) {
                                    layer.pointStart = entity.pointStart;
                                    continue;
                                }
                                if (pointType == 2) {
                                    layer.pointEnd = entity.pointStart;
                                }
                            }
                        }
                    }
                    // Speed config is applied before widget visibility and location are refreshed.
                    layer.applySpeedConfig();
                    layer.refreshControlWidgetsVisibility();
                    layer.refreshControlWidgetsLocation();
                    break;
                }
                case "AD_RESUME_VOD":
                    // The ad view only shows outside full screen and when playState is not 3.
                    layer.adView.setVisibility(!layer.isFullScreen && layer.playState != 3 ? View.VISIBLE : View.GONE);
                    layer.controlView.setVisibility(View.VISIBLE);
                    layer.refreshBottomControls();
                    break;
                case "VOD_HIDE_ORDER_DIALOG": {
                    Dialog dialog = layer.vipDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                }
                case "VOD_HIDE_OFFLINE_TOAST":
                    layer.hideOfflineToastView();
                    break;
                case "VOD_REFRESH_CONTROL_BOTTOM_SEEK":
                case "ACTION_PORTRAIT_VIDEO_CHANGE_FULL_SCREEN":
                    layer.refreshBottomControls();
                    break;
                case "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT":
                    layer.fullscreenFloatShowing = event.boolValue;
                    // While the full-screen float is showing, the just-look view is told to hide
                    // and the controls hide too. Only when it closes is just-look re-evaluated.
                    if (layer.fullscreenFloatShowing) {
                        layer.eventBus.trigger(EventCreator.create(PlaybackEvent.class, "VOD_HIDE_JUST_LOOK_VIEW"));
                        layer.hide();
                        break;
                    }
                    layer.showOrHideJustLook();
                    break;
                case "VOD_SHOW_NO_NET_TOAST":
                    layer.isAnyViewShowing();
                    break;
                case "VOD_RENDER_START": {
                    PlayStartInfo startInfo = layer.playStartInfo;
                    // This case reads playStartInfo without a null check, so it must already be
                    // set when render start arrives.
                    layer.duration = startInfo.duration;
                    layer.refreshDefinitionText(startInfo.mCurrentRouterInfo);
                    layer.updateHdrState();
                    Handler handler = layer.handler;
                    if (handler != null) {
                        // Sends the same message 4 that scheduleAutoHide sends immediately.
                        handler.sendEmptyMessage(4);
                    }
                    boolean volumeTipShown;
                    // The mute tip only appears on the first render, and only when the volume is
                    // 0. A bar that is already showing is reused; one that is mid-dismiss is
                    // removed and replaced so the new show is not cancelled.
                    if (layer.getVolume() == 0 && !layer.firstRenderDone) {
                        GestureTipsBar bar = GestureTipsBar.find(layer.activity);
                        if (bar == null || bar.isDismissing()) {
                            if (bar != null) {
                                bar.remove();
                            }
                            bar = new GestureTipsBar(layer.activity);
                        }
                        bar.setProgress(0);
                        bar.postShow(1);
                        bar.postHideDelay(2000L);
                        volumeTipShown = true;
                    } else {
                        volumeTipShown = false;
                    }
                    // Set whether or not the tip showed, so the mute tip appears at most once.
                    // Nothing in this class clears it.
                    layer.firstRenderDone = true;
                    // Further notices wait until the mute tip has gone.
                    if (volumeTipShown) {
                        // The 2000 ms delay matches the tip's postHideDelay, so the skip-ad notice
                        // and the HDR toast below appear only after the tip has gone.
                        layer.rootView.postDelayed(new DeferredRunnable(layer), 2000L);
                    } else {
                        layer.showSkipAdNotice();
                    }
                    PlayStartInfo currentInfo = layer.playStartInfo;
                    // The HDR toast needs a current router. authInfo may still be null when the
                    // auth entity is missing.
                    if (currentInfo.mCurrentRouterInfo != null) {
                        PlayAuthEntity.AuthInfo authInfo = null;
                        PlayAuthEntity authEntity = currentInfo.mAuthEntity;
                        if (authEntity != null) {
                            authInfo = authEntity.auth_info;
                        }
                        if (volumeTipShown) {
                            layer.rootView.postDelayed(new AuthInfoRunnable(layer, authInfo), 2000L);
                        } else {
                            layer.shoHDRDropToast(authInfo);
                        }
                    }
                    // Points are drawn before the controls are made visible and then hidden, so
                    // they are already on the seek bar the next time the controls show.
                    layer.drawSeekBarPoint();
                    layer.controlView.setVisibility(View.VISIBLE);
                    layer.hide();
                    break;
                }
                case "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS": {
                    layer.dismissDropToast();
                    PlayStartInfo startInfo = layer.playStartInfo;
                    // Only switch type 1 is handled. A paid target shows a DropToast and skips the
                    // "changing" notice. Otherwise the notice stays up with no timeout (false,
                    // 0L).
                    if (startInfo != null && startInfo.mSwitchType == 1) {
                        PlayAuthRouterEntity targetRouter = (PlayAuthRouterEntity) event.object;
                        PlayAuthEntity authEntity = startInfo.mAuthEntity;
                        if (targetRouter != null) {
                            if (targetRouter.needPay == 1) {
                                layer.hideNotifyView();
                                layer.dropToast = new DropToast(layer.activity);
                                layer.dropToast.show(authEntity != null ? authEntity.auth_info : null, 2,
                                        new DropToast.DefinitionInfo(targetRouter.definition, targetRouter.name, true, true));
                                break;
                            }
                            layer.showNotifyView(layer.createNormalNotifyView(AppContext.getContext()
                                            .getString(R.string.player_async_definition_changing, targetRouter.name),
                                    targetRouter.name), false, 0L);
                        }
                    }
                    break;
                }
                case "VOD_SHOW_OFFLINE_TOAST":
                    layer.showOfflineToastView(event.text);
                    break;
                case "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST": {
                    int[] values = event.intArray;
                    // Expects exactly two values, progress then duration, for example {30000,
                    // 120000}. Any other length is ignored.
                    if (values != null && values.length == 2) {
                        layer.castProgress = values[0];
                        layer.duration = values[1];
                    }
                    break;
                }
                case "VOD_REQUEST_SEEK_FRAME":
                    // Seek frames are only requested while playState is at most 1.
                    if (layer.playState <= 1) {
                        PlayStartInfo startInfo = layer.playStartInfo;
                        if (startInfo != null) {
                            PlayAuthEntity authEntity = startInfo.mAuthEntity;
                            if (authEntity != null) {
                                layer.previewWindowHelper.getSeekFrameFromSource(authEntity.frame);
                            }
                        }
                    }
                    break;
                case "VOD_PAUSE_DLNA_FOR_CTL":
                    layer.setAutoDisappear(false);
                    layer.playIconView.setPlaying(false);
                    layer.bottomPlayIconView.setPlaying(false);
                    break;
                case "VOD_HIDE_CONTROL_LAYER_NOTIFY": {
                    boolean dismissToast = event.boolValue;
                    layer.hideNotifyView();
                    if (dismissToast) {
                        layer.dismissDropToast();
                    }
                    break;
                }
                case "VOD_SET_SUBTITLE_SUCCESS": {
                    PlayerSubtitleEntity.TitleBean bean = (PlayerSubtitleEntity.TitleBean) PlayerConfigManager.getInstance()
                            .get("KEY_CUR_SUBTITLE");
                    if (bean != null && !TextUtils.isEmpty(bean.captionSimpleName)) {
                        layer.captionText.setText(bean.captionSimpleName);
                        break;
                    }
                    // Falls back to "CC" when no subtitle is stored or it has no short name.
                    layer.captionText.setText("CC");
                    break;
                }
                case "BARRAGE_REPORT_H5":
                    // Posting with a 1 ms delay runs the report on a later handler turn instead of
                    // inside this dispatch.
                    layer.handler.postDelayed(() -> layer.reportBarrageH5(event), 1L);
                    break;
                case "VOD_SHOW_SPEED_RENDER_WARNING":
                    layer.showSpeedRenderWarning();
                    break;
                case "VOD_VIDEO_START_BUFFER":
                    layer.onVideoStartBuffer(event.intValue);
                    break;
                case "VOD_SHOW_NEXT_VIDEO_NOTIFY":
                    layer.showNotifyView(layer.createActionNotifyView(layer.activity.getResources()
                            .getString(R.string.player_plan_to_play), event.text), false, 0L);
                    break;
                case "VOD_HIDE_CONTROL_LAYER":
                    layer.controlView.setVisibility(View.GONE);
                    break;
                case "AD_SKIP_AD_NOTICE_IN_FOCUS_HEAD":
                    layer.showSkipAdNotice();
                    break;
                case "VOD_HIDE_MOBILE_DATA_VIEW":
                    layer.controlView.setVisibility(View.VISIBLE);
                    break;
                case "VOD_HIDE_FULLSCREEN_DOWNLOAD":
                    layer.removeDownloadFragment();
                    break;
                default:
                    break;
            }
        }
    }

    public static final void updateBarrageText(ControlLayer layer, org.aspectj.lang.JoinPoint joinPoint) {
        String hint = ConfigManager.getInstance().getBarrageHint();
        // The hint only shows while barrage is off and a hint exists. Otherwise the view is made
        // INVISIBLE, keeping its layout space, and its text is cleared.
        if (!layer.barrageEnabled && !TextUtils.isEmpty(hint)) {
            layer.barrageNumView.setVisibility(View.VISIBLE);
            layer.barrageNumView.setText(hint);
        } else {
            layer.barrageNumView.setVisibility(View.INVISIBLE);
            layer.barrageNumView.setText("");
        }
    }

    public static void refreshControls2(ControlLayer layer) {
        layer.resetHideTimer();
    }

    // Suggests a lower definition, or else a lower speed, when playback lags.
    public static final void onPlayLagCheck(ControlLayer layer, int state, org.aspectj.lang.JoinPoint joinPoint) {
        if (state != 1 && state != 3) {
            return;
        }
        int currentDefinition = layer.playStartInfo.getCurrentDefinition();
        ExecuteNotifyView view = null;
        // Cleared on every check so a suggestion from an earlier lag check is never kept when no
        // lower source is found.
        layer.pendingRouterInfo = null;
        PlayAuthEntity authEntity = layer.playStartInfo.mAuthEntity;
        List<PlayAuthRouterEntity> videoSources = authEntity != null ? authEntity.videoSources : null;
        // If authEntity is null or has no sources, the right side falls back to currentDefinition,
        // so the test becomes current > current and always goes to the speed branch. Example:
        // sources with definitions 4, 3, 2 and current 3 gives 3 > 2, so a lower definition is
        // suggested; current 2 falls through to the speed check.
        if (currentDefinition > (authEntity != null && !CollectionUtils.isEmpty(videoSources)
                ? videoSources.get(videoSources.size() - 1).definition : currentDefinition)) {
            String name = "";
            // Takes the first source, in list order, whose definition is below the current one.
            // The loop only runs when the list is non-empty, which the test above guarantees.
            for (PlayAuthRouterEntity entity : videoSources) {
                if (currentDefinition > entity.definition) {
                    layer.pendingRouterInfo = entity;
                    name = entity.name;
                    break;
                }
            }
            view = layer.createPlayLagNotifyView(BottomSheetStrings.formatBreakUpAdviceText(layer.activity, name),
                    layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), false,
                    0.0F);
        } else {
            // A lower speed is only offered when the stored speed is above 1.0. Otherwise nothing
            // is shown at all.
            if (PlayerConfigManager.getInstance().getDouble("KEY_PLAY_SPEED") <= 1.0) {
                return;
            }
            float lowerSpeed = SpeedDataHelper.findLowerSpeed();
            // A result of 0.0 means no lower speed exists, so no notice is built.
            if (lowerSpeed != 0.0F) {
                view = layer.createPlayLagNotifyView(BottomSheetStrings.formatBreakUpAdvice(layer.activity, lowerSpeed),
                        layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), true,
                        lowerSpeed);
            }
        }
        if (view != null) {
            layer.showNotifyView(view, true, 5000L);
        }
    }

    public static final void updateBarrageIcon(ControlLayer layer, boolean showPanel, org.aspectj.lang.JoinPoint joinPoint) {
        // Barrage widgets only take space when barrage is allowed and playState is 1; otherwise
        // all three are GONE. With the panel hidden they are INVISIBLE, so the layout does not
        // shift.
        if (layer.barrageVisible && layer.playState == 1) {
            if (!showPanel) {
                layer.barrageIcon.setVisibility(View.INVISIBLE);
                layer.barrageNumView.setVisibility(View.INVISIBLE);
                layer.barrageCountText.setVisibility(View.INVISIBLE);
            } else {
                layer.barrageIcon.setVisibility(View.VISIBLE);
                layer.barrageIcon.setImageResource(layer.barrageEnabled
                        ? R.drawable.icon_player_barrage_on
                        : R.drawable.icon_player_barrage_off);
                // The hint and the count are mutually exclusive: the count shows when barrage is
                // on, the hint when it is off.
                layer.barrageNumView.setVisibility(layer.barrageEnabled ? View.INVISIBLE : View.VISIBLE);
                layer.barrageCountText.setVisibility(layer.barrageEnabled ? View.VISIBLE : View.INVISIBLE);
            }
            return;
        }
        layer.barrageIcon.setVisibility(View.GONE);
        layer.barrageNumView.setVisibility(View.GONE);
        layer.barrageCountText.setVisibility(View.GONE);
    }

    public void scheduleAutoHide(int millis) {
        // Any queued message 4 is dropped before one is sent immediately. Earlier message-3 timers
        // are cancelled, so only one delayed 3 is pending, firing millis from now.
        handler.removeMessages(4);
        handler.sendEmptyMessage(4);
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, millis);
    }
}
