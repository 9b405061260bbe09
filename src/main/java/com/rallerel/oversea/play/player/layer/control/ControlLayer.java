/*
 * Runs the video player's control overlay. attach inflates the control layout, creates the
 * handler, event bus and helpers, and registers observers on PlayerConfigManager keys; their
 * values flow into fields such as isFullScreen, playState, currentProgress and isPlaying. Playback
 * events reach onChanged and are sorted by eventType in onEventChanged. Touch releases end in
 * onGestureEnd and onSingleTap, which turn drags into seeks, volume or brightness changes and turn
 * taps into control toggles. Methods marked @WithTryCatchRuntime hold no inline logic: each builds
 * a JoinPoint and runs a closure through LibTryCatchRuntimeAspect, and static methods that take
 * the layer plus a trailing JoinPoint or InterceptPoint hold logic written in that same
 * layer-as-argument form. Timed work goes through InternalHandler message codes, and
 * currentOverlay names the single floating panel, which the panel-showing methods here replace
 * only after calling hideView.
 */
package com.rallerel.oversea.play.player.layer.control;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.helper.HDRSourceHelper;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.views.DoubleTapSeekView;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.play.views.ExecuteNotifyView;
import com.rallerel.oversea.play.views.PlayIconAnimView;
import com.rallerel.oversea.play.views.PlayerToastView;
import com.rallerel.oversea.play.views.SeekPreviewWindow;
import com.rallerel.oversea.play.views.SlideToggleView;
import com.rallerel.oversea.play.views.ViewWrapper;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import lib.core.base.area.DeviceIdProvider;
import lib.core.base.download.entity.DownloadTask;
import app.login.LoginProvider;
import lib.core.module.play.PlaybackEvent;
import lib.core.module.play.R;
import app.player.control.bridge.ControlViewVisibility;
import lib.core.module.player.state.PlayerStatus;
import lib.core.module.player.state.ProgressInfo;
import app.xweb2.XWebRouter;
import lib.framework.arch.event.EventFactory;
import download.observer.TaskObservable;
import crossbow.store.ValueObserver;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;
import android.widget.SeekBar;
import app.core.base.util.DisplayUtil;
import app.device.ViewUtil2;
import app.core.play.module.R;
import app.core.play.module.PlaybackEvent;
import app.core.play.module.PlayerConfigManager;
import app.player.report.ops.PfcReporter;
import app.core.play.player.window.WindowHelper;
import app.core.play.player.window.PlayerStatus;
import download.observer.BusEvent;
import androidx.fragment.app.FragmentTransaction;
import aop.runtime.point.InterceptPoint;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import download.observer.EventBus;
import common.media.bus.event.EventSink;
import app.core.AppContext;
import common.platform.core.config.AppConfig;
import common.platform.core.data.download.DownloadInfo;
import app.dialog.ConfirmDialog;
import app.log4.LogController;
import app.util7.CollectionUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.player.playback.PlayerSettings;
import common.platform.player.vod.PlaybackEvent;
import common.platform.player.vod.PlayerConfigManager;
import common.platform.player.vod.R;
import app.router2.Router;
import app.bigdata.report.ClickEventSender;
import app.bigdata.report.CommonParamsBuilder;
import common.platform.stats.report.sender.StatisticsReporter;
import java.util.ArrayList;
import java.util.List;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import com.rallerel.imgo.util.AnimationUtils2;
import app.util.ScreenUtils;
import app.core.player.play.R;
import app.player.playback.BrightnessHelper;
import com.rallerel.oversea.play.views.BarrageReportView;
import com.rallerel.oversea.play.views.DefinitionView;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.runtime.reflect.Factory;
import android.os.Bundle;
import com.rallerel.oversea.play.download.PortraitDownloadListFragment;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.views.HDRIntroduceView;
import com.rallerel.oversea.play.views.SpeedItemView;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.core.common.download.entity.DownloadTask;
import app.core.common.util.AnimationUtils;
import com.rallerel.imgo.util.ToastUtils;
import app.core.feature.play.PlaybackEvent;
import app.core.feature.play.PlayerConfigManager;
import app.core.feature.play.R;
import app.core.feature.play.player.layer.aspect.ChangeVolumeClosure;
import app.core.feature.play.player.layer.aspect.ConvertPlayerVideoSubBeanClosure;
import app.core.feature.play.player.layer.aspect.CreateActionNotifyViewClosure;
import app.core.feature.play.player.layer.aspect.CreateNormalNotifyViewClosure;
import app.core.feature.play.player.layer.aspect.CreatePlayLagNotifyViewClosure;
import app.core.feature.play.player.layer.aspect.DoActionUpClosure;
import app.core.feature.play.player.layer.aspect.DynamicShowAdSeekBarContainerClosure;
import app.core.feature.play.player.layer.aspect.EndGestureClosure;
import app.core.feature.play.player.layer.aspect.FindSeekImageClosure;
import app.core.feature.play.player.layer.aspect.FindSeekPointClosure;
import app.core.feature.play.player.layer.aspect.GetCurrentPositionBySeekClosure;
import app.core.feature.play.player.layer.aspect.GetHdrVipJumpUrlClosure;
import org.aspectj.runtime.internal.Conversions;
import com.rallerel.oversea.play.views.SelectionView;
import shared.app.module.play.PlaybackEvent;
import shared.app.module.play.PlayerConfigManager;
import shared.app.module.play.R;
import shared.app.module.play.player.layer.control.GetMaxVolumeClosure;
import shared.app.module.play.player.layer.control.GetVipCommonAlertDialogClosure;
import shared.app.module.play.player.layer.control.GotoPayClosure;
import shared.app.module.play.player.layer.control.HandleBarrageInputClickClosure;
import shared.app.module.play.player.layer.control.HandleNotifyViewClosure;
import shared.app.module.play.player.layer.control.HdrBrightnessHighClosure;
import shared.app.module.play.player.layer.control.HideFloatShadowClosure;
import shared.app.module.play.player.layer.control.HideNotifyViewClosure;
import shared.app.module.play.player.layer.control.HideOfflineToastViewClosure;
import shared.app.module.play.player.layer.control.HideSeekPreviewWindowClosure;
import shared.app.module.play.player.layer.control.InitBarrageClosure;
import shared.app.module.play.player.layer.control.LockScreenClosure;
import app.core.util.AnimationHelper;
import app.event.EventDispatcher;
import app.event.EventFactory;
import app.play.PlaybackEvent;
import app.play.PlayerConfigManager;
import app.play.R;
import app.play.player.layer.control.BrightnessSlideClosure;
import app.play.player.layer.control.MeasureViewWidthClosure;
import app.play.player.layer.control.OpenWebForVerifyPhoneClosure;
import app.play.player.layer.control.PlayOrPauseClosure;
import app.play.player.layer.control.SpeedFormatter;
import app.play.player.layer.control.VideoStartBufferClosure;
import app.play.player.layer.control.VolumeSlideClosure;
import app.report.session.ReportSession;
import com.rallerel.oversea.play.views.SettingPanelView;
import com.rallerel.oversea.play.views.SkipAdNotifyView;
import com.rallerel.oversea.play.views.SubtitleView;
import app.core.base.log.util.LogUtil;
import app.core.module.page.dialog.util.DialogUtils;
import j.l.c.p.g.vipdialog.VipPrivilegeDialogFactory;
import app.core.module.play.PlaybackEvent;
import app.core.module.play.layer.control.closure.RefreshCaptionVisibilityClosure;
import app.core.module.play.layer.control.closure.RefreshControlWidgetsLocationClosure;
import app.core.module.play.layer.control.closure.RefreshControlWidgetsVisibilityClosure;
import app.core.module.play.layer.control.closure.RefreshDefinitionTextClosure;
import app.core.module.play.layer.control.closure.SetAutoDisappearClosure;
import app.core.module.play.layer.control.closure.SetNoNetOfflineSelectionListClosure;
import app.core.module.play.layer.control.closure.SetPositionAndDurationClosure;
import app.core.module.play.layer.control.closure.ShoHDRDropToastClosure;
import app.core.module.play.layer.control.closure.ShowBarrageReportViewClosure;
import app.core.module.play.layer.control.closure.ShowDefinitionViewClosure;
import app.core.module.play.layer.control.closure.ShowDoubleTapSeekViewClosure;
import app.core.module.play.layer.control.closure.ShowFloatShadowClosure;
import app.core.module.play.layer.control.closure.ShowFullScreenDownloadFragmentClosure;
import app.core.module.play.layer.control.closure.ShowHdrIntroduceViewClosure;
import app.core.module.play.layer.control.closure.ShowNotifyViewClosure;
import app.core.module.play.layer.control.closure.ShowOfflineToastViewClosure;
import app.core.module.play.layer.control.closure.ShowOrHideJustLookClosure;
import app.core.module.play.layer.control.closure.ShowPaySpeedDialogClosure;
import app.core.module.play.layer.control.closure.ShowSeekPreviewWindowClosure;
import app.core.module.play.layer.control.closure.ShowSelectionViewClosure;
import app.core.module.play.layer.control.closure.ShowSettingPanelViewClosure;
import app.core.module.play.layer.control.closure.ShowSkipAdNoticeClosure;
import app.core.module.play.layer.control.closure.ShowSkipAdNotifyViewClosure;
import app.core.module.play.layer.control.closure.ShowSpeedRenderWarningClosure;
import app.core.module.play.layer.control.closure.ShowSubtitleViewClosure;
import app.core.module.play.layer.control.closure.ShowVipDownloadDialogClosure;
import app.core.module.play.layer.control.closure.ToggleBarrageSwitchClosure;
import app.main.base.download.entity.DownloadTask;
import app.main.base.util.LogUtil;
import app.main.player.play.PlaybackEvent;
import app.main.player.play.PlayerConfigManager;
import app.main.player.play.R;
import app.player.control.bridge.BottomSheetStrings;
import app.support.live.event.EventCreator;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import app.http.trace.CollectCallExecutor;
import com.rallerel.imgo.util.NetworkUtil;
import app.util.NumberUtil;
import app.cast.dlna.DlnaState;
import lib.core.feature.play.PlaybackEvent;
import lib.core.feature.play.PlayerConfigManager;
import lib.core.feature.play.R;
import lib.core.feature.play.ui.layer.control.ChangeToLowerSpeedClosure;
import lib.core.feature.play.ui.layer.control.DrawSeekBarPointClosure;
import lib.core.feature.play.ui.layer.control.GetVolumeClosure;
import lib.core.feature.play.ui.layer.control.HandleMessageClosure;
import lib.core.feature.play.ui.layer.control.HideClosure;
import lib.core.feature.play.ui.layer.control.HideDefinitionViewClosure;
import lib.core.feature.play.ui.layer.control.HideFloatViewClosure;
import lib.core.feature.play.ui.layer.control.HideHDRIntroduceViewClosure;
import lib.core.feature.play.ui.layer.control.HideSpeedViewShowVipClosure;
import lib.core.feature.play.ui.layer.control.HideViewClosure;
import lib.core.feature.play.ui.layer.control.HideViewWithoutPlayerAnimClosure;
import lib.core.feature.play.ui.layer.control.OnChangedClosure;
import lib.core.feature.play.ui.layer.control.RemoveDownloadFragmentClosure;
import lib.core.feature.play.ui.layer.control.ShowClosure;
import lib.core.feature.play.ui.layer.control.ShowFullScreenDownloadClosure;
import lib.core.feature.play.ui.layer.control.ShowHdrOrderDialogClosure;
import lib.core.feature.play.ui.layer.control.UpdateSeekBarClosure;
import java.lang.ref.WeakReference;

/**
 * Player control overlay: seek bars, play/pause icons, volume gesture handling
 * and the barrage input hint.
 */
