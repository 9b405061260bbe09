package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import aop.runtime.point.InterceptPoint;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.entity.CategoryBean;
import com.rallerel.oversea.play.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.helper.HDRSourceHelper;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.play.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.play.views.PlayIconAnimView;
import com.rallerel.oversea.play.views.PlayerToastView;
import com.rallerel.oversea.play.views.SlideToggleView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;

import download.observer.BusEvent;
import download.observer.EventBus;
import common.media.bus.event.EventSink;
import crossbow.store.ValueObserver;
import app.core.AppContext;
import common.platform.core.config.AppConfig;
import common.platform.core.data.download.DownloadInfo;
import app.dialog.ConfirmDialog;
import app.log4.LogController;
import app.util7.CollectionUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.login.LoginProvider;
import app.player.playback.PlayerSettings;
import common.platform.player.vod.PlaybackEvent;
import common.platform.player.vod.PlayerConfigManager;
import common.platform.player.vod.R;
import app.player.control.bridge.ControlViewVisibility;
import app.router2.Router;
import app.bigdata.report.ClickEventSender;
import app.bigdata.report.CommonParamsBuilder;
import common.platform.stats.report.sender.StatisticsReporter;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放器控制UI层
 */
public class ControlLayer extends BaseLayer implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {

    public static final int LAYER_TYPE = 37;

    private EventSink<PlaybackEvent> eventBus;
    private int videoMode;
    private PlayIconAnimView playIconView;
    public boolean isFullScreen;
    private ImageView bottomIconView;
    private PlayStartInfo playStartInfo;
    private TextView barrageNumView;
    private TextView timeText;
    private LoginProvider loginProvider;
    public boolean isHdrVideo;
    public boolean isHdrBrightnessHigh;
    public AudioManager audioManager;
    public boolean controlVisible;
    public float gestureDelta;
    public boolean barrageEnabled;
    public boolean adVisible;
    public long lastClickTime;
    public boolean buffering;
    public int seekPosition;
    private ViewGroup containerView;
    private Activity activity;
    private boolean isControlTouchDisabled;
    private boolean isPrepared;
    private PreviewWindowHelper previewWindowHelper;
    private PlayerToastView playerToastView;
    private View currentOverlay;
    private View bottomBar;
    public View loadingView;
    public DropToast dropToast;
    private Handler handler;
    private View adView;
    private TextView speedText;
    private CommonPlayVipDialog vipDialog;
    private ImageView coverImage;
    private TextView bottomInfoText;
    private HDRSourceHelper hdrSourceHelper;
    private TextView titleText;
    private TextView bitrateText;
    private TextView subtitleText;
    private View captionButton;
    private FullScreenDownloadListFragment downloadFragment;
    private ImageView brightnessIcon;
    private View bottomBar3;
    private ImageView brightnessIcon2;
    private boolean adLocked;
    private SlideToggleView slideToggle;
    private boolean isControlsLocked;
    public boolean isDragging;
    private PlayAuthRouterEntity pendingRouterEntity;

    // 当前视频在列表中的集号
    public int currentIndex = -1;

    private ValueObserver<Boolean> fullScreenObserver = new ValueObserver<Boolean>() {

        @Override
        public void onChanged(@Nullable Boolean value) {
            ControlLayer.this.isFullScreen = value;
        }
    };

    private ValueObserver<Boolean> adRunningObserver = new ValueObserver<Boolean>() {

        @Override
        public void onChanged(@Nullable Boolean value) {
            ControlLayer.accessSetAdRunning(ControlLayer.this, value);
            if (ControlLayer.accessSeekBarDisabled(ControlLayer.this)) {
                ControlLayer.accessSeekBar(ControlLayer.this).setVisibility(View.GONE);
            }
        }
    };

    private ValueObserver<Boolean> midAdCountDownObserver = new ValueObserver<Boolean>() {

        @Override
        public void onChanged(@Nullable Boolean value) {
            ControlLayer.accessMidAdCountDown(ControlLayer.this, value);
        }
    };

    private ValueObserver<Integer> videoModeObserver = new ValueObserver<Integer>() {

        @Override
        public void onChanged(@Nullable Integer integer) {
            ControlLayer.accessSetVideoMode(ControlLayer.this, integer);
            ControlLayer.accessRefreshControls(ControlLayer.this);
        }
    };

