/*
 * Turns named player messages into updates on the player's control overlay. handleMsg2 switches on
 * the message name and copies the payload into the layer's shared ControlData. It then updates the
 * layer's views, such as the play buttons, definition label, seek-bar points, just-look banner,
 * barrage switch and back button, or opens and removes floating panels in rootLayout. Payloads
 * arrive loosely typed in MsgEntity fields (obj, objArray, intArray, boolArray, strValue,
 * intValue, boolValue), and most branches check type or length before casting. Some branches read
 * state that earlier messages stored: render_start reads the router set by video_source or
 * current_definition, and has_star_point reads the point set by select_star_point.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.VisibilityUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.CreditsBubbleEntity;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.bean.StarPointEntity;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.AutoStopNotifyView;
import com.rallerel.player.control.view.DropToast;
import com.rallerel.player.control.view.FreeToastView;
import com.rallerel.player.control.view.NextVideoNotifyView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.PackageView;
import com.rallerel.player.control.view.ScreenRecordShareView;
import com.rallerel.player.control.view.ScreenRecordView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.control.view.SelectionView;
import com.rallerel.player.control.view.ShareView;
import com.rallerel.player.control.view.SpeedPlayNotifyView;
import com.rallerel.player.control.view.SpeedPlayView;
import com.rallerel.player.control.view.SubtitleView;
import com.rallerel.player.control.view.portrait.PortraitSettingsPanelView;
import com.rallerel.player.layer.PlayerLayer2;
import com.rallerel.player.msg.MsgDispatcher;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.touping.manager.CastManager;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.PlayerSeekBar;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.share.bean.Screenshot;
import java.util.List;
import java.util.Map;
import org.aspectj.lang.JoinPoint;

/**
 * Holds the overlay's view references and its ControlData. As a MsgDispatcher.PlayerEventListener
 * it gets the player messages handled below, and the release_layer message unregisters it from
 * MsgDispatcher.
 */
public class ControlLayer implements PlayerLayer2, MsgDispatcher.PlayerEventListener {
    private static final String TAG = "ControlLayer";
    /**
     * Handler message codes. The switch below posts and removes handler messages by raw numbers: 8
     * in render_start and 19 in release_layer. These equal MESSAGE_HIDE_VOLUME and
     * MSG_RELEASE_COUNTDOWN, but renumbering the constants does not change those calls.
     */
    private static final int MSG_HIDE_CONTROL = 1;
    private static final int MSG_HIDE_SKIP_AD = 2;
    private static final int MESSAGE_HIDE_CONTROLS = 3;
    private static final int MESSAGE_HIDE_SEEK_TIP = 4;
    private static final int MESSAGE_UPDATE_STATUS = 5;
    private static final int MESSAGE_UPDATE_PROGRESS = 6;
    private static final int MESSAGE_UPDATE_SEEK = 7;
    private static final int MESSAGE_HIDE_VOLUME = 8;
    private static final int MSG_RELEASE_COUNTDOWN = 19;
    private static final int ONE_SECOND_MS = 1000;
    public static final int AROUND_CLOSURE_FLAGS = 16;
    private static final JoinPoint.StaticPart STATIC_PART_0 = null;
    private static final JoinPoint.StaticPart STATIC_PART_1 = null;
    private static final JoinPoint.StaticPart STATIC_PART_2 = null;
    private static final JoinPoint.StaticPart STATIC_PART_3 = null;
    private static final JoinPoint.StaticPart STATIC_PART_4 = null;
    private static final JoinPoint.StaticPart STATIC_PART_5 = null;
    private static final JoinPoint.StaticPart STATIC_PART_6 = null;
    private static final JoinPoint.StaticPart STATIC_PART_7 = null;
    private SelectionView selectionView;
    private PackageView packageView;
    ScreenRecordView screenRecordView;
    SeekPreviewWindow seekPreviewWindow;
    FreeToastView freeToastView;
    private SubtitleView subtitleView;
    private ImageView backButton;
    ImageView lockButton;
    private ImageView captureButton;
    private ImageView screenRecordButton;
    private TextView justLookButtonText;
    /**
     * Set by show_skip_ad_notice_in_focus_head. render_start shows the skip-ad notice only while
     * this is false and then resets it to false, so each focus-head notice suppresses exactly one
     * render_start notice.
     */
    private boolean skipAdNoticeShown;
    private RelativeLayout topBar;
    private LinearLayout justLookLayout;
    private LinearLayout bottomBarLayout;
    private LinearLayout bottomBar;
    private LinearLayout shareLayout;
    private OnShareListener shareListener;
    private ImageView nextImage;
    private RelativeLayout centerLayout;
    PlayerSeekBar mainSeekBar;
    private PlayerSeekBar portraitSeekBar;
    private PlayerSeekBar adSeekBar;
    private TextView definitionText;
    private ImageView definitionVipIcon;
    private SwitchCompat barrageSwitch;
    private ImageView castButton;
    public Context context;
    /**
     * State shared by every branch of handleMsg2. Values stored by one message, such as
     * currentRouter, selectedStarPoint or offlinePlay, change how later messages are handled.
     */
    public ControlData controlData;
    public PlayerController playerController;
    public Handler handler;
    /**
     * The floating panel last placed in rootLayout. Several branches remove it, or act only when
     * it is of a given type and still attached to rootLayout.
     */
    FrameLayout currentView;
    public PortraitSettingsPanelView portraitSettingsPanel;
    public SpeedPlayView speedPlayView;
    SpeedPlayNotifyView speedPlayNotifyView;
    AutoStopNotifyView autoStopNotifyView;
    OfflineToastView offlineToastView;
    public RelativeLayout rootLayout;
    ImageView playButton;
    ImageView fullscreenPlayButton;
    public TextView subtitleText;
    public TextView titleText;
    ImageView freeIcon;
    public TextView currentSpeedText;
    TextView justLookTitleText;
    boolean isLocked;
    long lastClickTime = 0L;

