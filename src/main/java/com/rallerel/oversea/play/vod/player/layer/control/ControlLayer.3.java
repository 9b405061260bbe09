package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import app.brightness.ScreenBrightness;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.play.vod.views.BarrageReportView;
import com.rallerel.oversea.play.vod.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.vod.views.DefinitionView;
import com.rallerel.oversea.play.vod.views.DropToast;
import com.rallerel.oversea.play.vod.views.SeekPreviewWindow;
import com.rallerel.oversea.play.vod.views.ViewWrapper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import controller.PlayController;
import app.core.AppContext;
import app.data2.DownloadTaskInfo;
import app.log4.LogController;
import login.LoginProvider;
import org.aspectj.lang.JoinPoint;
import res.R;
import router.RouteBuilder;
import app.util7.AnimUtils;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

import java.util.ArrayList;
import java.util.List;

/**
 * 1，控制类图层
 * 2，事件分发
 * 3，UI展示
 */
public class ControlLayer extends BaseLayer implements ControlLayerViewController, FullScreenDownloadListFragment.FragmentRemover {
    public TextView positionDurationText; // 小字当前进度位置
    public PlayerSeekBar seekBar;
    public TextView durationText;
    public TextView seekTimeText;
    public boolean isFullScreen;
    public LoginProvider loginHelper;
    public boolean brightnessUp;
    public TextView titleText;
    public ViewWrapper barrageInputWrapper;
    public TextView subtitleText;
    public TextView speedText;
    public TextView captionLangText;
    public View bottomView;
    public View bottomBarView;
    public View multiSourceIcon;
    public boolean screenLocked;
    public int lastVolume;
    public boolean isDragging;
    public BeaconSender<VodMessage> actionDispatcher;
    public int pendingSeekPosition;
    public boolean isLive;
    public boolean isPaused;
    public boolean controlTouchDisabled;
    public long lastActionTime;
    public FullScreenDownloadListFragment downloadListFragment;
    public boolean hdrEnabled;
    public ViewGroup containerView;
    public Activity activity;
    public int videoMode;
    public int seekProgress;
    public AudioManager audioManager;
    public SeekPreviewWindow seekPreviewWindow;
    // 弹框级别View
    public View currentView;
    public int duration;
    public PlayController playController;
    public View lockView;
    public View notifyView;
    public boolean downloadListShown;
    public DropToast dropToast;
    public Handler handler;
    public boolean clipIconShown;
    public View topBarView;
    public View centerView;
    public ImageView adImageView;
    public TextView centerText;
    public TextView multiSourceText;
    public boolean shouldResume;
    public PlayStartInfo playStartInfo;
    public int currentIndex = -1;
    public float originalBrightness = -1.0F;
    public float currentBrightness = -1.0F;