public class ControlLayer extends BaseLayer implements ControlViewVisibility,
        FullScreenDownloadListFragment.DownloadListListener {

    private static final JoinPoint.StaticPart ajc$tjp_0 = null;
    private static final JoinPoint.StaticPart ajc$tjp_1 = null;
    private static final JoinPoint.StaticPart ajc$tjp_2 = null;
    private static final JoinPoint.StaticPart ajc$tjp_3 = null;
    private static final JoinPoint.StaticPart ajc$tjp_4 = null;
    private static final JoinPoint.StaticPart ajc$tjp_5 = null;
    private static final JoinPoint.StaticPart ajc$tjp_6 = null;
    private static final JoinPoint.StaticPart ajc$tjp_7 = null;
    private static final JoinPoint.StaticPart ajc$tjp_8 = null;
    private static final JoinPoint.StaticPart ajc$tjp_9 = null;
    private static final JoinPoint.StaticPart ajc$tjp_10 = null;
    private static final JoinPoint.StaticPart ajc$tjp_11 = null;
    private static final JoinPoint.StaticPart ajc$tjp_12 = null;
    private static final JoinPoint.StaticPart ajc$tjp_13 = null;
    private static final JoinPoint.StaticPart ajc$tjp_14 = null;
    private static final JoinPoint.StaticPart ajc$tjp_15 = null;
    private static final JoinPoint.StaticPart ajc$tjp_16 = null;
    private static final JoinPoint.StaticPart ajc$tjp_17 = null;
    private static final JoinPoint.StaticPart ajc$tjp_18 = null;
    private static final JoinPoint.StaticPart ajc$tjp_19 = null;
    private static final JoinPoint.StaticPart ajc$tjp_20 = null;
    private static final JoinPoint.StaticPart ajc$tjp_21 = null;
    private static final JoinPoint.StaticPart ajc$tjp_22 = null;
    private static final JoinPoint.StaticPart ajc$tjp_23 = null;
    private static final JoinPoint.StaticPart ajc$tjp_24 = null;
    private static final JoinPoint.StaticPart ajc$tjp_25 = null;
    private static final JoinPoint.StaticPart ajc$tjp_26 = null;
    private static final JoinPoint.StaticPart ajc$tjp_27 = null;
    private static final JoinPoint.StaticPart ajc$tjp_28 = null;
    private static final JoinPoint.StaticPart ajc$tjp_29 = null;
    private static final JoinPoint.StaticPart ajc$tjp_30 = null;
    private static final JoinPoint.StaticPart ajc$tjp_31 = null;
    private static final JoinPoint.StaticPart ajc$tjp_32 = null;
    private static final JoinPoint.StaticPart ajc$tjp_33 = null;
    private static final JoinPoint.StaticPart ajc$tjp_34 = null;
    private static final JoinPoint.StaticPart ajc$tjp_35 = null;
    private static final JoinPoint.StaticPart ajc$tjp_36 = null;
    private static final JoinPoint.StaticPart ajc$tjp_37 = null;
    private static final JoinPoint.StaticPart ajc$tjp_38 = null;
    private static final JoinPoint.StaticPart ajc$tjp_39 = null;
    private static final JoinPoint.StaticPart ajc$tjp_40 = null;
    private static final JoinPoint.StaticPart ajc$tjp_41 = null;
    private static final JoinPoint.StaticPart ajc$tjp_42 = null;
    private static final JoinPoint.StaticPart ajc$tjp_43 = null;
    private static final JoinPoint.StaticPart ajc$tjp_44 = null;
    private static final JoinPoint.StaticPart ajc$tjp_45 = null;
    private static final JoinPoint.StaticPart ajc$tjp_46 = null;
    private static final JoinPoint.StaticPart ajc$tjp_47 = null;
    private static final JoinPoint.StaticPart ajc$tjp_48 = null;
    private static final JoinPoint.StaticPart ajc$tjp_49 = null;
    private static final JoinPoint.StaticPart ajc$tjp_50 = null;
    private static final JoinPoint.StaticPart ajc$tjp_51 = null;
    private static final JoinPoint.StaticPart ajc$tjp_52 = null;
    private static final JoinPoint.StaticPart ajc$tjp_53 = null;
    private static final JoinPoint.StaticPart ajc$tjp_54 = null;
    private static final JoinPoint.StaticPart ajc$tjp_55 = null;
    private static final JoinPoint.StaticPart ajc$tjp_56 = null;
    private static final JoinPoint.StaticPart ajc$tjp_57 = null;
    private static final JoinPoint.StaticPart ajc$tjp_58 = null;
    private static final JoinPoint.StaticPart ajc$tjp_59 = null;
    private static final JoinPoint.StaticPart ajc$tjp_60 = null;
    private static final JoinPoint.StaticPart ajc$tjp_61 = null;
    private static final JoinPoint.StaticPart ajc$tjp_62 = null;
    private static final JoinPoint.StaticPart ajc$tjp_63 = null;
    private static final JoinPoint.StaticPart ajc$tjp_64 = null;
    private static final JoinPoint.StaticPart ajc$tjp_65 = null;
    private static final JoinPoint.StaticPart ajc$tjp_66 = null;
    private static final JoinPoint.StaticPart ajc$tjp_67 = null;
    private static final JoinPoint.StaticPart ajc$tjp_68 = null;
    private static final JoinPoint.StaticPart ajc$tjp_69 = null;
    private static final JoinPoint.StaticPart ajc$tjp_70 = null;
    private static final JoinPoint.StaticPart ajc$tjp_71 = null;
    private static final JoinPoint.StaticPart ajc$tjp_72 = null;
    private static final JoinPoint.StaticPart ajc$tjp_73 = null;
    private static final JoinPoint.StaticPart ajc$tjp_74 = null;
    private static final JoinPoint.StaticPart ajc$tjp_75 = null;
    private static final JoinPoint.StaticPart ajc$tjp_76 = null;
    private static final JoinPoint.StaticPart ajc$tjp_77 = null;
    private static final JoinPoint.StaticPart ajc$tjp_78 = null;
    private static final JoinPoint.StaticPart ajc$tjp_79 = null;
    private static final JoinPoint.StaticPart ajc$tjp_80 = null;
    private static final JoinPoint.StaticPart ajc$tjp_81 = null;

    private static final int AUTO_HIDE_DELAY_MS = 4000;
    private static final String TAG = "ControlLayer";
    private static final int MSG_HIDE_CONTROLS = 1;
    private static final int MSG_SHOW_CONTROLS = 2;
    private static final int MSG_UPDATE_PROGRESS = 3;
    private static final int MSG_HIDE_SEEK_PREVIEW = 4;
    private static final int MSG_UPDATE_SEEK = 5;
    private static final int MSG_HIDE_GESTURE = 6;
    private static final int MSG_UPDATE_BARRAGE = 7;
    private static final int MSG_CHECK_NET = 8;
    private static final int MSG_HIDE_TOAST = 9;
    public static final int VIEW_MODE_DEFAULT = 0x10;
    private static final int VIEW_MODE_LOCK = 0x11;
    private static final int VIEW_MODE_CAST = 0x12;
    private static final int VIEW_MODE_AD = 0x13;
    private static final int VIEW_MODE_BARRAGE = 0x14;
    private static final int VIEW_MODE_SPEED = 0x15;
    public static final int GESTURE_MODE_SEEK = 0x21;
    private static final long SEEK_PREVIEW_DELAY_MS = 3000L;
    private static final long CONTROL_HIDE_DELAY_MS = 5000L;
    public static final int INVALID_VALUE = -1;
    public static final int GESTURE_MODE_BRIGHTNESS = 0x11;
    public static final int GESTURE_MODE_VOLUME = 0x1b;
    public static final int GESTURE_TOLERANCE = 37;
    /**
     * onGestureEnd compares currentIndex with this value to choose the seek-release branch, so in
     * the shown code it works as one of the gesture codes, next to 17, 27 and 37, which are stored
     * in currentIndex.
     */
    public static final int FLING_DISTANCE = 47;
    public static final float SEEK_FRACTION = 0.1f;

    /**
     * Seek bar bound to R.id.seek_bar_player_full_screen. updateSeekBarProgress and applySeekDelta
     * write the same position into it and into seekBar2. showBody makes it visible only in the
     * small-screen layout, and updateViewVisibility hides it in full screen. showSeekPreviewBody
     * shows it in full screen while a seek preview is open, and resetSeekPreview hides it again.
     */
    private PlayerSeekBar seekBar;
    /**
     * Shared PlaybackEvent channel, taken from EventBus.get in attach. The layer posts, sends,
     * dispatches, triggers and cancels events through it, so anything that runs before attach
     * would find it null.
     */
    private TaskObservable<PlaybackEvent> eventBus;
    private TextView timeText;
    /**
     * Media length in milliseconds. It is set from playStartInfo.duration on VOD_RENDER_START, or
     * from the second value of a cast progress update. The seek math divides by it, so
     * updateSeekBarProgress guards against a zero value.
     */
    private int duration;
    private DoubleTapSeekView doubleTapSeekView;
    private PlayIconAnimView playIconView;
    private ImageView bottomIconView;
    public boolean isFullScreen;
    private ImageView coverImage;
    /**
     * Video mode copied from KEY_VIDEO_MODE by videoModeObserver. The code treats 3 like full
     * screen, uses 1 for the wide landscape margins, and lets values up to 1 pick the
     * slide-in-from-the-right panel animation.
     */
    private int playState;
    private View controlPanel;
    private ProgressInfo progressInfo;
    /**
     * Landscape seek bar bound to R.id.seek_bar_player_landscape. It also carries the start and
     * end point markers drawn by updateSeekBarPoints and anchors the position label and the
     * progress tip layout.
     */
    private PlayerSeekBar seekBar2;
    private PlayerStatus playerStatus;
    private PlayStartInfo playStartInfo;
    /**
     * Whether the control bars are up. showSeekPreviewBody saves it before hiding the controls,
     * restoreControlLayoutBody clears it, and in full screen updateViewVisibility shows adView
     * only while it is set.
     */
    private boolean isControlShown;
    private boolean isReplaying;
    /**
     * Pixel width of the barrage input text, measured again after each text change so that later
     * layout can use the current width.
     */
    private int barrageInputWidth;
    private TextView positionText;
    private TextView barrageNumView;
    private LoginProvider loginProvider;
    /**
     * Raw playback progress pushed by progressObserver. updateSeekBarProgress passes it through
     * getCurrentPositionBySeek before scaling it onto both seek bars. A null ProgressInfo resets
     * it to 0.
     */
    public int currentProgress;
    public boolean isPlaying;
    public boolean gestureEnabled;
    /**
     * Screen lock flag tested by the gesture handlers: while it is set, onSingleTap ignores
     * releases and onGestureEnd skips seek and volume results. unlockScreen clears it and stores
     * it under KEY_LOCK_SCREEN_STATE.
     */
    private boolean isControlsLocked;
    public boolean isDragging;
    public boolean buffering;
    public AudioManager audioManager;
    public int maxVolume;
    public boolean firstRenderDone;
    /**
     * Buffered share as a percentage from 0 to 100. Secondary progress is computed as
     * bufferProgress * max / 100 in long arithmetic; for example 40 on a bar with max 1000 gives
     * 400.
     */
    public int bufferProgress;
    /**
     * Running seek-bar progress of a drag. applySeekDelta adds each fraction scaled by the active
     * bar's max, and updateSeekPreview_aroundBody divides it by the portrait bar's max to get the
     * preview fraction.
     */
    public int seekDistance;
    /**
     * Target time of a drag in milliseconds, derived from seekDistance and capped at duration.
     * onGestureEnd seeks to it on release.
     */
    public int seekTarget;
    public boolean isPlayerLocked;
    public float gestureStartX;
    public boolean seekEnabled;
    public float gestureStartY;
    public boolean volumeGestureActive;
    public float gestureCurrentX;
    public boolean brightnessGestureActive;
    public float gestureCurrentY;
    public long lastTickTime;
    public boolean seekGestureActive;
    public int gestureDirection;
    private ViewGroup rootView;
    private boolean isAutoHideEnabled;
    private Activity activity;
    private boolean isSpeedUp;
    private SeekPreviewWindow seekPreviewWindow;
    private boolean barrageEnabled;
    private PreviewWindowHelper previewWindowHelper;
    private PlayerToastView toastView;
    private View topBar;
    private TextView bitrateText;
    private PlayIconAnimView lockPlayIconView;
    private boolean barrageVisible;
    private View bottomPanel;
    private boolean isSpeedChanged;
    public View overlayView;
    private boolean adPlaying;
    public DropToast dropToast;
    private FrameLayout animationContainer;
    private View dlnaView;
    private boolean locked;
    /**
     * InternalHandler built in attach. It holds only a weak reference back to the layer, and its
     * message codes drive the progress tick, auto-hide, tip dismissal and panel dismissal.
     * onDestroy clears all its messages.
     */
    private Handler handler;
    private TextView barrageCountText;
    private boolean casting;
    private View adView;
    private ViewWrapper barrageInputWrapper;
    private View loadingView;
    private View bottomBar2;
    private TextView definitionText;
    private CommonPlayVipDialog vipDialog;
    private ImageView barrageIcon;
    private TextView definitionText2;
    private HDRSourceHelper hdrSourceHelper;
    private TextView bottomInfoText;
    private TextView captionText;
    private HttpClient requester;
    private TextView speedText;
    private View bottomControlView;
    private FullScreenDownloadListFragment downloadFragment;
    private ImageView brightnessIcon;
    private View bottomBar3;
    private Dialog downloadClipDialog;
    private ImageView brightnessIcon2;
    private View centerControls;
    private boolean isCaptionExpanded;
    private SlideToggleView slideToggle;
    private ImageView arrowIconView;
    private boolean isTouchSeeking;
    private View lockPanel;
    private ImageView backIconView;
    public int speedState;
    private View captionButton;
    public boolean speedUpActive;
    /**
     * Lower definition picked by onPlayLagCheck for the lag notice. It is reset to null on each
     * lag check and read through getPlayAuthEntity.
     */
    private PlayAuthRouterEntity pendingRouterInfo;
    public int gestureMode = -1;
    public float brightnessStartFraction = -1.0F;
    /**
     * A value of -1 means no baseline has been captured yet. adjustVolume_aroundBody captures the
     * current volume fraction once per gesture, and onSingleTap puts it back to -1.
     */
    public float volumeStartFraction = -1.0F;
    public float seekStartFraction = -1.0F;
    /**
     * Marker times in milliseconds. They are filled from auth point entries of type 1 and 2 on
     * auth success and cleared to -1 on a new or replayed request. updateSeekBarPoints draws only
     * values that fall inside the duration.
     */
    private int pointStart = -1;
    private int pointEnd = -1;
    /**
     * Set on auth success when there is no auth entity, no video sources, no current router or an
     * empty router url. The definition button then shows a login-for-VIP toast instead of opening
     * the panel. It is cleared on each new request.
     */
    private boolean isSourceEmpty = false;

    /**
     * Mirrors KEY_IS_FULLSCREEN into isFullScreen, which most layout and visibility branches test
     * together with playState 3.
     */
    private ValueObserver<Boolean> fullScreenObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean fullScreen) {
            ControlLayer.this.isFullScreen = fullScreen;
        }
    };

    /**
     * Stores the ad-running flag and hides the portrait seek bar while an ad plays. A false value
     * does not show the bar here; other visibility paths decide that.
     */
    private ValueObserver<Boolean> adRunningObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean adRunning) {
            ControlLayer.setAdPlaying(ControlLayer.this, adRunning);
            if (ControlLayer.isAdPlaying(ControlLayer.this)) {
                ControlLayer.getSeekBar(ControlLayer.this).setVisibility(View.GONE);
            }
        }
    };

    private ValueObserver<Boolean> midAdCountDownObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean adCountDown) {
            ControlLayer.setMidAdCountDown(ControlLayer.this, adCountDown);
        }
    };

    /**
     * Copies KEY_VIDEO_MODE into playState and then refreshes the controls, so widgets laid out
     * for the old mode are redrawn for the new one.
     */
    private ValueObserver<Integer> videoModeObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoMode) {
            ControlLayer.setPlayState(ControlLayer.this, videoMode);
            ControlLayer.refreshControls(ControlLayer.this);
        }
    };

    /**
     * A null status is ignored. Any non-zero status sets the locked flag, and only 200 also sets
     * casting: 200 gives locked and casting, 5 gives locked only, 0 clears both.
     */
    private ValueObserver<Integer> castStatusObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            if (status != null) {
                ControlLayer.setLocked(ControlLayer.this, status.intValue() != 0);
                ControlLayer.setCasting(ControlLayer.this, status.intValue() == 200);
            }
        }
    };

    /**
     * Passes the lock value on, and when shouldShowLockPanel agrees it brings back the back icon,
     * hides the lock panel and calls hideView for the current panel.
     */
    private ValueObserver<Boolean> lockObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean lock) {
            ControlLayer.setAutoHideEnabled(ControlLayer.this, lock);
            if (ControlLayer.shouldShowLockPanel(ControlLayer.this)) {
                ControlLayer.getBackIcon(ControlLayer.this).setVisibility(View.VISIBLE);
                ControlLayer.getLockPanel(ControlLayer.this).setVisibility(View.GONE);
                ControlLayer.this.hideView();
            }
        }
    };

    /**
     * Copies progress and buffered progress from KEY-driven updates. A null value resets both to
     * 0, so the seek bars fall back to the start rather than keeping stale values.
     */
    private ValueObserver<ProgressInfo> progressObserver = new ValueObserver<ProgressInfo>() {
        @Override
        public void onChanged(@Nullable ProgressInfo progress) {
            if (progress != null) {
                ControlLayer.this.currentProgress = progress.progress;
                ControlLayer.this.bufferProgress = progress.bufferProgress;
            } else {
                ControlLayer.this.currentProgress = 0;
                ControlLayer.this.bufferProgress = 0;
            }
        }
    };

    /**
     * Copies the lock, playing and gesture flags. A null status counts as unlocked, paused and
     * gestures off. Both play icons, the portrait and landscape ones, are then set to match
     * isPlaying so they never disagree.
     */
    private ValueObserver<PlayerStatus> playerStatusObserver = new ValueObserver<PlayerStatus>() {
        @Override
        public void onChanged(@Nullable PlayerStatus status) {
            if (status != null) {
                ControlLayer.this.isPlayerLocked = status.locked;
                ControlLayer.this.isPlaying = status.playing;
                ControlLayer.this.gestureEnabled = status.gestureEnabled;
            } else {
                ControlLayer.this.isPlayerLocked = false;
                ControlLayer.this.isPlaying = false;
                ControlLayer.this.gestureEnabled = false;
            }
            if (ControlLayer.this.isPlaying) {
                ControlLayer.getPlayIconAnimView(ControlLayer.this).setPlaying(true);
                ControlLayer.getSecondPlayIconView(ControlLayer.this).setPlaying(true);
            } else {
                ControlLayer.getPlayIconAnimView(ControlLayer.this).setPlaying(false);
                ControlLayer.getSecondPlayIconView(ControlLayer.this).setPlaying(false);
            }
        }
    };

    /**
     * Single touch listener for the player surface. attach stores it under KEY_TOUCH_LISTENER so
     * that the view receiving touches can forward them here.
     */
    private View.OnTouchListener touchListener = new ControlTouchListener(this);

    static {
        // Runs at class load so the join-point descriptors are filled before any method builds a
        // JoinPoint from them.
        ajc$preClinit();
    }

    /**
     * Static accessors like this let the listener and callback classes created here read or write
     * private state without holding a typed reference to the fields.
     */
    public static int getPlayState(ControlLayer layer) {
        return layer.playState;
    }

    /**
     * Builds the playlist entry for a download task: numeric ids become strings through
     * String.valueOf, and the index and name are copied as they are. The JoinPoint argument is not
     * read.
     */
    public static final PlayerVideoSubBean buildVideoSubBean_aroundBody(ControlLayer layer, DownloadTask task, JoinPoint joinPoint) {
        PlayerVideoSubBean bean = new PlayerVideoSubBean();
        bean.videoId = String.valueOf(task.videoId);
        bean.clipId = String.valueOf(task.clipId);
        bean.plId = String.valueOf(task.plId);
        bean.videoIndex = task.videoIndex;
        bean.name = task.name;
        return bean;
    }

    /**
     * Turns a vertical drag fraction into a stream volume. The start volume is captured once per
     * gesture as a 0..1 fraction, the drag fraction is added to it, and the sum is scaled back to
     * an index of maxVolume.
     */
    public static final void adjustVolume_aroundBody(ControlLayer layer, float seekFraction, boolean fromUser, JoinPoint joinPoint) {
        // Cancels a pending message 6, which would hide the volume tips bar, so the bar stays up
        // while the drag continues.
        layer.handler.removeMessages(6);
        // maxVolume is filled lazily from STREAM_MUSIC on the first use and kept for later calls.
        if (layer.maxVolume == 0) {
            layer.maxVolume = layer.getMaxVolume();
        }

        GestureTipsBar tipsBar = GestureTipsBar.find(layer.activity);
        // Baseline capture runs only while volumeStartFraction is -1. If maxVolume is still 0 the
        // fraction stays -1, and the clamp below turns it into 0.
        if (layer.volumeStartFraction == -1) {
            if (layer.maxVolume != 0) {
                layer.volumeStartFraction = (float) layer.getVolume() * 1.0f / layer.maxVolume;
            }

            if (layer.volumeStartFraction < 0) {
                layer.volumeStartFraction = 0;
            }

            if (layer.volumeStartFraction > 1) {
                layer.volumeStartFraction = 1;
            }

            // An existing tips bar is reused unless it is in light mode, which belongs to the
            // brightness gesture. In that case it is removed and a new bar is made for volume.
            if (tipsBar == null || tipsBar.isLightMode()) {
                if (tipsBar != null) {
                    tipsBar.remove();
                }
                tipsBar = new GestureTipsBar(layer.activity);
            }
            tipsBar.postShow(1);
        }

        // 根据手势偏移量计算目标音量
        int newVolume = (int) (layer.maxVolume * (layer.volumeStartFraction + seekFraction) + 0.5);

        // Worked example: maxVolume 15 and current volume 6 give a baseline of 0.4. A fraction of
        // 0.2 gives 15 * 0.6 + 0.5 = 9.5, truncated to 9. A fraction of 0.8 gives 18, which is
        // clamped to 15.
        if (newVolume > layer.maxVolume) {
            newVolume = layer.maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        // fromUser is passed through to changeVolume unchanged.
        layer.changeVolume(newVolume, fromUser);
        if (tipsBar != null) {
            // The tips bar shows the same baseline-plus-drag sum scaled to its own maximum and
            // rounded half up, so it follows the drag rather than the clamped volume index.
            float progress = (layer.volumeStartFraction + seekFraction) * tipsBar.getMaxProgress();
            tipsBar.setProgress((int) (progress + 0.5));
        }
    }

    /**
     * Refreshes the barrage input hint for the current login state and then measures its width
     * again, because the text length changes between the login prompt, the configured hint and the
     * default hint.
     */
    public static final void refreshBarrageInputHint_aroundBody(ControlLayer layer, JoinPoint joinPoint) {
        UserInfo userInfo = layer.loginProvider.getUserInfo();
        String text;
        // A missing user counts as logged out. The span covers characters 5 and 6 of
        // barrage_login_hint in a fixed color, so that string must be at least 7 characters long
        // or setSpan throws.
        if (userInfo == null || !userInfo.isLogined()) {
            text = layer.activity.getString(R.string.barrage_login_hint);
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4500"));
            spannableString.setSpan(span, 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            layer.barrageCountText.setText(spannableString);
        } else {
            // A non-empty configured hint wins over the default barrage_input_hint resource.
            String hint = ConfigManager.getInstance().getHint();
            if (TextUtils.isEmpty(hint)) {
                layer.barrageCountText.setText(R.string.barrage_input_hint);
            } else {
                layer.barrageCountText.setText(hint);
            }
        }
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageCountText);
    }

    public static void accessSwitchDefinition(ControlLayer layer, PlayAuthRouterEntity pendingRouterInfo, boolean isUserSwitch) {
        layer.switchDefinition(pendingRouterInfo, isUserSwitch);
    }

    /**
     * Builds a notice with a message and an action button whose click is handled by
     * PlayNextListener holding this layer.
     */
    public static final ExecuteNotifyView createPlayNextNotifyView_aroundBody(ControlLayer layer, String message, String confirm, JoinPoint joinPoint) {
        return new ExecuteNotifyView.Builder(layer.activity).setMessage(message).setActionText(confirm).setActionListener(new PlayNextListener(layer)).build();
    }

    /**
     * Opens the account verification page with the device area code as a query value. A negative
     * area code is replaced by 10 before the address is built, and the page opens through
     * XWebRouter.
     */
    public static final void openVerifyAccountPage_aroundBody(Context context, JoinPoint joinPoint) {
        int country = DeviceIdProvider.getAreaCode();
        if (country < 0) {
            country = 10;
        }
        String url = "https://passport.example/passport/verifyAccount?src=intlapp&abroad=" + country + "&isCertification=1";
        XWebRouter.openUrl(context, url);
    }

    /**
     * Projects the current playback position onto both seek bars and their buffered tracks. The
     * products are computed in long arithmetic so that a large bar max times a millisecond
     * position cannot overflow int.
     */
    public static final void updateSeekBarProgress_aroundBody(ControlLayer layer, JoinPoint joinPoint) {
        int displayProgress = layer.getCurrentPositionBySeek(layer.currentProgress);
        long portraitPos = 0;
        long landscapePos = 0;
        // Worked example: duration 600000, displayed progress 150000 and a bar max of 1000 give
        // 1000 * 150000 / 600000 = 250. With a zero duration both positions stay 0 instead of
        // dividing by zero.
        if (layer.duration > 0) {
            portraitPos = (long) layer.seekBar.getMax() * displayProgress / layer.duration;
            landscapePos = (long) layer.seekBar2.getMax() * displayProgress / layer.duration;
        }

        layer.seekBar.setProgress((int) portraitPos);
        // The buffered track uses bufferProgress as a percentage of the bar's max, independent of
        // duration.
        layer.seekBar.setSecondaryProgress(Long.valueOf((long) layer.bufferProgress * layer.seekBar.getMax() / 100L).intValue());

        layer.seekBar2.setProgress((int) landscapePos);
        layer.seekBar2.setSecondaryProgress(Long.valueOf((long) layer.bufferProgress * layer.seekBar2.getMax() / 100L).intValue());
    }

    public static int setPlayState(ControlLayer layer, int playState) {
        layer.playState = playState;
        return playState;
    }

    public static final ExecuteNotifyView createSimpleNotifyView_aroundBody(ControlLayer layer, String message, String title, JoinPoint joinPoint) {
        return new ExecuteNotifyView.Builder(layer.activity).setMessage(message).setSubMessage(title).build();
    }

    /**
     * Posts a pause click when the video is playing and a play click otherwise, then restarts the
     * auto-hide timer through scheduleAutoHide.
     */
    public static final void togglePlayPause_aroundBody(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.isVideoPlaying()) {
            layer.eventBus.post(EventFactory.create(PlaybackEvent.class, "ACTION_CLICK_PAUSE"));
        } else {
            layer.eventBus.post(EventFactory.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
        }

        // 只要操作，就延长控制栏的显示
        layer.scheduleAutoHide(5000);
    }

    /**
     * Adds one drag step to seekDistance, writes the same progress to both bars and recomputes
     * seekTarget in milliseconds.
     */
    public static final void applySeekDelta_aroundBody(ControlLayer layer, float seekFraction, JoinPoint joinPoint) {
        // The step is scaled by the bar of the current layout: the landscape bar in full screen,
        // the portrait bar otherwise.
        if (layer.isFullScreen) {
            layer.seekDistance += (int) (seekFraction * layer.seekBar2.getMax());
        } else {
            layer.seekDistance += (int) (seekFraction * layer.seekBar.getMax());
        }

        if (layer.seekDistance < 0) {
            layer.seekDistance = 1;
        }
        layer.seekBar.setProgress(layer.seekDistance);
        layer.seekBar.setSecondaryProgress(Long.valueOf((long) layer.bufferProgress * layer.seekBar.getMax() / 100L).intValue());

        layer.seekBar2.setProgress(layer.seekDistance);
        layer.seekBar2.setSecondaryProgress(Long.valueOf((long) layer.bufferProgress * layer.seekBar2.getMax() / 100L).intValue());
        // Worked example: duration 600000, seekDistance 350 and a portrait max of 1000 give a
        // target of 210000 ms. A result beyond duration is capped to duration.
        int target = (int) ((long) layer.duration * layer.seekDistance / layer.seekBar.getMax());
        layer.seekTarget = target > layer.duration ? layer.duration : target;
    }

    public static void accessGotoPay(ControlLayer layer, String orderId, int paySuccess,
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean showDialog) {
        layer.gotoPay(orderId, paySuccess, action, showDialog);
    }

    /**
     * Builds a notice with a close button whose action is handled by DefinitionSwitchCallback,
     * holding the autoClose flag and progress value it will need.
     */
    public static final ExecuteNotifyView createClosableNotifyView_aroundBody(ControlLayer layer, String message, String action, boolean autoClose, float progress,
            JoinPoint joinPoint) {
        return new ExecuteNotifyView.Builder(layer.activity).setMessage(message).setActionText(action).setShowClose(true).setActionListener(new DefinitionSwitchCallback(layer, autoClose, progress)).build();
    }

    /**
     * The portrait seek bar stays visible only when gestures are on, no ad is playing,
     * isAutoHideEnabled is clear, the layout is not full screen and playState is not 3. Any one of
     * these hides it.
     */
    private void updateSeekBarVisibility() {
        int visibility = View.VISIBLE;
        if (!this.gestureEnabled || this.adPlaying || this.isAutoHideEnabled || this.isFullScreen || this.playState == 3) {
            visibility = View.GONE;
        }
        this.seekBar.setVisibility(visibility);
    }

    /**
     * Updates the seek preview for a drag. It does nothing while no preview window exists, which
     * keeps drags without a preview from touching a null window.
     */
    public static final void updateSeekPreview_aroundBody(ControlLayer layer, int targetPosition, JoinPoint joinPoint) {
        if (layer.seekPreviewWindow == null) {
            return;
        }

        // The fraction is seekDistance over the portrait bar's max, clamped to 0..1. For example
        // 1200 over 1000 becomes 1.
        float seekFraction = (float) layer.seekDistance / layer.seekBar.getMax();
        if (seekFraction < 0) {
            seekFraction = 0;
        }
        if (seekFraction > 1) {
            seekFraction = 1;
        }
        layer.updateTvCurrentPosition(seekFraction);
        layer.updateSeekPreviewWindow(targetPosition);
    }

    public static String accessBuildReportUrl(ControlLayer layer, String first, String second, String third) {
        return layer.buildReportUrl(first, second, third);
    }

    /**
     * Value that currentIndex returns to after a gesture ends. onSingleTap writes -1 directly.
     */
    public static final int GESTURE_NONE = -1;
    private static final JoinPoint.StaticPart joinPointStaticPart = null;
    private static final JoinPoint.StaticPart nextJoinPointStaticPart = null;
    private WindowHelper windowHelper;
    private PlayerStatus orientationDelegate;
    /**
     * Position in milliseconds shown by updateSeekTimeText. It is set to the seek target on a drag
     * release and overwritten by cast progress updates.
     */
    public int castProgress;
    public boolean isLocked;
    public boolean flagB;
    public float brightness2;
    public boolean flagC;
    public boolean flagD;
    public int gestureOffset;
    private boolean flagI;
    private View topPanel;
    private View bottomLayout;
    private FrameLayout progressTipLayout;
    private boolean hasOverride;
    private TextView leadingText;
    private TextView trailingText;
    private TextView topRightText;
    private View bottomActionView;
    private View bottomExtraView;
    private View topRightBar;
    private ImageView nextIconView;
    /**
     * Code of the gesture in progress: 17, 27, 37 or 47, or -1 when there is none. onGestureEnd
     * and onSingleTap branch on it.
     */
    public int currentIndex = -1;
    /**
     * Brightness baseline. -1 means not yet captured, and adjustBrightness fills it from the
     * window or the system on the first step.
     */
    public float brightness = -1.0F;
    public float gestureDeltaX = -1.0F;

    /**
     * 手势结束：处理快进、音量与亮度的结果，或单击时显隐控制栏
     */
    public static final void onGestureEnd(ControlLayer layer, int tapCount, float x, float y, JoinPoint joinPoint)
    {
        // Seeking is cleared first, so the time text and progress ticks resume on any release,
        // even one that ends in a tap.
        layer.isTouchSeeking = false;
        layer.flagB = false;
        int height = layer.rootView.getHeight();

        // flagC marks a release that ends a drag. Without it, only a single tap (tapCount 1) is
        // handled and other tap counts do nothing here.
        if (layer.flagC)
        {
            // Drag results are dropped while the screen lock is on, gestures are disabled or the
            // isLocked flag is set.
            if (!layer.isControlsLocked && layer.gestureEnabled && !layer.isLocked)
            {
                // 快进
                if (layer.currentIndex == FLING_DISTANCE && x != -1)
                {
                    layer.isTouchSeeking = false;
                    // 剩余不足一秒时跳转到倒数第一秒
                    if (layer.duration - layer.seekTarget < 1000)
                    {
                        // Worked example: duration 600000 and a target of 599500 leave 500 ms, so
                        // the target becomes 599000.
                        layer.seekTarget = layer.duration - 1000;
                    }
                    // castProgress gets the target right away so the time label shows where the
                    // seek went before playback reports it. speedState 2 is recorded for the seek.
                    layer.seekToPosition(layer.seekTarget);
                    layer.castProgress = layer.seekTarget;
                    layer.gestureStartY = 0;
                    layer.speedState = 2;
                }
                // Code 17 applies the vertical distance from the drag start to onVolumeSlide and
                // reports it. For example a start of 800 px, a release at 500 px and a height of
                // 1000 px give 0.3, reported as status 1 (upward).
                if (layer.currentIndex == 17 && y != -1)
                {
                    layer.onVolumeSlide((layer.brightness2 - y) / height, false);
                    PfcReporter.getInstance().reportPfcWithMessage(267, "vid=" + layer.playStartInfo.mVideoId //
                            + "&screen=" + (layer.isFullScreen ? 2 : 1) //
                            + "&status=" + (((layer.brightness2 - y) > 0) ? 1 : 2));
                } else if (layer.currentIndex == 27 && y != -1)
                {
                    PfcReporter.getInstance().reportPfcWithMessage(266, "vid=" + layer.playStartInfo.mVideoId //
                            + "&screen=" + (layer.isFullScreen ? 2 : 1) //
                            + "&status=" + (((layer.brightness2 - y) > 0) ? 1 : 2));
                }
            }
        } else if (tapCount == 1)
        {
            if (!layer.isControlsLocked)
            {
                // 单击释放的时候判断是否需要显示/隐藏控制栏
                layer.handler.removeMessages(1);
                // Message 1 toggles the controls after 250 ms. Removing it first keeps at most one
                // toggle pending, and nothing is posted while buffering.
                if (!layer.buffering)
                {
                    layer.handler.sendEmptyMessageDelayed(1, 250L);
                }
            } else
            {
                // With the screen lock on, the tap toggles at once instead of through the delayed
                // message.
                layer.toggleControlVisible();
            }
        }
    }

    /**
     * Tears down the full-screen download view in a fixed order: clear the panel, recompute widget
     * visibility and positions for the current mode, hide the controls, and then cancel the
     * pending hide-download event on the bus.
     */
    private void hideFullScreenDownload()
    {
        hideView();
        refreshControlWidgetsVisibility();
        refreshControlWidgetsLocation();
        hide();
        eventBus.cancel(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_FULLSCREEN_DOWNLOAD"));
    }

    public static final void updateSeekPreview(ControlLayer layer, int timeMs, JoinPoint joinPoint)
    {
        try
        {
            if (layer.seekPreviewWindow == null)
            {
                return;
            }
            // Preview tiles are looked up by whole seconds, so 95400 ms searches for second 95. An
            // index of -1 means no tile covers it, and only the time text is shown.
            int tsIndex = layer.findSeekImage(timeMs / 1000);
            if (tsIndex == -1)
            {
                layer.seekPreviewWindow.updateTimeText(timeMs);
                return;
            }

            // The load state array from PreviewWindowHelper is indexed by tile. State 2 also needs
            // the image file at the same index and the in-tile point from findSeekPoint.
            switch (layer.previewWindowHelper.getLoadStates()[tsIndex])
            {
                case 1:// 加载中
                    layer.seekPreviewWindow.showLoading(timeMs);
                    break;
                case 3:// 加载失败
                    layer.seekPreviewWindow.updateTimeText(timeMs);
                    break;
                case 2:// 加载完成
                    int child = layer.findSeekPoint(timeMs / 1000, tsIndex);
                    layer.seekPreviewWindow.showPreview(layer.previewWindowHelper.getImageFiles()[tsIndex].getAbsolutePath(),
                            child, timeMs, (float) layer.seekDistance / layer.seekBar.getMax());
                    break;
            }
        } catch (Exception e)
        {
            // Any failure, such as an index outside the arrays, falls back to showing only the
            // time so that the preview never blocks the drag.
            e.printStackTrace();
            layer.seekPreviewWindow.updateTimeText(timeMs);
        }
    }

    /**
     * Redraws the landscape bar's markers from scratch: reset, set duration, add whichever points
     * are valid, and then invalidate so the bar draws again.
     */
    public static final void updateSeekBarPoints(ControlLayer layer, JoinPoint joinPoint)
    {
        layer.seekBar2.reset();
        layer.seekBar2.setDuration(layer.duration);
        int start = layer.pointStart;
        // The start marker must lie in 0..duration-1 and the end marker in 1..duration. With
        // duration 600000, a start of 90000 and an end of -1 draw only the start marker.
        if (start >= 0 && start < layer.duration)
        {
            layer.seekBar2.setStartPoint(start);
        }
        int end = layer.pointEnd;
        if (end > 0 && end <= layer.duration)
        {
            layer.seekBar2.setEndPoint(end);
        }
        layer.seekBar2.invalidate();
    }

    /**
     * Shows the expand-caption button only while isCaptionExpanded is set, looking it up by id on
     * each call.
     */
    public static final void updateExpandCaption(ControlLayer layer, JoinPoint joinPoint)
    {
        if (layer.isCaptionExpanded)
        {
            layer.rootView.findViewById(R.id.expand_caption).setVisibility(View.VISIBLE);
        } else
        {
            layer.rootView.findViewById(R.id.expand_caption).setVisibility(View.GONE);
        }
    }

    public static final void updateSeekPreviewPosition(ControlLayer layer, float progress, JoinPoint joinPoint)
    {
        PlayerSeekBar bar = layer.seekBar;
        if (bar == null)
        {
            return;
        }
        // Worked example for the fallback: with a bar width of 800, left 40 and progress 0.25, an
        // unknown thumb center becomes 800 * 0.25 + 40 = 240 px.
        int thumbCenterX = bar.getThumbCenterX();
        // 拿不到滑块位置时按进度估算
        int thumbX = thumbCenterX == 0 ? (int) (layer.seekBar.getWidth() * progress + layer.seekBar.getLeft()) : thumbCenterX;
        layer.seekPreviewWindow.updateLocation(progress, thumbX);
    }

    /**
     * 全屏时把提示布局放在进度条滑块左侧
     */
    public static final void updateSeekPreviewLocation(ControlLayer layer, JoinPoint joinPoint)
    {
        // Places the progress tip just left of the landscape thumb, and only in full screen. Any
        // other layout hides the tip and returns.
        if (!layer.isFullScreen)
        {
            layer.progressTipLayout.setVisibility(View.GONE);
            return;
        }
        SeekBar bar = layer.seekBar2;
        // If seekBar2 is missing or not on screen, the tip is hidden.
        if (bar != null && bar.getVisibility() == View.VISIBLE && bar.isShown())
        {
            // Thumb offset is the progress share of the padded track minus half the thumb width.
            // With progress 500 of 1000, width 848, paddings 24 and 24 and a 20 px thumb, it is
            // 0.5 * 800 - 10 = 390.
            float thumbOffset = (float) bar.getProgress() / bar.getMax()
                    * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                    - (bar.getThumb().getBounds().right - bar.getThumb().getBounds().left) / 2.0F;
            // The tip is hidden while the thumb sits within 200/848 of the root width from the
            // left edge, which is 200 px on an 848 px root.
            if (thumbOffset < layer.rootView.getWidth() * 200 / 848.0F)
            {
                layer.progressTipLayout.setVisibility(View.GONE);
                return;
            }
            // tipX puts the tip's right edge 5 dp left of the thumb: bar left + offset + left
            // padding - tip width - 5 dp.
            float tipX = bar.getLeft() + thumbOffset + bar.getPaddingLeft() - layer.progressTipLayout.getLayoutParams().width
                    - DisplayUtil.dip2px(layer.activity, 5.0F);
            // tipY centers the tip on the bar's middle line, measured from the top of the bar's
            // grandparent plus the bar's own top.
            float tipY = ((View) bar.getParent().getParent()).getTop() + bar.getTop() + bar.getHeight() / 2.0F
                    - layer.progressTipLayout.getLayoutParams().height / 2.0F;
            layer.progressTipLayout.setX(tipX);
            layer.progressTipLayout.setY(tipY);
            layer.progressTipLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            layer.progressTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 按屏幕模式调整各控件的边距
     */
    public static final void updateControlMargins(ControlLayer layer, JoinPoint joinPoint)
    {
        // Sets the margins of the control widgets for the current playState: 1 gets the widest
        // spacing and tall shadows, 3 a compact landscape set, and every other value the portrait
        // set. Each mutated LayoutParams is written back with setLayoutParams so the view lays out
        // again.
        Math.max(ViewUtil2.Screen.width, ViewUtil2.Screen.height);
        if (!ViewUtil2.Screen.hasCutout)
        {
            DisplayUtil.dip2px(layer.activity, 15.0F);
        }
        ViewGroup.MarginLayoutParams adViewParams = (ViewGroup.MarginLayoutParams) layer.adView.getLayoutParams();
        ViewGroup.MarginLayoutParams seekBar2Params = (ViewGroup.MarginLayoutParams) layer.seekBar2.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomInfoTextParams = (ViewGroup.MarginLayoutParams) layer.bottomInfoText.getLayoutParams();
        ViewGroup.MarginLayoutParams topRightTextParams = (ViewGroup.MarginLayoutParams) layer.topRightText.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomIconParams = (ViewGroup.MarginLayoutParams) layer.bottomIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams brightnessIconParams = (ViewGroup.MarginLayoutParams) layer.brightnessIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams playIconParams = (ViewGroup.MarginLayoutParams) layer.playIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams nextIconParams = (ViewGroup.MarginLayoutParams) layer.nextIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams arrowIconParams = (ViewGroup.MarginLayoutParams) layer.arrowIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams timeTextParams = (ViewGroup.MarginLayoutParams) layer.timeText.getLayoutParams();
        ViewGroup.MarginLayoutParams trailingTextParams = (ViewGroup.MarginLayoutParams) layer.trailingText.getLayoutParams();
        ViewGroup.MarginLayoutParams leadingTextParams = (ViewGroup.MarginLayoutParams) layer.leadingText.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomActionParams = (ViewGroup.MarginLayoutParams) layer.bottomActionView.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomExtraParams = (ViewGroup.MarginLayoutParams) layer.bottomExtraView.getLayoutParams();
        ViewGroup.MarginLayoutParams definitionTextParams = (ViewGroup.MarginLayoutParams) layer.definitionText2.getLayoutParams();
        ViewGroup.MarginLayoutParams topRightBarParams = (ViewGroup.MarginLayoutParams) layer.topRightBar.getLayoutParams();
        int mode = layer.playState;
        // Right margin of the top-right text depends on which icons are showing: 32 dp when the
        // iv_player_dlna icon is visible, 13 dp when only iv_player_tv_more is, and 30 dp when
        // neither is.
        if (mode == 1)
        {
            if (layer.bottomIconView.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 32.0F);
            } else if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 13.0F);
            } else
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 30.0F);
            }
            layer.topRightText.setLayoutParams(topRightTextParams);
            if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 5.0F);
            } else
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 22.0F);
            }
            layer.bottomIconView.setLayoutParams(bottomIconParams);
            brightnessIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 22.0F);
            layer.brightnessIcon.setLayoutParams(brightnessIconParams);
            adViewParams.topMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            adViewParams.leftMargin = DisplayUtil.dip2px(layer.activity, 25.0F);
            layer.adView.setLayoutParams(adViewParams);
            topRightBarParams.topMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            layer.topRightBar.setLayoutParams(topRightBarParams);
            definitionTextParams.leftMargin = DisplayUtil.dip2px(layer.activity, 70.0F);
            layer.definitionText2.setLayoutParams(definitionTextParams);
            // The top and bottom shadow backgrounds are 170 dp tall in mode 1 and 67 dp tall in
            // the portrait branch. Mode 3 leaves their height as it was.
            layer.rootView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 170.0F);
            layer.rootView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 170.0F);
            playIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 25.0F));
            layer.playIconView.setLayoutParams(playIconParams);
            seekBar2Params.setMarginStart(DisplayUtil.dip2px(layer.activity, 36.0F));
            layer.seekBar2.setLayoutParams(seekBar2Params);
            nextIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 24.0F));
            layer.nextIconView.setLayoutParams(nextIconParams);
            arrowIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 24.0F));
            layer.arrowIconView.setLayoutParams(arrowIconParams);
            timeTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 26.0F));
            layer.timeText.setLayoutParams(timeTextParams);
            trailingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 22.0F));
            // In mode 1 the three text labels get no width cap. Mode 3 caps them at 65 dp, and the
            // portrait branch leaves the last cap in place.
            layer.trailingText.setMaxWidth(Integer.MAX_VALUE);
            layer.trailingText.setLayoutParams(trailingTextParams);
            // The info text sits closer (12 dp) when the trailing text is visible next to it and
            // farther (22 dp) when it stands alone. Mode 3 uses 7 dp and 12 dp.
            if (layer.trailingText.getVisibility() == View.VISIBLE)
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            } else
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 22.0F));
            }
            layer.bottomInfoText.setMaxWidth(Integer.MAX_VALUE);
            layer.bottomInfoText.setLayoutParams(bottomInfoTextParams);
            leadingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.leadingText.setMaxWidth(Integer.MAX_VALUE);
            layer.leadingText.setLayoutParams(leadingTextParams);
            bottomActionParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.bottomActionView.setLayoutParams(bottomActionParams);
            bottomExtraParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.bottomExtraView.setLayoutParams(bottomExtraParams);
        } else if (mode == 3)
        {
            // Mode 3 keeps the mode-1 order of choices with smaller values: 32, 13 or 20 dp on the
            // right, and 8 to 20 dp starts for the play, next, arrow and seek widgets.
            if (layer.bottomIconView.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 32.0F);
            } else if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 13.0F);
            } else
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            }
            layer.topRightText.setLayoutParams(topRightTextParams);
            if (layer.brightnessIcon.getVisibility() == View.VISIBLE)
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 5.0F);
            } else
            {
                bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 12.0F);
            }
            layer.bottomIconView.setLayoutParams(bottomIconParams);
            brightnessIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 12.0F);
            layer.brightnessIcon.setLayoutParams(brightnessIconParams);
            playIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 8.0F));
            layer.playIconView.setLayoutParams(playIconParams);
            nextIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 14.0F));
            layer.nextIconView.setLayoutParams(nextIconParams);
            arrowIconParams.setMarginStart(DisplayUtil.dip2px(layer.activity, 14.0F));
            layer.arrowIconView.setLayoutParams(arrowIconParams);
            seekBar2Params.setMarginStart(DisplayUtil.dip2px(layer.activity, 20.0F));
            layer.seekBar2.setLayoutParams(seekBar2Params);
            timeTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 16.0F));
            layer.timeText.setLayoutParams(timeTextParams);
            trailingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            layer.trailingText.setMaxWidth(DisplayUtil.dip2px(layer.activity, 65.0F));
            layer.trailingText.setLayoutParams(trailingTextParams);
            if (layer.trailingText.getVisibility() == View.VISIBLE)
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 7.0F));
            } else
            {
                bottomInfoTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 12.0F));
            }
            layer.bottomInfoText.setMaxWidth(DisplayUtil.dip2px(layer.activity, 65.0F));
            layer.bottomInfoText.setLayoutParams(bottomInfoTextParams);
            leadingTextParams.setMarginEnd(DisplayUtil.dip2px(layer.activity, 7.0F));
            layer.leadingText.setMaxWidth(DisplayUtil.dip2px(layer.activity, 65.0F));
            layer.leadingText.setLayoutParams(leadingTextParams);
            adViewParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            adViewParams.leftMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.adView.setLayoutParams(adViewParams);
            topRightBarParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.topRightBar.setLayoutParams(topRightBarParams);
            definitionTextParams.leftMargin = DisplayUtil.dip2px(layer.activity, 52.0F);
            layer.definitionText2.setLayoutParams(definitionTextParams);
        } else
        {
            // The portrait branch only adjusts the top-right text, the cast icon, the back view,
            // the top-right bar and the title. The bottom widgets keep the margins from the last
            // landscape pass.
            if (layer.bottomIconView.getVisibility() == View.VISIBLE)
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 22.0F);
            } else
            {
                topRightTextParams.rightMargin = DisplayUtil.dip2px(layer.activity, 20.0F);
            }
            layer.topRightText.setLayoutParams(topRightTextParams);
            bottomIconParams.rightMargin = DisplayUtil.dip2px(layer.activity, 12.0F);
            layer.bottomIconView.setLayoutParams(bottomIconParams);
            adViewParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            adViewParams.leftMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.adView.setLayoutParams(adViewParams);
            topRightBarParams.topMargin = DisplayUtil.dip2px(layer.activity, 7.0F);
            layer.topRightBar.setLayoutParams(topRightBarParams);
            definitionTextParams.leftMargin = DisplayUtil.dip2px(layer.activity, 52.0F);
            layer.definitionText2.setLayoutParams(definitionTextParams);
            layer.rootView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 67.0F);
            layer.rootView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = DisplayUtil.dip2px(layer.activity, 67.0F);
        }
    }

    /**
     * Finishes a gesture on release. It resets the volume and brightness baselines, schedules the
     * right tips bar to hide, closes a seek preview, and clears currentIndex. It returns at once
     * while the screen lock is on, leaving everything as it is.
     */
    public static final void onSingleTap(ControlLayer layer, JoinPoint joinPoint)
    {
        if (layer.isControlsLocked)
        {
            return;
        }
        layer.volumeStartFraction = -1;
        layer.brightness = -1;
        int gesture = layer.currentIndex;
        // Code 27 schedules message 5, which hides the tips bar in light mode, and code 17
        // schedules message 6, which hides it in volume mode. Both wait 1000 ms and replace any
        // earlier pending message.
        if (gesture == 27)
        {
            layer.handler.removeMessages(5);
            layer.handler.sendEmptyMessageDelayed(5, 1000);
        } else if (gesture == 37)
        {
            // After a seek drag, the controls come back only if flagI is set, and the preview
            // window is always closed.
            if (layer.flagI)
            {
                layer.show();
            }
            layer.hideSeekPreviewWindow();
            layer.speedState = 2;
        } else if (gesture == 17)
        {
            layer.handler.removeMessages(6);
            layer.handler.sendEmptyMessageDelayed(6, 1000);
        }
        layer.currentIndex = -1;
        // The single-tap event for the player layer is cancelled so the other layer does not also
        // act on this release.
        layer.eventBus.cancel(BusEvent.create(PlaybackEvent.class, "VOD_SINGLE_TAP_FOR_PLAYER_LAYER"));
    }

    /**
     * Chooses which top and bottom widgets show for the small-screen layout or for the full-screen
     * one (full screen or playState 3). hasOverride finally hides the top-right operation area in
     * either layout.
     */
    public static final void updateViewVisibility(ControlLayer layer, JoinPoint joinPoint)
    {
        if (!layer.isFullScreen && layer.playState != 3)
        {
            layer.adView.setVisibility(View.VISIBLE);
            layer.definitionText2.setVisibility(View.INVISIBLE);
            // The cast icon shows only when DLNA is enabled and the mode fits the layout:
            // playState 0 in the small screen, 1 in full screen.
            layer.bottomIconView.setVisibility(layer.isFeatureEnabled() && layer.playState == 0 ? View.VISIBLE : View.GONE);
            layer.brightnessIcon.setVisibility(View.GONE);
            layer.bottomPanel.setVisibility(View.GONE);
            layer.bottomControlView.setVisibility(View.VISIBLE);
        } else
        {
            if (layer.isControlShown)
            {
                layer.adView.setVisibility(View.VISIBLE);
            } else
            {
                layer.adView.setVisibility(View.GONE);
            }
            layer.definitionText2.setVisibility(View.VISIBLE);
            layer.bottomIconView.setVisibility(layer.isFeatureEnabled() && layer.playState == 1 ? View.VISIBLE : View.GONE);
            layer.brightnessIcon.setVisibility(View.VISIBLE);
            layer.bottomPanel.setVisibility(View.VISIBLE);
            layer.bottomControlView.setVisibility(View.GONE);
            layer.bottomInfoText.setVisibility(View.VISIBLE);
            layer.arrowIconView.setVisibility(layer.playState == 1 ? View.VISIBLE : View.GONE);
            layer.seekBar.setVisibility(View.GONE);

            layer.updateNextVideoVisibility();
            // In full screen the speed, definition and info group and the barrage follow the
            // top-bar rule, hidden while hasOverride is set.
            layer.setTopBarVisibility(layer.hasOverride ? View.GONE : View.VISIBLE);
        }
        if (layer.hasOverride)
        {
            layer.dlnaView.setVisibility(View.GONE);
        }
    }

    /**
     * @return 根据秒定位预览索引
     */
    public static final int findKeyFrameIndex(ControlLayer layer, int currentTime, JoinPoint joinPoint)
    {
        // Each row of getSeconds() lists the tile times of one preview segment in seconds.
        // getPosition() is used as the count of usable rows, and a row index or -1 is returned.
        int[][] time = layer.previewWindowHelper.getSeconds();
        int position = layer.previewWindowHelper.getPosition();

        if (time == null)
        {
            return -1;
        }

        // 位于第一段位置前
        if (currentTime < time[0][0])
        {
            return 0;
        }

        // Worked example with rows [0,10,20] and [30,40,50] and a position of 2: 45 returns 1, 25
        // falls in the gap after row 0 and returns 0, and 60 lies past the last row and returns 1.
        // A position of 0 gives -1.
        int test = position - 1;

        if (test >= 0 && test <= time.length - 1)
        {
            int length = time[test].length;
            // 位于最后一段区间
            if (currentTime > time[test][length - 1])
            {
                return test;
            }

            for (int i = 0; i < position; i++)
            {
                int length1 = time[i].length;
                if (time[i][0] <= currentTime && time[i][length1 - 1] >= currentTime)
                {
                    return i;
                }
            }

            // 位于两段之间时取前一段
            for (int i = 0; i < test; i++)
            {
                int length1 = time[i].length;
                if (!(time[i][length1 - 1] >= currentTime) && time[i + 1][0] > currentTime)
                {
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * Stores the chosen definition under KEY_CURRENT_SELECTED_DEFINITION and shows its name in the
     * info text. A null entity changes nothing, and an empty name keeps the old label.
     */
    public static final void onDefinitionSelected(ControlLayer layer, PlayAuthRouterEntity entity, JoinPoint joinPoint)
    {
        if (entity != null)
        {
            PlayerConfigManager.getInstance().put("KEY_CURRENT_SELECTED_DEFINITION", entity);
            if (!TextUtils.isEmpty(entity.name))
            {
                layer.bottomInfoText.setText(entity.name);
            }
        }
    }

    public static final int LAYER_TYPE = 37;
    private int videoMode;
    public boolean isHdrVideo;
    public boolean isHdrBrightnessHigh;
    public boolean controlVisible;
    public float gestureDelta;
    public boolean adVisible;
    public long lastClickTime;
    public int seekPosition;
    private ViewGroup containerView;
    private boolean isControlTouchDisabled;
    private boolean isPrepared;
    private PlayerToastView playerToastView;
    private View currentOverlay;
    private View bottomBar;
    private TextView titleText;
    private TextView subtitleText;
    private boolean adLocked;
    private PlayAuthRouterEntity pendingRouterEntity;

    public static PlayerToastView accessPlayerToastView(ControlLayer layer) {
        return layer.playerToastView;
    }

    /**
     * Binary search in one preview row. It returns the index of an exact match, or else the index
     * of the last time below the given second, which is -1 when the second lies before the first
     * entry.
     */
    public static final int findIndexBySecondsBody(ControlLayer layer, int seconds, int row, InterceptPoint point) {
        int[] secondsArr = layer.previewWindowHelper.getSeconds()[row];
        int right = secondsArr.length - 1;
        int left = 0;
        // Worked example with row [0,10,20,30] and second 25: mid 1 moves left to 2, mid 2 moves
        // left to 3, and mid 3 holds 30, so right becomes 2. The loop ends and returns 2, the
        // entry at 20 seconds.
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

    /**
     * The episode label and its container appear only when KEY_PLAYING_VIDEO_LIST has at least two
     * entries. An empty, missing or one-item list hides both.
     */
    private void updateNextVideoVisibility() {
        // 更新下集按钮的可见性
        List list = (List) PlayerConfigManager.getInstance().get("KEY_PLAYING_VIDEO_LIST");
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
     * Keeps the display on a pending seek target until playback is within 4000 ms behind it, and
     * drops the target on any other reading.
     */
    public static final int adjustSeekPositionBody(ControlLayer layer, int position, InterceptPoint point) {
        int pendingPosition = layer.seekPosition;
        if (pendingPosition == 0) {
            return position;
        }
        // keep reporting the requested seek position until playback has caught up with it (within 4s)
        int diff = pendingPosition - position;
        // Worked example with a pending target of 120000: a reading of 118500 is 1500 behind, so
        // 120000 is shown. A reading of 121000 or of 110000 clears the pending target, and the
        // reading itself is shown.
        if (diff >= 0 && diff <= 4000) {
            position = pendingPosition;
        } else {
            layer.seekPosition = 0;
        }
        return position;
    }

    /**
     * Calls hdrBrightnessHigh only on transitions into or out of definition 101, the definition
     * this class also routes to the HDR intro and the HDR order dialog. Repeated calls in the same
     * state do nothing.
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
     * Left margin that centers a label of the given width on an x position, never below 0. For
     * example x 300 and width 120 give 240, and x 50 gives 0.
     */
    private int calcSeekOffset(int defaultOffset, int viewWidth) {
        int parentWidth = viewWidth / 2;
        if (defaultOffset >= parentWidth) {
            return defaultOffset - parentWidth;
        } else {
            return 0;
        }
    }

    /**
     * The speed label, the definition group and the info text take the given visibility together.
     * The episode button is only ever made visible, and only when the episode label is visible, so
     * hiding never touches it.
     */
    private void setTopBarVisibility(int topBarVisibility) {
        speedText.setVisibility(topBarVisibility);
        bottomBar3.setVisibility(topBarVisibility);
        bottomInfoText.setVisibility(topBarVisibility);

        if (topBarVisibility == View.VISIBLE && bitrateText.getVisibility() == View.VISIBLE) {
            captionButton.setVisibility(topBarVisibility);
        }
        // 弹幕
        updateBarrageVisible(topBarVisibility == View.VISIBLE);
    }

    public static void accessRefreshControls(ControlLayer layer) {
        layer.refreshControls();
    }

    /**
     * Without an auth entity it returns the bare VIP page address. Otherwise the page address gets
     * fixed purchase, page and location parameters plus the channel and the ids of the current
     * play start info.
     */
    public static final String buildVipPayUrl(ControlLayer controlLayer, InterceptPoint point) {
        PlayStartInfo playStartInfo = PlayerConfigManager.getInstance().getValue("KEY_PLAY_START_INFO", new PlayStartInfo());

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

    /**
     * Sets the source type on the shared reporter instance before appending the detail parameters,
     * so any later user of that instance sees source type "0".
     */
    private String buildReportUrl(String url, String eid, String ch) {
        StatisticsReporter b = StatisticsReporter.getInstance(AppContext.getContext());
        b.setSourceType("0");
        return b.appendDetailParams(url, AppConfig.REPORT_FLAG, DeviceInfo.getDeviceId(), DeviceInfo.getChannelId(), "D_P", eid, "", ch, playStartInfo.mPlId, "", "", "", "vip", "0", "", "");
    }

    /**
     * Removes the visible download list only while the fragment is alive and visible, the activity
     * is not finishing and a fragment manager exists. Any failed check leaves it on screen.
     */
    public static final void hideDownloadListFragment(ControlLayer controlLayer, InterceptPoint point) {

        if (controlLayer.downloadFragment != null && !controlLayer.downloadFragment.isDestroyed() && controlLayer.downloadFragment.isVisible() && controlLayer.mActivity != null && !controlLayer.mActivity.isFinishing() && controlLayer.mFragmentManager != null) {

            int mode = PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE");

            FragmentTransaction ft = controlLayer.mFragmentManager.beginTransaction();
            // Video modes above 1 slide the list out upward. Otherwise the player scale is
            // restored, adLocked is cleared and the just-look view is re-evaluated, and the list
            // slides out to the left.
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
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        }
    }

    public static void accessShowDoubleTapSeekView(ControlLayer layer, float x, float y) {
        layer.showDoubleTapSeekView(x, y);
    }

    /**
     * Maximum index of the music stream, which is the stream whose volume the drag gesture
     * changes.
     */
    public static final int getMaxVolumeBody(ControlLayer layer, InterceptPoint point) {
        return layer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 解锁屏幕
     */
    private void unlockScreen() {
        // Unlocking resets the slide toggle so it starts from the left again. The unlock event is
        // posted only when the bus exists, and the new state is saved under KEY_LOCK_SCREEN_STATE.
        isControlsLocked = false;

        slideToggle.reset();

        EventSink<PlaybackEvent> sink = eventBus;
        if (sink != null) {
            sink.post(BusEvent.create(PlaybackEvent.class, "ACTION_UNLOCK_SCREEN"));
        }

        PlayerConfigManager.getInstance().setValue("KEY_LOCK_SCREEN_STATE", isControlsLocked);
    }

    public static void accessBrightnessSlide(ControlLayer layer, float percent) {
        layer.onBrightnessSlide(percent);
    }

    /**
     * Pauses playback and then returns a new VIP dialog whose dismiss listener holds the
     * isHdrVideo value from that moment. It returns null while the activity is missing or
     * finishing, and callers must check for that.
     */
    public static final CommonPlayVipDialog createVipDialog(ControlLayer controlLayer, InterceptPoint point) {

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
        // The check comes first, so while control touch is disabled no seek position is stored and
        // no event is sent.
        if (isControlTouchDisabled) {
            LogController.logInfo("00", "ControlMsgDispatcher",
                "[MidAd]msgSeekTo: SEEK 被禁用，不生效 position="
                    + position);
            return;
        }
        // The target is kept so adjustSeekPositionBody can keep showing it until playback catches
        // up.
        seekPosition = position;

        eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_SEEK_TO").setInt(position).setType("type_layer_player").build());
        // When the controls are not shown, a play click follows the seek, so a seek from a gesture
        // also resumes a paused video.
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

    /**
     * Switches to a chosen definition. The order is: clear the panel, check whether anything needs
     * to change, show the one-time HDR intro, handle paid definitions, and finally post the
     * switch.
     */
    private void switchDefinition(PlayAuthRouterEntity routerEntity, boolean isOrientVertical) {

        hideView();

        currentOverlay = bottomBar;
        showOrHideJustLook();

        // Nothing more happens for a null entity or for the definition already playing, but the
        // panel has already been cleared and the just-look view refreshed by then.
        boolean needUpdateDealRouter = routerEntity == null ||
            (playStartInfo.mCurrentRouterInfo != null &&
                playStartInfo.mCurrentRouterInfo.definition == routerEntity.definition);
        if (needUpdateDealRouter) {
            return;
        }

        // Definition 101 shows the HDR intro the first time instead of switching. showHdrIntroduce
        // marks the intro as shown, so a later pick goes on to the steps below.
        if (routerEntity.definition == 101 && !PlayerSettings.isHdrIntroShown()) {
            showHdrIntroduceView();
            return;
        }

        boolean needPay = false;

        // A definition counts as needing payment only when its url is null or blank. Example: url
        // "" with needPay 1 opens the pay flow, while a real url with needPay 1 switches directly.
        if (routerEntity.url == null || "".equals(routerEntity.url.trim())) {
            needPay = routerEntity.needPay == 1;
        }

        if (needPay) {
            if (routerEntity.definition == 101) {
                showHdrOrderDialog();
            } else {
                // The VIP dialog shows the entity's tips, and its action opens the pay page with
                // the chosen definition. A null dialog ends the method without switching.
                vipDialog = getVipCommonAlertDialog();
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

        // isOrientVertical shows the HDR intro after a successful switch as well.
        if (isOrientVertical) {
            showHdrIntroduceView();
        }
    }

    public static void accessShowSeekPreviewWindow(ControlLayer layer) {
        layer.showSeekPreviewWindow();
    }

    /**
     * Builds the VIP pay page address with common and statistics parameters and opens it in the
     * web activity. A missing activity or play start info stops it early. The current router info
     * must be set, because its definition is read without a check.
     */
    public static final void openPayPageBody(ControlLayer layer, String iapType, int chargeDef,
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean isTry, InterceptPoint point) {

        if (layer.activity == null) {
            return;
        }
        PlayStartInfo playStartInfo = layer.playStartInfo;
        if (playStartInfo == null) {
            return;
        }

        String videoId = playStartInfo.mVideoId;
        CommonParamsBuilder builder = new CommonParamsBuilder();
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            builder.putString("videoId", videoId);
        }

        builder.putString("iapType", iapType);
        builder.putString("sourceFrom", "player");
        builder.putString("sourceType", "VOD");

        // A definition value other than -1 marks a definition purchase (ftype 10). -1 marks the
        // other purchase (ftype 3).
        if (chargeDef != -1) {
            builder.putInt("ftype", 10);
        } else {
            builder.putInt("ftype", 3);
        }

        String url = UrlBuilder.appendParams("https://pay.example/vip/index.html", builder.buildCommonParams().getParamsMap());

        StatisticsReporter statisticsReporter = StatisticsReporter.getInstance(AppContext.getContext());
        // isSuggest is "1" only when videoId is exactly "0".
        String isSuggest = TextUtils.equals(videoId, String.valueOf(0)) ? "1" : "0";
        statisticsReporter.setSourceType("0");

        String mWrapper = VodReportManager.getInstance().player != null
            ? VodReportManager.getInstance().player.getPlayerVersion() : "";

        String oneLevelId = layer.playStartInfo.mClipId;
        PlayAuthEntity authEntity = layer.playStartInfo.mAuthEntity;
        String cid = authEntity != null ? authEntity.fstlvlId : "";

        String fromPage;
        // A trial purchase and a definition purchase send different click reports. The definition
        // case passes a small JSON object, for example {"chargedef":4} for definition 4.
        if (isTry) {
            StatisticsReporter.reportClick("80301");
            fromPage = "";
        } else if (chargeDef != -1) {
            StatisticsReporter.reportClick("81082");
            fromPage = "{\"chargedef\":" + chargeDef + "}";
        } else {
            // 标签付费
            fromPage = "";
        }

        String statisticUrl = statisticsReporter.appendPayParams(url, AppConfig.REPORT_FLAG, DeviceInfo.getDeviceId(), DeviceInfo.getChannelId(), "I", videoId, "",
            oneLevelId, layer.playStartInfo.mPlId, "", cid, "",
            "vip", isSuggest, String.valueOf(layer.playStartInfo.mCurrentRouterInfo.definition),
            mWrapper, fromPage);

        // The action's extra tag is appended as raw query text after an ampersand, so it must
        // already be encoded.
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

    /**
     * The barrage post click is reported first, even when it stops later. It then needs a network
     * (isAnyViewShowing shows the offline toast and returns true without one), a login provider
     * and a logged-in user.
     */
    public static final void onDanmakuPostClick(ControlLayer controlLayer, InterceptPoint point) {
        EventClickData statParam = new EventClickData("pfc", "117", new StringBuilder().append("screen=").append(controlLayer.isFullScreen ? "2" : "1").toString());
        ClickEventSender.getInstance(AppContext.getContext()).send(statParam);
        if (controlLayer.isAnyViewShowing()) {
            return;
        }
        LoginProvider loginProvider = controlLayer.loginProvider;
        if (loginProvider == null) {
            return;
        }
        if (!loginProvider.isLoggedIn()) {
            controlLayer.loginProvider.login(controlLayer.activity, 40);
            return;
        }
        UserInfo userInfo = controlLayer.loginProvider.getUserInfo();
        // The barrage input opens when the user info is missing, the user is certified, or phone
        // binding is not required. Otherwise a confirm dialog about binding a phone is shown.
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

    /**
     * Replaces any pending message 3 and posts a new one after 5000 ms when autoHide is set. The
     * handler then hides the controls if they are still shown.
     */
    public static final void startAutoHideBody(ControlLayer layer, boolean autoHide, InterceptPoint point) {
        layer.handler.removeMessages(3);
        if (autoHide) {
            layer.handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    public static void accessUpdateSeekBar(ControlLayer layer, float percent) {
        layer.updateSeekBar(percent);
    }

    /**
     * Type codes: 1 shows the drop toast, 2 hides it, and 3 asks it to lay out again. Other codes,
     * or a missing toast, do nothing.
     */
    private void updateToastVisibility(int type) {
        DropToast toast = DropToast.findToast(activity);
        if (toast == null) {
            return;
        }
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

    /**
     * The flag gates showBody and seekToPosition, and the event lets other layers block touch in
     * the same way.
     */
    private void setControlTouchDisabled(boolean disabled) {
        isControlTouchDisabled = disabled;
        eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_DISABLE_CONTROL_TOUCH")
            .setBoolean(disabled)
            .build());
    }

    public static void accessDoActionUp(ControlLayer layer, int action, float x, float y) {
        layer.doActionUp(action, x, y);
    }

    /**
     * Same type codes as updateToastVisibility, applied to any view, but only when that view sits
     * inside containerView.
     */
    public static final void updateViewVisibilityBody(ControlLayer layer, int type, View view, InterceptPoint point) {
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

    /**
     * Rebuilds the offline playlist from downloads that share the playing item's plId, or else its
     * clipId, and records the playing and next entries. An id of "0" counts as missing.
     */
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
        PlayerConfigManager.getInstance().setValue("KEY_PLAYING_VIDEO", playingBean);

        DownloadInfo currentInfo = layer.playStartInfo.mDownloadInfo;
        String plId = currentInfo.plId;
        String clipId = currentInfo.clipId;
        List<DownloadInfo> downloadList;
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
            downloadList = DownloaderManager.getInstance().getListByPlId(plId);
        } else if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
            downloadList = DownloaderManager.getInstance().getListByClipId(clipId);
        } else {
            downloadList = null;
        }
        // Without any matching downloads the playing entry is still stored, but the list and the
        // next entry are left unchanged.
        if (CollectionUtils.isEmpty(downloadList)) {
            return;
        }

        CategoryBean categoryBean = new CategoryBean();
        categoryBean.dataType = layer.playStartInfo.mDownloadInfo.dataType;
        categoryBean.objectType = 1;

        List<PlayerVideoSubBean> list = new ArrayList<>();
        int nextIndex = -1;
        // Downloads that are null or have no videoId are skipped. When the playing item is added,
        // list.size() is already the index of the following item.
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadInfo item = downloadList.get(i);
            if (item != null && item.videoId != null) {
                PlayerVideoSubBean bean = layer.convertPlayerVideoSubBean(item);
                list.add(bean);
                if (TextUtils.equals(playingBean.videoId, bean.videoId)) {
                    nextIndex = list.size();
                }
            }
        }
        PlayerConfigManager.getInstance().setValue("KEY_PLAYING_VIDEO_LIST", list);
        // Worked example: with three entries and the second one playing, nextIndex is 2 and the
        // third becomes next. With the last one playing, or no match at all, an empty bean is
        // stored as next.
        if (nextIndex >= 0 && nextIndex < list.size()) {
            PlayerConfigManager.getInstance().setValue("KEY_NEXT_VIDEO", list.get(nextIndex));
        } else {
            PlayerConfigManager.getInstance().setValue("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        }
    }

    public static void accessEndGesture(ControlLayer layer) {
        layer.endGesture();
    }
    /**
     * Brightness changes by 0.1 per step and never goes below 0.01, so the window never goes fully
     * dark.
     */
    private static final float BRIGHTNESS_STEP = 0.1f;
    private static final float BRIGHTNESS_MIN = 0.01f;
    private boolean viewsReady;
    public boolean touchDown;
    public boolean seekDragging;
    public boolean brightnessUp;

    private void updateSeekTimeText() {
        // Skipped during a touch seek so that the drag preview and this label do not fight over
        // the text.
        if (isTouchSeeking) {
            return;
        }
        int time = getCurrentPositionBySeek(castProgress);
        positionText.setText(String.format(activity.getString(R.string.player_portrait_position_and_duration), PlayerUtil.stringForTime2(time), PlayerUtil.stringForTime2(duration)));
        captionText.setText(PlayerUtil.stringForTime2(duration));
        if (seekBar2 == null) {
            return;
        }

        // The position label is centered on the landscape thumb. When the thumb center is unknown
        // it is estimated from progress, for example width 800, left 40 and progress 0.5 give 440
        // px.
        float progress = (float) seekBar2.getProgress() / seekBar2.getMax();
        int thumbX = seekBar2.getThumbCenterX();
        if (thumbX == 0) {
            thumbX = (int) ((float) (seekBar2.getWidth()) * progress + seekBar2.getLeft());
        }
        // The label width falls back to the measured width before the first layout. If both are 0
        // the label keeps its old margin and only its text changes.
        int seekWidth = definitionText.getWidth();
        if (0 == seekWidth) {
            seekWidth = definitionText.getMeasuredWidth();
        }
        if (0 != seekWidth) {
            int currentLeft = calcSeekOffset(thumbX, seekWidth);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) definitionText.getLayoutParams();
            layoutParams.leftMargin = currentLeft;
            definitionText.setLayoutParams(layoutParams);
        }
        definitionText.setText(PlayerUtil.stringForTime2(time));
    }

    /**
     * 调节播放亮度
     */
    private void adjustBrightness() {
        // The baseline comes from the window brightness. A value outside 0..1, such as the -1
        // meaning follow the system setting, falls back to the system brightness, then to 0.5, and
        // is floored at 0.01.
        Window window = activity.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        if (brightness < 0) {
            brightness = p.screenBrightness;
            if (brightness < 0 || brightness > 1f) {
                brightness = BrightnessHelper.getCurrentBrightness(activity);
            }
            if (brightness < 0) {
                brightness = 0.5f;
            }
            if (brightness < BRIGHTNESS_MIN) {
                brightness = BRIGHTNESS_MIN;
            }
        }
        // Each call steps from the captured baseline, not from the last applied value; onSingleTap
        // resets the baseline to -1 for the next gesture. Example: baseline 0.95 stepping up gives
        // 1.05, clamped to 1.0.
        p.screenBrightness = brightness + (brightnessUp ? BRIGHTNESS_STEP : -BRIGHTNESS_STEP);
        if (p.screenBrightness > 1.0f) {
            p.screenBrightness = 1.0f;
        } else if (p.screenBrightness < BRIGHTNESS_MIN) {
            p.screenBrightness = BRIGHTNESS_MIN;
        }
        window.setAttributes(p);
        brightnessStartFraction = p.screenBrightness;
    }

    /**
     * 多码率的dropToast
     */
    private void showRouterDropToast(PlayAuthEntity.AuthInfo entity) {
        // The drop toast appears only after a definition change has been flagged on DropToast or
        // when the current definition is 101. It shows the current router's definition, name and
        // pay flag.
        PlayAuthRouterEntity routerInfo = playStartInfo.mCurrentRouterInfo;
        if (null != routerInfo && (DropToast.definitionChanged || routerInfo.definition == 101)) {
            DropToast toast = new DropToast(activity);
            DropToast.UserDef def = new DropToast.UserDef(playStartInfo.mCurrentRouterInfo.definition, playStartInfo.mCurrentRouterInfo.name, false, playStartInfo.mCurrentRouterInfo.needPay == 1);
            toast.show(entity, 2, def);
        }
    }

    /**
     * 以动画收起清晰度弹窗，动画结束后由回调处理码率
     */
    private void toggleDefinitionView(PlayAuthRouterEntity info, boolean animate, boolean showDorpToast) {
        //竖屏码率弹出动画
        if (animate) {
            // Both branches act only when the current panel is a DefinitionView. The animated
            // branch fades it with AuthAnimCallback, while the other slides it down by the screen
            // height with AuthEndCallback. Both callbacks carry the chosen definition and toast
            // flag for when the animation ends.
            View currentView = currentOverlay;
            if (!(currentView instanceof DefinitionView)) {
                return;
            }
            startViewFadeAnimation(currentView, new AuthAnimCallback(this, info, showDorpToast));
        } else {
            View currentView = currentOverlay;
            if (!(currentView instanceof DefinitionView)) {
                return;
            }
            currentView.startAnimation(AnimationUtils2.translate(0, 0, 0, ScreenUtils.getScreenHeight(this.activity), new AuthEndCallback(this, info, showDorpToast)));
        }
    }

    /**
     * Does nothing unless the current panel is attached under rootView. animate slides it right
     * over 500 ms, and otherwise it slides down by the screen height. ExitAnimCallback gets the
     * same flag.
     */
    private void animateHideView(boolean animate) {
        if (!ViewUtils.containsView(rootView, currentOverlay)) {
            return;
        }
        ExitAnimCallback listener = new ExitAnimCallback(this, animate);
        TranslateAnimation animation = animate ? AnimationUtils2.translate(0, ScreenUtils.getScreenWidth(activity), 0, 0, 500, listener)
                : AnimationUtils2.translate(0, 0, 0, ScreenUtils.getScreenHeight(this.activity), listener);
        currentOverlay.startAnimation(animation);
    }

    /**
     * 显示弹幕举报视图
     *
     * @param message 弹幕内容
     */
    private void showBarrageReport(String message) {
        // The report panel replaces the current one. It slides in from the right for playState up
        // to 1 and rises from the bottom otherwise, and the controls are hidden so they do not
        // cover it.
        hideView();
        boolean animate = playState <= 1;
        //弹窗view
        currentOverlay = new BarrageReportView(activity, mFragmentManager, this);
        ViewUtils.addFullView(rootView, currentOverlay);
        ((BarrageReportView) currentOverlay).setBarrageContent(message);
        animateViewSlide(currentOverlay, animate);
        hide();
    }

    /**
     * 显示清晰度选择视图
     */
    private void showDefinitionView2() {
        // Same steps as the barrage report panel, with a DefinitionView told which animation it
        // was opened with.
        hideView();
        boolean animate = playState <= 1;
        //显示弹窗
        currentOverlay = new DefinitionView(activity, this, animate);
        ViewUtils.addFullView(rootView, currentOverlay);
        animateViewSlide(currentOverlay, animate);
        hide();
    }

    private void hideOverlay(boolean animate) {
        overlayView.setVisibility(View.GONE);
    }

    /**
     * 双击调节进度
     *
     * @param x 双击位置横坐标
     * @param y 双击位置纵坐标
     */
    private void onDoubleTap(float x, float y) {
        // With hasOverride set a double tap does nothing. Otherwise it shows the seek feedback at
        // the tap point and reports the video id and screen mode (2 full screen, 1 otherwise).
        if (!hasOverride) {
            //显示双击
            doubleTapSeekView.setVisibility(View.VISIBLE);
            doubleTapSeekView.doubleTapAction(x, y);
            PfcReporter.getInstance().reportPfcWithMessage(265, "vid=" + playStartInfo.mVideoId + "&screen=" + (this.isFullScreen ? 2 : 1));
        }
    }
    private static JoinPoint.StaticPart showDefinitionViewJoinPoint = null;
    private static JoinPoint.StaticPart hideNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showDoubleTapSeekViewJoinPoint = null;
    private static JoinPoint.StaticPart showSpeedRenderWarningJoinPoint = null;
    private static JoinPoint.StaticPart hideDefinitionViewJoinPoint = null;
    private static JoinPoint.StaticPart onVideoStartBufferJoinPoint = null;
    private static JoinPoint.StaticPart showHdrIntroduceViewJoinPoint = null;
    private static JoinPoint.StaticPart changeToLowerSpeedJoinPoint = null;
    private static JoinPoint.StaticPart refreshControlWidgetsVisibilityJoinPoint = null;
    private static JoinPoint.StaticPart handleNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showFullScreenDownloadJoinPoint = null;
    private static JoinPoint.StaticPart showOrHideJustLookJoinPoint = null;
    private static JoinPoint.StaticPart showVipDownloadDialogJoinPoint = null;
    private static JoinPoint.StaticPart showPaySpeedDialogJoinPoint = null;
    private static JoinPoint.StaticPart showFullScreenDownloadFragmentJoinPoint = null;
    private static JoinPoint.StaticPart getVipCommonAlertDialogJoinPoint = null;
    private static JoinPoint.StaticPart refreshControlWidgetsLocationJoinPoint = null;
    private static JoinPoint.StaticPart showHdrOrderDialogJoinPoint = null;
    private static JoinPoint.StaticPart showOfflineToastViewJoinPoint = null;
    private static JoinPoint.StaticPart getHdrVipJumpUrlJoinPoint = null;
    private static JoinPoint.StaticPart hideOfflineToastViewJoinPoint = null;
    private static JoinPoint.StaticPart gotoPayJoinPoint = null;
    private static JoinPoint.StaticPart dynamicShowAdSeekBarContainerJoinPoint = null;
    private static JoinPoint.StaticPart showSkipAdNoticeJoinPoint = null;
    private static JoinPoint.StaticPart showJoinPoint = null;
    private static JoinPoint.StaticPart showSkipAdNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart hideJoinPoint = null;
    private static JoinPoint.StaticPart drawSeekBarPointJoinPoint = null;
    private static JoinPoint.StaticPart getMaxVolumeJoinPoint = null;
    private static JoinPoint.StaticPart removeDownloadFragmentJoinPoint = null;
    private static JoinPoint.StaticPart getVolumeJoinPoint = null;
    private static JoinPoint.StaticPart toggleControlVisibleJoinPoint = null;
    private static JoinPoint.StaticPart onVolumeSlideJoinPoint = null;
    private static JoinPoint.StaticPart changeVolumeJoinPoint = null;
    private static JoinPoint.StaticPart onBrightnessSlideJoinPoint = null;
    private static JoinPoint.StaticPart hdrBrightnessHighJoinPoint = null;
    private static JoinPoint.StaticPart doActionUpJoinPoint = null;
    private static JoinPoint.StaticPart endGestureJoinPoint = null;
    private static JoinPoint.StaticPart hideSeekPreviewWindowJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekBarJoinPoint = null;
    private static JoinPoint.StaticPart getCurrentPositionBySeekJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekBarByPercentageJoinPoint = null;
    private static JoinPoint.StaticPart setPositionAndDurationJoinPoint = null;
    private static JoinPoint.StaticPart showSeekPreviewWindowJoinPoint = null;
    private static JoinPoint.StaticPart hideViewJoinPoint = null;
    private static JoinPoint.StaticPart setAutoDisappearJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekPreviewWindowForNormalSeekJoinPoint = null;
    private static JoinPoint.StaticPart updateTvCurrentPositionJoinPoint = null;
    private static JoinPoint.StaticPart updateSeekPreviewWindowJoinPoint = null;
    private static JoinPoint.StaticPart findSeekImageJoinPoint = null;
    private static JoinPoint.StaticPart findSeekPointJoinPoint = null;
    private static JoinPoint.StaticPart onChangedJoinPoint = null;
    private static JoinPoint.StaticPart initBarrageJoinPoint = null;
    private static JoinPoint.StaticPart refreshCaptionVisibilityJoinPoint = null;
    private static JoinPoint.StaticPart measureViewWidthJoinPoint = null;
    private static JoinPoint.StaticPart setNoNetOfflineSelectionListJoinPoint = null;
    private static JoinPoint.StaticPart updateBarrageVisibleJoinPoint = null;
    private static JoinPoint.StaticPart convertPlayerVideoSubBeanJoinPoint = null;
    private static JoinPoint.StaticPart toggleBarrageSwitchJoinPoint = null;
    private static JoinPoint.StaticPart shoHDRDropToastJoinPoint = null;
    private static JoinPoint.StaticPart updateBarrageNumJoinPoint = null;
    private static JoinPoint.StaticPart refreshDefinitionTextJoinPoint = null;
    private static JoinPoint.StaticPart updateInputEditJoinPoint = null;
    private static JoinPoint.StaticPart showFloatShadowJoinPoint = null;
    private static JoinPoint.StaticPart handleBarrageInputClickJoinPoint = null;
    private static JoinPoint.StaticPart hideFloatShadowJoinPoint = null;
    private static JoinPoint.StaticPart openWebForVerifyPhoneJoinPoint = null;
    private static JoinPoint.StaticPart hideHDRIntroduceViewJoinPoint = null;
    private static JoinPoint.StaticPart playOrPauseJoinPoint = null;
    private static JoinPoint.StaticPart hideFloatViewJoinPoint = null;
    private static JoinPoint.StaticPart lockScreenJoinPoint = null;
    private static JoinPoint.StaticPart hideViewWithoutPlayerAnimJoinPoint = null;
    private static JoinPoint.StaticPart unLockScreenJoinPoint = null;
    private static JoinPoint.StaticPart hideSpeedViewShowVipJoinPoint = null;
    private static JoinPoint.StaticPart showSettingPanelViewJoinPoint = null;
    private static JoinPoint.StaticPart createNormalNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showSubtitleViewJoinPoint = null;
    private static JoinPoint.StaticPart createActionNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showSelectionViewJoinPoint = null;
    private static JoinPoint.StaticPart showBarrageReportViewJoinPoint = null;
    private static JoinPoint.StaticPart createPlayLagNotifyViewJoinPoint = null;
    private static JoinPoint.StaticPart showNotifyViewJoinPoint = null;
    private View layerView;

    // Builds the AspectJ join point static parts for the woven methods of this layer.
    private static void ajc$preClinit() {
        Factory factory = new Factory("ControlLayer.java", ControlLayer.class);
        // Each makeSJP call records a method-execution descriptor from strings giving the
        // modifiers, name, declaring class, parameter types, parameter names, thrown types and
        // return type. These strings must change together with the method's real signature.
        initBarrageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initBarrage", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 798);
        measureViewWidthJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "measureViewWidth", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "android.view.View", "view", "", "int"), 809);
        unLockScreenJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "unLockScreen", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1203);
        showSettingPanelViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSettingPanelView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1225);
        showSubtitleViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSubtitleView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1241);
        showSelectionViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSelectionView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1256);
        showBarrageReportViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showBarrageReportView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "url", "", "void"), 1270);
        showDefinitionViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showDefinitionView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1298);
        showDoubleTapSeekViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showDoubleTapSeekView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "float:float", "x:y", "", "void"), 1312);
        hideDefinitionViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideDefinitionView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity:boolean:boolean",
                "entity:isHorizontal:isHideHDR", "", "void"), 1328);
        showHdrIntroduceViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showHdrIntroduceView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1421);
        refreshControlWidgetsVisibilityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshControlWidgetsVisibility",
                "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"), 1518);
        updateBarrageVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateBarrageVisible", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean", "visible", "", "void"), 820);
        showFullScreenDownloadJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showFullScreenDownload", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 1584);
        showVipDownloadDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showVipDownloadDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "title", "", "void"), 1618);
        showFullScreenDownloadFragmentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFullScreenDownloadFragment",
                "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"), 1654);
        refreshControlWidgetsLocationJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshControlWidgetsLocation", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "", "", "", "void"), 1702);
        showOfflineToastViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showOfflineToastView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "txt", "", "void"), 1962);
        hideOfflineToastViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideOfflineToastView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 1978);
        dynamicShowAdSeekBarContainerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "dynamicShowAdSeekBarContainer", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "", "", "", "void"), 1992);
        showJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "show", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"),
                2067);
        hideJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hide", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"),
                2144);
        getMaxVolumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getMaxVolume", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "int"), 2199);
        toggleBarrageSwitchJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toggleBarrageSwitch", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 844);
        getVolumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVolume", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "int"),
                2207);
        toggleControlVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toggleControlVisible", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 2215);
        onVolumeSlideJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onVolumeSlide", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "float:boolean", "percent:isDragging", "", "void"), 2355);
        changeVolumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "changeVolume", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int:boolean",
                "volume:isDragging", "", "void"), 2406);
        onBrightnessSlideJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onBrightnessSlide", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "float",
                "percent", "", "void"), 2423);
        hdrBrightnessHighJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hdrBrightnessHigh", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 2481);
        doActionUpJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doActionUp", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int:float:float",
                "action:rawX:rawY", "", "void"), 2510);
        endGestureJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "endGesture", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 2557);
        hideSeekPreviewWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideSeekPreviewWindow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 2586);
        updateSeekBarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekBar", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 2605);
        updateBarrageNumJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateBarrageNum", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 873);
        getCurrentPositionBySeekJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getCurrentPositionBySeek", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "int", "playerPosition", "", "int"), 2640);
        updateSeekBarByPercentageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekBar", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "float",
                "percentage", "", "void"), 2662);
        setPositionAndDurationJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setPositionAndDuration", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 2701);
        showSeekPreviewWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSeekPreviewWindow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 2756);
        hideViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "", "void"),
                2773);
        setAutoDisappearJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setAutoDisappear", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "autoDisappear", "", "void"), 2784);
        updateSeekPreviewWindowForNormalSeekJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekPreviewWindowForNormalSeek",
                "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int", "position", "", "void"), 2798);
        updateTvCurrentPositionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateTvCurrentPosition", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "float", "bias", "", "void"), 2818);
        updateSeekPreviewWindowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateSeekPreviewWindow", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "int", "position", "", "void"), 2834);
        findSeekImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findSeekImage", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int", "pos",
                "", "int"), 2873);
        updateInputEditJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateInputEdit", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 888);
        findSeekPointJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findSeekPoint", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int:int",
                "pos:index", "", "int"), 2918);
        onChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onChanged", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.play.VodMessage", "vodMessage", "", "void"), 2945);
        refreshCaptionVisibilityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshCaptionVisibility", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 3305);
        setNoNetOfflineSelectionListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setNoNetOfflineSelectionList", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "", "", "", "void"), 3317);
        convertPlayerVideoSubBeanJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "convertPlayerVideoSubBean", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.imgo.database.dao3.DownloadInfo", "info", "",
                "com.rallerel.oversea.play.entity.PlayerVideoSubBean"), 3365);
        shoHDRDropToastJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "shoHDRDropToast", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.lansaza.entity.PlayAuthEntity$AuthInfo", "authInfo", "", "void"), 3380);
        refreshDefinitionTextJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshDefinitionText", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity", "currentRouterInfo", "", "void"), 3393);
        showFloatShadowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFloatShadow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "withAnim", "", "void"), 3417);
        hideFloatShadowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideFloatShadow", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "withAnim", "", "void"), 3425);
        hideHDRIntroduceViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideHDRIntroduceView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean", "resumePlay", "", "void"), 3431);
        handleBarrageInputClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleBarrageInputClick", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 911);
        hideFloatViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideFloatView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "boolean",
                "isHorizontal", "", "void"), 3445);
        hideViewWithoutPlayerAnimJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideViewWithoutPlayerAnim", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean", "isHorizontal", "", "void"), 3475);
        hideSpeedViewShowVipJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hideSpeedViewShowVip", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "boolean:java.lang.String", "isHorizontal:tips", "", "void"), 3498);
        createNormalNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createNormalNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:java.lang.String", "tip:colorTip", "",
                "com.rallerel.oversea.play.views.ExecuteNotifyView"), 3536);
        createActionNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createActionNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:java.lang.String", "tip:actionTip", "",
                "com.rallerel.oversea.play.views.ExecuteNotifyView"), 3550);
        createPlayLagNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createPlayLagNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:java.lang.String:boolean:float", "tip:actionTip:isTimeDelta:lowerSpeed", "",
                "com.rallerel.oversea.play.views.ExecuteNotifyView"), 3579);
        showNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "com.rallerel.oversea.play.views.ExecuteNotifyView:boolean:long", "notifyView:isAutoHide:delayMillis",
                "", "void"), 3617);
        hideNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hideNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 3632);
        showSpeedRenderWarningJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSpeedRenderWarning", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 3649);
        onVideoStartBufferJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onVideoStartBuffer", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "int",
                "type", "", "void"), 3664);
        openWebForVerifyPhoneJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "openWebForVerifyPhone", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "android.content.Context", "context", "", "void"), 957);
        changeToLowerSpeedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "changeToLowerSpeed", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "float",
                "lowerSpeed", "", "void"), 3719);
        handleNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "int:android.view.View", "status:view", "", "void"), 3734);
        showOrHideJustLookJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showOrHideJustLook", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 3761);
        showPaySpeedDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showPaySpeedDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String", "tips", "", "void"), 3771);
        getVipCommonAlertDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getVipCommonAlertDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "com.rallerel.oversea.play.views.CommonPlayVipDialog"), 3789);
        showHdrOrderDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showHdrOrderDialog", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 3811);
        getHdrVipJumpUrlJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getHdrVipJumpUrl", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "java.lang.String"), 3837);
        gotoPayJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "gotoPay", "com.rallerel.oversea.play.player.layer.control.ControlLayer",
                "java.lang.String:int:com.rallerel.oversea.lansaza.entity.PlayAuthEntity$AuthInfo$PayInfo$Info$Component$Action:boolean",
                "iapType:definition:action:justlook", "", "void"), 3862);
        showSkipAdNoticeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSkipAdNotice", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 3950);
        showSkipAdNotifyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showSkipAdNotifyView", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "",
                "", "void"), 3969);
        playOrPauseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "playOrPause", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1150);
        drawSeekBarPointJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "drawSeekBarPoint", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 3994);
        removeDownloadFragmentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeDownloadFragment", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "",
                "", "", "void"), 4018);
        lockScreenJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "lockScreen", "com.rallerel.oversea.play.player.layer.control.ControlLayer", "", "", "",
                "void"), 1179);
    }

    // AspectJ join point static parts for the @WithTryCatchRuntime methods.
    private static final JoinPoint.StaticPart JP_GET_HDR_VIP_JUMP_URL = null;
    private static final JoinPoint.StaticPart JP_DYNAMIC_SHOW_AD_SEEK_BAR_CONTAINER = null;
    private static final JoinPoint.StaticPart JP_CHANGE_VOLUME = null;
    private static final JoinPoint.StaticPart JP_DO_ACTION_UP = null;
    private static final JoinPoint.StaticPart JP_END_GESTURE = null;
    private static final JoinPoint.StaticPart JP_GET_CURRENT_POSITION_BY_SEEK = null;
    private static final JoinPoint.StaticPart JP_FIND_SEEK_IMAGE = null;
    private static final JoinPoint.StaticPart JP_FIND_SEEK_POINT = null;
    private static final JoinPoint.StaticPart JP_CONVERT_PLAYER_VIDEO_SUB_BEAN = null;
    private static final JoinPoint.StaticPart JP_CREATE_NORMAL_NOTIFY_VIEW = null;
    private static final JoinPoint.StaticPart JP_CREATE_ACTION_NOTIFY_VIEW = null;
    private static final JoinPoint.StaticPart JP_CREATE_PLAY_LAG_NOTIFY_VIEW = null;
    public boolean touchHandled;
    public float startBrightness;
    public boolean volumeToastShowing;
    public boolean brightnessToastShowing;
    public View notifyView;
    private boolean fullScreenDownloadShown;

    /**
     * Replaces the current panel reference without touching the view tree. Listener classes use it
     * to restore the placeholder after an exit animation.
     */
    public static View setCurrentOverlay(ControlLayer layer, View view) {
        layer.currentOverlay = view;
        return view;
    }

    /**
     * Clears the panel, posts a play click when asked, and shows the barrage again only while
     * KEY_CAST_STATUE is 0, the state that castStatusObserver treats as not locked.
     */
    public static final void handlePlayClick(ControlLayer layer, boolean clickPlay, JoinPoint joinPoint) {
        layer.hideView();
        if (clickPlay) {
            layer.eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
        }
        if (PlayerConfigManager.getInstance().getInt("KEY_CAST_STATUE") == 0) {
            layer.eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_SHOW_BARRAGE"));
        }
    }

    /**
     * Makes the view_show_bg shadow visible. The flag is not read.
     */
    public static final void showOverlayView(ControlLayer layer, boolean flag, JoinPoint joinPoint) {
        layer.overlayView.setVisibility(View.VISIBLE);
    }

    public static boolean isAdPlaying(ControlLayer layer) {
        return layer.adPlaying;
    }

    public static View getBottomBar(ControlLayer layer) {
        return layer.bottomBar;
    }

    public static boolean setAdPlaying(ControlLayer layer, boolean adPlaying) {
        layer.adPlaying = adPlaying;
        return adPlaying;
    }

    public static void callShowOrHideJustLook(ControlLayer layer) {
        layer.showOrHideJustLook();
    }

    /**
     * Slides the toast down off screen and lets ToastHideCallback finish. A toast no longer under
     * rootView is left alone.
     */
    public static final void hideToastView(ControlLayer layer, JoinPoint joinPoint) {
        if (ViewUtils.containsView(layer.rootView, layer.toastView)) {
            layer.toastView.startAnimation(AnimationUtils.createTranslateAnimation(0.0F, 0.0F, 0.0F,
                    ScreenUtils.getScreenHeight(layer.activity), new ToastHideCallback(layer)));
        }
    }

    /**
     * Handles the download click from the video info. A video that is not downloadable, or has no
     * tips, gets a toast with the tips text or the default message. Tag 9000 opens the download
     * list, tag 1001 shows the VIP dialog, and any other tag shows the tips.
     */
    public static final void onDownloadClicked(ControlLayer layer, JoinPoint joinPoint) {
        String string = layer.activity.getString(R.string.video_can_not_download);
        PlayerInfoEntity.VideoInfo info = PlayerConfigManager.getInstance().getObject("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        if (info != null) {
            if (1 != info.downloadable || info.downloadTips == null) {
                PlayerInfoEntity.VideoInfo.DownloadTips downloadTips = info.downloadTips;
                if (downloadTips != null && !TextUtils.isEmpty(downloadTips.tips)) {
                    string = info.downloadTips.tips;
                }
                ToastUtils.show(string);
            } else {
                int tag = info.downloadTips.tag;
                // Only the tag 9000 path returns before the clear-animation event. Every other
                // outcome, including the toasts, ends by posting VOD_CLEAR_PLAYER_ANIMATION.
                if (9000 == tag) {
                    layer.showFullScreenDownloadFragment();
                    return;
                } else if (1001 == tag) {
                    if (layer.mActivity != null) {
                        String tips = string;
                        if (!TextUtils.isEmpty(info.downloadTips.tips)) {
                            tips = info.downloadTips.tips;
                        }
                        layer.showVipDownloadDialog(tips);
                    }
                } else {
                    String tips = string;
                    if (!TextUtils.isEmpty(info.downloadTips.tips)) {
                        tips = info.downloadTips.tips;
                    }
                    ToastUtils.show(tips);
                }
            }
        } else {
            ToastUtils.show(string);
        }
        layer.eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                "VOD_CLEAR_PLAYER_ANIMATION").data(true).build());
    }

    @WithTryCatchRuntime
    private void changeVolume(int delta, boolean adjustVolume) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CHANGE_VOLUME, this, this, Conversions.intObject(delta), Conversions.booleanObject(adjustVolume));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(delta), Conversions.booleanObject(adjustVolume), joinPoint};
            aspect.excuteWithTryCatch(new ChangeVolumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the closure's result cast to PlayerVideoSubBean. loadDownloadPlaylistBody calls it
     * once for the playing download and once per listed download.
     */
    @WithTryCatchRuntime
    @r.e.a.d_2
    private PlayerVideoSubBean convertPlayerVideoSubBean(DownloadTask downloadTask) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CONVERT_PLAYER_VIDEO_SUB_BEAN, this, this, downloadTask);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, downloadTask, joinPoint};
            return (PlayerVideoSubBean) aspect.excuteWithTryCatch(new ConvertPlayerVideoSubBeanClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used for the next-video notice, whose action text comes from the event.
     */
    @WithTryCatchRuntime
    private ExecuteNotifyView createActionNotifyView(String text, String actionText) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CREATE_ACTION_NOTIFY_VIEW, this, this, text, actionText);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, actionText, joinPoint};
            return (ExecuteNotifyView) aspect.excuteWithTryCatch(new CreateActionNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used for the definition-change and speed-change notices, with the message first and the
     * highlighted name second.
     */
    @WithTryCatchRuntime
    private ExecuteNotifyView createNormalNotifyView(String text, String actionText) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CREATE_NORMAL_NOTIFY_VIEW, this, this, text, actionText);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, actionText, joinPoint};
            return (ExecuteNotifyView) aspect.excuteWithTryCatch(new CreateNormalNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The flag is true with a lower speed for speed suggestions, and false with 0 for definition
     * suggestions from onPlayLagCheck.
     */
    @WithTryCatchRuntime
    private ExecuteNotifyView createPlayLagNotifyView(String text, String actionText, boolean flag, float value) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CREATE_PLAY_LAG_NOTIFY_VIEW, this, this,
                    new Object[]{text, actionText, Conversions.booleanObject(flag), Conversions.floatObject(value)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, actionText, Conversions.booleanObject(flag), Conversions.floatObject(value), joinPoint};
            return (ExecuteNotifyView) aspect.excuteWithTryCatch(new CreatePlayLagNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only an ExecuteNotifyView still attached under rootView is animated out. FinishListener
     * completes the removal after the animation.
     */
    public static final void hideNotifyViewBody(ControlLayer layer, JoinPoint joinPoint) {
        if (ViewUtils.containsView(layer.rootView, layer.notifyView)) {
            View view = layer.notifyView;
            if (view instanceof ExecuteNotifyView) {
                ((ExecuteNotifyView) view).hideViewAnimation(new FinishListener(layer));
            }
        }
    }

    /**
     * Opens the download list for the playing video with its ids, page count, data type and play
     * priority. Modes above 1 use the portrait list sliding in from the bottom; otherwise the
     * full-screen list hides the controls and slides in from the right.
     */
    public static final void showDownloadListFragment(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.mFragmentManager != null) {
            CategoryBean bean = PlayerConfigManager.getInstance().getObject("KEY_PLAYING_CATEGORY", new CategoryBean());
            PlayerInfoEntity.VideoInfo info = PlayerConfigManager.getInstance().getObject("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
            int videoMode = PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE");
            int displayType = bean.displayType;
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_from_vod", true);
            bundle.putInt("extra_index", info.pageCount);
            bundle.putInt("extra_type", bean.dataType);
            bundle.putString("extra_videoid", info.videoId);
            bundle.putString("extra_clipId", info.clipId);
            bundle.putString("extra_plId", info.plId);
            bundle.putString("extra_rootid", info.clipId);
            bundle.putString("extra_play_priority", info.playPriority);
            bundle.putString("extra_fstlvlId", info.fstlvlId);
            FragmentTransaction beginTransaction = layer.mFragmentManager.beginTransaction();
            if (videoMode > 1) {
                layer.downloadFragment = new PortraitDownloadListFragment();
                beginTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            } else {
                layer.downloadFragment = new FullScreenDownloadListFragment();
                layer.fullScreenDownloadShown = true;
                layer.hide();
                beginTransaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
            }
            FullScreenDownloadListFragment fragment = layer.downloadFragment;
            fragment.downloadListener = layer;
            // The listener gets download callbacks on this layer, and display type 2 switches the
            // list to a grid.
            fragment.gridMode = displayType == 2;
            fragment.setArguments(bundle);
            beginTransaction.replace(R.id.fl_control_fragment_container, layer.downloadFragment);
            beginTransaction.commitAllowingStateLoss();
            ReportManager.getInstance().reportCv("c_quanpinghuancun", "v_play", null);
        }
    }

    @WithTryCatchRuntime
    private void doActionUp(int action, float x, float y) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_DO_ACTION_UP, this, this,
                    new Object[]{Conversions.intObject(action), Conversions.floatObject(x), Conversions.floatObject(y)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(action), Conversions.floatObject(x), Conversions.floatObject(y), joinPoint};
            aspect.excuteWithTryCatch(new DoActionUpClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayerSeekBar getSeekBar(ControlLayer layer) {
        return layer.seekBar;
    }

    public static void openPaySpeedDialog(ControlLayer layer, String str) {
        layer.showPaySpeedDialog(str);
    }

    /**
     * Closes an open seek preview. The placeholder panel comes back, auto-hide is turned on again
     * and the touch-seek state is cleared. In full screen the portrait seek bar that
     * showSeekPreviewBody made visible is hidden again.
     */
    public static final void resetSeekPreview(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.isFullScreen || layer.playState == 3) {
            layer.seekBar.setVisibility(View.GONE);
        }
        if (layer.currentOverlay instanceof SeekPreviewWindow) {
            layer.hideView();
            layer.currentOverlay = layer.bottomBar;
            layer.setAutoDisappear(true);
            layer.isTouchSeeking = false;
            layer.gestureStartY = 0.0f;
        }
    }

    /**
     * Marks the HDR intro as shown, so switchDefinition's first-time intro check passes from then
     * on. The barrage is hidden while the intro covers the player.
     */
    public static final void showHdrIntroduce(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        HDRIntroduceView hdrIntroduceView = new HDRIntroduceView(layer.mActivity, layer, layer.hdrSourceHelper, layer.isHdrVideo);
        hdrIntroduceView.updateBtnTxt();
        layer.currentOverlay = hdrIntroduceView;
        ViewUtils.addFullView(layer.rootView, hdrIntroduceView);
        layer.hide();
        layer.eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_HIDE_BARRAGE"));
        PlayerSettings.markHdrIntroShown();
    }

    @WithTryCatchRuntime
    private void endGesture() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_END_GESTURE, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new EndGestureClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void dynamicShowAdSeekBarContainer() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_DYNAMIC_SHOW_AD_SEEK_BAR_CONTAINER, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DynamicShowAdSeekBarContainerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getLockPlayIconView(ControlLayer layer) {
        return layer.lockPlayIconView;
    }

    public static void dismissNotifyView(ControlLayer layer) {
        layer.hideNotifyView();
    }

    /**
     * Only acts when the current panel is a SpeedItemView attached under rootView. animate slides
     * it right and lets HideAndSwitchCallback open the pay dialog. Otherwise it is cleared at once
     * and the pay dialog opens directly.
     */
    public static final void animateSpeedItem(ControlLayer layer, boolean animate, String str, JoinPoint joinPoint) {
        if (animate) {
            View view = layer.currentOverlay;
            if ((view instanceof SpeedItemView) && ViewUtils.containsView(layer.rootView, view)) {
                layer.currentOverlay.startAnimation(AnimationUtils.createTranslateAnimation(0.0F, ScreenUtils.getScreenWidth(layer.activity), 0.0F,
                        0.0F, new HideAndSwitchCallback(layer, str)));
            }
        } else {
            View view2 = layer.currentOverlay;
            if ((view2 instanceof SpeedItemView) && ViewUtils.containsView(layer.rootView, view2)) {
                layer.hideView();
                layer.currentOverlay = layer.bottomBar;
                layer.showPaySpeedDialog(str);
            }
        }
    }

    /**
     * Shows the HDR order dialog with its fixed intro text, and the VIP action goes through
     * VipWebListener. It is skipped while the activity is missing or finishing, or when no dialog
     * could be made.
     */
    public static final void showVipOrderDialog(ControlLayer layer, JoinPoint joinPoint) {
        Activity activity = layer.mActivity;
        if (activity != null && !activity.isFinishing()) {
            layer.vipDialog = layer.getVipCommonAlertDialog();
            CommonPlayVipDialog commonPlayVipDialog = layer.vipDialog;
            if (commonPlayVipDialog != null) {
                commonPlayVipDialog.setIntroText(layer.mActivity.getString(R.string.hdr_vip_order_txt));
                layer.vipDialog.setVipActionListener(new VipWebListener(layer));
                layer.vipDialog.show();
            }
        }
    }

    /**
     * Returns the preview tile index for a second, or -1 when no tile covers it. The boxed result
     * is unboxed with Conversions.intValue.
     */
    @WithTryCatchRuntime
    private int findSeekImage(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_FIND_SEEK_IMAGE, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(position), joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new FindSeekImageClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * updateSeekPreview passes the tile index from findSeekImage as the second argument.
     */
    @WithTryCatchRuntime
    private int findSeekPoint(int position, int duration) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_FIND_SEEK_POINT, this, this, Conversions.intObject(position), Conversions.intObject(duration));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(position), Conversions.intObject(duration), joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new FindSeekPointClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getPlayIconView(ControlLayer layer) {
        return layer.playIconView;
    }

    public static PlayAuthRouterEntity getPlayAuthEntity(ControlLayer layer) {
        return layer.pendingRouterInfo;
    }

    /**
     * Slides the current panel right when horizontal is set and down otherwise.
     * ViewRestoreCallback handles the end of the animation. A panel not under rootView is skipped.
     */
    public static final void animateOverlayView(ControlLayer layer, boolean horizontal, JoinPoint joinPoint) {
        TranslateAnimation animation;
        if (ViewUtils.containsView(layer.rootView, layer.currentOverlay)) {
            ViewRestoreCallback viewRestoreCallback = new ViewRestoreCallback(layer);
            if (horizontal) {
                animation = AnimationUtils.createTranslateAnimation(0.0F, ScreenUtils.getScreenWidth(layer.activity), 0.0F,
                        0.0F, viewRestoreCallback);
            } else {
                animation = AnimationUtils.createTranslateAnimation(0.0F, 0.0F, 0.0F, ScreenUtils.getScreenHeight(layer.activity), viewRestoreCallback);
            }
            layer.currentOverlay.startAnimation(animation);
        }
    }

    /**
     * Only one notice exists at a time: the previous one is removed and its message-33 timer
     * cancelled, so an old timer cannot close the new notice. autoDismiss schedules message 33
     * after delayMillis.
     */
    public static final void showNotifyViewBody(ControlLayer layer, ExecuteNotifyView executeNotifyView, boolean autoDismiss, long delayMillis, JoinPoint joinPoint) {
        layer.handler.removeMessages(33);
        ViewUtils.removeViewSafely(layer.rootView, layer.notifyView);
        layer.notifyView = executeNotifyView;
        ViewUtils.addFullView(layer.rootView, executeNotifyView);
        executeNotifyView.showViewAnimation();
        if (autoDismiss) {
            layer.handler.sendEmptyMessageDelayed(33, delayMillis);
        }
    }

    /**
     * Maps raw playback progress to the position to display. updateSeekBarProgress and
     * updateSeekTimeText both call it before formatting or scaling.
     */
    @WithTryCatchRuntime
    private int getCurrentPositionBySeek(int progress) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_CURRENT_POSITION_BY_SEEK, this, this, Conversions.intObject(progress));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(progress), joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new GetCurrentPositionBySeekClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private String getHdrVipJumpUrl() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_HDR_VIP_JUMP_URL, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetHdrVipJumpUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    public boolean isPlayingState;
    public boolean controlFlag;
    public boolean layerFlag;
    private boolean controlShownBeforeSeek;
    private TextView statusText;
    private View contentView;
    private ImageView sideIcon;
    private View bottomPanel2;

    /**
     * Called lazily by adjustVolume_aroundBody while maxVolume is still 0.
     */
    @WithTryCatchRuntime
    private int getMaxVolume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getMaxVolumeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new GetMaxVolumeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * switchDefinition, showVipOrderDialog and showVipDialogBody all stop when this returns null.
     */
    @WithTryCatchRuntime
    private CommonPlayVipDialog getVipCommonAlertDialog() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getVipCommonAlertDialogJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (CommonPlayVipDialog) aspect.excuteWithTryCatch(new GetVipCommonAlertDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void gotoPay(String url, int type, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean flag) {
        try {
            JoinPoint joinPoint = Factory.makeJP(gotoPayJoinPoint, this, this, new Object[]{url, Conversions.intObject(type), action, Conversions.booleanObject(flag)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, url, Conversions.intObject(type), action, Conversions.booleanObject(flag), joinPoint};
            aspect.excuteWithTryCatch(new GotoPayClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static DoubleTapSeekView getDoubleTapSeekView(ControlLayer controlLayer) {
        return controlLayer.doubleTapSeekView;
    }

    public static void applyDefinitionText(ControlLayer controlLayer, PlayAuthRouterEntity router) {
        controlLayer.refreshDefinitionText(router);
    }

    /**
     * Removes the current panel from rootView, sends the clear-animation event and stops any
     * animation on the ad seek container.
     */
    public static final void clearPlayerAnimationBody(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeViewSafely(layer.rootView, layer.currentOverlay);
        layer.eventBus.send(BusEvent.of(PlaybackEvent.class, "VOD_CLEAR_PLAYER_ANIMATION"));
        layer.animationContainer.clearAnimation();
    }

    /**
     * An empty message is ignored. A new toast replaces the old one and slides up from the bottom,
     * and message 18 is scheduled after 3000 ms, replacing any earlier one. The handler then calls
     * refreshOverlay.
     */
    public static final void showToastBody(ControlLayer layer, String message, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(message)) {
            layer.handler.removeMessages(18);
            ViewUtils.removeViewSafely(layer.rootView, layer.toastView);
            PlayerToastView view = layer.toastView = new PlayerToastView(layer.activity, message);
            ViewUtils.addFullView(layer.rootView, view);
            layer.toastView.startAnimation(AnimationUtils2.translate(0.0F, 0.0F, ScreenUtils.getScreenHeight(layer.activity), 0.0F, null));
            layer.handler.sendEmptyMessageDelayed(18, 3000L);
        }
    }

    @WithTryCatchRuntime
    private void handleBarrageInputClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleBarrageInputClickJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HandleBarrageInputClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * restoreControlLayoutBody passes state 1 and showBody passes state 2, both with the loading
     * view.
     */
    @WithTryCatchRuntime
    private void handleNotifyView(int state, View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleNotifyViewJoinPoint, this, this, Conversions.intObject(state), view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(state), view, joinPoint};
            aspect.excuteWithTryCatch(new HandleNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * updateHdrState calls it only when the definition enters or leaves 101.
     */
    @WithTryCatchRuntime
    private void hdrBrightnessHigh() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hdrBrightnessHighJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HdrBrightnessHighClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void hideFloatShadow(boolean hide) {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideFloatShadowJoinPoint, this, this, Conversions.booleanObject(hide));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(hide), joinPoint};
            aspect.excuteWithTryCatch(new HideFloatShadowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * InternalHandler calls this through dismissNotifyView when message 33 fires.
     */
    @WithTryCatchRuntime
    private void hideNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideNotifyViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void hideOfflineToastView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideOfflineToastViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * onPause, onSingleTap and restoreControlLayoutBody all call it, so an open preview never
     * outlives a pause, a finished seek drag or hidden controls.
     */
    @WithTryCatchRuntime
    private void hideSeekPreviewWindow() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideSeekPreviewWindowJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static TaskObservable getEventSender(ControlLayer controlLayer) {
        return controlLayer.eventBus;
    }

    public static String getVipJumpUrl(ControlLayer controlLayer) {
        return controlLayer.getHdrVipJumpUrl();
    }

    /**
     * Asks for the just-look view only when no panel is attached under rootView and adLocked is
     * clear.
     */
    public static final void showJustLookIfNeededBody(ControlLayer layer, JoinPoint joinPoint) {
        if (!ViewUtils.containsView(layer.rootView, layer.currentOverlay) && !layer.adLocked) {
            layer.eventBus.send(BusEvent.of(PlaybackEvent.class, "VOD_SHOW_JUST_LOOK_VIEW"));
        }
    }

    @WithTryCatchRuntime
    private void initBarrage() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initBarrageJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitBarrageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static TextView getBarrageInputView(ControlLayer controlLayer) {
        return controlLayer.barrageCountText;
    }

    public static void toggleControls(ControlLayer controlLayer) {
        controlLayer.toggleControlVisible();
    }

    /**
     * Puts the controls into their hidden layout. The shadow, center controls and both bottom bars
     * go away, and the lock and shown states are handled separately. The final adView check
     * decides its visibility whatever the lock branch chose.
     */
    public static final void restoreControlLayoutBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideFloatShadow(false);
        layer.centerControls.setVisibility(View.GONE);
        layer.bottomControlView.setVisibility(View.GONE);
        layer.bottomPanel.setVisibility(View.GONE);
        // With the screen lock on, the small-screen layout keeps the back view but hides the
        // unlock slider and lock background. Full screen hides the back view.
        if (layer.isControlsLocked) {
            layer.isControlShown = false;
            if (!layer.isFullScreen && layer.playState != 3) {
                layer.adView.setVisibility(View.VISIBLE);
                layer.slideToggle.setVisibility(View.GONE);
                layer.bottomPanel2.setVisibility(View.GONE);
            } else {
                layer.adView.setVisibility(View.GONE);
            }
        } else if (layer.isControlShown) {
            layer.isControlShown = false;
            layer.showOrHideJustLook();
            layer.eventBus.send(BusEvent.of(PlaybackEvent.class, "AD_RESTORE_CUSTOMER"));
        }
        // The back view stays visible in the small-screen layout, during an ad, or while
        // isAutoHideEnabled is set.
        if (!layer.isFullScreen && layer.playState != 3 || layer.adPlaying || layer.isAutoHideEnabled) {
            layer.adView.setVisibility(View.VISIBLE);
        } else {
            layer.adView.setVisibility(View.GONE);
        }
        if (!layer.isControlShown) {
            layer.eventBus.send((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW").value(false).build());
        }
        layer.hideSeekPreviewWindow();
        layer.updateToastVisibility(1);
        layer.handleNotifyView(1, layer.loadingView);
    }

    /**
     * Shows the VIP dialog with the given reason, and the VIP action goes through
     * VipOnlyDialogListener. It returns early when no dialog could be made.
     */
    public static final void showVipDialogBody(ControlLayer layer, String reason, JoinPoint joinPoint) {
        CommonPlayVipDialog vipCommonAlertDialog = layer.getVipCommonAlertDialog();
        layer.vipDialog = vipCommonAlertDialog;
        if (vipCommonAlertDialog == null) {
            return;
        }
        vipCommonAlertDialog.setIntroText(reason);
        layer.vipDialog.setVipActionListener(new VipOnlyDialogListener(layer));
        layer.vipDialog.show();
    }

    public static Activity getHostActivity2(ControlLayer controlLayer) {
        return controlLayer.activity;
    }

    public static SlideToggleView getSlideToggleView(ControlLayer controlLayer) {
        return controlLayer.slideToggle;
    }

    /**
     * Binds the landscape barrage switch, count and input views. The input is wrapped in a
     * ViewWrapper, and its width is measured right after binding.
     */
    public static final void initBarrageBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.barrageIcon = (ImageView) layer.rootView.findViewById(R.id.barrage_switch_landscape);
        layer.barrageNumView = (TextView) layer.rootView.findViewById(R.id.barrage_num_landscape);
        TextView view = layer.barrageCountText = (TextView) layer.rootView.findViewById(R.id.barrage_input_landscape);
        layer.barrageInputWrapper = new ViewWrapper(view);
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageCountText);
    }

    /**
     * Saves whether the controls were shown so they can come back after the seek. It hides them,
     * and in full screen shows the portrait seek bar under a new full-size preview window.
     * Auto-hide is turned off while the preview is open.
     */
    public static final void showSeekPreviewBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.controlShownBeforeSeek = layer.isControlShown;
        layer.hide();
        layer.hideView();
        if (layer.isFullScreen || layer.playState == 3) {
            layer.seekBar.setVisibility(View.VISIBLE);
        }
        (layer.seekPreviewWindow = new SeekPreviewWindow(layer.activity)).bindHelper(layer.previewWindowHelper);
        layer.currentOverlay = layer.seekPreviewWindow;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.addViewWithParams(layer.rootView, layer.currentOverlay, params);
        layer.setAutoDisappear(false);
    }

    public static void launchVerifyPhone(Context context) {
        openWebForVerifyPhone(context);
    }

    public static boolean setCasting(ControlLayer controlLayer, boolean casting) {
        controlLayer.casting = casting;
        return casting;
    }

    /**
     * attach calls this after the views are set up, so observer callbacks that touch views find
     * them bound.
     */
    private void registerStatusObservers() {
        PlayerConfigManager.getInstance().observe("KEY_IS_FULLSCREEN", fullScreenObserver);
        PlayerConfigManager.getInstance().observe("KEY_VIDEO_MODE", videoModeObserver);
        PlayerConfigManager.getInstance().observe("KEY_PLAY_TICK", playTickObserver);
        PlayerConfigManager.getInstance().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_AD_RUNNING", adRunningObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_MID_AD_COUNT_DOWN", midAdCountDownObserver);
        PlayerConfigManager.getInstance().observe("KEY_CAST_STATUE", castStatusObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_REMIND_VIEW_SHOW", remindViewObserver);
    }

    /**
     * Opens the episode selection panel. Modes up to 1 slide it in from the right with the upgrade
     * option; higher modes rise from the bottom without it.
     */
    public static final void showSelectionViewBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        int mode = layer.playState;
        boolean showUpgrade = true;
        if (mode > 1) {
            showUpgrade = false;
        }
        SelectionView view = (SelectionView) (layer.currentOverlay = new SelectionView(layer.activity, layer, showUpgrade));
        ViewUtils.addFullView(layer.rootView, view);
        layer.animateViewSlide(layer.currentOverlay, showUpgrade);
        layer.hide();
    }

    @WithTryCatchRuntime
    private void lockScreen() {
        try {
            JoinPoint joinPoint = Factory.makeJP(lockScreenJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new LockScreenClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void triggerLockScreen(ControlLayer controlLayer) {
        controlLayer.lockScreen();
    }

    public static View getBottomPanelView(ControlLayer controlLayer) {
        return controlLayer.bottomPanel2;
    }
    private boolean noPreAdTipShown;
    public boolean isSeekGesture;
    public boolean isVolumeGesture;
    public boolean isDoubleTapSeek;

    /**
     * Wires every clickable control. Most handlers first call isAnyViewShowing, which returns true
     * and shows the offline toast when there is no network.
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
                PlayerVideoSubBean playing = PlayerConfigManager.getInstance().getObject("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
                PlayerVideoSubBean next = PlayerConfigManager.getInstance().getObject("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
                // The same bean instance for playing and next, or a next bean with no video id,
                // means there is nothing to play next.
                if (playing == next) {
                    return;
                }
                if (TextUtils.isEmpty(next.videoId)) {
                    return;
                }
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
                // Coming from the no-network offline entry skips the network check, so the
                // downloaded episode list still opens without a connection.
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
                if (isAnyViewShowing()) return;
                // With no playable source the definition button shows a login-for-VIP toast, and
                // while isLocked is set it does nothing.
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
                PfcReporter.getInstance().reportPfcWithMessage(218, "vid=" + getPlayStartInfo(ControlLayer.this).mVideoId + "&screen=" + (isFullScreen ? 2 : 1));
                // Full screen or playState 3 opens the subtitle panel inside this layer. The small
                // screen asks another component through VOD_SHOW_PORT_SUBTITLE_PANEL.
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
                // Dragging the unlock slider cancels message 9, which would hide the slider and
                // lock background in the middle of the drag.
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
     * Opens the settings panel. It slides in from the right for playState up to 1 and rises from
     * the bottom otherwise, and then plays its own entry animation.
     */
    public static final void showSettingPanelBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        boolean landscape = layer.playState <= 1;
        SettingPanelView settingPanelView = new SettingPanelView(layer.activity, layer, landscape);
        layer.currentOverlay = settingPanelView;
        ViewUtils.addFullView(layer.rootView, settingPanelView);
        layer.animateViewSlide(layer.currentOverlay, landscape);
        settingPanelView.animateIn();
        layer.hide();
    }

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
        // A detached placeholder View. currentOverlay holds it when no real panel is open, so the
        // code can restore a non-null value after closing a panel.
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
        // When the double-tap feedback ends, its total offset becomes one seek. A paused video is
        // also resumed and the auto-hide timer restarts at 5000 ms.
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
                scheduleAutoHide(5000);
            }
        });
        animationContainer = rootView.findViewById(R.id.ad_seek_container);
        controlPanel = rootView.findViewById(R.id.view_top_guide);
        initBarrage();
        // initBarrage must run first, since updateBarrageVisible works on the barrage views it
        // binds.
        updateBarrageVisible(barrageVisible);
    }

    /**
     * Shows the no-pre-ad drop toast at most once per layer. It needs an auth entity,
     * KEY_NO_PRE_AD set, and playback outside just-look mode. The flag is set even when no toast
     * was shown.
     */
    public static final void showNoPreAdTipBody(ControlLayer layer, JoinPoint joinPoint) {
        if (!layer.noPreAdTipShown) {
            PlayAuthEntity mAuthEntity = layer.playStartInfo.mAuthEntity;
            boolean noPreAd = PlayerConfigManager.getInstance().getBoolean("KEY_NO_PRE_AD", false);
            if (mAuthEntity != null && noPreAd && !layer.playStartInfo.mIsInJustLook) {
                layer.hide();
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
     * Shows the skip-ad panel rising from the bottom, and message 16 after 5000 ms lets dismissAll
     * remove it.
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
     * The flag is flipped before the icon refresh, so toggleBarrageSwitch already sees the new
     * state. The report sends bartype 2 for on and 1 for off.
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
     * Opens the speed panel. It slides in from the right for playState up to 1 and rises from the
     * bottom otherwise, and then the controls are hidden.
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
     * Suggests a lower speed only while playing faster than 1x. findLowerSpeed returning 0 means
     * there is nothing lower, and then no notice is shown.
     */
    public static final void showPlayLagNotifyBody(ControlLayer layer, JoinPoint joinPoint) {
        if (PlayerConfigManager.getInstance().getFloat("KEY_PLAY_SPEED") <= 1.0) {
            return;
        }
        float findLowerSpeed = SpeedDataHelper.findLowerSpeed();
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
     * Opens the subtitle panel with the same animation rule as the settings panel.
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

    // ==================== 切面连接点 ====================

    private static final JoinPoint.StaticPart TJP_SHOW_DEFINITION_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_DOUBLE_TAP_SEEK_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SPEED_RENDER_WARNING = null;
    private static final JoinPoint.StaticPart TJP_SHOW_HDR_INTRODUCE_VIEW = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_CONTROL_WIDGETS_VISIBILITY = null;
    private static final JoinPoint.StaticPart TJP_SHOW_OR_HIDE_JUST_LOOK = null;
    private static final JoinPoint.StaticPart TJP_SHOW_VIP_DOWNLOAD_DIALOG = null;
    private static final JoinPoint.StaticPart TJP_SHOW_PAY_SPEED_DIALOG = null;
    private static final JoinPoint.StaticPart TJP_SHOW_FULL_SCREEN_DOWNLOAD_FRAGMENT = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_CONTROL_WIDGETS_LOCATION = null;
    private static final JoinPoint.StaticPart TJP_SHOW_OFFLINE_TOAST_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SKIP_AD_NOTICE = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SKIP_AD_NOTIFY_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SET_POSITION_AND_DURATION = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SEEK_PREVIEW_WINDOW = null;
    private static final JoinPoint.StaticPart TJP_SET_AUTO_DISAPPEAR = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_CAPTION_VISIBILITY = null;
    private static final JoinPoint.StaticPart TJP_SET_NO_NET_OFFLINE_SELECTION_LIST = null;
    private static final JoinPoint.StaticPart TJP_TOGGLE_BARRAGE_SWITCH = null;
    private static final JoinPoint.StaticPart TJP_SHO_HDR_DROP_TOAST = null;
    private static final JoinPoint.StaticPart TJP_REFRESH_DEFINITION_TEXT = null;
    private static final JoinPoint.StaticPart TJP_SHOW_FLOAT_SHADOW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SETTING_PANEL_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SUBTITLE_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_SELECTION_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_BARRAGE_REPORT_VIEW = null;
    private static final JoinPoint.StaticPart TJP_SHOW_NOTIFY_VIEW = null;
    private View landscapeBottomView;
    private TextView positionTextView;
    private View controlContainer;
    private ImageView iconView;
    private TextView durationTextView;
    private TextView titleView;
    private TextView definitionTextView;
    private ImageView playPauseImage;
    private Dialog downloadDialog;
    private SlideToggleView slideToggleView;
    private View toggleMaskView;
    private View portraitBottomView;
    private boolean isShowing;
    private boolean hideExtraViews;
    private HttpClient downloadConfig;

    @WithTryCatchRuntime
    private void refreshCaptionVisibility() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_CAPTION_VISIBILITY, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshCaptionVisibilityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsLocation() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_CONTROL_WIDGETS_LOCATION, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsLocationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsVisibility() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_CONTROL_WIDGETS_VISIBILITY, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsVisibilityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void refreshDefinitionText(PlayAuthRouterEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_REFRESH_DEFINITION_TEXT, this, this, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, entity, joinPoint};
            aspect.excuteWithTryCatch(new RefreshDefinitionTextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void callRefreshState(ControlLayer layer) {
        layer.refreshState();
    }

    public static boolean assignAutoHideEnabled(ControlLayer layer, boolean enabled) {
        layer.isAutoHideEnabled = enabled;
        return enabled;
    }

    /** 关闭旧弹窗后弹出下载片段提示弹窗 */
    public static final void showDownloadClipPopBody(ControlLayer layer, String text, JoinPoint joinPoint) {
        // The old dialog is dismissed first, so two download-clip dialogs never stack. The text
        // argument is not read.
        DialogUtils.dismiss(layer.downloadDialog);
        layer.downloadDialog = VipPrivilegeDialogFactory.create(layer.mActivity, layer.downloadConfig,
                "download_clip_icon_pop", new DownloadClipPopListener(layer));
        layer.downloadDialog.show();
    }

    @WithTryCatchRuntime
    private void setAutoDisappear(boolean autoDisappear) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SET_AUTO_DISAPPEAR, this, this, Conversions.booleanObject(autoDisappear));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(autoDisappear), joinPoint};
            aspect.excuteWithTryCatch(new SetAutoDisappearClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void setNoNetOfflineSelectionList() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SET_NO_NET_OFFLINE_SELECTION_LIST, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new SetNoNetOfflineSelectionListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void setPositionAndDuration() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SET_POSITION_AND_DURATION, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new SetPositionAndDurationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void shoHDRDropToast(PlayAuthEntity.AuthInfo info) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHO_HDR_DROP_TOAST, this, this, info);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, info, joinPoint};
            aspect.excuteWithTryCatch(new ShoHDRDropToastClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showBarrageReportView(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_BARRAGE_REPORT_VIEW, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowBarrageReportViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showDefinitionView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_DEFINITION_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowDefinitionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showDoubleTapSeekView(float x, float y) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_DOUBLE_TAP_SEEK_VIEW, this, this,
                    Conversions.floatObject(x), Conversions.floatObject(y));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(x), Conversions.floatObject(y), joinPoint};
            aspect.excuteWithTryCatch(new ShowDoubleTapSeekViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showFloatShadow(boolean show) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_FLOAT_SHADOW, this, this, Conversions.booleanObject(show));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(show), joinPoint};
            aspect.excuteWithTryCatch(new ShowFloatShadowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showFullScreenDownloadFragment() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_FULL_SCREEN_DOWNLOAD_FRAGMENT, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowFullScreenDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showHdrIntroduceView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_HDR_INTRODUCE_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowHdrIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showNotifyView(ExecuteNotifyView view, boolean show, long duration) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_NOTIFY_VIEW, this, this,
                    new Object[]{view, Conversions.booleanObject(show), Conversions.longObject(duration)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, view, Conversions.booleanObject(show), Conversions.longObject(duration), joinPoint};
            aspect.excuteWithTryCatch(new ShowNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showOfflineToastView(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_OFFLINE_TOAST_VIEW, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showOrHideJustLook() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_OR_HIDE_JUST_LOOK, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowOrHideJustLookClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showPaySpeedDialog(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_PAY_SPEED_DIALOG, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowPaySpeedDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSeekPreviewWindow() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SEEK_PREVIEW_WINDOW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSelectionView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SELECTION_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSelectionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSettingPanelView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SETTING_PANEL_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSettingPanelViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SKIP_AD_NOTICE, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNoticeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SKIP_AD_NOTIFY_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSpeedRenderWarning() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SPEED_RENDER_WARNING, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSpeedRenderWarningClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showSubtitleView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_SUBTITLE_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSubtitleViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void showVipDownloadDialog(String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_SHOW_VIP_DOWNLOAD_DIALOG, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowVipDownloadDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void callShowSettingPanelView(ControlLayer layer) {
        layer.showSettingPanelView();
    }

    public static ImageView getIconView(ControlLayer layer) {
        return layer.iconView;
    }

    /**
     * Only a non-empty barrage content opens the report panel.
     */
    private void onBarrageReportEvent(PlaybackEvent event) {
        String content = event.content;
        if (!TextUtils.isEmpty(content)) {
            showBarrageReportView(content);
        }
    }

    /** 显示控制栏；锁定状态下只切换滑动开关与图标 */
    public static final void showBody(ControlLayer layer, JoinPoint joinPoint) {
        // Showing is refused during a mid-roll ad. The message logged is a Chinese note that the
        // control bar is disabled by the mid-roll ad.
        if (layer.isControlTouchDisabled) {
            LogUtil.d("00", "ControlLayer",
                    "[MidAd]show: \u63a7\u5236\u680f\u88ab\u4e2d\u63d2\u5e7f\u544a\u7981\u7528");
            return;
        }
        // The just-look view is hidden first on every accepted show, whether the lock is on or
        // not.
        layer.eventBus.post(BusEvent.obtain(PlaybackEvent.class, "VOD_HIDE_JUST_LOOK_VIEW"));
        // While locked, the control bars stay hidden. The small screen shows only the lock icon,
        // and full screen toggles the unlock slider and its mask.
        if (layer.isLocked) {
            layer.controlContainer.setVisibility(View.GONE);
            layer.portraitBottomView.setVisibility(View.GONE);
            layer.landscapeBottomView.setVisibility(View.GONE);
            layer.isShowing = false;
            if (!layer.isFullScreen && layer.playState != 3) {
                layer.slideToggleView.setVisibility(View.GONE);
                layer.iconView.setVisibility(View.VISIBLE);
            } else {
                // A visible slider is hidden, and its pending auto-hide message 9 is cancelled. A
                // hidden slider is shown, and its auto-hide is scheduled.
                if (layer.slideToggleView.getVisibility() == View.VISIBLE) {
                    layer.slideToggleView.setVisibility(View.GONE);
                    layer.toggleMaskView.setVisibility(View.GONE);
                    Handler handler = layer.handler;
                    if (handler != null) {
                        handler.removeMessages(9);
                    }
                } else {
                    layer.slideToggleView.setVisibility(View.VISIBLE);
                    layer.toggleMaskView.setVisibility(View.VISIBLE);
                    layer.scheduleToggleHide();
                }
                layer.iconView.setVisibility(View.GONE);
            }
        } else if (!layer.isShowing) {
            layer.isShowing = true;
            layer.showFloatShadow(false);
            layer.toggleMaskView.setVisibility(View.GONE);
            layer.controlContainer.setVisibility(View.VISIBLE);
            layer.slideToggleView.setVisibility(View.GONE);
            // The small screen uses the portrait bottom bar and seek bar. Full screen and
            // playState 3 use the landscape bar.
            boolean smallScreen = !layer.isFullScreen && layer.playState != 3;
            layer.landscapeBottomView.setVisibility(smallScreen ? View.GONE : View.VISIBLE);
            layer.portraitBottomView.setVisibility(smallScreen ? View.VISIBLE : View.GONE);
            layer.seekBar.setVisibility(smallScreen ? View.VISIBLE : View.GONE);
            layer.refreshTopViews();
            layer.setExtraViewsVisibility(layer.hideExtraViews ? View.GONE : View.VISIBLE);
            layer.iconView.setVisibility(View.VISIBLE);
            layer.updateSeekBar();
            layer.setPositionAndDuration();
            layer.delayHide(5000);
            layer.eventBus.post(BusEvent.obtain(PlaybackEvent.class, "AD_HIDE_CUSTOMER"));
        }
        // The barrage alpha event is sent only when the bars are actually showing, so a locked
        // show leaves the barrage as it is.
        if (layer.isShowing) {
            layer.eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW").setBooleanValue(true).build());
        }
        // Every accepted show ends by clearing the current panel and moving the control state and
        // loading notice to state 2.
        layer.hideView();
        layer.onControlStateChanged(2);
        layer.handleNotifyView(2, layer.loadingView);
    }

    @WithTryCatchRuntime
    private void toggleBarrageSwitch() {
        try {
            JoinPoint joinPoint = Factory.makeJP(TJP_TOGGLE_BARRAGE_SWITCH, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ToggleBarrageSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final int LAYER_ID = 37;
    private PlayerSeekBar bottomSeekBar;
    public boolean isScrolling;
    public boolean isTouching;
    private PlayIconAnimView bottomPlayIconView;
    private boolean subtitleEnabled;
    private View lockView;
    private boolean pointsDrawn;
    private View controlView;
    private View localPlayControls;
    private ImageView featureIcon;
    private ImageView fullScreenIcon;
    private boolean fullscreenFloatShowing;
    private ImageView lockIcon;

    // Dispatches player events to the control widgets.
    public static final void onEventChanged(ControlLayer layer, PlaybackEvent event, org.aspectj.lang.JoinPoint joinPoint) {
        // Events without a type are ignored. The switch covers definition switching, ads, casting,
        // downloads, auth results, rendering, subtitles and barrage, and unknown types fall
        // through to default.
        if (event != null && !TextUtils.isEmpty(event.eventType)) {
            LogUtil.i("ControlLayer", "onChanged: " + event.eventType);
            switch (event.eventType) {
                case "VOD_SHOW_SMOOTH_SWITCH_TIP": {
                    boolean success = event.boolValue;
                    layer.dismissDropToast();
                    PlayStartInfo startInfo = layer.playStartInfo;
                    if (startInfo != null) {
                        PlayAuthRouterEntity routerInfo = startInfo.mCurrentRouterInfo;
                        if (routerInfo != null) {
                            // After a smooth switch succeeds, a paid definition shows the drop
                            // toast when DropToast allows it, and a free one shows a 3000 ms
                            // success notice. A failure shows a failure notice. The label and HDR
                            // state are refreshed in every case.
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
                // At completion the loading view is removed and the controls are hidden.
                case "video_completion":
                    ViewUtils.removeChild(layer.rootView, layer.loadingView);
                    layer.hide();
                    break;
                case "VOD_SHOW_HDR_INTRODUCE":
                    layer.showHdrIntroduceView();
                    break;
                // Barrage permission and on/off state are read again from ConfigManager, and the
                // views follow.
                case "ACTION_SWITCH_STATE":
                    layer.barrageVisible = ConfigManager.getInstance().isBarrageAllowed();
                    layer.barrageEnabled = ConfigManager.getInstance().isBarrageOn();
                    layer.updateBarrageVisible(layer.barrageVisible);
                    layer.toggleBarrageSwitch();
                    break;
                case "ACTION_CHANGE_PLAY_SPEED": {
                    float speed = event.floatValue;
                    if (event.boolValue) {
                        layer.showNotifyView(layer.createNormalNotifyView(
                                BottomSheetStrings.formatSpeedChange(layer.activity, speed),
                                BottomSheetStrings.formatSpeed(layer.activity, speed)), true, 3000L);
                    }
                    PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity =
                            (PlayAuthEntity.SpeedConfigEntity.SpeedEntity) event.object;
                    // At 1x the label shows the default speed text and the entity is ignored.
                    // Otherwise the entity's name is used when present. The notice appears only
                    // when the event's flag is set.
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
                // While casting, auto-hide stays on, both play icons show playing, the local play
                // controls are hidden and the top bar group goes away.
                case "VOD_START_DLNA_FOR_CTL":
                case "VOD_RESUME_DLNA_FOR_CTL":
                    layer.setAutoDisappear(true);
                    layer.playIconView.setPlaying(true);
                    layer.bottomPlayIconView.setPlaying(true);
                    layer.localPlayControls.setVisibility(View.GONE);
                    layer.setTopBarVisibility(View.GONE);
                    break;
                case "VOD_SHOW_FULLSCREEN_DOWNLOAD":
                    layer.showFullScreenDownload();
                    break;
                // A new or replayed request resets the per-video state: touch is enabled again,
                // the drop toast and panels are removed, the preview helper and markers are
                // cleared, and the source-empty flag is reset.
                case "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY":
                case "ACTION_VOD_REQUEST_REPLAY": {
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
                    if (layer.playStartInfo == null) {
                        break;
                    }
                    // On auth success, offline success or just-look fallback the title comes from
                    // the video name, or else the download title. The no-network offline path also
                    // loads its episode list.
                    layer.setControlTouchDisabled(false);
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
                    // Marks the source as empty when any link to a playable url is missing.
                    // Example: an auth entity with sources but a router whose url is empty still
                    // sets the flag.
                    if (authEntity == null
                            || CollectionUtils.isEmpty(authEntity.videoSources)
                            || (routerInfo = startInfo.mCurrentRouterInfo) == null
                            || TextUtils.isEmpty(routerInfo.url)) {
                        layer.isSourceEmpty = true;
                    }
                    if (authEntity != null) {
                        List<PlayAuthEntity.PointEntity> points = authEntity.point;
                        if (points != null && points.size() > 0) {
                            // Point type 1 gives the start marker and type 2 the end marker. Both
                            // read pointStart, and with several points of one type the last one
                            // wins.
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
                    // Speed, widget visibility and margins are refreshed after the auth data is in
                    // place, because each of them reads it.
                    layer.applySpeedConfig();
                    layer.refreshControlWidgetsVisibility();
                    layer.refreshControlWidgetsLocation();
                    break;
                }
                // When the ad ends, the back view shows only in the small-screen layout, and the
                // control view and bottom controls come back.
                case "AD_RESUME_VOD":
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
                // When the full-screen float opens, the just-look view is hidden together with the
                // controls. When it closes, just-look is re-evaluated.
                case "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT":
                    layer.fullscreenFloatShowing = event.boolValue;
                    if (layer.fullscreenFloatShowing) {
                        layer.eventBus.trigger(EventCreator.create(PlaybackEvent.class, "VOD_HIDE_JUST_LOOK_VIEW"));
                        layer.hide();
                        break;
                    }
                    layer.showOrHideJustLook();
                    break;
                // Called only for its side effect of showing the offline toast when there is no
                // network.
                case "VOD_SHOW_NO_NET_TOAST":
                    layer.isAnyViewShowing();
                    break;
                // On the first rendered frame, duration, the definition label and HDR state are
                // set from the start info. Message 4 starts the progress tick at once.
                case "VOD_RENDER_START": {
                    PlayStartInfo startInfo = layer.playStartInfo;
                    layer.duration = startInfo.duration;
                    layer.refreshDefinitionText(startInfo.mCurrentRouterInfo);
                    layer.updateHdrState();
                    Handler handler = layer.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(4);
                    }
                    boolean volumeTipShown;
                    // On the very first render of a muted video, a volume tips bar at 0 is shown
                    // for 2000 ms. firstRenderDone keeps this to one showing per layer.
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
                    layer.firstRenderDone = true;
                    // Further notices wait until the mute tip has gone.
                    if (volumeTipShown) {
                        layer.rootView.postDelayed(new DeferredRunnable(layer), 2000L);
                    } else {
                        layer.showSkipAdNotice();
                    }
                    // While the mute tip is up, the skip-ad notice and the HDR drop toast are
                    // posted 2000 ms later so they do not overlap it. Otherwise they run now.
                    PlayStartInfo currentInfo = layer.playStartInfo;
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
                    // The markers are drawn again for the new duration, and the controls start
                    // hidden with the control view visible.
                    layer.drawSeekBarPoint();
                    layer.controlView.setVisibility(View.VISIBLE);
                    layer.hide();
                    break;
                }
                case "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS": {
                    layer.dismissDropToast();
                    PlayStartInfo startInfo = layer.playStartInfo;
                    // Only switch type 1 reacts. A paid target shows a drop toast at once; a free
                    // target shows a notice that stays until hidden, since auto-dismiss is off.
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
                // A cast update must hold exactly two values, position and then duration, in
                // milliseconds. Other lengths are ignored.
                case "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST": {
                    int[] values = event.intArray;
                    if (values != null && values.length == 2) {
                        layer.castProgress = values[0];
                        layer.duration = values[1];
                    }
                    break;
                }
                // Seek preview frames are requested only for playState up to 1, and only when an
                // auth entity is present.
                case "VOD_REQUEST_SEEK_FRAME":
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
                // The caption label shows the current subtitle's short name, or "CC" when there is
                // none.
                case "VOD_SET_SUBTITLE_SUCCESS": {
                    PlayerSubtitleEntity.TitleBean bean = (PlayerSubtitleEntity.TitleBean) PlayerConfigManager.getInstance()
                            .get("KEY_CUR_SUBTITLE");
                    if (bean != null && !TextUtils.isEmpty(bean.captionSimpleName)) {
                        layer.captionText.setText(bean.captionSimpleName);
                        break;
                    }
                    layer.captionText.setText("CC");
                    break;
                }
                // The report runs one millisecond later through the handler, after the current
                // event dispatch has returned.
                case "BARRAGE_REPORT_H5":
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

    /**
     * The barrage hint appears only while the barrage is off and a hint is configured. Otherwise
     * the view keeps its space with INVISIBLE and an empty text.
     */
    public static final void updateBarrageText(ControlLayer layer, org.aspectj.lang.JoinPoint joinPoint) {
        String hint = ConfigManager.getInstance().getBarrageHint();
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
        // Only lag states 1 and 3 are handled. It prefers a lower definition and falls back to a
        // lower speed when no lower definition exists.
        if (state != 1 && state != 3) {
            return;
        }
        int currentDefinition = layer.playStartInfo.getCurrentDefinition();
        ExecuteNotifyView view = null;
        layer.pendingRouterInfo = null;
        PlayAuthEntity authEntity = layer.playStartInfo.mAuthEntity;
        List<PlayAuthRouterEntity> videoSources = authEntity != null ? authEntity.videoSources : null;
        // The current definition is compared with the last source's definition. Without an auth
        // entity or sources it is compared with itself, which is false, so the speed branch runs.
        if (currentDefinition > (authEntity != null && !CollectionUtils.isEmpty(videoSources)
                ? videoSources.get(videoSources.size() - 1).definition : currentDefinition)) {
            String name = "";
            // The first source in list order with a lower definition is chosen. Example: sources
            // 4, 3, 2, 1 with 3 playing pick 2.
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
            // Speed advice needs a speed above 1x and a lower speed from findLowerSpeed. Otherwise
            // no notice is shown.
            if (PlayerConfigManager.getInstance().getDouble("KEY_PLAY_SPEED") <= 1.0) {
                return;
            }
            float lowerSpeed = SpeedDataHelper.findLowerSpeed();
            if (lowerSpeed != 0.0F) {
                view = layer.createPlayLagNotifyView(BottomSheetStrings.formatBreakUpAdvice(layer.activity, lowerSpeed),
                        layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), true,
                        lowerSpeed);
            }
        }
        // The notice closes itself after 5000 ms.
        if (view != null) {
            layer.showNotifyView(view, true, 5000L);
        }
    }

    /**
     * The barrage widgets appear only in playState 1 with the barrage allowed. Otherwise they are
     * GONE. With showPanel off they stay INVISIBLE, keeping their space.
     */
    public static final void updateBarrageIcon(ControlLayer layer, boolean showPanel, org.aspectj.lang.JoinPoint joinPoint) {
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
                // When on, the input shows and the hint hides; when off, the opposite.
                layer.barrageNumView.setVisibility(layer.barrageEnabled ? View.INVISIBLE : View.VISIBLE);
                layer.barrageCountText.setVisibility(layer.barrageEnabled ? View.VISIBLE : View.INVISIBLE);
            }
            return;
        }
        layer.barrageIcon.setVisibility(View.GONE);
        layer.barrageNumView.setVisibility(View.GONE);
        layer.barrageCountText.setVisibility(View.GONE);
    }

    /**
     * Restarts the progress tick now with message 4 and replaces the hide timer with message 3
     * after millis. For example 5000 keeps the controls up for five more seconds.
     */
    public void scheduleAutoHide(int millis) {
        handler.removeMessages(4);
        handler.sendEmptyMessage(4);
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, millis);
    }
    private static final JoinPoint.StaticPart HIDE_DEFINITION_VIEW_PART = null;
    private static final JoinPoint.StaticPart CHANGE_TO_LOWER_SPEED_PART = null;
    private static final JoinPoint.StaticPart SHOW_FULL_SCREEN_DOWNLOAD_PART = null;
    private static final JoinPoint.StaticPart SHOW_HDR_ORDER_DIALOG_PART = null;
    private static final JoinPoint.StaticPart SHOW_PART = null;
    private static final JoinPoint.StaticPart HIDE_PART = null;
    private static final JoinPoint.StaticPart DRAW_SEEK_BAR_POINT_PART = null;
    private static final JoinPoint.StaticPart REMOVE_DOWNLOAD_FRAGMENT_PART = null;
    private static final JoinPoint.StaticPart GET_VOLUME_PART = null;
    private static final JoinPoint.StaticPart UPDATE_SEEK_BAR_PART = null;
    private static final JoinPoint.StaticPart HIDE_VIEW_PART = null;
    private static final JoinPoint.StaticPart ON_CHANGED_PART = null;
    private static final JoinPoint.StaticPart HIDE_HDR_INTRODUCE_VIEW_PART = null;
    private static final JoinPoint.StaticPart HIDE_FLOAT_VIEW_PART = null;
    private static final JoinPoint.StaticPart HIDE_VIEW_WITHOUT_PLAYER_ANIM_PART = null;
    private static final JoinPoint.StaticPart HIDE_SPEED_VIEW_SHOW_VIP_PART = null;
    private View extraPanel;
    public int currentPosition;
    public boolean controlShown;
    public boolean volumeEnabled;
    private boolean overrideShown;
    private View tipsPanel;
    private HttpClient httpRequester;

    /**
     * 应用播放配置开关
     */
    public void applySpeedConfig() {
        // Re-checks the stored speed against the configured list. A speed that is missing from the
        // list falls back to 1x, and the result is announced without a notice.
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = SpeedDataHelper.getSpeedList();
        float curSpeed = PlayerConfigManager.getInstance().getFloat("KEY_PLAY_SPEED");
        if (curSpeed == 1) {
            speedText.setText(activity.getResources().getString(R.string.player_speed_play));
            return;
        }

        PlayAuthEntity.SpeedConfigEntity.SpeedEntity curTargetSpeed = null;
        int index = -1;
        // 重新根据配置文件获取速度
        for (int i = 0; i < speedList.size(); i++) {
            PlayAuthEntity.SpeedConfigEntity.SpeedEntity item = speedList.get(i);
            if (item != null && NumberUtil.parseFloat(item.value) == curSpeed) {
                index = i;
                curTargetSpeed = item;
            }
        }

        if (index == -1) {
            // 如果当前开关没有包含此倍速，那么选用1倍速
            curSpeed = 1.0f;
        }

        EventBus.get(PlaybackEvent.class).post((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "ACTION_CHANGE_PLAY_SPEED")
                .floatValue(curSpeed)
                .boolValue(false)
                .objectValue(curTargetSpeed)
                .build());
    }

    /**
     * 向右滑出
     *
     * @param view
     * @param callback
     */
    public void slideOutView(View view, AnimationUtils2.ControllerStateArg callback) {
        // Slides the view right by one screen width over 500 ms. A null view is ignored.
        if (view == null) return;
        view.startAnimation(AnimationUtils2.translate(0, ScreenUtils.getScreenWidth(activity), 0, 0, 500, callback));
    }

    @Override
    public void dismissAll() {
        // Only a skip-ad panel still attached is cleared and replaced by the placeholder. The
        // pending message 16 is dropped in any case.
        View overlay = currentOverlay;

        // 跳过广告通知
        if (overlay instanceof SkipAdNotifyView && ViewUtils.containsView(rootView, overlay)) {
            hideView();
            currentOverlay = bottomBar;
        }
        // 移除延时消息
        handler.removeMessages(16);
    }

    /**
     * 滑入或向下滑出
     *
     * @param view
     * @param isShow
     */
    public void animateViewSlide(View view, boolean isShow) {
        // isShow slides the view in from the right over 400 ms and then asks the player to scale.
        // Otherwise it rises from one screen height below with no callback.
        if (view == null) {
            return;
        }

        if (isShow) {
            Animation animation = AnimationUtils2.translate(ScreenUtils.getScreenWidth(activity), 0, 0, 0, 400, new AnimationUtils2.ControllerStateArg() {
                @Override
                public void animationEnd() {
                    eventBus.post(
                            (PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").
                                    boolValue(true).build());
                }
            });

            view.startAnimation(animation);
        } else {

            Animation animation = AnimationUtils2.translate(0, 0, ScreenUtils.getScreenHeight(activity), 0, null);
            view.startAnimation(animation);

        }
    }

    @Override
    public void attach(ViewGroup viewHolder) {
        // The activity comes from the holder's context. The layout is inflated without attaching
        // and then added full size, so the holder's own layout params are not used.
        if (viewHolder.getContext() != null) {
            activity = DeviceInfo.getActivity(viewHolder.getContext());
        }
        this.rootView = (ViewGroup) LayoutInflater
                .from(activity)
                .inflate(R.layout.layout_player_layer_control, viewHolder, false);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        viewHolder.addView(this.rootView, new ViewGroup.LayoutParams(-1, -1));

        // The start info is read once here and kept, so later code reads fields of this same
        // object.
        this.playStartInfo = PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());

        // The network client and HDR helper share one executor-backed HttpClient, and the handler
        // and preview helper must exist before initViewState uses them.
        httpRequester = new HttpClient(activity, new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        handler = new InternalHandler(this);

        previewWindowHelper = new PreviewWindowHelper();

        hdrSourceHelper = new HDRSourceHelper(httpRequester);
        eventBus = EventBus.get(PlaybackEvent.class);

        //init login provider
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();

        // 传递TouchListener
        PlayerConfigManager.getInstance().put("KEY_TOUCH_LISTENER", touchListener);
        // Each attach resets the stored speed to 1x.
        PlayerConfigManager.getInstance().put("KEY_PLAY_SPEED", 1.0F);

        this.initViewState();

        this.initCastState();

        this.registerStatusObservers();

        // 默认是隐藏
        hide();

    }

    // 无网络时显示离线提示，已在显示则不重复
    @Override
    public boolean isAnyViewShowing() {
        // Returns true only when the network is down, after showing the offline toast unless that
        // exact toast is already shown. Click handlers use it to stop.
        if (!NetworkUtil.isNetworkAvailable()) {
            String string = AppContext.getContext().getResources().getString(R.string.player_no_network);
            if (ViewUtils.containsView(rootView, toastView) && string.equals(toastView.getTxt())) {
                return true;
            }
            showOfflineToastView(string);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public void changeToLowerSpeed(float speedValue) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CHANGE_TO_LOWER_SPEED_PART, this, this, Conversions.floatObject(speedValue));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(speedValue), joinPoint};
            aspect.excuteWithTryCatch(new ChangeToLowerSpeedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void drawSeekBarPoint() {
        try {
            JoinPoint joinPoint = Factory.makeJP(DRAW_SEEK_BAR_POINT_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DrawSeekBarPointClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public int getVolume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(GET_VOLUME_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new GetVolumeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void hide() {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideDefinitionView(PlayAuthRouterEntity entity, boolean isShow, boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_DEFINITION_VIEW_PART, this, this,
                    new Object[]{entity, Conversions.booleanObject(isShow), Conversions.booleanObject(isAnim)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, entity, Conversions.booleanObject(isShow), Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideDefinitionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideFloatView(boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_FLOAT_VIEW_PART, this, this, Conversions.booleanObject(isAnim));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideFloatViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideHDRIntroduceView(boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_HDR_INTRODUCE_VIEW_PART, this, this, Conversions.booleanObject(isAnim));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideHDRIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideSpeedViewShowVip(boolean isAnim, String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_SPEED_VIEW_SHOW_VIP_PART, this, this, Conversions.booleanObject(isAnim), text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), text, joinPoint};
            aspect.excuteWithTryCatch(new HideSpeedViewShowVipClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void hideView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_VIEW_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideViewWithoutPlayerAnim(boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_VIEW_WITHOUT_PLAYER_ANIM_PART, this, this, Conversions.booleanObject(isAnim));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideViewWithoutPlayerAnimClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Hides the current drop toast right away and forgets it, so the next call does nothing.
     */
    public void dismissDropToast() {
        DropToast toast = dropToast;
        if (toast != null) {
            toast.postHideNow();
            dropToast = null;
        }
    }

    /**
     * With hasOverride set, the override's own shown flag answers instead of controlShown.
     */
    public boolean isPlayerControlShown() {
        if (hasOverride) {
            return overrideShown;
        }
        return controlShown;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        Handler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSeekPreviewWindow();
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        resetLayout();
        updateToastVisibility(3);
        refreshControlViews();
    }

    @Override
    @WithTryCatchRuntime
    public void removeDownloadFragment() {
        try {
            JoinPoint joinPoint = Factory.makeJP(REMOVE_DOWNLOAD_FRAGMENT_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RemoveDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void show() {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void showFullScreenDownload() {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_FULL_SCREEN_DOWNLOAD_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowFullScreenDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void showHdrOrderDialog() {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_HDR_ORDER_DIALOG_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowHdrOrderDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Visibility of the cast icon depends on whether DLNA is enabled.
     */
    public boolean isFeatureEnabled() {
        return DlnaState.getInstance().isDlnaEnabled();
    }

    @WithTryCatchRuntime
    private void updateSeekBar(float position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(UPDATE_SEEK_BAR_PART, this, this, Conversions.floatObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(position), joinPoint};
            aspect.excuteWithTryCatch(new UpdateSeekBarClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(PlaybackEvent event) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CHANGED_PART, this, this, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, event, joinPoint};
            aspect.excuteWithTryCatch(new OnChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String observerType() {
        // Type name this layer answers to as an event observer.
        return "type_layer_control";
    }

    public void forwardBarrageReport(PlaybackEvent event) {
        onBarrageReportEvent(event);
    }

    // 以非受检方式重新抛出切面中捕获的异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, leaves the method
        // without a throws clause on the caller.
        throw (T) thrown;
    }

    /**
     * Holds the layer through a WeakReference, so queued messages do not keep a destroyed layer in
     * memory. Every message first checks that the layer is still reachable.
     */
    public static class InternalHandler extends Handler {
        private static JoinPoint.StaticPart HANDLE_MESSAGE_PART = null;
        public WeakReference<ControlLayer> layerRef;

        static {
            initJoinPoints();
        }

        public InternalHandler(ControlLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        private static void initJoinPoints() {
            Factory factory;
            HANDLE_MESSAGE_PART = (factory = new Factory("ControlLayer.java", InternalHandler.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "handleMessage",
                    "com.rallerel.oversea.play.player.layer.control.ControlLayer$InternalHandler", "android.os.Message",
                    "msg", "", "void"), 4056);
        }

        public static final void handleMessageBody(InternalHandler handler, Message msg, JoinPoint joinPoint) {
            handler.super$handleMessage(msg);
            WeakReference<ControlLayer> ref = handler.layerRef;
            if (ref == null || ref.get() == null) {
                return;
            }

            ControlLayer layer = handler.layerRef.get();
            switch (msg.what) {
                // Message 4 is a one-second tick that never stops by itself. When it updates, it
                // waits until the next whole second, for example 1000 - 12345 % 1000 = 655 ms.
                // Otherwise it simply polls again after 1000 ms.
                case 4:
                    // 如果Seek开始了，不更新时间
                    if (!layer.isTouchSeeking && layer.isPlayerControlShown()
                            && (ControlLayer.isPlaying(layer) || ControlLayer.getPlayState(layer) == 0
                            || ControlLayer.getPlayState(layer) == 2)
                            && layer.currentPosition > 0) {
                        ControlLayer.updateProgress(layer);
                        if (ControlLayer.isPlaying(layer)) {
                            ControlLayer.updatePlayIcon(layer);
                        }
                        handler.sendMessageDelayed(
                                handler.obtainMessage(4), 1000 - layer.currentPosition % 1000
                        );
                    } else {
                        handler.sendMessageDelayed(handler.obtainMessage(4), 1000L);
                    }
                    break;
                case 16:
                    layer.dismissAll();
                    break;
                case 33:
                    ControlLayer.dismissNotifyView(layer);
                    break;
                // Message 9 hides the unlock slider and its lock background, and message 18
                // refreshes the overlay after a toast.
                case 9:
                    ControlLayer.getSlideToggleView(layer).setVisibility(View.GONE);
                    ControlLayer.getBottomPanelView(layer).setVisibility(View.GONE);
                    break;
                case 18:
                    ControlLayer.refreshOverlay(layer);
                    break;
                case 1:
                    ControlLayer.toggleControls(layer);
                    break;
                // Messages 2 and 3 hide the controls only if they are still shown, so a timer that
                // fires late does nothing.
                case 2:
                case 3:
                    if (layer.isPlayerControlShown()) {
                        layer.hide();
                    }
                    break;
                // Message 5 hides only a light-mode tips bar and message 6 only a volume-mode one,
                // so a hide left over from the other gesture cannot close the wrong bar.
                case 5: {
                    GestureTipsBar light = GestureTipsBar.find(ControlLayer.getHostActivity(layer));
                    if (light != null && light.isLightMode()) {
                        light.postHide();
                    }
                    break;
                }
                case 6: {
                    GestureTipsBar volume = GestureTipsBar.find(ControlLayer.getHostActivity(layer));
                    if (volume != null && volume.isVolumeMode()) {
                        volume.postHide();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                JoinPoint joinPoint = Factory.makeJP(HANDLE_MESSAGE_PART, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, msg, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        // 以非受检方式重新抛出切面中捕获的异常
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void super$handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