    /**
     * Share callbacks, one for each kind of content: the video, the film, a screen recording given
     * by its file path, and a Screenshot.
     */
    public interface OnShareListener {
        void onVideoShare();

        void onFilmShare();

        void onScreenRecorderShare(String path);

        void onScreenshotShare(Screenshot screenshot);
    }

    /**
     * Static dispatcher that gets the layer passed in explicitly and branches on msgEntity.msg.
     * msgEntity and its msg must be non-null, because a switch on a null String throws
     * NullPointerException. Names with no case fall to default and change nothing. The
     * show_control return exits the same way as a break, since nothing follows the switch.
     */
    static final void handleMsg2(ControlLayer layer, String msgName, MsgEntity msgEntity, MsgResponseCallback callback,
            JoinPoint joinPoint) {
        String msg = msgEntity.msg;
        // Android visibility codes: 8 is View.GONE and 0 is View.VISIBLE. Every setVisibility call
        // below uses these raw values.
        int goneVisibility = 8;
        boolean trueFlag = true;
        switch (msg) {
            // Both a successful source load and a just-look failure reset and refresh the controls
            // before the new source entity, if any, is applied. The cast and speed-label changes
            // at the end run even when obj is not a PlayerSourceEntity.
            case "source_success":
            case "source_failed_justlook":
                layer.resetControlState();
                layer.refreshControlViews();
                if (msgEntity.obj instanceof PlayerSourceEntity) {
                    layer.controlData.sourceEntity = (PlayerSourceEntity) msgEntity.obj;
                    // Seek frames and the video hall entry further down are applied only when
                    // PlayerCenter.playerType is at most 1.
                    if (PlayerCenter.playerType <= 1) {
                        layer.controlData.getSeekFrameFromSource(layer.controlData.sourceEntity.frame);
                    }
                    if (!TextUtils.isEmpty(layer.controlData.sourceEntity.videoName)) {
                        layer.titleText.setText(layer.controlData.sourceEntity.videoName);
                    }
                    // pointList is cleared only when the new source carries a non-empty point
                    // list, so a source with no points keeps the earlier points. Point type 1 sets
                    // the head start and type 2 the tail start; any other type is appended.
                    // Example: points of types 1, 3, 2 with starts 5000, 20000, 90000 give
                    // headPointStart 5000, tailPointStart 90000 and one entry in pointList.
                    if (layer.controlData.sourceEntity.point != null && layer.controlData.sourceEntity.point.size() > 0) {
                        layer.controlData.pointList.clear();
                        for (PlayerSourceEntity.PointEntity entity : layer.controlData.sourceEntity.point) {
                            if (entity.pointType == 1) {
                                layer.controlData.headPointStart = entity.pointStart;
                                continue;
                            }
                            if (entity.pointType == 2) {
                                layer.controlData.tailPointStart = entity.pointStart;
                                continue;
                            }
                            layer.controlData.pointList.add(entity);
                        }
                    }
                    // Key 0 holds the just-look title and key 1 the button text. map.get(0)
                    // autoboxes to the same Integer key as Integer.valueOf(0). A missing or empty
                    // entry leaves the current text in place.
                    Map<Integer, String> map = layer.controlData.preJustLookText();
                    if (map != null) {
                        if (!TextUtils.isEmpty(map.get(0))) {
                            layer.justLookTitleText.setText(map.get(Integer.valueOf(0)));
                        }
                        if (!TextUtils.isEmpty(map.get(1))) {
                            layer.justLookButtonText.setText(map.get(Integer.valueOf(1)));
                        }
                    }
                    if (layer.controlData.sourceEntity.videohall != null && PlayerCenter.playerType <= 1) {
                        layer.controlData.videoHallCode = layer.controlData.sourceEntity.videohall.code;
                        layer.controlData.videoHallMsg = layer.controlData.sourceEntity.videohall.msg;
                        layer.controlData.videoHallEntry();
                    }
                }
                // The cast button is hidden for player types 2 and above. It is shown only in
                // render_start and only for types up to 1, so the two rules never conflict.
                if (PlayerCenter.playerType >= 2) {
                    layer.castButton.setVisibility(8);
                }
                layer.currentSpeedText.setVisibility(8);
                break;
            case "video_source":
                // Needs exactly two items, a List followed by a PlayerSourceRouterEntity. Any
                // other shape leaves the earlier router list and current router unchanged.
                if (msgEntity.objArray != null && msgEntity.objArray.length == 2 && msgEntity.objArray[0] instanceof List
                        && msgEntity.objArray[1] instanceof PlayerSourceRouterEntity) {
                    layer.controlData.routerList = (List) msgEntity.objArray[0];
                    layer.controlData.currentRouter = (PlayerSourceRouterEntity) msgEntity.objArray[1];
                }
                break;
            case "vip_pay_info":
                if (msgEntity.obj instanceof PlayerSourceEntity.AuthInfo.PayInfo) {
                    layer.controlData.payInfo = (PlayerSourceEntity.AuthInfo.PayInfo) msgEntity.obj;
                }
                break;
            case "async_definition_notify":
                // Name and enabled flag are stored in controlData before the notify view is shown.
                layer.controlData.asyncDefinitionName = msgEntity.strValue;
                layer.controlData.asyncDefinitionEnabled = msgEntity.boolValue;
                layer.showAsyncDefinitionNotifyView();
                break;
            case "async_definition_success":
                if (!TextUtils.isEmpty(msgEntity.strValue)) {
                    layer.definitionText.setText(msgEntity.strValue);
                }
                // intValue 1 shows the VIP icon beside the definition label; any other value hides
                // it.
                if (msgEntity.intValue == 1) {
                    layer.definitionVipIcon.setVisibility(0);
                    break;
                }
                layer.definitionVipIcon.setVisibility(8);
                break;
            case "play_list":
                // objArray[0] must be an Integer: another type throws ClassCastException, and null
                // throws NullPointerException on unboxing. 0 replaces the selection category and
                // list and refreshes both panels, 1 replaces the package lists and refreshes only
                // the film list, and any other value is ignored. A wrong-typed item sets its field
                // to null instead of keeping the old value.
                if (msgEntity.objArray != null && msgEntity.objArray.length == 3) {
                    if (((Integer) msgEntity.objArray[0]).intValue() == 0) {
                        if (msgEntity.objArray[1] instanceof CategoryBean) {
                            layer.controlData.category = (CategoryBean) msgEntity.objArray[1];
                        } else {
                            layer.controlData.category = null;
                        }
                        if (msgEntity.objArray[2] instanceof List) {
                            layer.controlData.videoList = (List) msgEntity.objArray[2];
                        } else {
                            layer.controlData.videoList = null;
                        }
                        if (layer.selectionView != null) {
                            layer.selectionView.refreshItems();
                        }
                        if (layer.packageView != null) {
                            layer.packageView.refreshPackageList();
                        }
                        break;
                    }
                    if (((Integer) msgEntity.objArray[0]).intValue() == 1) {
                        if (msgEntity.objArray[1] instanceof CategoryBean) {
                            layer.controlData.packageCategory = (CategoryBean) msgEntity.objArray[1];
                        } else {
                            layer.controlData.packageCategory = null;
                        }
                        if (msgEntity.objArray[2] instanceof List) {
                            layer.controlData.packageVideoList = (List) msgEntity.objArray[2];
                        } else {
                            layer.controlData.packageVideoList = null;
                        }
                        if (layer.packageView != null) {
                            layer.packageView.refreshFilmList();
                        }
                    }
                }
                break;
            case "video_info_failed":
                // During offline playback, set by no_net_offline_start, a failed info request
                // keeps the lists already loaded; otherwise all four are dropped.
                if (!layer.controlData.offlinePlay) {
                    layer.controlData.category = null;
                    layer.controlData.videoList = null;
                    layer.controlData.packageCategory = null;
                    layer.controlData.packageVideoList = null;
                }
                break;
            case "selection_next_list":
                if (msgEntity.obj instanceof List) {
                    // intValue 0 pages into the selection panel and 1 into the package panel. A
                    // page is appended only when that panel is the current view and still
                    // attached, so a page that arrives after the panel closed is dropped.
                    // boolValue is passed on unchanged.
                    if (msgEntity.intValue == 0) {
                        if (layer.selectionView != null && layer.currentView == layer.selectionView
                                && ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
                            layer.selectionView.loadMore((List) msgEntity.obj, msgEntity.boolValue);
                        }
                        break;
                    }
                    if (msgEntity.intValue == 1 && layer.packageView != null && layer.currentView == layer.packageView
                            && ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
                        layer.packageView.packageLoadMore((List) msgEntity.obj, msgEntity.boolValue);
                    }
                }
                break;
            case "film_more_list":
                if (msgEntity.obj instanceof List && layer.packageView != null && layer.currentView == layer.packageView
                        && ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
                    layer.packageView.filmLoadMore((List) msgEntity.obj, msgEntity.boolValue);
                }
                break;
            case "next_video_notify":
                layer.controlData.nextVideoTitle = msgEntity.strValue;
                layer.showNextVideoNotifyView();
                break;
            case "video_start":
                // Start and pause mirror each other on both play buttons. Pause records
                // videoPaused directly, while start leaves its state changes to
                // controlData.onVideoStart.
                layer.playButton.setImageResource(R.drawable.icon_pause_but);
                layer.fullscreenPlayButton.setImageResource(R.drawable.icon_pause_but);
                layer.updatePlayState(true);
                layer.controlData.onVideoStart();
                break;
            case "video_pause":
                layer.playButton.setImageResource(R.drawable.icon_play_but);
                layer.fullscreenPlayButton.setImageResource(R.drawable.icon_play_but);
                layer.updatePlayState(false);
                layer.controlData.videoPaused = true;
                break;
            case "video_prepare":
                // intArray holds duration, current definition and a VIP flag. An array of any
                // other length leaves all three untouched, though the definition text is still
                // taken from strValue.
                if (msgEntity.intArray != null && msgEntity.intArray.length == 3) {
                    layer.controlData.duration = msgEntity.intArray[0];
                    layer.controlData.currentDefinition = msgEntity.intArray[1];
                    if (msgEntity.intArray[2] == 1) {
                        layer.definitionVipIcon.setVisibility(0);
                    } else {
                        layer.definitionVipIcon.setVisibility(8);
                    }
                }
                if (!TextUtils.isEmpty(msgEntity.strValue)) {
                    layer.definitionText.setText(msgEntity.strValue);
                }
                // Only the main player reads the record and screenshot flags. Each flag is stored
                // even when its button stays hidden: a button is visible only when its flag is
                // true and adult mode is on.
                if (PlayerCenter.isMainPlayer() && msgEntity.boolArray != null && msgEntity.boolArray.length == 2) {
                    layer.controlData.screenRecordEnabled = msgEntity.boolArray[0];
                    layer.screenRecordButton.setVisibility(layer.controlData.screenRecordEnabled && AgeDataModel.getInstance().isAdultMode() ? 0 : 8);
                    layer.controlData.screenshotEnabled = msgEntity.boolArray[1];
                    layer.captureButton.setVisibility(layer.controlData.screenshotEnabled && AgeDataModel.getInstance().isAdultMode() ? 0 : goneVisibility);
                }
                break;
            case "render_start":
                // renderStarted is set before the seek-bar points are drawn. A missing or wrongly
                // sized boolArray keeps the earlier skip-ad and just-look flags.
                layer.controlData.renderStarted = true;
                layer.drawSeekBarPoint();
                if (msgEntity.boolArray != null && msgEntity.boolArray.length == 2) {
                    layer.controlData.skipAdNoticeEnabled = msgEntity.boolArray[0];
                    layer.controlData.justLookShown = msgEntity.boolArray[1];
                }
                if (layer.controlData.justLookShown) {
                    layer.justLookLayout.setVisibility(0);
                    layer.justLookTitleText.setVisibility(0);
                    // When the just-look banner is shown, message code 8 is posted 10000 ms (10
                    // seconds) later.
                    layer.handler.sendEmptyMessageDelayed(8, 10000L);
                } else {
                    layer.justLookLayout.setVisibility(8);
                }
                // The cast button is shown only when casting is available, the player is not full
                // screen, adult mode is on and playerType is at most 1. This branch never hides
                // it.
                if (CastManager.getInstance().isCastAvailable() && !layer.controlData.isFullScreen && AgeDataModel.getInstance().isAdultMode()
                        && PlayerCenter.playerType <= 1) {
                    layer.castButton.setVisibility(0);
                }
                layer.showControlLayer();
                if (!layer.skipAdNoticeShown) {
                    layer.showSkipAdNotice();
                }
                layer.skipAdNoticeShown = false;
                // The toast's pay flag is true only when the router's needPay equals 1; for
                // example needPay 0 or 2 gives false.
                if (DropToast.enabled && layer.controlData.currentRouter != null) {
                    new DropToast(layer.context)
                            .show(layer.controlData.sourceEntity, 2,
                            new DropToast.DefinitionInfo(layer.controlData.currentRouter.definition, layer.controlData.currentRouter.name, false,
                            layer.controlData.currentRouter.needPay != 1 ? false : trueFlag));
                }
                break;
            case "video_start_buffer":
                layer.controlData.onVideoStartBuffer(msgEntity.intValue);
                break;
            case "video_end_buffer":
                layer.controlData.onVideoEndBuffer(msgEntity.intValue);
                break;
            case "video_seek_completion":
                layer.controlData.onSeekComplete();
                break;
            case "speed_render_warning":
                layer.controlData.speedRenderWarning();
                break;
            case "video_completion":
                layer.hide();
                break;
            case "screenshot_bitmap":
                layer.log("[\u622a\u5c4f] handleMsg >>> msg: MSG_SCREENSHOT_BITMAP");
                // screenshotShowing is set even when obj is not a Screenshot, but only a real
                // Screenshot is shown and pauses playback.
                layer.controlData.screenshotShowing = true;
                if (msgEntity.obj instanceof Screenshot) {
                    layer.showScreenshot((Screenshot) msgEntity.obj);
                    // Whether playback was running is recorded before the pause request, so the
                    // state from before the screenshot is kept.
                    layer.controlData.playingBeforeScreenshot = layer.controlData.isPlaying;
                    layer.log("[\u622a\u5c4f] handleMsg >>> msgPause");
                    layer.playerController.setPlayState(false);
                }
                break;
            case "dlna_max_volume":
                layer.controlData.dlnaMaxVolume = msgEntity.intValue;
                break;
            case "dlna_play":
                layer.updatePlayState(true);
                layer.playButton.setImageResource(R.drawable.icon_pause_but);
                layer.fullscreenPlayButton.setImageResource(R.drawable.icon_pause_but);
                break;
            case "dlna_pause":
                layer.updatePlayState(false);
                layer.playButton.setImageResource(R.drawable.icon_play_but);
                layer.fullscreenPlayButton.setImageResource(R.drawable.icon_play_but);
                break;
            case "show_control":
                // Controls are shown unless the current view is a ShareView or
                // ScreenRecordShareView that is still attached to rootLayout. A detached share
                // view does not block them.
                if (!(layer.currentView instanceof ShareView) && !(layer.currentView instanceof ScreenRecordShareView)
                        || !ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
                    layer.show();
                    break;
                }
                return;
            case "hide_control":
                layer.hide();
                break;
            case "show_control_layer":
                layer.showControlLayer();
                break;
            case "hide_control_layer":
                // Passes false only when the player is full screen or playerType is 3, and no ad
                // is playing; every other case passes true. Example: portrait with type 1 gives
                // true, and full screen during an ad also gives true. The two DLNA panel messages
                // below use the same rule.
                layer.hideControlLayer((layer.controlData.isFullScreen || PlayerCenter.playerType == 3) && !layer.controlData.adPlaying ? false : trueFlag);
                break;
            case "show_dlna_vertical_panel":
                layer.hideControlLayer((layer.controlData.isFullScreen || PlayerCenter.playerType == 3) && !layer.controlData.adPlaying ? false : trueFlag);
                break;
            case "show_dlna_horizontal_panel":
                layer.hideControlLayer((layer.controlData.isFullScreen || PlayerCenter.playerType == 3) && !layer.controlData.adPlaying ? false : trueFlag);
                break;
            case "load_freeicon":
                layer.loadFreeIcon(msgEntity.boolValue, msgEntity.strValue);
                break;
            case "long_press_end":
                {
                    layer.endLongPress();
                    break;
                }
            case "update_screen_record_progress":
                // Progress reaches the recording view only while a ScreenRecordView is the
                // attached current view.
                if (ViewUtils.isViewAttach(layer.rootLayout, layer.currentView) && layer.currentView instanceof ScreenRecordView) {
                    layer.screenRecordView.setProgress(msgEntity.intValue);
                }
                break;
            case "show_screen_record":
                // The finished flag is cleared before the view opens, and recording is marked only
                // after showScreenRecordView returns.
                layer.controlData.screenRecordFinished = false;
                layer.showScreenRecordView();
                layer.controlData.screenRecording = true;
                break;
            case "hide_screen_record":
                // The recorded file path is stored after the recording view is hidden, using the
                // path carried in strValue.
                layer.hideScreenRecordView(msgEntity.boolValue);
                layer.controlData.screenRecordPath = msgEntity.strValue;
                break;
            case "hide_screen_record_share":
                layer.hideScreenRecordShareView(false);
                // Playback resumes right after the recording share view is hidden.
                layer.playerController.resumePlay();
                break;
            case "hide_definition_float":
                layer.hideViewAnimationRight();
                break;
            case "hide_next_video_notify":
                layer.hideNextVideoNotifyView();
                layer.controlData.nextVideoNotifyShown = false;
                break;
            case "current_definition":
                if (msgEntity.obj instanceof PlayerSourceRouterEntity) {
                    layer.controlData.currentRouter = (PlayerSourceRouterEntity) msgEntity.obj;
                    // The current definition follows the router's definition, so the two never
                    // differ after this message.
                    layer.controlData.currentDefinition = layer.controlData.currentRouter.definition;
                }
                break;
            case "control_hide_justlook":
                layer.justLookLayout.setVisibility(8);
                layer.controlData.justLookShown = false;
                break;
            case "is_accelerating":
                layer.controlData.accelerating = msgEntity.boolValue;
                break;
            case "is_clip_change_finish":
                layer.controlData.clipChangeFinished = msgEntity.boolValue;
                break;
            case "cancel_auto_stop":
                layer.controlData.cancelAutoStop();
                break;
            case "hide_control_float":
                // Clears the shown flag when the removed view is the next-video notice, so the
                // flag does not stay set after the notice is gone.
                if (layer.currentView instanceof NextVideoNotifyView) {
                    layer.controlData.nextVideoNotifyShown = false;
                }
                ViewUtils.removeView(layer.rootLayout, layer.currentView);
                break;
            case "hide_screen_shot_share":
                layer.hideShareView();
                break;
            case "barrage_switch_state":
                {
                    // A payload that is not a Bundle throws ClassCastException, which is caught
                    // and treated as null. A null payload casts to null without throwing. Either
                    // way the code falls through to the path that hides the switch.
                    Bundle state;
                    try {
                        state = (Bundle) msgEntity.obj;
                    } catch (Exception e1) {
                        layer.controlData.barrageRendering = false;
                        layer.barrageSwitch.setVisibility(8);
                        state = null;
                    }
                    // The switch is shown only when the Bundle reports support and adult mode is
                    // on; its checked state then follows the rendering value. Otherwise rendering
                    // is cleared and the switch hidden.
                    if ((state != null ? state.getBoolean("support") : false) && AgeDataModel.getInstance().isAdultMode()) {
                        layer.controlData.barrageRendering = state.getBoolean("rendering");
                        layer.barrageSwitch.setVisibility(0);
                        layer.barrageSwitch.setChecked(layer.controlData.barrageRendering);
                        layer.updateBarrageIcon();
                        break;
                    }
                    layer.controlData.barrageRendering = false;
                    layer.barrageSwitch.setVisibility(8);
                    break;
                }
            case "barrage_switch_checked":
                layer.barrageSwitch.setChecked(msgEntity.boolValue);
                break;
            case "ad_first_frame_render":
            case "ad_start_play":
                // Any ad start marks an ad as playing and forces the back button visible, whatever
                // the screen mode.
                layer.controlData.adPlaying = true;
                layer.backButton.setVisibility(0);
                break;
            case "is_from_vip_recommend":
                layer.controlData.fromVipRecommend = msgEntity.boolValue;
                layer.justLookLayout.setVisibility(8);
                layer.backButton.setVisibility(0);
                break;
            case "show_vip":
                layer.controlData.vipShown = true;
                // The VIP prompt closes any floating panel first, then hides the controls by the
                // same rule as hide_control_layer.
                ViewUtils.removeView(layer.rootLayout, layer.currentView);
                layer.hideControlLayer((layer.controlData.isFullScreen || PlayerCenter.playerType == 3) && !layer.controlData.adPlaying ? false : trueFlag);
                break;
            case "request_credits_barrage_bubble":
                if (msgEntity.obj instanceof CreditsBubbleEntity.DataBean.BarrageBubbleBean) {
                    layer.controlData.barrageBubble = (CreditsBubbleEntity.DataBean.BarrageBubbleBean) msgEntity.obj;
                }
                break;
            case "reset_data":
                // Clears per-video state ahead of the next video. The back button comes back
                // except for player type 3, the floating panel and free toast are removed, and
                // star-point tracking restarts with needCheckStarPoint true and index 0.
                if (PlayerCenter.playerType != 3) {
                    layer.backButton.setVisibility(0);
                }
                if (layer.currentView instanceof NextVideoNotifyView) {
                    layer.controlData.nextVideoNotifyShown = false;
                }
                ViewUtils.removeView(layer.rootLayout, layer.currentView);
                ViewUtils.removeView(layer.rootLayout, layer.freeToastView);
                layer.rootLayout.setVisibility(0);
                layer.justLookLayout.setVisibility(8);
                layer.freeIcon.setVisibility(8);
                layer.controlData.justLookShown = false;
                layer.controlData.nextVideoNotifyShown = false;
                layer.controlData.vipShown = false;
                layer.controlData.fromVipRecommend = false;
                layer.controlData.definitionDisabled = false;
                layer.controlData.adPlaying = false;
                layer.controlData.selectedStarPoint = null;
                layer.controlData.hasStarPoint = false;
                layer.controlData.needCheckStarPoint = true;
                layer.controlData.starPointIndex = 0;
                layer.controlData.starPointList = null;
                layer.controlData.pointList.clear();
                break;
            case "ad_done_start_video":
                layer.controlData.adPlaying = false;
                // Uses only the screen mode, so it can differ from hide_control_layer. Example:
                // playerType 3 and portrait passes true here but false there.
                layer.hideControlLayer(!layer.controlData.isFullScreen);
                break;
            case "ad_resume_video":
                layer.controlData.adPlaying = false;
                // The back button is visible only in portrait and only when playerType is not 3;
                // otherwise it is GONE.
                layer.backButton.setVisibility(!layer.controlData.isFullScreen && PlayerCenter.playerType != 3 ? 0 : goneVisibility);
                layer.showControlLayer();
                break;
            case "vip_skip_ad":
                layer.controlData.adPlaying = false;
                layer.backButton.setVisibility(!layer.controlData.isFullScreen && PlayerCenter.playerType != 3 ? 0 : goneVisibility);
                break;
            case "hide_vip_recommend":
                layer.backButton.setVisibility(!layer.controlData.isFullScreen && PlayerCenter.playerType != 3 ? 0 : goneVisibility);
                break;
            case "show_free_toast":
                layer.showFreeToastView(msgEntity.boolValue);
                break;
            case "show_offline_toast":
                layer.showOfflineToastView(msgEntity.strValue);
                break;
            case "no_net_offline_start":
                layer.controlData.offlinePlay = true;
                break;
            case "free_entity":
                if (msgEntity.obj instanceof FreeInfoEntity) {
                    layer.controlData.freeInfo = (FreeInfoEntity) msgEntity.obj;
                }
                // In teen mode freeInfo is always cleared, even when a valid entity just arrived.
                // Outside teen mode a payload of another type keeps the earlier value.
                if (AgeDataModel.getInstance().isTeenMode()) {
                    layer.controlData.freeInfo = null;
                }
                break;
            case "is_free_view_show":
                layer.controlData.freeViewShown = msgEntity.boolValue;
                // When the free view opens the controls are hidden; when it closes they are not
                // shown again here.
                if (msgEntity.boolValue) {
                    layer.hideControlLayer(true);
                }
                break;
            case "release_layer":
                // An auto-stop close type of 3 is changed to 2 and saved under
                // sp_key_auto_stop_close_type. The countdown is then cancelled and cleared, and
                // handler messages 17, 18 and 19 are removed. 19 is MSG_RELEASE_COUNTDOWN.
                if (layer.controlData.autoStopCloseType == 3) {
                    layer.controlData.autoStopCloseType = 2;
                    PrefUtils.putInt("sp_key_auto_stop_close_type", 2);
                }
                if (layer.controlData.countDownTimer != null) {
                    layer.controlData.countDownTimer.cancel();
                    layer.controlData.countDownTimer = null;
                }
                MsgDispatcher.getInstance().unregister(layer);
                layer.controlData.releaseCountDownTimer();
                layer.handler.removeMessages(17);
                layer.handler.removeMessages(18);
                layer.handler.removeMessages(19);
                break;
            case "local_video_name":
                if (!TextUtils.isEmpty(msgEntity.strValue)) {
                    layer.titleText.setText(msgEntity.strValue);
                }
                break;
            case "disable_definition":
                layer.controlData.definitionDisabled = true;
                break;
            case "refresh_widgets":
                // The new full-screen flag is stored before visibility and then location are
                // refreshed, so both refreshes run after the new mode is recorded.
                layer.controlData.isFullScreen = msgEntity.boolValue;
                layer.refreshControlWidgetsVisibility();
                layer.refreshControlWidgetsLocation();
                break;
            case "vertical_video_change_state":
                layer.hide();
                // true passes the current play speed to speedPlayView, which must not be null;
                // false removes the floating panel and hides the speed label. The controls are
                // hidden in both cases.
                if (msgEntity.boolValue) {
                    layer.speedPlayView.setSpeed(layer.controlData.playSpeed);
                    break;
                }
                ViewUtils.removeView(layer.rootLayout, layer.currentView);
                layer.currentSpeedText.setVisibility(8);
                break;
            case "screen_icon_unlock":
                layer.controlData.screenLocked = false;
                layer.lockButton.setImageResource(R.drawable.icon_player_unlock_normal);
                break;
            case "star_point_list":
                // A payload that is not a List clears the star-point list instead of keeping the
                // old one.
                if (msgEntity.obj instanceof List) {
                    layer.controlData.starPointList = (List) msgEntity.obj;
                    break;
                }
                layer.controlData.starPointList = null;
                break;
            case "msg_show_subtitle_button":
                {
                    VisibilityUtils.setVisibility(layer.subtitleText, msgEntity.boolValue ? 0 : goneVisibility);
                    break;
                }
            case "msg_request_subtitle_success":
                // Cast without a type check, so a non-PlayerSubtitleEntity throws
                // ClassCastException while null is accepted. The first title becomes the current
                // subtitle; an empty or missing title list keeps the earlier one.
                layer.controlData.subtitleEntity = (PlayerSubtitleEntity) msgEntity.obj;
                if (layer.controlData.subtitleEntity != null && layer.controlData.subtitleEntity.title != null && layer.controlData.subtitleEntity.title.size() > 0) {
                    layer.controlData.currentSubtitle = layer.controlData.subtitleEntity.title.get(0);
                }
                if (layer.subtitleView != null) {
                    layer.subtitleView.refresh();
                }
                break;
            case "update_duration_position":
                // intArray holds duration, then position; any other length changes neither.
                if (msgEntity.intArray != null && msgEntity.intArray.length == 2) {
                    layer.controlData.duration = msgEntity.intArray[0];
                    layer.controlData.position = msgEntity.intArray[1];
                }
                break;
            case "select_star_point":
                if (msgEntity.obj instanceof StarPointEntity.Data) {
                    layer.controlData.selectedStarPoint = (StarPointEntity.Data) msgEntity.obj;
                }
                break;
            case "has_star_point":
                // With a selected star point, portrait mode shows a toast naming its tag, and in
                // both modes the controls hide 1000 ms later. The point flags update and the seek
                // bar is redrawn even when no point is selected.
                if (layer.controlData.selectedStarPoint != null) {
                    if (!layer.controlData.isFullScreen) {
                        layer.showStarPointJumpToastView(AppContext.getContext().getResources()
                                .getString(R.string.player_star_point_portrait_toast, layer.controlData.selectedStarPoint.tag));
                    }
                    layer.rootLayout.postDelayed(() -> layer.hide(), 1000L);
                }
                layer.controlData.needCheckStarPoint = false;
                layer.controlData.hasStarPoint = true;
                layer.drawSeekBarPoint();
                break;
            case "show_skip_ad_notice_in_focus_head":
                // Shows the notice now and sets the flag so the next render_start does not show it
                // a second time.
                layer.skipAdNoticeShown = true;
                layer.controlData.skipAdNoticeEnabled = true;
                layer.showSkipAdNotice();
                break;
            default:
                break;
        }
    }
}