    public Observer2<Boolean> fullScreenObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            ControlLayer.this.isFullScreen = value;
        }
    };

    public Observer2<Boolean> adRunningObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            ControlLayer.accessSetAdRunning(ControlLayer.this, value);
            // 广告出现，隐藏进度条
            if (ControlLayer.accessShouldHideSeekBar(ControlLayer.this)) {
                ControlLayer.accessFullSeekBar(ControlLayer.this).setVisibility(View.GONE);
            }
        }
    };

    public Observer2<Boolean> midAdCountDownObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            ControlLayer.accessSetMidAdCountDown(ControlLayer.this, value);
        }
    };

    public Observer2<Integer> videoModeObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            ControlLayer.accessSetVideoMode(ControlLayer.this, integer);
            ControlLayer.accessRefreshLayout(ControlLayer.this);
        }
    };

    public Observer2<Integer> castStatusObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            if (status != null) {
                // Any nonzero status counts as connected, and only 200 counts as casting. A null
                // status changes neither flag.
                ControlLayer.accessSetCastConnected(ControlLayer.this, status.intValue() != 0);
                ControlLayer.accessSetCasting(ControlLayer.this, status.intValue() == 200);
            }
        }
    };

    // Keeps the pending seek target while the reported position is at most 4s behind it
    public static final int resolveSeekPosition(ControlLayer layer, int position, JoinPoint joinPoint) {
        int pending = layer.pendingSeekPosition;
        // Zero means no seek is outstanding, so a seek to position 0 is never held.
        if (pending == 0) {
            return position;
        }
        // Worked example: pending 60000 and a reported 57500 give a diff of 2500, so 60000 is
        // returned and the bar stays on the seek target. A reported 65000 gives -5000, which
        // clears the pending target and returns 65000. Once cleared, positions pass through
        // unchanged until seekTo stores a new target.
        int diff = pending - position;
        if (diff >= 0 && diff <= 4000) {
            position = pending;
        } else {
            layer.pendingSeekPosition = 0;
        }
        return position;
    }

    public static int accessDuration(ControlLayer layer) {
        return layer.duration;
    }

    // Left margin that centers a view of the given width on centerX, clamped at 0
    private int calcLeftMargin(int centerX, int width) {
        // Example: centerX 300 and width 120 give half 60 and a margin of 240. A centerX of 40
        // gives 0. Only the left edge is clamped.
        int half = width / 2;
        return centerX >= half ? centerX - half : 0;
    }

    private void registerObservers() {
        VodPlayerState.getMoonbox().observe("KEY_IS_FULLSCREEN", fullScreenObserver);
        VodPlayerState.getMoonbox().observe("KEY_VIDEO_MODE", videoModeObserver);
        VodPlayerState.getMoonbox().observe("KEY_PLAY_TICK", playTickObserver);
        VodPlayerState.getMoonbox().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_AD_RUNNING", adRunningObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_MID_AD_COUNT_DOWN", midAdCountDownObserver);
        VodPlayerState.getMoonbox().observe("KEY_CAST_STATUE", castStatusObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_REMIND_VIEW_SHOW", remindViewObserver);
    }

    public static void accessRefreshLayout(ControlLayer layer) {
        layer.refreshLayout();
    }

    public static final String buildVipPayUrl(ControlLayer layer, JoinPoint joinPoint) {
        // A default PlayStartInfo keeps info non-null. Without an auth entity, the bare pay page
        // is returned with no query parameters.
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (info.mAuthEntity == null) {
            return "https://pay.vendor.example/vip/pay/index.html";
        }
        RequestParams params = new RequestParams();
        params.put("iapType", "VIPOnly");
        params.put("channel_id", DeviceInfo.getChannel());
        params.put("plid", info.mPlId);
        params.put("clipid", info.mClipId);
        params.put("vid", info.mVideoId);
        params.put("tftask", 0);
        params.put("bid", "2.1.1");
        params.put("pagename", 21);
        params.put("clocation", "22110");
        return UrlUtils.appendParams("https://pay.vendor.example/vip/pay/index.html", params.getParamsMap());
    }

    public static final void removeDownloadListFragment(ControlLayer layer, JoinPoint joinPoint) {
        RootFragment fragment = layer.downloadListFragment;
        // Removal happens only while the fragment is alive and visible, the activity is not
        // finishing, and a fragment manager exists.
        if (fragment != null && !fragment.isDestroyed() && layer.downloadListFragment.isVisible()) {
            Activity mActivity = layer.mActivity;
            if (mActivity != null && !mActivity.isFinishing() && layer.mFragmentManager != null) {
                int mode = VodPlayerState.getMoonbox().getInt("KEY_VIDEO_MODE");
                FragmentTransaction transaction = layer.mFragmentManager.beginTransaction();
                // Video mode above 1 is handled as landscape, as in showDefinitionView. Only the
                // other branch rescales the player and clears downloadListShown.
                if (mode > 1) {
                    transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom,
                            R.anim.fragment_slide_out_up);
                } else {
                    BeaconDispatcher.of(VodMessage.class)
                            .post((VodMessage) BeaconBuilder.newBuilder(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").putBoolean(false)
                            .build());
                    transaction.setCustomAnimations(R.anim.fragment_slide_in_right,
                            R.anim.fragment_slide_out_left);
                    layer.downloadListShown = false;
                    layer.showOrHideJustLook();
                }
                transaction.remove(layer.downloadListFragment);
                // Allowing state loss lets the removal go through even after the activity state
                // has been saved.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public static boolean accessScreenLocked(ControlLayer layer) {
        return layer.screenLocked;
    }

    private String buildVipReportUrl(String url, String videoId, String clipId) {
        VipPlayReporter reporter = VipPlayReporter.getInstance(AppContext.getContext());
        reporter.setFromType("0");
        return reporter.buildReportUrl(url, AppConstants.reportFlag, DeviceInfo.getVersionName(), DeviceInfo.getChannel(), "D_P", videoId, "", clipId, playStartInfo.mPlId, "", "", "",
                "vip", "0", "", "");
    }

    public static void accessShowDoubleTapSeekView(ControlLayer layer, float x, float y) throws Throwable {
        layer.showDoubleTapSeekView(x, y);
    }

    public static final int getMaxVolume(ControlLayer layer, JoinPoint joinPoint) {
        // Stream type 3 is AudioManager.STREAM_MUSIC, the same stream that getCurrentVolume reads.
        return layer.audioManager.getStreamMaxVolume(3);
    }

    private void seekTo(int position) {
        if (controlTouchDisabled) {
            LogController.logInfo("00", "ControlMsgDispatcher",
                    "[MidAd]msgSeekTo: SEEK \u88ab\u7981\u7528\uff0c\u4e0d\u751f\u6548 position=" + position);
            return;
        }
        // The target is stored before ACTION_SEEK_TO is posted so that resolveSeekPosition can
        // hold the displayed position on it until playback catches up. When touch is disabled,
        // nothing is stored or posted.
        this.pendingSeekPosition = position;
        actionDispatcher.post((VodMessage) BeaconBuilder.newBuilder(VodMessage.class, "ACTION_SEEK_TO").putInt(position).putString("type_layer_player").build());
        // A seek while not playing also posts a play click, so seeking always leaves playback
        // running.
        if (!isPlaying()) {
            actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PLAY"));
        }
    }

    public static void accessOnBrightnessSlide(ControlLayer layer, float distance) throws Throwable {
        layer.onBrightnessSlide(distance);
    }

    public static final CommonPlayVipDialog createVipDialog(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        Activity mActivity = layer.mActivity;
        if (mActivity != null && !mActivity.isFinishing()) {
            // shouldResume is read before the pause is posted and is handed to the dismiss
            // listener.
            boolean resume = layer.shouldResume;
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PAUSE"));
            CommonPlayVipDialog dialog = new CommonPlayVipDialog(layer.mActivity,
                    R.style.MGTransparentDialogWithAnim);
            dialog.setOnDismissListener(new VipDialogDismissListener(layer, resume));
            return dialog;
        }
        // Returns null when there is no usable activity, so callers must check for null.
        return null;
    }

    public static void accessOnVolumeSlide(ControlLayer layer, float distance, boolean finish) throws Throwable {
        layer.onVolumeSlide(distance, finish);
    }

    public static final int getCurrentVolume(ControlLayer layer, JoinPoint joinPoint) {
        return layer.audioManager.getStreamVolume(3);
    }

    public static void accessShowSeekPreviewWindow(ControlLayer layer) throws Throwable {
        layer.showSeekPreviewWindow();
    }

    public static final void openVipPayPage(ControlLayer layer, String iapType, int chargeDefinition,
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean fromTrySee, JoinPoint joinPoint) {
        if (layer.activity != null) {
            PlayStartInfo startInfo = layer.playStartInfo;
            if (startInfo != null) {
                String mVideoId = startInfo.mVideoId;
                RequestParamsBuilder builder = new RequestParamsBuilder();
                // The videoId parameter is left out when it is empty or "0". In contrast, noVideo
                // below is "1" only for exactly "0", so an empty id gives "0".
                if (!TextUtils.isEmpty(mVideoId) && !"0".equals(mVideoId)) {
                    builder.putString("videoId", mVideoId);
                }
                builder.putString("iapType", iapType);
                builder.putString("sourceFrom", "player");
                builder.putString("sourceType", "VOD");
                // chargeDefinition -1 selects ftype 3, any other value selects ftype 10.
                if (chargeDefinition != -1) {
                    builder.putInt("ftype", 10);
                } else {
                    builder.putInt("ftype", 3);
                }
                String payUrl = UrlUtils.appendParams("https://pay.vendor.example/vip/pay/index.html", builder.build().getParamsMap());
                VipPlayReporter reporter = VipPlayReporter.getInstance(AppContext.getContext());
                String noVideo = TextUtils.equals(mVideoId, String.valueOf(0)) ? "1" : "0";
                reporter.setFromType("0");
                String playerVersion = VodReportManager.getInstance().playerInfo != null ? VodReportManager.getInstance().playerInfo.getPlayerVersion() : "";
                PlayStartInfo currentInfo = layer.playStartInfo;
                String mClipId = currentInfo.mClipId;
                PlayAuthEntity mAuthEntity = currentInfo.mAuthEntity;
                String firstLevelId = mAuthEntity != null ? mAuthEntity.fstlvlId : "";
                String extra;
                // fromTrySee takes precedence: it sets its own source page id and sends no extra.
                // Otherwise a charged definition, for example 4, sends {"chargedef":4}.
                if (fromTrySee) {
                    VipPlayReporter.setSourcePageId("80301");
                    extra = "";
                } else if (chargeDefinition != -1) {
                    VipPlayReporter.setSourcePageId("81082");
                    extra = "{\"chargedef\":" + chargeDefinition + "}";
                } else {
                    extra = "";
                }
                boolean reportFlag = AppConstants.reportFlag;
                String versionName = DeviceInfo.getVersionName();
                String channel = DeviceInfo.getChannel();
                PlayStartInfo latestInfo = layer.playStartInfo;
                String reportUrl = reporter.buildPayReportUrl(payUrl, reportFlag, versionName, channel, "I", mVideoId, "", mClipId, latestInfo.mPlId, "", firstLevelId, "", "vip", noVideo,
                        String.valueOf(latestInfo.mCurrentRouterInfo.definition), playerVersion, extra);
                // tag_ext is appended as is after "&", with no encoding here.
                String url = action != null && !TextUtils.isEmpty(action.tag_ext) ? reportUrl + "&" + action.tag_ext : reportUrl;
                new RouteBuilder().path("/xweb/XWebActivity").withString("url", url).build().navigate(layer.mActivity);
            }
        }
    }

    public static final void resetAutoHideTimer(ControlLayer layer, boolean restart, JoinPoint joinPoint) {
        // Removing pending messages first keeps at most one timer queued. Each call with restart
        // restarts the 5000 ms countdown; restart false only cancels it.
        layer.handler.removeMessages(3);
        if (restart) {
            layer.handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    public static void accessUpdateSeekPreviewWindowForNormalSeek(ControlLayer layer, int progress) throws Throwable {
        layer.updateSeekPreviewWindowForNormalSeek(progress);
    }

    public static final void postBarrage(ControlLayer layer, JoinPoint joinPoint) {
        EventClickData data = new EventClickData("pfc", "117",
                new StringBuilder().append("screen=").append(layer.isFullScreen ? "2" : "1").toString());
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
        // The click is reported before the block and login checks, so every tap is counted.
        // screen=2 means full screen and 1 otherwise.
        if (layer.isBlocked()) {
            return;
        }
        LoginProvider provider = layer.loginHelper;
        if (provider == null) {
            return;
        }
        // When not logged in, login starts and no barrage is posted on this tap.
        if (!provider.isLogin()) {
            layer.loginHelper.login(layer.activity, 40);
            return;
        }
        UserInfo info = layer.loginHelper.getUserInfo();
        // The binding dialog appears only for a known, uncertified user when binding is required.
        // A null user info goes straight to posting the barrage.
        if (info != null && info.iscert != 1 && layer.loginHelper.isBindPhoneRequired()) {
            ExceptionDialog dialog = new ExceptionDialog(layer.activity);
            dialog.content(layer.activity.getString(R.string.imgo_login_binding_phone_title))
                    .leftButton(R.string.imgo_login_binding_phone_left).rightButton(R.string.imgo_login_binding_phone_right).cancelable(true)
                    .callback(new BindPhoneListener(layer, dialog, dialog));
            dialog.showDialog();
        } else {
            layer.actionDispatcher.post((VodMessage) BeaconBuilder.newBuilder(VodMessage.class, "ACTION_POST_BARRAGE").build());
        }
    }

    private void setControlTouchDisabled(boolean disabled) {
        this.controlTouchDisabled = disabled;
        // The flag is kept locally, where seekTo checks it, and is also broadcast to other layers.
        actionDispatcher.post((VodMessage) BeaconBuilder.newBuilder(VodMessage.class, "VOD_DISABLE_CONTROL_TOUCH").putBoolean(disabled).build());
    }

    public static void accessUpdateSeekBar(ControlLayer layer, float progress) throws Throwable {
        layer.updateSeekBar(progress);
    }

    public static final void updateOfflinePlayList(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        PlayStartInfo startInfo = layer.playStartInfo;
        if (startInfo != null) {
            DownloadTaskInfo mDownloadInfo = startInfo.mDownloadInfo;
            if (mDownloadInfo != null) {
                PlayerVideoSubBean playingBean = layer.convertPlayerVideoSubBean(mDownloadInfo);
                VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO", playingBean);
                DownloadTaskInfo currentDownload = layer.playStartInfo.mDownloadInfo;
                String plId = currentDownload.plId;
                String clipId = currentDownload.clipId;
                List<DownloadTaskInfo> downloadList;
                // plId is preferred over clipId, and empty or "0" counts as absent for both. With
                // neither set, or an empty result list, only KEY_PLAYING_VIDEO is updated; the
                // list and next-video keys keep their old values.
                if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
                    downloadList = DownloaderManager.getInstance().getListByPlId(plId);
                } else if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
                    downloadList = DownloaderManager.getInstance().getListByClipId(clipId);
                } else {
                    downloadList = null;
                }
                if (!CollectionUtils.isEmpty(downloadList)) {
                    CategoryBean category = new CategoryBean();
                    category.dataType = layer.playStartInfo.mDownloadInfo.dataType;
                    category.objectType = 1;
                    List list = new ArrayList<>();
                    int nextIndex = -1;
                    for (int index = 0; index < downloadList.size(); index++) {
                        DownloadTaskInfo item = downloadList.get(index);
                        if (item != null && item.detail != null) {
                            PlayerVideoSubBean itemBean = layer.convertPlayerVideoSubBean(item);
                            list.add(itemBean);
                            // If the playing video matches more than once, the last match sets
                            // nextIndex. Example: for A, B, C with B playing, nextIndex is 2 (C).
                            // With C playing it is 3, which is out of range, so an empty
                            // PlayerVideoSubBean is stored as the next video.
                            if (TextUtils.equals(playingBean.videoId, itemBean.videoId)) {
                                nextIndex = index + 1;
                            }
                        }
                    }
                    VodPlayerState.getMoonbox().put("KEY_PLAYING_VIDEO_LIST", list);
                    if (nextIndex >= 0 && nextIndex < list.size()) {
                        VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", (PlayerVideoSubBean) list.get(nextIndex));
                    } else {
                        VodPlayerState.getMoonbox().put("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
                    }
                }
            }
        }
    }

    public static void accessDoActionUp(ControlLayer layer, int event, float x, float y) {
        layer.doActionUp(event, x, y);
    }

    // action 1 shows the view, 2 hides it, 3 re-lays it out
    public static final void updateViewState(ControlLayer layer, int action, View view, JoinPoint joinPoint) {
        // Views that are not inside containerView are ignored.
        if (!ViewUtils.isChildOf(layer.containerView, view)) {
            return;
        }
        // Action 1 sets VISIBLE (0) and action 2 sets GONE (8), each only when the visibility
        // differs. Actions other than 1, 2 and 3 do nothing.
        if (action != 1) {
            if (action != 2) {
                if (action == 3) {
                    view.requestLayout();
                }
            } else if (view.getVisibility() != 8) {
                view.setVisibility(8);
            }
        } else if (view.getVisibility() != 0) {
            view.setVisibility(0);
        }
    }

    public static final void updatePositionText(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // While dragging, the drag position drives these texts, so play-tick updates are skipped.
        if (layer.isDragging) {
            return;
        }
        int currentPositionBySeek = layer.getCurrentPositionBySeek(layer.seekProgress);
        TextView view = layer.positionDurationText;
        String string = layer.activity.getString(R.string.player_portrait_position_and_duration);
        long position = currentPositionBySeek;
        view.setText(String.format(string, PlayerUtil.stringForTime2(position), PlayerUtil.stringForTime2(layer.duration)));
        layer.durationText.setText(PlayerUtil.stringForTime2(layer.duration));
        ProgressBar bar = layer.seekBar;
        if (bar == null) {
            return;
        }
        // Fallback used while the seek bar reports no thumb position (0). Example: progress 250 of
        // max 1000, width 800 and left 32 give 0.25 * 800 + 32 = 232.
        float ratio = (float) bar.getProgress() / layer.seekBar.getMax();
        int thumbCenterX = layer.seekBar.getThumbCenterX();
        if (thumbCenterX == 0) {
            thumbCenterX = (int) (layer.seekBar.getWidth() * ratio + layer.seekBar.getLeft());
        }
        // The width is 0 before the first layout, so the measured width is tried next. If both are
        // 0, the margin is left as it was and only the text changes.
        int width = layer.seekTimeText.getWidth();
        if (width == 0) {
            width = layer.seekTimeText.getMeasuredWidth();
        }
        if (width != 0) {
            int leftMargin = layer.calcLeftMargin(thumbCenterX, width);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layer.seekTimeText.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layer.seekTimeText.setLayoutParams(layoutParams);
        }
        layer.seekTimeText.setText(PlayerUtil.stringForTime2(position));
    }

    public static void accessEndGesture(ControlLayer layer) {
        layer.endGesture();
    }

    public static final void showDefinitionToast(ControlLayer layer, PlayAuthEntity.AuthInfo info, JoinPoint joinPoint)
            throws Throwable {
        PlayAuthRouterEntity mCurrentRouterInfo = layer.playStartInfo.mCurrentRouterInfo;
        // Shown only when router info exists and either forceShow is set or the definition is 101.
        if (mCurrentRouterInfo != null && (DropToast.forceShow || mCurrentRouterInfo.definition == 101)) {
            PlayAuthRouterEntity routerInfo;
            new DropToast(layer.activity)
                    .show(info, 2,
                    new DropToast.DefinitionItem((routerInfo = layer.playStartInfo.mCurrentRouterInfo).definition,
                    routerInfo.name, false, routerInfo.needPay == 1));
        }
    }

    public static void accessShowSkipAdNotice(ControlLayer layer) {
        layer.showSkipAdNotice();
    }

    public static final void adjustBrightness(ControlLayer layer, JoinPoint joinPoint) {
        Window window = layer.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A negative originalBrightness means it has not been captured yet. A window value outside
        // 0..1 (negative when the window follows the system) falls back to the system brightness,
        // then to 0.5, and is never below 0.01.
        if (layer.originalBrightness < 0.0F) {
            float screenBrightness = attributes.screenBrightness;
            layer.originalBrightness = screenBrightness;
            if (screenBrightness < 0.0F || screenBrightness > 1.0F) {
                layer.originalBrightness = ScreenBrightness.getSystemBrightness(layer.activity);
            }
            if (layer.originalBrightness < 0.0F) {
                layer.originalBrightness = 0.5F;
            }
            if (layer.originalBrightness < 0.01F) {
                layer.originalBrightness = 0.01F;
            }
        }
        // Each step is applied to originalBrightness, which is captured once, not to
        // currentBrightness. Example: 0.95 up gives 1.05, which is clamped to 1.0; 0.05 down gives
        // -0.05, which is raised to 0.01.
        float brightness = layer.originalBrightness + (layer.brightnessUp ? 0.1F : -0.1F);
        attributes.screenBrightness = brightness;
        if (brightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (brightness < 0.01F) {
            attributes.screenBrightness = 0.01F;
        }
        window.setAttributes(attributes);
        // This records the value actually applied, after clamping.
        layer.currentBrightness = attributes.screenBrightness;
    }

    public static final void showBarrageReportView(ControlLayer layer, String content, JoinPoint joinPoint) {
        // hideView runs before the new view is added, so currentView holds a single popup. hide()
        // then takes down the control bars.
        layer.hideView();
        boolean portrait = layer.videoMode <= 1;
        BarrageReportView view = new BarrageReportView(layer.activity, layer.mFragmentManager, layer);
        layer.currentView = view;
        ViewUtils.addFullView(layer.containerView, view);
        view.setBarrageContent(content);
        layer.showWithAnimation(layer.currentView, portrait);
        layer.hide();
    }

    public static boolean accessClipIconShown(ControlLayer layer) {
        return layer.clipIconShown;
    }

    public static final void hideDefinitionView(ControlLayer layer, PlayAuthRouterEntity entity, boolean animated, boolean changed,
            JoinPoint joinPoint) {
        if (animated) {
            View popupView = layer.currentView;
            // Both branches do nothing unless the current popup is a DefinitionView. The
            // non-animated branch slides it down by one screen height.
            if (!(popupView instanceof DefinitionView)) {
                return;
            }
            layer.hideWithAnimation(popupView, new DefinitionHideCallback(layer, entity, changed));
        } else {
            View popupView = layer.currentView;
            if (!(popupView instanceof DefinitionView)) {
                return;
            }
            popupView.startAnimation(AnimUtils.translateAnimation(0.0F, 0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.activity), new DefinitionAnimationListener(layer, entity, changed)));
        }
    }

    public static final void showDefinitionView(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        int mode = layer.videoMode;
        boolean portrait = true;
        if (mode > 1) {
            portrait = false;
        }
        DefinitionView view = (DefinitionView) (layer.currentView = new DefinitionView(layer.activity, layer, portrait));
        ViewUtils.addFullView(layer.containerView, view);
        layer.showWithAnimation(layer.currentView, portrait);
        layer.hide();
    }
}