    private ValueObserver<Integer> castStatusObserver = new ValueObserver<Integer>() {

        @Override
        public void onChanged(@Nullable Integer integer) {
            // A null status is ignored. Any non-zero status locks the controls, and only 200
            // counts as casting.
            if (integer != null) {
                ControlLayer.accessSetCastLocked(ControlLayer.this, integer.intValue() != 0);
                ControlLayer.accessSetCasting(ControlLayer.this, integer.intValue() == 200);
            }
        }
    };

    public static PlayerToastView accessPlayerToastView(ControlLayer layer) {
        return layer.playerToastView;
    }

    /**
     * Binary search over the preview seconds of the given row, which must be sorted ascending. An
     * exact match returns its index; otherwise it returns right, the index of the last entry below
     * seconds, or -1 when seconds is below the first entry. Example: {0, 10, 20} gives 1 for 15, 2
     * for 20 and -1 for -5.
     */
    public static final int findIndexBySecondsBody(ControlLayer layer, int seconds, int row, InterceptPoint point) {
        int[] secondsArr = layer.previewWindowHelper.getSeconds()[row];
        int right = secondsArr.length - 1;
        int left = 0;
        while (left <= right) {
            int mid = (right - left) / 2 + left; //防止（left+right）的和超出整型最大值
            if (seconds < secondsArr[mid]) {
                right = mid - 1;
                continue;
            }
            if (seconds <= secondsArr[mid]) {
                return mid;
            }
            left = mid + 1;
        }
        return right;
    }

    private void updateNextVideoVisibility() {
        // 更新下集按钮的可见性
        List list = (List) PlayerConfigManager.getInstance().get("KEY_PLAYING_VIDEO_LIST");
        // The next-episode controls need at least two videos. A null, empty or single-item list
        // hides them.
        if (!CollectionUtils.isEmpty(list) && list.size() != 1) {
            bitrateText.setVisibility(View.VISIBLE);
            captionButton.setVisibility(View.VISIBLE);
        } else {
            bitrateText.setVisibility(View.GONE);
            captionButton.setVisibility(View.GONE);
        }
    }

    public static boolean accessControlTouchDisabled(ControlLayer layer) {
        return layer.isControlTouchDisabled;
    }

    /**
     * A seekPosition of 0 means no seek is pending, so the player position passes through
     * unchanged.
     */
    public static final int adjustSeekPositionBody(ControlLayer layer, int position, InterceptPoint point) {
        int pendingPosition = layer.seekPosition;
        if (pendingPosition == 0) {
            return position;
        }
        // keep reporting the requested seek position until playback has caught up with it (within 4s)
        int diff = pendingPosition - position;
        // Example: pending 30000, position 27000 gives diff 3000, so 30000 is reported. Position
        // 30500 gives diff -500, which clears the pending seek and reports 30500. A position more
        // than 4000 behind also clears it.
        if (diff >= 0 && diff <= 4000) {
            position = pendingPosition;
        } else {
            layer.seekPosition = 0;
        }
        return position;
    }

    /**
     * Brightness is toggled only when the 101 state actually changes. The flag is updated before
     * hdrBrightnessHigh is called, so that call sees the new value.
     */
    private void updateHdrState() {
        if (playStartInfo.getCurrentDefinition() == 101) {
            if (!isHdrBrightnessHigh) {
                isHdrBrightnessHigh = true;
                hdrBrightnessHigh();
            }
        } else if (isHdrBrightnessHigh) {
            isHdrBrightnessHigh = false;
            hdrBrightnessHigh();
        }
    }

    public static int accessVideoMode(ControlLayer layer) {
        return layer.videoMode;
    }

    /**
     * Offset relative to the view's centre, clamped at 0. Example: offset 300 with width 400 gives
     * 100, and offset 150 gives 0.
     */
    private int calcSeekOffset(int defaultOffset, int viewWidth) {
        int parentWidth = viewWidth / 2;
        if (defaultOffset >= parentWidth) {
            return defaultOffset - parentWidth;
        } else {
            return 0;
        }
    }

    private void setTopBarVisibility(int topBarVisibility) {
        speedText.setVisibility(topBarVisibility);
        bottomBar3.setVisibility(topBarVisibility);
        bottomInfoText.setVisibility(topBarVisibility);

        // The caption button is shown again only when bitrateText is visible, which in this class
        // means a playlist of two or more. Hiding the top bar leaves the caption button's
        // visibility as it was.
        if (topBarVisibility == View.VISIBLE && bitrateText.getVisibility() == View.VISIBLE) {
            captionButton.setVisibility(topBarVisibility);
        }
        // 弹幕
        updateBarrageVisible(topBarVisibility == View.VISIBLE);
    }

