package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.vod.views.DropToast;
import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.play.vod.views.SeekPreviewWindow;
import com.rallerel.oversea.play.vod.views.SlideToggleView;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import app.core.AppContext;
import app.dlna2.DlnaSourceManager;
import app.data2.DownloadTaskInfo;
import app.flags.BoolQuad;
import java.util.Iterator;
import java.util.List;
import login.LoginProvider;
import org.aspectj.lang.JoinPoint;
import res.R;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.VibratorUtils;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

/**
 * Bottom control layer of the VOD player. It reacts to VodMessage actions and drives the seek bar,
 * play buttons, notify views, toasts and DLNA widgets.
 */
public class ControlLayer
        extends BaseLayer
        implements
        ControlLayerViewController,
        FullScreenDownloadListFragment.FragmentRemover {

    public PlayerSeekBar seekBar;
    public PlayIconAnimView centerPlayButton;
    public boolean barrageEnabled;
    public TextView subtitleText;
    public boolean gestureTipsShown;
    public PlayIconAnimView bottomPlayButton;
    public boolean isFullScreen;
    public LoginProvider loginHelper;
    public boolean hdrEnabled;
    public TextView speedText;
    public TextView speedContainer;
    public TextView centerText;
    public View multiSourceIcon;
    public View bottomView;
    public boolean screenLocked;
    public BeaconSender<VodMessage> actionDispatcher;
    public CommonPlayVipDialog vipDialog;
    public boolean isPaused;
    public boolean barrageEnabled2;
    public boolean subtitleEnabled;
    public boolean isDragging;
    public boolean isPreAdChecked;
    public long lastActionTime;
    public boolean isFloatAdShowing;
    public boolean hideOnRemind;
    public ViewGroup containerView;
    public Activity activity;
    public int itemCount;
    public int castProgress;
    public SeekPreviewWindow seekPreviewWindow;
    public PreviewWindowHelper previewWindowHelper;
    public int duration;
    public View baseView;
    public View notifyView;
    public boolean fullscreenFloatShown;
    public DropToast dropToast;
    public Handler handler;
    public View bottomPanel;
    public ImageView backIcon;
    public TextView titleText;
    public TextView captionTextView;
    public BoolQuad disposable;
    public View dlnaView;
    public PlayAuthRouterEntity playAuthRouterEntity;
    public ImageView dlnaButton;
    public ImageView offlineIcon;
    public SlideToggleView slideToggleView;
    public PlayStartInfo playStartInfo;
    public boolean controlsEnabled;
    public boolean barrageOn;
    public boolean showing;
    public View seekBarContainer;
    public int currentIndex = -1;
    public int startPoint = -1;
    public int endPoint = -1;
    public boolean noSourceAvailable = false;

    public static final void handleVodMessage(ControlLayer layer, VodMessage message, JoinPoint joinPoint) throws Throwable {
        // A null message or an empty action is ignored. Unknown actions fall through to default
        // and do nothing.
        if (message != null && !TextUtils.isEmpty(message.action)) {
            Logger2.log("ControlLayer", "onChanged: " + message.action);
            String action = message.action;
            PlayAuthEntity.AuthInfo info = null;
            switch (action) {
                case "VOD_SHOW_SMOOTH_SWITCH_TIP":
                    {
                        boolean success = message.flag;
                        layer.dismissDropToast();
                        PlayStartInfo startInfo = layer.playStartInfo;
                        if (startInfo != null) {
                            PlayAuthRouterEntity curRouter = startInfo.mCurrentRouterInfo;
                            if (curRouter != null) {
                                if (success) {
                                    if (curRouter.needPay == 1) {
                                        // A paid definition gets the drop toast only when
                                        // DropToast.lastSuccess is set. Otherwise no tip is shown
                                        // for it, though the definition text and HDR state below
                                        // are still refreshed.
                                        if (DropToast.lastSuccess) {
                                            layer.hideNotifyView();
                                            PlayAuthEntity playAuthEntity = layer.playStartInfo.mAuthEntity;
                                            // info is still null here, so a missing auth entity
                                            // passes a null auth_info to the toast.
                                            PlayAuthEntity.AuthInfo authInfo = playAuthEntity != null ? playAuthEntity.auth_info
                                                    : info;
                                            PlayAuthRouterEntity router;
                                            (layer.dropToast = new DropToast(layer.activity))
                                                    .show(authInfo, 2,
                                                    new DropToast.UserDef((router = layer.playStartInfo.mCurrentRouterInfo).definition,
                                                    router.name, false, true));
                                        }
                                    } else {
                                        // Success tips for free definitions auto-hide after 3000
                                        // ms, like the failure tip.
                                        layer.showNotifyView(layer.createNormalNotifyView(AppContext.getContext()
                                                .getString(R.string.player_async_definition_change_success,
                                                layer.playStartInfo.mCurrentRouterInfo.name), layer.playStartInfo.mCurrentRouterInfo.name),
                                                true, 3000L);
                                    }
                                } else {
                                    layer.showNotifyView(layer.createNormalNotifyView(AppContext.getContext()
                                            .getString(R.string.player_async_definition_change_failed), ""), true,
                                            3000L);
                                }
                                // Runs after every switch result, success or failure, as long as a
                                // current router exists.
                                layer.refreshDefinitionText(layer.playStartInfo.mCurrentRouterInfo);
                                layer.refreshHdrState();
                            }
                        }
                        break;
                    }
                case "AD_START_PLAY":
                case "AD_FIRST_FRAME_RENDER":
                    layer.backIcon.setVisibility(View.VISIBLE);
                    break;
                case "video_completion":
                    ViewUtils.removeChild(layer.containerView, layer.notifyView);
                    layer.hide();
                    break;
                case "VOD_SHOW_HDR_INTRODUCE":
                    layer.showHdrIntroduceView();
                    break;
                case "ACTION_SWITCH_STATE":
                    layer.barrageEnabled = ConfigManager.getInstance().isBarrageEnabled();
                    layer.barrageOn = ConfigManager.getInstance().isBarrageOn();
                    layer.updateBarrageVisible(layer.barrageEnabled);
                    layer.toggleBarrageSwitch();
                    break;
                case "ACTION_CHANGE_PLAY_SPEED":
                    {
                        float speed = message.floatValue;
                        if (message.flag) {
                            layer.showNotifyView(layer.createNormalNotifyView(PlayTipsHelper.getSpeedTitle(layer.activity, speed),
                                    PlayTipsHelper.getSpeedSubtitle(layer.activity, speed)),
                                    true, 3000L);
                        }
                        // data may be absent. At speed 1.0 the default text is used whatever the
                        // entity holds; at other speeds the text is left unchanged when no entity
                        // is given.
                        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity = (PlayAuthEntity.SpeedConfigEntity.SpeedEntity) message.data;
                        // 1.0 倍速显示默认文案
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
                    layer.refreshSeekBarVisibility();
                    break;
                case "VOD_START_DLNA_FOR_CTL":
                case "VOD_RESUME_DLNA_FOR_CTL":
                    layer.setAutoDisappear(true);
                    layer.centerPlayButton.setPlaying(true);
                    layer.bottomPlayButton.setPlaying(true);
                    layer.dlnaView.setVisibility(View.GONE);
                    layer.setBottomViewsVisibility(View.GONE);
                    break;
                case "VOD_SHOW_FULLSCREEN_DOWNLOAD":
                    layer.showFullScreenDownload();
                    break;
                case "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY":
                case "ACTION_VOD_REQUEST_REPLAY":
                    {
                        // Clears all per-video state before a new first request or replay:
                        // controls not ready, seek bar hidden, notify view and drop toasts
                        // removed, preview frames reset.
                        layer.setControlReady(false);
                        layer.seekBar.setVisibility(View.GONE);
                        ViewUtils.removeChild(layer.containerView, layer.notifyView);
                        View toastView = DropToast.findToast(layer.activity);
                        // Removes the toast found attached to the activity as well as the one this
                        // layer holds, since the found one may not be dropToast.
                        if (toastView != null && toastView.getParent() != null) {
                            ((ViewGroup) toastView.getParent()).removeView(toastView);
                        }
                        layer.dismissDropToast();
                        layer.hideView();
                        PreviewWindowHelper helper = layer.previewWindowHelper;
                        if (helper != null) {
                            helper.reset();
                        }
                        layer.isPreAdChecked = false;
                        // Reset here so the no-source check after auth success is evaluated again
                        // for the new request.
                        layer.noSourceAvailable = false;
                        // -1 marks the start and end points as unset until the next auth result
                        // fills them.
                        layer.startPoint = -1;
                        layer.endPoint = -1;
                        break;
                    }
                case "VOD_STOP_DLNA":
                    layer.dlnaView.setVisibility(View.VISIBLE);
                    layer.refreshCaptionVisibility();
                    layer.setBottomViewsVisibility(View.VISIBLE);
                    // The cast button is shown only while global DLNA is enabled and itemCount is
                    // at most 1.
                    layer.dlnaButton.setVisibility(layer.isCasting() && layer.itemCount <= 1 ? View.VISIBLE : View.GONE);
                    // Visible in full screen or when itemCount is 3; the back icon in the
                    // AD_RESUME_VOD case uses the opposite condition.
                    layer.offlineIcon.setVisibility(layer.isFullScreen || layer.itemCount == 3 ? View.VISIBLE : View.GONE);
                    break;
                case "VOD_ENABLE_SUBTITLE_FLAG":
                    layer.subtitleEnabled = message.flag;
                    layer.refreshCaptionVisibility();
                    break;
                case "VOD_UNLOCK_SCREEN_BY_OUTSIDE":
                    layer.unlockScreen();
                    break;
                case "ACTION_BASE_PLAY_OFFLINE_SUCCESS":
                case "ACTION_BASE_PLAY_AUTH_SUCCESS":
                case "VOD_AUTH_FAIL_JUST_LOOK":
                    {
                        // Without playStartInfo nothing is refreshed, and controls keep their
                        // current ready state.
                        if (layer.playStartInfo == null) {
                            break;
                        }
                        layer.setControlReady(false);
                        if (!TextUtils.isEmpty(layer.playStartInfo.mVideoName)) {
                            layer.titleText.setText(layer.playStartInfo.mVideoName);
                        } else {
                            PlayStartInfo startInfo = layer.playStartInfo;
                            if (startInfo != null) {
                                DownloadTaskInfo downloadInfo = startInfo.mDownloadInfo;
                                if (downloadInfo != null) {
                                    layer.titleText.setText(downloadInfo.name);
                                }
                            }
                        }
                        if (VodPlayerState.getMoonbox().getBoolean("KEY_IS_FROM_NO_NET_OFFLINE")) {
                            layer.setNoNetOfflineSelectionList();  //无网播放过来默认不显示订阅按钮
                        }
                        PlayStartInfo startInfo = layer.playStartInfo;
                        PlayAuthEntity authEntity;
                        PlayAuthRouterEntity curRouter;
                        // Any missing link (no auth entity, no sources, no current router or an
                        // empty url) marks the video as having no source. This handler only sets
                        // the flag to true; it goes back to false only on a first request or a
                        // replay.
                        if (startInfo == null || (authEntity = startInfo.mAuthEntity) == null || CollectionUtils.isEmpty(authEntity.videoSources)
                                || (curRouter = layer.playStartInfo.mCurrentRouterInfo) == null
                                || TextUtils.isEmpty(curRouter.url)) {
                            layer.noSourceAvailable = true;
                        }
                        PlayAuthEntity playAuthEntity = layer.playStartInfo.mAuthEntity;
                        if (playAuthEntity != null) {
                            List<PlayAuthEntity.PointEntity> pointList = playAuthEntity.point;
                            if (pointList != null && pointList.size() > 0) {
                                // Point type 1 sets startPoint and type 2 sets endPoint, both
                                // taken from pointStart. Other types are ignored, and a later
                                // point of the same type overwrites an earlier one. Both keep -1
                                // when no such point exists.
                                for (PlayAuthEntity.PointEntity pointEntity : playAuthEntity.point) {
                                    int pointType = pointEntity.pointType;
                                    if (pointType == 1) {
                                        layer.startPoint = pointEntity.pointStart;
                                        continue;
                                    }
                                    if (pointType == 2) {
                                        layer.endPoint = pointEntity.pointStart;
                                    }
                                }
                            }
                        }
                        // Speed is applied before the widgets are refreshed, and visibility is
                        // refreshed before location.
                        layer.applyPlaySpeed();
                        layer.refreshControlWidgetsVisibility();
                        layer.refreshControlWidgetsLocation();
                        break;
                    }
                case "AD_RESUME_VOD":
                    // The back icon is shown only outside full screen and when itemCount is not 3.
                    layer.backIcon.setVisibility(!layer.isFullScreen && layer.itemCount != 3 ? View.VISIBLE : View.GONE);
                    layer.bottomPanel.setVisibility(View.VISIBLE);
                    layer.refreshSeekBarVisibility();
                    break;
                case "VOD_HIDE_ORDER_DIALOG":
                    {
                        Dialog dialog = layer.vipDialog;
                        // vipDialog is dismissed only if one was created.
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
                    layer.refreshSeekBarVisibility();
                    break;
                case "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT":
                    // Stores the flag and branches on it in one step. Showing the float hides the
                    // just-look view and this layer; hiding it re-evaluates just-look instead.
                    if (layer.fullscreenFloatShown = message.flag) {
                        layer.actionDispatcher.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_JUST_LOOK_VIEW"));
                        layer.hide();
                        break;
                    }
                    layer.showOrHideJustLook();
                    break;
                case "VOD_SHOW_NO_NET_TOAST":
                    {
                        layer.checkNoNetToast();
                        break;
                    }
                case "VOD_RENDER_START":
                    {
                        PlayStartInfo startInfo = layer.playStartInfo;
                        // playStartInfo is dereferenced without a check, so it must be set before
                        // the render start message arrives.
                        layer.duration = startInfo.duration;
                        layer.refreshDefinitionText(startInfo.mCurrentRouterInfo);
                        layer.refreshHdrState();
                        Handler layerHandler = layer.handler;
                        if (layerHandler != null) {
                            layerHandler.sendEmptyMessage(4);
                        }
                        // 静音起播时先提示音量，其余提示延后
                        boolean volumeTipShown;
                        // A muted start (volume 0) shows the volume tip once, for 2000 ms. The
                        // skip-ad notice and the HDR toast below are then posted with the same
                        // 2000 ms delay, so they appear after the tip instead of over it.
                        if (layer.getVolume() == 0 && !layer.gestureTipsShown) {
                            GestureTipsBar bar = GestureTipsBar.find(layer.activity);
                            if (bar == null || bar.isDismissed()) {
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
                        // Set whether or not the tip was shown, so the volume tip can appear only
                        // on the first render start after this flag is cleared.
                        layer.gestureTipsShown = true;
                        if (volumeTipShown) {
                            layer.containerView.postDelayed(new SkipAdNoticeRunnable(layer), 2000L);
                        } else {
                            layer.showSkipAdNotice();
                        }
                        PlayStartInfo currentInfo = layer.playStartInfo;
                        if (currentInfo.mCurrentRouterInfo != null) {
                            PlayAuthEntity playAuthEntity = currentInfo.mAuthEntity;
                            if (playAuthEntity != null) {
                                // info stays null when there is no auth entity, and the HDR toast
                                // then receives null.
                                info = playAuthEntity.auth_info;
                            }
                            if (volumeTipShown) {
                                layer.containerView.postDelayed(new HdrDropToastRunnable(layer, info), 2000L);
                            } else {
                                layer.shoHDRDropToast(info);
                            }
                        }
                        layer.drawSeekBarPoint();
                        layer.bottomPanel.setVisibility(View.VISIBLE);
                        layer.hide();
                        break;
                    }
                case "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS":
                    {
                        layer.dismissDropToast();
                        PlayStartInfo startInfo = layer.playStartInfo;
                        // Only switch type 1 shows a switching tip. A paid router gets the drop
                        // toast and stops there. Otherwise the "changing" notice is shown with no
                        // auto-hide (false, 0), so something else has to remove it.
                        if (startInfo != null && startInfo.mSwitchType == 1) {
                            PlayAuthRouterEntity router = (PlayAuthRouterEntity) message.data;
                            PlayAuthEntity playAuthEntity = startInfo.mAuthEntity;
                            if (router != null) {
                                if (router.needPay == 1) {
                                    layer.hideNotifyView();
                                    (layer.dropToast = new DropToast(layer.activity))
                                            .show(playAuthEntity != null ? playAuthEntity.auth_info : info, 2,
                                            new DropToast.UserDef(router.definition, router.name, true, true));
                                    break;
                                }
                                layer.showNotifyView(layer.createNormalNotifyView(AppContext.getContext()
                                        .getString(R.string.player_async_definition_changing, router.name), router.name),
                                        false, 0L);
                            }
                        }
                        break;
                    }
                case "VOD_SHOW_OFFLINE_TOAST":
                    layer.showOfflineToastView(message.text);
                    break;
                case "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST":
                    {
                        // [当前进度, 总时长]
                        int[] progress = message.intArray;
                        // Accepted only with exactly two values, for example [120, 3600] giving
                        // progress 120 and duration 3600. Any other length leaves both fields
                        // unchanged.
                        if (progress != null && progress.length == 2) {
                            layer.castProgress = progress[0];
                            layer.duration = progress[1];
                        }
                        break;
                    }
                case "VOD_REQUEST_SEEK_FRAME":
                    // Seek frames are requested only while itemCount is at most 1, and only when
                    // an auth entity exists.
                    if (layer.itemCount <= 1) {
                        PlayStartInfo startInfo = layer.playStartInfo;
                        if (startInfo != null) {
                            PlayAuthEntity playAuthEntity = startInfo.mAuthEntity;
                            if (playAuthEntity != null) {
                                layer.previewWindowHelper.getSeekFrameFromSource(playAuthEntity.frame);
                            }
                        }
                    }
                    break;
                case "VOD_PAUSE_DLNA_FOR_CTL":
                    layer.setAutoDisappear(false);
                    layer.centerPlayButton.setPlaying(false);
                    layer.bottomPlayButton.setPlaying(false);
                    break;
                case "VOD_HIDE_CONTROL_LAYER_NOTIFY":
                    {
                        boolean dismissToast = message.flag;
                        layer.hideNotifyView();
                        if (dismissToast) {
                            layer.dismissDropToast();
                        }
                        break;
                    }
                case "VOD_SET_SUBTITLE_SUCCESS":
                    {
                        PlayerSubtitleEntity.TitleBean bean = (PlayerSubtitleEntity.TitleBean) VodPlayerState.getMoonbox()
                                .get("KEY_CUR_SUBTITLE");
                        // Falls back to "CC" when no subtitle is stored or its short name is
                        // empty.
                        if (bean != null && !TextUtils.isEmpty(bean.captionSimpleName)) {
                            layer.captionTextView.setText(bean.captionSimpleName);
                            break;
                        }
                        layer.captionTextView.setText("CC");
                        break;
                    }
                case "BARRAGE_REPORT_H5":
                    {
                        // Posted with a 1 ms delay so the report runs after this dispatch returns
                        // instead of inside it.
                        layer.handler.postDelayed(() -> layer.onBarrageReportEvent(message), 1L);
                        break;
                    }
                case "VOD_SHOW_SPEED_RENDER_WARNING":
                    layer.showSpeedRenderWarning();
                    break;
                case "VOD_VIDEO_START_BUFFER":
                    layer.onVideoStartBuffer(message.intValue);
                    break;
                case "VOD_SHOW_NEXT_VIDEO_NOTIFY":
                    layer.showNotifyView(layer.createActionNotifyView(layer.activity.getResources()
                            .getString(R.string.player_plan_to_play), message.text), false, 0L);
                    break;
                case "VOD_HIDE_CONTROL_LAYER":
                    layer.bottomPanel.setVisibility(View.GONE);
                    break;
                case "AD_SKIP_AD_NOTICE_IN_FOCUS_HEAD":
                    layer.showSkipAdNotice();
                    break;
                case "VOD_HIDE_MOBILE_DATA_VIEW":
                    layer.bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "VOD_HIDE_FULLSCREEN_DOWNLOAD":
                    layer.removeDownloadFragment();
                    break;
                default:
                    break;
            }
        }
    }

    public static final void toggleControlLayer(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        if (layer.controlsEnabled && !VodPlayerState.getMoonbox().getBoolean("KEY_IS_REMIND_VIEW_SHOW")) {
            if (layer.showing) {
                layer.hide();
            } else {
                layer.show();
            }
        }
    }

    public static void callShowSubtitleView(ControlLayer layer) {
        layer.showSubtitleView();
    }

    public static final void showPlayLagNotify(ControlLayer layer, int lagType, JoinPoint joinPoint) throws Throwable {
        // Only lag types 1 and 3 produce a tip; every other type returns without touching state.
        if (lagType != 1 && lagType != 3) {
            return;
        }
        int currentDefinition = layer.playStartInfo.getCurrentDefinition();
        ExecuteNotifyView view = null;
        // Cleared first so that a speed tip, or no tip, never leaves a router from an earlier lag
        // tip behind.
        layer.playAuthRouterEntity = null;
        PlayAuthEntity playAuthEntity = layer.playStartInfo.mAuthEntity;
        List<PlayAuthRouterEntity> videoSources = playAuthEntity != null ? playAuthEntity.videoSources : null;
        // 当前清晰度高于最低清晰度时提示降清晰度，否则提示降倍速
        if (currentDefinition > (playAuthEntity != null && !CollectionUtils.isEmpty(videoSources)
                ? videoSources.get(videoSources.size() - 1).definition : currentDefinition)) {
            Iterator<PlayAuthRouterEntity> iterator = videoSources.iterator();
            while (true) {
                String name;
                if (iterator.hasNext()) {
                    PlayAuthRouterEntity entity = iterator.next();
                    // Picks the first source whose definition is lower than the current one. For
                    // example, with current 3 and sources 4, 3, 2, 1, entry 2 is chosen and kept
                    // in playAuthRouterEntity for the change action.
                    if (currentDefinition <= entity.definition) {
                        continue;
                    }
                    layer.playAuthRouterEntity = entity;
                    name = entity.name;
                } else {
                    name = "";
                }
                view = layer.createPlayLagNotifyView(PlayTipsHelper.getDefinitionLagTip(layer.activity, name),
                        layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), false,
                        0.0F);
                break;
            }
        } else {
            // At speed 1.0 or below there is nothing to lower, so no tip is shown.
            if (VodPlayerState.getMoonbox().getFloat("KEY_PLAY_SPEED") <= 1.0) {
                return;
            }
            float findLowerSpeed = SpeedDataHelper.findLowerSpeed();
            // A result of 0 means no lower speed exists, and no view is created.
            if (findLowerSpeed != 0.0F) {
                view = layer.createPlayLagNotifyView(PlayTipsHelper.getSpeedLagTip(layer.activity, findLowerSpeed),
                        layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), true,
                        findLowerSpeed);
            }
        }
        if (view != null) {
            // Lag tips auto-hide after 5000 ms.
            layer.showNotifyView(view, true, 5000L);
        }
    }

    public static final void unlockAndShow(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.unlockScreen();
        layer.show();
        // A 50 ms vibration confirms the unlock.
        VibratorUtils.vibrate(layer.activity, 50L);
    }

    public boolean isCasting() {
        return DlnaSourceManager.getInstance().isGlobalDlnaEnabled();
    }

    /**
     * The seek bar is visible only when controls are enabled, no float ad or barrageEnabled2 is
     * active, and the layer is neither full screen nor at itemCount 3.
     */
    public final void refreshSeekBarVisibility() {
        seekBar.setVisibility(
                controlsEnabled
                        && !isFloatAdShowing
                        && !barrageEnabled2
                        && !isFullScreen
                        && itemCount != 3
                        ? View.VISIBLE : View.GONE);
    }

    /**
     * Widgets are refreshed before hide() so the layer hides in its non-download layout. Listeners
     * are told last that the download view is gone.
     */
    public final void exitFullScreenDownload() {
        hideView();
        refreshControlWidgetsVisibility();
        refreshControlWidgetsLocation();
        hide();
        actionDispatcher.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_FULLSCREEN_DOWNLOAD"));
    }

    public final void refreshMultiSourceVisibility() {
        List videoList = (List) VodPlayerState.getMoonbox().get("KEY_PLAYING_VIDEO_LIST");
        // The multi-source entry is shown only when more than one video is playing; an empty,
        // missing or single-entry list hides it.
        if (!CollectionUtils.isEmpty(videoList) && videoList.size() != 1) {
            centerText.setVisibility(View.VISIBLE);
            multiSourceIcon.setVisibility(View.VISIBLE);
        } else {
            centerText.setVisibility(View.GONE);
            multiSourceIcon.setVisibility(View.GONE);
        }
    }

    public final void refreshHdrState() throws Throwable {
        // hdrEnabled tracks whether the current definition is 101. hdrBrightnessHigh runs only
        // when that state changes, not on every refresh.
        if (this.playStartInfo.getCurrentDefinition() == 101) {
            if (!this.hdrEnabled) {
                this.hdrEnabled = true;
                hdrBrightnessHigh();
            }
        } else if (this.hdrEnabled) {
            this.hdrEnabled = false;
            hdrBrightnessHigh();
        }
    }

    public final void setBottomViewsVisibility(int visibility) {
        speedText.setVisibility(visibility);
        bottomView.setVisibility(visibility);
        speedContainer.setVisibility(visibility);
        // Showing the bottom views restores the multi-source icon only when centerText is visible.
        // Hiding them leaves the icon as it is.
        if (visibility == View.VISIBLE && centerText.getVisibility() == View.VISIBLE) {
            multiSourceIcon.setVisibility(visibility);
        }
        updateBarrageVisible(visibility == View.VISIBLE);
    }

    public final void unlockScreen() {
        screenLocked = false;
        slideToggleView.resetState();
        // The dispatcher may be unset; the unlock then only resets local state and the stored
        // flag.
        BeaconSender<VodMessage> beaconSender = actionDispatcher;
        if (beaconSender != null) {
            beaconSender.send(BeaconBuilder.create(VodMessage.class, "ACTION_UNLOCK_SCREEN"));
        }
        // Stored after the unlock message is sent, so the shared lock state reads false once
        // listeners have been notified.
        VodPlayerState.getMoonbox().put("KEY_LOCK_SCREEN_STATE", screenLocked);
    }
}