    public static void accessRefreshControls(ControlLayer layer) {
        layer.refreshControls();
    }

    public static final String buildVipPayUrl(ControlLayer controlLayer, InterceptPoint point) {
        PlayStartInfo playStartInfo = PlayerConfigManager.getInstance().getValue("KEY_PLAY_START_INFO", new PlayStartInfo());

        // Without an auth entity the bare pay URL is returned with no query parameters.
        if (playStartInfo.mAuthEntity == null) {
            return "https://pay.example/vip/index.html";
        }

        RequestParams params = new RequestParams();
        params.put("iapType", "VIPOnly");
        params.put("channel_id", DeviceInfo.getChannelId());
        params.put("plid", playStartInfo.mClipId);
        params.put("clipid", playStartInfo.mPlId);
        params.put("vid", playStartInfo.mVideoId);
        params.put("tftask", 0);
        params.put("bid", "2.1.1");

        params.put("pagename", 21);
        params.put("clocation", "22110");
        return UrlBuilder.appendParams("https://pay.example/vip/index.html", params.getParamsMap());
    }

    private void registerObservers() {
        PlayerConfigManager.getInstance().observe("KEY_IS_FULLSCREEN", fullScreenObserver);
        PlayerConfigManager.getInstance().observe("KEY_VIDEO_MODE", videoModeObserver);
        PlayerConfigManager.getInstance().observe("KEY_PLAY_TICK", playTickObserver);
        PlayerConfigManager.getInstance().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_AD_RUNNING", adRunningObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_MID_AD_COUNT_DOWN", midAdCountDownObserver);
        PlayerConfigManager.getInstance().observe("KEY_CAST_STATUE", castStatusObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_REMIND_VIEW_SHOW", remindViewObserver);
    }

    public static boolean isScreenLocked(ControlLayer object) {
        return object.isControlsLocked;
    }

    private String buildReportUrl(String url, String eid, String ch) {
        StatisticsReporter b = StatisticsReporter.getInstance(AppContext.getContext());
        b.setSourceType("0");
        return b.appendDetailParams(url, AppConfig.REPORT_FLAG, DeviceInfo.getDeviceId(), DeviceInfo.getChannelId(), "D_P", eid, "", ch, playStartInfo.mPlId, "", "", "", "vip", "0", "", "");
    }

    public static final void hideDownloadListFragment(ControlLayer controlLayer, InterceptPoint point) {

        // Every guard must hold: the fragment is alive and visible, the activity is not finishing
        // and a fragment manager exists. Otherwise nothing is removed.
        if (controlLayer.downloadFragment != null && !controlLayer.downloadFragment.isDestroyed() && controlLayer.downloadFragment.isVisible() && controlLayer.mActivity != null && !controlLayer.mActivity.isFinishing() && controlLayer.mFragmentManager != null) {

            int mode = PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE");

            FragmentTransaction ft = controlLayer.mFragmentManager.beginTransaction();
            // Modes above 1 use the vertical slide. Otherwise the player is told to stop scaling,
            // adLocked is cleared and the just-look view is refreshed before the horizontal slide.
            if (mode > 1) {
                ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            } else {
                EventBus.of(PlaybackEvent.class).post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SCALE_PLAYER_BY_OUTSIDE")
                    .setBoolean(false)
                    .build());

                ft.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
                controlLayer.adLocked = false;
                controlLayer.showOrHideJustLook();
            }
            ft.remove(controlLayer.downloadFragment);
            // commitAllowingStateLoss keeps the removal from throwing if it runs after the
            // activity has saved its state.
            ft.commitAllowingStateLoss();
        }
    }

    public static void accessShowDoubleTapSeekView(ControlLayer layer, float x, float y) {
        layer.showDoubleTapSeekView(x, y);
    }

    public static final int getMaxVolumeBody(ControlLayer layer, InterceptPoint point) {
        return layer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 解锁屏幕
     */
    private void unlockScreen() {
        isControlsLocked = false;

        slideToggle.reset();

        // The sink is read once into a local and null-checked, so unlocking still works before the
        // bus is set.
        EventSink<PlaybackEvent> sink = eventBus;
        if (sink != null) {
            sink.post(BusEvent.create(PlaybackEvent.class, "ACTION_UNLOCK_SCREEN"));
        }

        // Published after the lock flag is cleared and the slider reset, so observers read false.
        PlayerConfigManager.getInstance().setValue("KEY_LOCK_SCREEN_STATE", isControlsLocked);
    }

    public static void accessBrightnessSlide(ControlLayer layer, float percent) {
        layer.onBrightnessSlide(percent);
    }

    public static final CommonPlayVipDialog createVipDialog(ControlLayer controlLayer, InterceptPoint point) {

        // Returns null when there is no live activity, so callers must check for null. Playback is
        // paused before the dialog exists. isHdrVideo is captured now and handed to the dismiss
        // listener.
        if (controlLayer.mActivity != null && !controlLayer.mActivity.isFinishing()) {
            boolean l = controlLayer.isHdrVideo;

            controlLayer.eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_CLICK_PAUSE"));

            CommonPlayVipDialog cpd = new CommonPlayVipDialog(controlLayer.mActivity, R.style.MGTransparentDialogWithAnim);
            cpd.setOnDismissListener(new DismissListener(controlLayer, l));
            return cpd;
        }
        return null;
    }

    /**
     * Seek到指定位置
     */
    private void seekToPosition(int position) {
        // While control touch is disabled the seek is dropped and only logged, and seekPosition
        // keeps its old value.
        if (isControlTouchDisabled) {
            LogController.logInfo("00", "ControlMsgDispatcher",
                "[MidAd]msgSeekTo: SEEK 被禁用，不生效 position="
                    + position);
            return;
        }
        // Set before posting the seek so adjustSeekPositionBody reports the target instead of the
        // stale position until playback reaches it.
        seekPosition = position;

        eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_SEEK_TO").setInt(position).setType("type_layer_player").build());
        // Seeking while the controls are hidden also posts a play click, so playback resumes after
        // the jump.
        if (!isPlayerControlShown()) {
            eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
        }
    }

    public static void accessVolumeSlide(ControlLayer layer, float percent, boolean fromGesture) {
        layer.onVolumeSlide(percent, fromGesture);
    }

    public static final int getCurrentVolumeBody(ControlLayer layer, InterceptPoint point) {
        return layer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private void switchDefinition(PlayAuthRouterEntity routerEntity, boolean isOrientVertical) {

        hideView();

        currentOverlay = bottomBar;
        showOrHideJustLook();

        // True means there is nothing to switch: no entity, or the same definition as the current
        // route. hideView and the overlay reset above still run in that case.
        boolean needUpdateDealRouter = routerEntity == null ||
            (playStartInfo.mCurrentRouterInfo != null &&
                playStartInfo.mCurrentRouterInfo.definition == routerEntity.definition);
        if (needUpdateDealRouter) {
            return;
        }

        // The first pick of definition 101 only shows the HDR intro and returns without switching.
        if (routerEntity.definition == 101 && !PlayerSettings.isHdrIntroShown()) {
            showHdrIntroduceView();
            return;
        }

        boolean needPay = false;

        // Payment is only considered when the route has no usable url. An empty or blank url with
        // needPay 1 requires payment; any non-blank url skips the check.
        if (routerEntity.url == null || "".equals(routerEntity.url.trim())) {
            needPay = routerEntity.needPay == 1;
        }

        if (needPay) {
            // Definition 101 goes to the HDR order dialog, and every other paid definition goes to
            // the common VIP dialog.
            if (routerEntity.definition == 101) {
                showHdrOrderDialog();
            } else {
                vipDialog = getVipCommonAlertDialog();
                // getVipCommonAlertDialog returns null when the activity is missing or finishing,
                // and then nothing is shown.
                if (vipDialog == null) {
                    return;
                }
                vipDialog.setIntroText(routerEntity.tips);
                vipDialog.setVipActionListener(new CommonPlayVipDialog.VipActionListener() {
                    @Override
                    public void onAction() {
                        StatisticsReporter.reportClick("81082");
                        ControlLayer.accessOpenPayPage(
                            ControlLayer.this,
                            "VIPOnly",
                            routerEntity.definition,
                            null,
                            false);
                    }
                });
                vipDialog.show();
                StatisticsReporter.reportClick("1080");
            }

            return;
        }

        refreshDefinitionText(routerEntity);
        if (routerEntity != null) {
            eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_AUTO_SWITCH_DEFINITION").setType("type_layer_player").setObject(routerEntity).build());
        }

        if (isOrientVertical) {
            showHdrIntroduceView();
        }
    }

    public static void accessShowSeekPreviewWindow(ControlLayer layer) {
        layer.showSeekPreviewWindow();
    }

    public static final void openPayPageBody(ControlLayer layer, String iapType, int chargeDef,
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean isTry, InterceptPoint point) {

        // Returns silently without an activity or start info, so no pay page opens.
        if (layer.activity == null) {
            return;
        }
        PlayStartInfo playStartInfo = layer.playStartInfo;
        if (playStartInfo == null) {
            return;
        }

        String videoId = playStartInfo.mVideoId;
        CommonParamsBuilder builder = new CommonParamsBuilder();
        // A videoId that is empty or "0" is left out of the pay URL. isSuggest below is "1" only
        // for the literal "0".
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            builder.putString("videoId", videoId);
        }

        builder.putString("iapType", iapType);
        builder.putString("sourceFrom", "player");
        builder.putString("sourceType", "VOD");

        // chargeDef -1 means the purchase is not tied to a definition. It gives ftype 3, and any
        // other value gives ftype 10.
        if (chargeDef != -1) {
            builder.putInt("ftype", 10);
        } else {
            builder.putInt("ftype", 3);
        }

        String url = UrlBuilder.appendParams("https://pay.example/vip/index.html", builder.buildCommonParams().getParamsMap());

        StatisticsReporter statisticsReporter = StatisticsReporter.getInstance(AppContext.getContext());
        String isSuggest = TextUtils.equals(videoId, String.valueOf(0)) ? "1" : "0";
        statisticsReporter.setSourceType("0");

        String mWrapper = VodReportManager.getInstance().player != null
            ? VodReportManager.getInstance().player.getPlayerVersion() : "";

        String oneLevelId = layer.playStartInfo.mClipId;
        PlayAuthEntity authEntity = layer.playStartInfo.mAuthEntity;
        String cid = authEntity != null ? authEntity.fstlvlId : "";

        String fromPage;
        // isTry takes precedence over chargeDef for both the reported click and fromPage.
        if (isTry) {
            StatisticsReporter.reportClick("80301");
            fromPage = "";
        } else if (chargeDef != -1) {
            StatisticsReporter.reportClick("81082");
            // Example: chargeDef 101 gives {"chargedef":101}.
            fromPage = "{\"chargedef\":" + chargeDef + "}";
        } else {
            // 标签付费
            fromPage = "";
        }

        String statisticUrl = statisticsReporter.appendPayParams(url, AppConfig.REPORT_FLAG, DeviceInfo.getDeviceId(), DeviceInfo.getChannelId(), "I", videoId, "",
            oneLevelId, layer.playStartInfo.mPlId, "", cid, "",
            "vip", isSuggest, String.valueOf(layer.playStartInfo.mCurrentRouterInfo.definition),
            mWrapper, fromPage);

        // tag_ext is appended as a raw query fragment after "&", with no encoding.
        if (action != null && !TextUtils.isEmpty(action.tag_ext)) {
            statisticUrl += "&" + action.tag_ext;
        }

        new Router.RouteBuilderImpl().resolveByName("/xweb/XWebActivity")
            .withString("url", statisticUrl).create().navigate(
            layer.mActivity
        );
    }

    public static void accessUpdateSeekPreviewWindow(ControlLayer layer, int progress) {
        layer.updateSeekPreviewWindowForNormalSeek(progress);
    }

    public static final void onDanmakuPostClick(ControlLayer controlLayer, InterceptPoint point) {
        // The click statistic is sent before any check, so it is reported even when posting is
        // blocked. screen is 2 in full screen and 1 otherwise.
        EventClickData statParam = new EventClickData("pfc", "117", new StringBuilder().append("screen=").append(controlLayer.isFullScreen ? "2" : "1").toString());
        ClickEventSender.getInstance(AppContext.getContext()).send(statParam);
        if (controlLayer.isAnyViewShowing()) {
            return;
        }
        LoginProvider loginProvider = controlLayer.loginProvider;
        if (loginProvider == null) {
            return;
        }
        // A user who is not logged in is sent to login with request code 40, and the barrage is
        // not posted.
        if (!loginProvider.isLoggedIn()) {
            controlLayer.loginProvider.login(controlLayer.activity, 40);
            return;
        }
        UserInfo userInfo = controlLayer.loginProvider.getUserInfo();
        // Posts directly when there is no user info, the user is certified or phone binding is not
        // required. Otherwise the binding prompt is shown instead.
        if (userInfo == null || userInfo.iscert == 1 || !controlLayer.loginProvider.isPhoneBindingRequired()) {
            controlLayer.eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_POST_BARRAGE").build());
        } else {
            ConfirmDialog dialog = new ConfirmDialog(controlLayer.activity);
            dialog.setTitleText(controlLayer.activity.getString(R.string.imgo_login_binding_phone_title))
                .setLeftButton(R.string.imgo_login_binding_phone_left)
                .setRightButton(R.string.imgo_login_binding_phone_right)
                .setCancelable(true)
                .setButtonListener(new DialogButtonListener(controlLayer, dialog, dialog));
            dialog.show();
        }
    }

    public static final void startAutoHideBody(ControlLayer layer, boolean autoHide, InterceptPoint point) {
        // Message 3 is always removed first, so repeated calls restart a single 5-second hide
        // timer instead of stacking several.
        layer.handler.removeMessages(3);
        if (autoHide) {
            layer.handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    public static void accessUpdateSeekBar(ControlLayer layer, float percent) {
        layer.updateSeekBar(percent);
    }

    private void updateToastVisibility(int type) {
        DropToast toast = DropToast.findToast(activity);
        if (toast == null) {
            return;
        }
        // 1 shows, 2 hides and 3 re-lays out the toast. Other values do nothing, and visibility is
        // written only when it differs.
        switch (type) {
        case 1:
            if (toast.getVisibility() != View.VISIBLE) {
                toast.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            if (toast.getVisibility() != View.GONE) {
                toast.setVisibility(View.GONE);
            }
            break;
        case 3:
            toast.postRelayout();
            break;
        }
    }

    private void setControlTouchDisabled(boolean disabled) {
        isControlTouchDisabled = disabled;
        eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_DISABLE_CONTROL_TOUCH")
            .setBoolean(disabled)
            .build());
    }

    public static void accessDoActionUp(ControlLayer layer, int action, float x, float y) {
        layer.doActionUp(action, x, y);
    }

    public static final void updateViewVisibilityBody(ControlLayer layer, int type, View view, InterceptPoint point) {
        // Views outside containerView are ignored. The type codes match updateToastVisibility.
        if (!ViewUtils.containsView(layer.containerView, view)) {
            return;
        }
        switch (type) {
        case 1:
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
            break;
        case 3:
            view.requestLayout();
            break;
        }
    }

    public static final void loadDownloadPlaylistBody(ControlLayer layer, InterceptPoint point) {
        PlayStartInfo playStartInfo = layer.playStartInfo;
        if (playStartInfo == null) {
            return;
        }
        DownloadInfo downloadInfo = playStartInfo.mDownloadInfo;
        if (downloadInfo == null) {
            return;
        }
        PlayerVideoSubBean playingBean = layer.convertPlayerVideoSubBean(downloadInfo);
        // The playing video is published before the list lookup, so it is set even when no
        // playlist is found.
        PlayerConfigManager.getInstance().setValue("KEY_PLAYING_VIDEO", playingBean);

        DownloadInfo currentInfo = layer.playStartInfo.mDownloadInfo;
        String plId = currentInfo.plId;
        String clipId = currentInfo.clipId;
        List<DownloadInfo> downloadList;
        // plId is preferred over clipId, and "0" counts as absent for both. With neither present
        // the list stays as it was.
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
            downloadList = DownloaderManager.getInstance().getListByPlId(plId);
        } else if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
            downloadList = DownloaderManager.getInstance().getListByClipId(clipId);
        } else {
            downloadList = null;
        }
        if (CollectionUtils.isEmpty(downloadList)) {
            return;
        }

        CategoryBean categoryBean = new CategoryBean();
        categoryBean.dataType = layer.playStartInfo.mDownloadInfo.dataType;
        categoryBean.objectType = 1;

        List<PlayerVideoSubBean> list = new ArrayList<>();
        int nextIndex = -1;
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadInfo item = downloadList.get(i);
            // Null entries and entries without a videoId are skipped.
            if (item != null && item.videoId != null) {
                PlayerVideoSubBean bean = layer.convertPlayerVideoSubBean(item);
                list.add(bean);
                if (TextUtils.equals(playingBean.videoId, bean.videoId)) {
                    nextIndex = i + 1;
                }
            }
        }
        PlayerConfigManager.getInstance().setValue("KEY_PLAYING_VIDEO_LIST", list);
        // The item after the playing one becomes next. When the playing video is last or not
        // found, an empty bean is stored instead of null.
        if (nextIndex >= 0 && nextIndex < list.size()) {
            PlayerConfigManager.getInstance().setValue("KEY_NEXT_VIDEO", list.get(nextIndex));
        } else {
            PlayerConfigManager.getInstance().setValue("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        }
    }

    public static void accessEndGesture(ControlLayer layer) {
        layer.endGesture();
    }
}
