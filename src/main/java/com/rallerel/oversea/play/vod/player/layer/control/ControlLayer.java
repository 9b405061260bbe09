package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import android.os.Bundle;
import com.rallerel.oversea.play.vod.views.HDRIntroduceView;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.helper.HDRSourceHelper;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.vod.views.DoubleTapSeekView;
import com.rallerel.oversea.play.vod.views.DropToast;
import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.play.vod.views.PlayerToastView;
import com.rallerel.oversea.play.vod.views.SeekPreviewWindow;
import com.rallerel.oversea.play.vod.views.SlideToggleView;
import com.rallerel.oversea.play.vod.views.ViewWrapper;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;

import app.data2.DownloadTaskInfo;
import app.log4.LogController;
import login.LoginProvider;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;
import app.res.ResourceIds;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import app.xweb2.XWebNavigator;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import notch.NotchHelper.NotchInfo;
import res.R;
import app.util7.ScreenUtil;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentTransaction;
import app.brightness.ScreenBrightness;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.play.vod.views.BarrageReportView;
import com.rallerel.oversea.play.vod.views.DefinitionView;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import controller.Controller;
import app.core.AppContext;
import route.Router;
import app.util7.AnimUtils;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;
import java.util.ArrayList;
import java.util.List;
import android.view.animation.TranslateAnimation;
import com.rallerel.oversea.play.vod.views.SelectionView;
import com.rallerel.oversea.play.vod.views.SettingPanelView;
import com.rallerel.oversea.play.vod.views.SpeedItemView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import android.view.animation.Animation;
import boxing.BoxingUtils;
import com.rallerel.oversea.play.vod.views.SkipAdNotifyView;
import com.rallerel.oversea.play.vod.views.SubtitleView;
import joinpoint.JoinPointFactory;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import app.dlna2.DlnaSourceManager;
import app.flags.BoolQuad;
import app.flags.IntQuad;
import java.util.Iterator;
import app.util7.Logger2;
import app.util7.VibratorUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import org.aspectj.runtime.internal.Conversions;
import app.http.trace.CollectCallExecutor;
import app.brightness.PlayerConstants;
import channel.AppSession;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.ToastUtils;
import android.os.Message;
import android.text.Spanned;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * The control overlay layer. It reads two inherited members that it never assigns: mActivity, used
 * by the pay, dialog and fragment code, and mFragmentManager, used for the download list. Most
 * other code uses the activity field that attach sets from the host group's context.
 */
public class ControlLayer extends BaseLayer implements ControlLayerViewController, FullScreenDownloadListFragment.FragmentRemover {
    public static final String TAG = "ControlLayer";

    public static final int CODE_NONE = -1;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_17_ALT = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_27 = 27;
    public static final int CODE_33 = 33;
    public static final int CODE_37 = 37;
    public static final int CODE_47 = 47;

    /**
     * Delay in ms before message 9 hides the unlock slider and its mask. onHideView and the locked
     * branch of doShowControls both schedule it.
     */
    public static final int DEFAULT_HIDE_DELAY = 4000;
    public static final long LONG_DELAY = 5000L;
    public static final long SHORT_DELAY = 3000L;

    public static final float SEEK_STEP = 0.1F;

    /**
     * The seek bar found as seek_bar_player_landscape. doShowControls shows it only in
     * small-screen mode, and refreshSeekBarVisibility shows it only when the layer is neither full
     * screen nor screen type 3.
     */
    public PlayerSeekBar seekBar;
    public TextView titleText;
    public PlayIconAnimView playIconView;
    public boolean barrageEnabled;
    public ImageView backButton;
    /**
     * The full-screen seek bar. refreshFullSeekBar_aroundBody46 draws the opening and closing
     * marks on it, and updateSeekTipPosition_aroundBody8 places the animation container beside its
     * thumb.
     */
    public PlayerSeekBar fullSeekBar;
    public TextView subtitleText;
    public TextView speedText;
    public int barrageInputWidth;
    public boolean isPaused;
    /**
     * Set by onLockScreen and cleared by unlockScreen, which also write it to the store. While
     * true, touch-up handling returns early and doShowControls only toggles the unlock slider.
     */
    public boolean screenLocked;
    public PlayIconAnimView fullPlayIconView;
    public ImageView backIcon;
    /**
     * Mirrors KEY_IS_FULLSCREEN through fullScreenObserver. It chooses the seek-bar scale in
     * seekByGesture and the screen value in the click reports.
     */
    public boolean isFullScreen;
    public LoginProvider loginHelper;
    public boolean isDragging;
    /**
     * The cached STREAM_MUSIC maximum. A value of 0 means it has not been read yet, so
     * adjustVolumeByGesture fetches it on the first volume step.
     */
    public int maxVolumeLevel;
    /**
     * Buffered share from 0 to 100, taken from valueThree of the play tick. Each seek bar scales
     * it to its own max for the secondary progress.
     */
    public int bufferPercent;
    public ImageView leftIconImage;
    public ImageView barrageIcon;
    public TextView barrageNumView;
    public TextView barrageInput;
    public ViewWrapper barrageInputWrapper;
    public TextView speedValueText;
    public TextView positionDurationText;
    /**
     * Progress in seek-bar units that seekByGesture accumulates while a horizontal drag lasts.
     * updateSeekPreview divides it by the bar max to get the preview percent.
     */
    public int seekProgress;
    public float speedFactor;
    public TextView infoText;
    public View bottomBarView;
    public View bottomPanel;
    public View bottomView;
    /**
     * Holds the value hideOnRemind had when the seek preview opened. On touch-up of a seek gesture
     * (37) the controls are shown again only if it is set.
     */
    public boolean needShowControls;
    public int lastVolume;
    public boolean hideOnRemind;
    /**
     * The VodMessage beacon channel, fetched in attach. It stays null before attach, which is why
     * unlockScreen and onLockScreen check it.
     */
    public BeaconSender<VodMessage> actionDispatcher;
    public float seekDeltaX;
    /**
     * Playback position in ms used by the progress tick: message 4 runs only while it is above 0,
     * and aligns its next run to the next full second of it. Gesture seeks and the cast progress
     * message both write it.
     */
    public int castProgress;
    public PlayerToastView playerToastView;
    public CommonPlayVipDialog vipDialog;
    public boolean isPreAdChecked;
    public float gestureStartRatio;
    public boolean gestureTipsShown;
    public boolean captionExpanded;
    public HDRSourceHelper hdrSourceHelper;
    public DoubleTapSeekView doubleTapSeekView;
    public boolean clipIconShown;
    public boolean controlsEnabled;
    public boolean gridModeEnabled;
    public boolean hdrEnabled;
    public HttpClient dataLoader;
    public long lastActionTime;
    public boolean adRunning;
    public FullScreenDownloadListFragment downloadListFragment;
    public boolean comingSoonMode;
    public ViewGroup containerView;
    public Activity activity;
    public int itemCount;
    /**
     * Play position in ms from valueOne of KEY_PLAY_TICK. A null tick resets it to 0.
     */
    public int currentPosition;
    public AudioManager audioManager;
    /**
     * Seek target in ms that seekByGesture computes and caps at duration.
     * handleTouchMove_aroundBody32 sends it when a seek gesture ends.
     */
    public int seekPosition;
    public boolean isLoading;
    public SeekPreviewWindow seekPreviewWindow;
    public boolean isFloatAdShowing;
    public FrameLayout animContainer;
    public Dialog downloadDialog;
    public PreviewWindowHelper previewWindowHelper;
    public View baseView;
    /**
     * Total length in ms, set from playStartInfo at render start or from the cast progress
     * message. Code that divides by it checks for a value above 0 first.
     */
    public int duration;
    public IntQuad progressInfo;
    /**
     * The single popup panel attached to containerView (definition, speed, subtitle, seek preview
     * and so on). Each show method calls hideView first, so at most one panel is up at a time.
     */
    public View currentView;
    public View dlnaView;
    public boolean isDownloading;
    public DropToast dropToast;
    public View lockView;
    /**
     * The InternalHandler made in attach. All delayed UI work is posted to it by message code.
     */
    public Handler handler;
    /**
     * Compact mode: play state is read from altState instead of isPlaying, volume changes are also
     * posted for DLNA, and the DLNA view and bottom views stay hidden.
     */
    public boolean compactLayout;
    public View extraView;
    /**
     * The notify view currently attached. showExecuteNotifyView removes the old one before adding
     * a new one, so only one is shown.
     */
    public View notifyView;
    public float startVolume;
    public ImageView barrageImageView;
    public boolean fullscreenFloatShown;
    public TextView captionTextView;
    public TextView centerText;
    public BoolQuad playState;
    public boolean isPlaying;
    public View lockBottomView;
    public PlayAuthRouterEntity playAuthRouterEntity;
    public ImageView adImageView;
    public ImageView barrageButton;
    public SlideToggleView slideToggleView;
    public PlayStartInfo playStartInfo;
    public boolean isStarted;
    public View multiSourceIcon;
    public boolean barrageOn;
    public boolean isGestureActive;
    public View bottomContainer;
    /**
     * Gesture type of the current touch: 17 volume, 27 brightness, 37 seek, and -1 for none.
     * handleTouchUp_aroundBody52 finishes the gesture by this value and then resets it to -1.
     */
    public int currentIndex = -1;
    /**
     * Brightness at the start of the current gesture, from 0.01 to 1. -1 means it has not been
     * captured, and touch-up resets it to -1 so the next gesture captures a fresh value.
     */
    public float originalBrightness = -1.0f;
    /**
     * Despite its name, this holds the volume ratio (0 to 1) captured on the first step of a
     * volume gesture. -1 means no capture yet; touch-up and hideSeekPreviewWindow reset it.
     */
    public float downY = -1.0f;
    public float currentBrightness = -1.0f;
    /**
     * Opening and closing marks in ms, taken from point entries of type 1 and 2 in the auth
     * result. -1 means none, and a new play request resets both.
     */
    public int startPoint = -1;
    public int endPoint = -1;
    public boolean noSourceAvailable = false;

    /**
     * Keeps isFullScreen equal to the KEY_IS_FULLSCREEN value in the store.
     */
    public Observer2<Boolean> fullScreenObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isFullScreen) {
            ControlLayer.this.isFullScreen = isFullScreen;
        }
    };

    /**
     * A null value counts as not running. While an ad runs the seek bar is hidden; this observer
     * does not show it again when the ad ends.
     */
    public Observer2<Boolean> adRunningObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRunning) {
            setAdRunning(ControlLayer.this, isRunning);
            if (isAdRunning(ControlLayer.this)) {
                getSeekBar(ControlLayer.this).setVisibility(View.GONE);
            }
        }
    };

    /**
     * A remind view over the video (error, VIP or replay view) hides the controls; they are not
     * shown again while it stays up.
     */
    public Observer2<Boolean> remindViewObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean showing) {
            if (showing != null && showing) {
                hideView();
            }
        }
    };

    /**
     * Tracks the mid-roll ad count-down, treating null as false. The definition button ignores
     * clicks while it is true.
     */
    public Observer2<Boolean> midAdCountDownObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRunning) {
            setMidAdCountingDown(ControlLayer.this, isRunning);
        }
    };

    /**
     * The KEY_VIDEO_MODE value is stored in itemCount, not in the videoMode field. itemCount is
     * the screen type that the layout and visibility code compare with 1 and 3, and the layout is
     * refreshed right after.
     */
    public Observer2<Integer> videoModeObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoMode) {
            setScreenType(ControlLayer.this, videoMode);
            accessRefreshLayout(ControlLayer.this);
        }
    };

    /**
     * Any non-zero cast status marks a cast as active, and exactly 200 sets the isCasting field.
     * That field is separate from the isCasting() method, which asks DlnaSourceManager.
     */
    public Observer2<Integer> castStatusObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer castStatus) {
            if (castStatus != null) {
                setCastActive(ControlLayer.this, castStatus != 0);
                setCastingStatus(ControlLayer.this, castStatus == 200);
            }
        }
    };

    /**
     * When barrage becomes enabled, the lock icon (getMiniIcon returns backButton) is shown, the
     * top bar is hidden and any open panel is closed.
     */
    public Observer2<Boolean> barrageEnabledObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean enabled) {
            setBarrageEnabled(ControlLayer.this, enabled);

            if (isBarrageEnabled(ControlLayer.this)) {
                getMiniIcon(ControlLayer.this).setVisibility(View.VISIBLE);
                getTopBar(ControlLayer.this).setVisibility(View.GONE);
                hideView();
            }
        }
    };

    /**
     * valueOne carries the position in ms and valueThree the buffered percent. With no tick both
     * fall back to 0, which leaves the bars at their start.
     */
    public Observer2<IntQuad> playTickObserver = new Observer2<IntQuad>() {
        @Override
        public void onChanged(@Nullable IntQuad info) {
            if (info != null) {
                ControlLayer.this.currentPosition = info.valueOne;
                ControlLayer.this.bufferPercent = info.valueThree;
            } else {
                ControlLayer.this.currentPosition = 0;
                ControlLayer.this.bufferPercent = 0;
            }
        }
    };

    public Observer2<BoolQuad> playerStatusObserver = new Observer2<BoolQuad>() {
        @Override
        public void onChanged(@Nullable BoolQuad state) {
            if (state != null) {
                // The player layer's status: flagTwo playing, flagThree prepared, flagFour first
                // frame rendered; it loads until it is prepared.
                ControlLayer.this.isLoading = !state.flagThree;
                ControlLayer.this.isPlaying = state.flagTwo;
                ControlLayer.this.isStarted = state.flagFour;
            } else {
                ControlLayer.this.isLoading = false;
                ControlLayer.this.isPlaying = false;
                ControlLayer.this.isStarted = false;
            }
            // Both play icons, portrait and landscape, always follow isPlaying together.
            if (ControlLayer.this.isPlaying) {
                getPlayIconView(ControlLayer.this).setPlaying(true);
                getFullPlayIconView(ControlLayer.this).setPlaying(true);
            } else {
                getPlayIconView(ControlLayer.this).setPlaying(false);
                getFullPlayIconView(ControlLayer.this).setPlaying(false);
            }
        }
    };

    /**
     * attach puts this listener in the store under KEY_TOUCH_LISTENER, where other layers can read
     * it.
     */
    public View.OnTouchListener touchListener = new GestureTouchListener(this);

    // Static accessors used by the listeners of this layer.
    public static Handler getHandler(ControlLayer layer) {
        return layer.handler;
    }

    /**
     * Unlocks, shows the controls and vibrates for 50 ms, through unLockScreen and unlockAndShow.
     */
    public static void callUnLockScreen(ControlLayer layer) {
        layer.unLockScreen();
    }

    /**
     * Runs refreshControlWidgetsVisibility through its aspect wrapper.
     */
    public static void callUpdateControlState(ControlLayer layer) {
        layer.refreshControlWidgetsVisibility();
    }

    public static int getItemCount(ControlLayer layer) {
        return layer.itemCount;
    }

    /**
     * Same as handleAuthRouter: both forward to switchDefinition.
     */
    public static void callHandlePlayAuthRouter(ControlLayer layer, PlayAuthRouterEntity entity, boolean flag) {
        layer.switchDefinition(entity, flag);
    }

    /**
     * Writes the screen type into itemCount and returns the same value; getScreenType reads it
     * back.
     */
    public static int setScreenType(ControlLayer layer, int itemCount) {
        layer.itemCount = itemCount;
        return itemCount;
    }

    /**
     * Stores the speed under KEY_PLAY_SPEED, then posts ACTION_CHANGE_PLAY_SPEED with the bool
     * flag set to true. That flag makes the ACTION_CHANGE_PLAY_SPEED case show the "changed to"
     * notify; applyPlaySpeed posts the same action with false to skip it.
     */
    public static final void setPlaySpeed(ControlLayer layer, float speed, JoinPoint joinPoint) throws Throwable {
        VodPlayerState.getMoonbox().put("KEY_PLAY_SPEED", speed);
        // Finds the speed entry for this value. handleVodMessage uses its name as the speed label,
        // or keeps the old label when it is null.
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity = SpeedDataHelper.findSpeedEntity(speed);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_CHANGE_PLAY_SPEED").
                setFloat(speed).
                setBool(true).
                setObject(speedEntity).
                build());
    }

    /**
     * Barrage buttons appear only when barrage is enabled and the screen type is 1; otherwise all
     * three are GONE. When hidden inside that mode they become INVISIBLE and keep their layout
     * space.
     */
    public static final void updateBarrageButtons(ControlLayer layer, boolean visible, JoinPoint joinPoint) {
        int barrageVisibility;
        if (layer.barrageEnabled && layer.itemCount == 1) {
            if (!visible) {
                layer.barrageIcon.setVisibility(View.INVISIBLE);
                layer.barrageNumView.setVisibility(View.INVISIBLE);
                layer.barrageInput.setVisibility(View.INVISIBLE);
            } else {
                layer.barrageIcon.setVisibility(View.VISIBLE);
                ImageView icon = layer.barrageIcon;
                int iconRes = layer.barrageOn
                        ? ResourceIds.DrawableIds.icon_player_barrage_on : ResourceIds.DrawableIds.icon_player_barrage_off;
                icon.setImageResource(iconRes);

                TextView numView = layer.barrageNumView;
                // The count badge is shown only while barrage is off, and the input field only
                // while it is on, so the two never show together.
                barrageVisibility = layer.barrageOn ? View.INVISIBLE : View.VISIBLE;
                numView.setVisibility(barrageVisibility);

                TextView inputView = layer.barrageInput;
                int inputVisibility = layer.barrageOn ? View.VISIBLE : View.INVISIBLE;
                inputView.setVisibility(inputVisibility);
            }
        } else {
            layer.barrageIcon.setVisibility(View.GONE);
            layer.barrageNumView.setVisibility(View.GONE);
            layer.barrageInput.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a sub bean from a download task: the three ids become strings, videoIndex is filled
     * from task.errorCode and name from task.filePath.
     */
    public static final PlayerVideoSubBean createVideoSubBean(ControlLayer layer, DownloadTaskInfo task, JoinPoint joinPoint) {
        PlayerVideoSubBean subBean = new PlayerVideoSubBean();
        subBean.videoId = String.valueOf(task.videoId);
        subBean.clipId = String.valueOf(task.clipId);
        subBean.plId = String.valueOf(task.plId);
        subBean.videoIndex = task.errorCode;
        subBean.name = task.filePath;
        return subBean;
    }

    /**
     * Maps the position onto each bar's own max. Example: position 30000 ms, duration 120000 ms,
     * max 1000 gives progress 250; a buffer of 40 gives secondary progress 400.
     */
    public static final void updateProgressBars(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        int currentPositionBySeek = layer.getCurrentPositionBySeek(layer.currentPosition);
        long currentPos;
        long fullPos;
        // With duration 0 both bars stay at 0, which avoids a division by zero.
        if (layer.duration > 0) {
            // The product is taken in long: a max of 1000 times 7,200,000 ms is 7.2e9, which is
            // beyond the int range.
            currentPos = (long) layer.seekBar.getMax() * currentPositionBySeek / layer.duration;
            fullPos = (long) layer.fullSeekBar.getMax() * currentPositionBySeek / layer.duration;
        } else {
            currentPos = 0L;
            fullPos = 0L;
        }
        layer.seekBar.setProgress((int) currentPos);
        layer.seekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.seekBar.getMax()) / 100));
        layer.fullSeekBar.setProgress((int) fullPos);
        layer.fullSeekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.fullSeekBar.getMax()) / 100));
    }

    /**
     * A notify that only shows the message with actionText highlighted; it has no action button or
     * listener.
     */
    public static final ExecuteNotifyView createNotify(ControlLayer layer, String message, String actionText, JoinPoint joinPoint) {
        return new ExecuteNotifyView.ExecuteNotifyBuilder(layer.activity).
                setMessage(message).
                setHighlight(actionText).
                build();
    }

    /**
     * A notify with an action button whose PlayNextCallback carries this layer.
     */
    public static final ExecuteNotifyView createNotifyWithTitle(ControlLayer layer, String message, String actionText, JoinPoint joinPoint) {
        return new ExecuteNotifyView.ExecuteNotifyBuilder(layer.activity).
                setMessage(message).
                setActionText(actionText).
                setListener(new PlayNextCallback(layer)).
                build();
    }

    /**
     * deltaX is the drag as a share of the bar width, scaled by the bar for the current screen.
     * Example: max 1000, progress 500, deltaX 0.1 gives 600; with duration 120000 the seek target
     * becomes 72000 ms.
     */
    public static final void seekByGesture(ControlLayer layer, float deltaX, JoinPoint joinPoint) {
        if (layer.isFullScreen) {
            layer.seekProgress += (int) (layer.fullSeekBar.getMax() * deltaX);
        } else {
            layer.seekProgress += (int) (layer.seekBar.getMax() * deltaX);
        }
        // A drag left past the start sets progress to 1, not 0.
        if (layer.seekProgress < 0) {
            layer.seekProgress = 1;
        }
        layer.seekBar.setProgress(layer.seekProgress);
        layer.seekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.seekBar.getMax()) / 100));
        layer.fullSeekBar.setProgress(layer.seekProgress);
        layer.fullSeekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.fullSeekBar.getMax()) / 100));
        // The target uses seekBar's max, and a result beyond duration is capped at duration.
        int offset = (int) (((long) layer.duration * layer.seekProgress) / layer.seekBar.getMax());
        layer.seekPosition = offset > layer.duration ? layer.duration : offset;
    }

    public static final void openWebForVerifyPhone(Context context, JoinPoint joinPoint) {
        // A negative soft limit is replaced by 10 in the abroad parameter; otherwise the limit is
        // sent as it is.
        int limit = PlayerSettings.getSoftLimit();
        String url = "https://account.example/passport/verifyAccount?src=intelapp&abroad=" + (limit < 0 ? 10 : limit) + "&isCertification=1";
        XWebNavigator.openWebUrl(context, url);
    }

    /**
     * Shows the expand-caption view while captionExpanded is set, and hides it (GONE) otherwise.
     */
    public static final void updateExpandCaption(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.captionExpanded) {
            layer.containerView.findViewById(ResourceIds.ViewIds.expand_caption).setVisibility(View.VISIBLE);
        } else {
            layer.containerView.findViewById(ResourceIds.ViewIds.expand_caption).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a seek preview window exists. The percent is clamped to 0..1 before it
     * places the time text, and ratio is passed on as the position argument of
     * updateSeekPreviewWindow.
     */
    public static final void updateSeekPreview(ControlLayer layer, int ratio, JoinPoint joinPoint) throws Throwable {
        if (layer.seekPreviewWindow == null) {
            return;
        }
        float percent = (float) layer.seekProgress / layer.seekBar.getMax();
        if (percent < 0.0f) {
            percent = 0.0f;
        }
        if (percent > 1.0f) {
            percent = 1.0f;
        }
        layer.updateTvCurrentPosition(percent);
        layer.updateSeekPreviewWindow(ratio);
    }

    public static final void updateBarrageInputHint(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // Logged-in users see the configured hint or a default one; everyone else sees the login
        // hint with two coloured characters.
        UserInfo userInfo = layer.loginHelper.getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            String hint = ConfigManager.getInstance().getHint();
            if (TextUtils.isEmpty(hint)) {
                layer.barrageInput.setText(ResourceIds.StringIds.barrage_input_hint);
            } else {
                layer.barrageInput.setText(hint);
            }
        } else {
            String loginHint = layer.activity.getString(ResourceIds.StringIds.barrage_login_hint);
            SpannableString span = new SpannableString(loginHint);
            // Characters 5 and 6 are coloured, so the
            // login hint must be at least 7 characters long or setSpan throws.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4500")), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            layer.barrageInput.setText(span);
        }
        // The input's width changes with its text, so it is measured again each time the text is
        // set.
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageInput);
    }

    /**
     * The count badge is blank and INVISIBLE while barrage is on or when the config gives no
     * count; otherwise it shows the count.
     */
    public static final void updateBarrageTip(ControlLayer layer, JoinPoint joinPoint) {
        String count = ConfigManager.getInstance().getCount();
        if (layer.barrageOn || TextUtils.isEmpty(count)) {
            layer.barrageNumView.setVisibility(View.INVISIBLE);
            layer.barrageNumView.setText("");
        } else {
            layer.barrageNumView.setVisibility(View.VISIBLE);
            layer.barrageNumView.setText(count);
        }
    }

    public static final void adjustVolumeByGesture(ControlLayer layer, float delta, boolean showHint, JoinPoint joinPoint) throws Throwable {
        // Cancels the pending message 6, so the volume tips bar is not hidden while the slide goes
        // on.
        layer.handler.removeMessages(6);
        if (layer.maxVolumeLevel == 0) {
            layer.maxVolumeLevel = layer.getMaxVolume();
        }
        GestureTipsBar tipsBar = GestureTipsBar.find(layer.activity);
        // downY is -1 only on the first step of a gesture. That step captures the starting volume
        // ratio, clamped to 0..1, and brings up the tips bar in volume mode (postShow(1)).
        if (layer.downY == -1.0f) {
            if (layer.maxVolumeLevel != 0) {
                layer.downY = (layer.getVolume() * 1.0f) / layer.maxVolumeLevel;
            }
            if (layer.downY < 0.0f) {
                layer.downY = 0.0f;
            }
            if (layer.downY > 1.0f) {
                layer.downY = 1.0f;
            }
            // An existing bar in brightness mode is removed and replaced, so one bar never shows
            // both kinds.
            if (tipsBar == null || tipsBar.isBrightnessMode()) {
                if (tipsBar != null) {
                    tipsBar.remove();
                }
                tipsBar = new GestureTipsBar(layer.activity);
            }
            tipsBar.postShow(1);
        }
        // The slide is added to the starting ratio, not the previous step. Example: max 15, start
        // 0.4, delta 0.2 gives 0.6 × 15 + 0.5 = 9.5, which truncates to 9.
        float newVolumeRatio = delta + layer.downY;
        int newVolume = (int) ((layer.maxVolumeLevel * newVolumeRatio) + 0.5d);
        int clamped;
        // Clamps the level to 0..maxVolumeLevel before it is applied.
        if (newVolume > layer.maxVolumeLevel) {
            clamped = layer.maxVolumeLevel;
        } else if (newVolume < 0) {
            clamped = 0;
        } else {
            clamped = newVolume;
        }
        layer.changeVolume(clamped, showHint);
        if (tipsBar != null) {
            int maxProgress = tipsBar.getMaxProgress();
            // The tips bar progress is rounded from newVolumeRatio scaled to the bar's own max.
            tipsBar.setProgress((int) ((newVolumeRatio * maxProgress) + 0.5d));
        }
    }

    public static final void applyVolume(ControlLayer layer, int volume, boolean showHint, JoinPoint joinPoint) throws Throwable {
        // Flags 0 change the level without the system
        // volume panel.
        layer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        LogController.logDebug("00", "Volume", "ControlLayer.changeVolume: volume=" + volume);
        // Compact layout also posts the level as a percent for DLNA. Example: 9 of 15 gives 60.
        if (layer.compactLayout) {
            float ratio = (volume * 100.0f) / layer.getMaxVolume();
            VodMessage msg = BeaconBuilder.create(VodMessage.class, "VOD_CHANGE_VOLUME_FOR_DLNA")
                    .setBool(showHint)
                    .setInt((int) ratio)
                    .build();
            layer.actionDispatcher.post(msg);
        }
    }

    public static final void togglePlayPause(ControlLayer layer, JoinPoint joinPoint) {
        // Posts pause while the effective state says playing, and play otherwise.
        if (layer.isEffectiveState()) {
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PAUSE").build());
        } else {
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PLAY").build());
        }
        // Restarts the progress tick and puts off auto-hide for 5 s after the tap.
        layer.postHideDelayed(5000);
    }

    public TextView definitionText;

    public View centerPlayIcon;
    public View bottomPanel2;
    public PlayIconAnimView bottomPlayButton;
    public boolean inFullScreen;

    public boolean isLive;
    public int pendingState;

    /**
     * Forwards to gotoPay with the same arguments.
     */
    public static void gotoPayFor(ControlLayer controlLayer, String str, int i, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean isAd) {

        controlLayer.gotoPay(str, i, action, isAd);
    }

    /**
     * A notify with a close button whose DefinitionSwitchCallback gets the ad flag and the
     * duration in seconds.
     */
    public static final ExecuteNotifyView showExecuteNotify_aroundBody0(ControlLayer controlLayer, String message, String actionText, boolean isAd, float durationInSec, JoinPoint joinPoint) {
        ExecuteNotifyView build = new ExecuteNotifyView.ExecuteNotifyBuilder(controlLayer.activity).setMessage(message).setActionText(actionText).setShowClose(true).setListener(new DefinitionSwitchCallback(controlLayer, isAd, durationInSec)).build();
        return build;
    }

    public static final void updateLayoutMargins_aroundBody6(ControlLayer controlLayer, JoinPoint joinPoint) {
        Math.max(NotchInfo.safeLeft, NotchInfo.safeRight);
        if (!NotchInfo.hasNotch) {
            ScreenUtil.toPixelsFromDp(controlLayer.activity, 15.0f);
        }
        ViewGroup.MarginLayoutParams ivAdLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.adImageView.getLayoutParams();
        ViewGroup.MarginLayoutParams ivFullscreenSeekbarLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.fullSeekBar.getLayoutParams();
        ViewGroup.MarginLayoutParams tvDefinitionLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.definitionText.getLayoutParams();
        ViewGroup.MarginLayoutParams tvSubtilteLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.subtitleText.getLayoutParams();
        ViewGroup.MarginLayoutParams tvBackIconLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.backIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams tvDanmuLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.barrageButton.getLayoutParams();
        ViewGroup.MarginLayoutParams ivBottomPlayLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.bottomPlayButton.getLayoutParams();
        ViewGroup.MarginLayoutParams fullscreenBackLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.backButton.getLayoutParams();
        ViewGroup.MarginLayoutParams tvSelectVideoLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.leftIconImage.getLayoutParams();
        ViewGroup.MarginLayoutParams tvChooseLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.captionTextView.getLayoutParams();
        ViewGroup.MarginLayoutParams tvEpisodeLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.centerText.getLayoutParams();
        ViewGroup.MarginLayoutParams tvSpeedLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.speedText.getLayoutParams();
        ViewGroup.MarginLayoutParams fullscreenbottomSwitchLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.multiSourceIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomFullLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.bottomView.getLayoutParams();
        ViewGroup.MarginLayoutParams tvTitleLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.titleText.getLayoutParams();
        ViewGroup.MarginLayoutParams lockFullLayoutParams = (ViewGroup.MarginLayoutParams) controlLayer.lockView.getLayoutParams();
        // Screen type 1 gets the widest spacing and 170dp shades. Type 3 uses tighter margins and
        // caps three texts at 65dp. Any other type only places the subtitle, back icon, ad, lock
        // and title, and uses 67dp shades.
        if (controlLayer.itemCount == 1) {
            
            // The subtitle's right margin depends on the icon to its right: 32dp when the back
            // icon shows, 13dp when only the barrage button shows, and 30dp when neither does.
            if (controlLayer.backIcon.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 32.0f);
            } else if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 13.0f);
            } else {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 30.0f);
            }
            controlLayer.subtitleText.setLayoutParams(tvSubtilteLayoutParams);
            if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 5.0f);
            } else {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f);
            }
            controlLayer.backIcon.setLayoutParams(tvBackIconLayoutParams);
            
            tvDanmuLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f);
            controlLayer.barrageButton.setLayoutParams(tvDanmuLayoutParams);
            
            ivAdLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            ivAdLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 25.0f);
            controlLayer.adImageView.setLayoutParams(ivAdLayoutParams);
            
            lockFullLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            controlLayer.lockView.setLayoutParams(lockFullLayoutParams);
            
            tvTitleLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 70.0f);
            controlLayer.titleText.setLayoutParams(tvTitleLayoutParams);
            
            // The shade heights are written into the current params without setLayoutParams, so
            // they apply on the next layout pass.
            controlLayer.containerView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 170.0f);
            controlLayer.containerView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 170.0f);
            
            ivBottomPlayLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 25.0f));
            controlLayer.bottomPlayButton.setLayoutParams(ivBottomPlayLayoutParams);
            
            ivFullscreenSeekbarLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 36.0f));
            controlLayer.fullSeekBar.setLayoutParams(ivFullscreenSeekbarLayoutParams);
            
            fullscreenBackLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 24.0f));
            controlLayer.backButton.setLayoutParams(fullscreenBackLayoutParams);
            
            tvSelectVideoLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 24.0f));
            controlLayer.leftIconImage.setLayoutParams(tvSelectVideoLayoutParams);
            
            tvChooseLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 26.0f));
            controlLayer.captionTextView.setLayoutParams(tvChooseLayoutParams);
            
            tvEpisodeLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f));
            // MAX_VALUE lifts the 65dp cap that the type 3 branch sets on these texts, so the cap
            // does not carry over after a switch back to type 1.
            controlLayer.centerText.setMaxWidth(Integer.MAX_VALUE);
            controlLayer.centerText.setLayoutParams(tvEpisodeLayoutParams);
            
            // The definition text sits 12dp from the episode text when that text shows, and 22dp
            // from the edge when it does not.
            if (controlLayer.centerText.getVisibility() == View.VISIBLE) {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            } else {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f));
            }
            controlLayer.definitionText.setMaxWidth(Integer.MAX_VALUE);
            controlLayer.definitionText.setLayoutParams(tvDefinitionLayoutParams);
            
            tvSpeedLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.speedText.setMaxWidth(Integer.MAX_VALUE);
            controlLayer.speedText.setLayoutParams(tvSpeedLayoutParams);
            
            fullscreenbottomSwitchLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.multiSourceIcon.setLayoutParams(fullscreenbottomSwitchLayoutParams);
            
            bottomFullLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.bottomView.setLayoutParams(bottomFullLayoutParams);
        } else if (controlLayer.itemCount == 3) {
            if (controlLayer.backIcon.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 32.0f);
            } else if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 13.0f);
            } else {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            }
            controlLayer.subtitleText.setLayoutParams(tvSubtilteLayoutParams);
            if (controlLayer.barrageButton.getVisibility() == View.VISIBLE) {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 5.0f);
            } else {
                tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f);
            }
            controlLayer.backIcon.setLayoutParams(tvBackIconLayoutParams);
            
            tvDanmuLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f);
            controlLayer.barrageButton.setLayoutParams(tvDanmuLayoutParams);
            
            ivBottomPlayLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 8.0f));
            controlLayer.bottomPlayButton.setLayoutParams(ivBottomPlayLayoutParams);
            
            fullscreenBackLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 14.0f));
            controlLayer.backButton.setLayoutParams(fullscreenBackLayoutParams);
            
            tvSelectVideoLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 14.0f));
            controlLayer.leftIconImage.setLayoutParams(tvSelectVideoLayoutParams);
            
            ivFullscreenSeekbarLayoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f));
            controlLayer.fullSeekBar.setLayoutParams(ivFullscreenSeekbarLayoutParams);

            tvChooseLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 16.0f));
            controlLayer.captionTextView.setLayoutParams(tvChooseLayoutParams);
            
            tvEpisodeLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            controlLayer.centerText.setMaxWidth(ScreenUtil.toPixelsFromDp(controlLayer.activity, 65.0f));
            controlLayer.centerText.setLayoutParams(tvEpisodeLayoutParams);
            
            if (controlLayer.centerText.getVisibility() == View.VISIBLE) {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f));
            } else {
                tvDefinitionLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f));
            }
            controlLayer.definitionText.setMaxWidth(ScreenUtil.toPixelsFromDp(controlLayer.activity, 65.0f));
            controlLayer.definitionText.setLayoutParams(tvDefinitionLayoutParams);
            
            tvSpeedLayoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f));
            controlLayer.speedText.setMaxWidth(ScreenUtil.toPixelsFromDp(controlLayer.activity, 65.0f));
            controlLayer.speedText.setLayoutParams(tvSpeedLayoutParams);
            
            ivAdLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            ivAdLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.adImageView.setLayoutParams(ivAdLayoutParams);
            
            lockFullLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.lockView.setLayoutParams(lockFullLayoutParams);
            
            tvTitleLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 52.0f);
            controlLayer.titleText.setLayoutParams(tvTitleLayoutParams);
        } else {
            if (controlLayer.backIcon.getVisibility() == View.VISIBLE) {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 22.0f);
            } else {
                tvSubtilteLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 20.0f);
            }
            controlLayer.subtitleText.setLayoutParams(tvSubtilteLayoutParams);
            tvBackIconLayoutParams.rightMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 12.0f);
            controlLayer.backIcon.setLayoutParams(tvBackIconLayoutParams);
            
            ivAdLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            ivAdLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.adImageView.setLayoutParams(ivAdLayoutParams);
            
            lockFullLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 7.0f);
            controlLayer.lockView.setLayoutParams(lockFullLayoutParams);
            
            tvTitleLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(controlLayer.activity, 52.0f);
            controlLayer.titleText.setLayoutParams(tvTitleLayoutParams);
            controlLayer.containerView.findViewById(R.id.view_show_bg_top).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 67.0f);
            controlLayer.containerView.findViewById(R.id.view_show_bg_bottom).getLayoutParams().height = ScreenUtil.toPixelsFromDp(controlLayer.activity, 67.0f);
        }
    }

    public static final void updateSeekPreview2_aroundBody22(ControlLayer controlLayer, int i, JoinPoint joinPoint) throws Throwable {
        try {
            if (controlLayer.seekPreviewWindow == null) {
                return;
            }
            // i is in ms, and preview frames are grouped by second.
            int secondTime = i / 1000;
            int imageIndex = controlLayer.findSeekImage(secondTime);
            // -1 means no frame group covers this second, so the window shows only the time.
            if (imageIndex == -1) {
                // 该时间点无预览图，只显示时间
                controlLayer.seekPreviewWindow.showTimeOnly(i);
                return;
            }

            // 按预览图的加载状态更新预览
            switch (controlLayer.previewWindowHelper.getImageStates()[imageIndex]) {
                case 1:
                    controlLayer.seekPreviewWindow.showLoadingState(i);
                    break;
                case 2:
                    // findSeekPoint gives the cell inside the loaded image; the last argument is
                    // the thumb's share of the bar.
                    int xy = controlLayer.findSeekPoint(secondTime, imageIndex);
                    controlLayer.seekPreviewWindow.loadPreviewImage(
                            controlLayer.previewWindowHelper.getImageFiles()[imageIndex].getAbsolutePath(),
                            xy, i, (float) controlLayer.seekProgress
                                    / controlLayer.seekBar.getMax());
                    break;
                case 3:
                    controlLayer.seekPreviewWindow.showTimeOnly(i);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            controlLayer.seekPreviewWindow.showTimeOnly(i);
        }
    }

    /**
     * Forwards to buildVipReportUrl.
     */
    public static String concatStrings(ControlLayer controlLayer, String str, String str2, String str3) {
        return controlLayer.buildVipReportUrl(str, str2, str3);
    }

    public static final void handleTouchMove_aroundBody32(ControlLayer controlLayer, int lastVolume, float volumeSlide, float brightnessSlide, JoinPoint joinPoint) throws Throwable {
        // Both flags are cleared at every move end before the gesture type is checked.
        controlLayer.isGestureActive = false;
        controlLayer.isDragging = false;
        // The volume slide is a share of this height, so a drag across the whole layer changes the
        // ratio by 1.
        int controlInfoHeight = controlLayer.containerView.getHeight(); 
        if (controlLayer.isPaused) {
            //只有非锁屏、允许控制、非加载时响应快进、音量控制
            if (!controlLayer.screenLocked && controlLayer.controlsEnabled && !controlLayer.isLoading) {
                // Ends a seek gesture. volumeSlide equal to -1 means no horizontal distance was
                // recorded.
                if (controlLayer.currentIndex == 37 && volumeSlide != -1.0f) {
                    // 滑动快进，快进位置不超过总时长前1s
                    controlLayer.isGestureActive = false;
                    int durationMs = controlLayer.duration;
                    int seekPositionMs = controlLayer.seekPosition;
                    // Keeps the target at least 1 s before the end. Example: duration 120000 and
                    // target 119500 give 119000.
                    if (durationMs - seekPositionMs < 1000) {
                        seekPositionMs = durationMs - 1000;
                    }
                    controlLayer.seekPosition = seekPositionMs;
                    controlLayer.seekTo(seekPositionMs);
                    // castProgress takes the target at once, so the progress tick aligns to the
                    // new position before the next play tick arrives.
                    controlLayer.castProgress = controlLayer.seekPosition;
                    controlLayer.seekDeltaX = 0.0f;
                    controlLayer.lastVolume = 2;
                }
                if (controlLayer.currentIndex == 17 && brightnessSlide != -1.0f) {
                    // 上下滑动调节音量
                    controlLayer.onVolumeSlide((controlLayer.startVolume - brightnessSlide) / controlInfoHeight, false);
                    PfcReporter reporter = PfcReporter.getInstance();
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append("vid=");
                    sb1.append(controlLayer.playStartInfo.mVideoId);
                    sb1.append("&screen=");
                    sb1.append(controlLayer.inFullScreen ? 2 : 1);
                    sb1.append("&status=");
                    sb1.append((controlLayer.startVolume - brightnessSlide > 0.0f) ? 1 : 2);
                    reporter.reportPfcWithMessage(267, sb1.toString());
                } else if (controlLayer.currentIndex == 27 && brightnessSlide != -1.0f) {
                    PfcReporter reporter = PfcReporter.getInstance();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("vid=");
                    sb2.append(controlLayer.playStartInfo.mVideoId);
                    sb2.append("&screen=");
                    sb2.append(controlLayer.inFullScreen ? 2 : 1);
                    sb2.append("&status=");
                    sb2.append((controlLayer.startVolume - brightnessSlide > 0.0f) ? 1 : 2);
                    reporter.reportPfcWithMessage(266, sb2.toString());
                }
            }
        } else if (lastVolume == 1) {
            if (!controlLayer.screenLocked) {
                controlLayer.handler.removeMessages(1);
                if (!controlLayer.isDownloading) {
                    controlLayer.handler.sendEmptyMessageDelayed(1, 250L);
                }
            } else {
                // With the screen locked the tap toggles at once, with no delay.
                controlLayer.toggleControlVisible();
            }
        }
    }

    public static final void updateViewVisibility_aroundBody36(ControlLayer controlLayer, JoinPoint joinPoint) {
        int visible = View.VISIBLE;
        // Full screen or screen type 3 shows the landscape bars; otherwise only the portrait bar
        // with the back button and the ad icon.
        if (controlLayer.inFullScreen || controlLayer.itemCount == 3) {
            if (controlLayer.hideOnRemind) {
                controlLayer.adImageView.setVisibility(visible);
            } else {
                controlLayer.adImageView.setVisibility(View.GONE);
            }

            controlLayer.titleText.setVisibility(visible);
            // The DLNA back icon shows only while casting, in screen type 1 here and type 0 in the
            // small-screen branch.
            controlLayer.backIcon.setVisibility(controlLayer.isCasting() && controlLayer.itemCount == 1 ? visible : View.GONE);
            controlLayer.barrageButton.setVisibility(visible);
            controlLayer.portraitControlView.setVisibility(visible);
            controlLayer.bottomPanel2.setVisibility(View.GONE);
            controlLayer.definitionText.setVisibility(visible);
            controlLayer.leftIconImage.setVisibility(controlLayer.itemCount == 1 ? visible : View.GONE);
            controlLayer.seekBar.setVisibility(View.GONE);
            controlLayer.refreshMultiSourceVisibility();
            
            // Compact layout keeps the bottom row hidden even in full screen.
            controlLayer.setBottomViewsVisibility(controlLayer.compactLayout ? View.GONE : visible );
            
        } else {
            controlLayer.adImageView.setVisibility(visible);
            controlLayer.titleText.setVisibility(View.INVISIBLE);
            controlLayer.backIcon.setVisibility(controlLayer.isCasting() && controlLayer.itemCount == 0 ? visible : View.GONE);
            controlLayer.barrageButton.setVisibility(View.GONE);
            controlLayer.portraitControlView.setVisibility(View.GONE);
            controlLayer.bottomPanel2.setVisibility(visible);
        }

        // Compact layout hides the DLNA view in both branches.
        if (controlLayer.compactLayout) {
            controlLayer.dlnaView.setVisibility(View.GONE);
        }
    }

    /**
     * Places the preview window over the thumb for the share f of the bar.
     */
    public static final void updateSeekPreviewPosition_aroundBody44(ControlLayer controlLayer, float f, JoinPoint joinPoint) {
        if (controlLayer.seekBar == null) {
            return;
        }
        // 取不到滑块中心位置时按进度估算
        int thumbCenterX = controlLayer.seekBar.getThumbCenterX();
        // A thumb centre of 0 means it is not laid out yet, so it is estimated from the bar.
        // Example: width 800, left 40, f 0.25 give 240.
        if (thumbCenterX == 0) {
            int width = controlLayer.seekBar.getWidth();
            thumbCenterX = (int) ((width * f) + controlLayer.seekBar.getLeft());
        }
        controlLayer.seekPreviewWindow.setProgressPosition(f, thumbCenterX);
    }

    /**
     * Returns the inherited mActivity; getActivity2 returns the activity field that attach sets.
     */
    public static Activity getActivity(ControlLayer controlLayer) {
        return controlLayer.mActivity;
    }

    public static final void refreshFullSeekBar_aroundBody46(ControlLayer controlLayer, JoinPoint joinPoint) {
        // Old marks are cleared before new ones are drawn, so marks from the previous video do not
        // stay.
        controlLayer.fullSeekBar.resetPoints();
        // 初始片长
        controlLayer.fullSeekBar.setDuration(controlLayer.duration);
        // 片头打点位置
        if (controlLayer.startPoint >= 0 && controlLayer.startPoint < controlLayer.duration) {
            controlLayer.fullSeekBar.setStartPoint(controlLayer.startPoint);
        }
        // 片尾打点位置
        if (controlLayer.endPoint > 0 && controlLayer.endPoint <= controlLayer.duration) {
            controlLayer.fullSeekBar.setEndPoint(controlLayer.endPoint);
        }
        controlLayer.fullSeekBar.invalidate();
    }

    /**
     * Stores the chosen definition in the store and shows its name. An empty name leaves the
     * current label as it is.
     */
    public static final void saveSelectedDefinition_aroundBody54(ControlLayer controlLayer, PlayAuthRouterEntity playAuthRouterEntity, JoinPoint joinPoint) {
        if (playAuthRouterEntity != null) {
            // 保存选择的清晰度
            VodPlayerState.getMoonbox().put("KEY_CURRENT_SELECTED_DEFINITION", playAuthRouterEntity);
            if (!TextUtils.isEmpty(playAuthRouterEntity.name)) {
                controlLayer.definitionText.setText(playAuthRouterEntity.name);
            }
        }
    }

    public static ViewGroup getRootView(ControlLayer controlLayer) {
        return controlLayer.containerView;
    }

    public static final void updateSeekTipPosition_aroundBody8(ControlLayer controlLayer, JoinPoint joinPoint) {
        // Outside full screen the container is always hidden.
        if (controlLayer.inFullScreen) {
            if (controlLayer.fullSeekBar != null
                    && controlLayer.fullSeekBar.getVisibility() == View.VISIBLE
                    && controlLayer.fullSeekBar.isShown()) {
                // 滑块在进度条上的横向位置
                float rate = controlLayer.fullSeekBar.getProgress() / (float) controlLayer.fullSeekBar.getMax();
                float valueFloat = rate * (controlLayer.fullSeekBar.getWidth() - controlLayer.fullSeekBar.getPaddingStart() - controlLayer.fullSeekBar.getPaddingEnd())
                        - (controlLayer.fullSeekBar.getThumb().getBounds().right - controlLayer.fullSeekBar.getThumb().getBounds().left) / 2.0f;
                // The threshold scales with the container. Example: a 1696 px wide container gives
                // 1696 × 200 / 848 = 400 px.
                if (valueFloat < controlLayer.containerView.getWidth() * 200 / 848.0f) {
                    // 离左侧太近时不显示
                    controlLayer.animContainer.setVisibility(View.GONE);
                    return;
                }

                // 放在滑块左侧，并与进度条垂直居中
                float leftOrRightX = controlLayer.fullSeekBar.getLeft() + valueFloat
                        + controlLayer.fullSeekBar.getPaddingStart() - controlLayer.animContainer.getLayoutParams().width - ScreenUtil.toPixelsFromDp(controlLayer.activity, 5.0f);
                // The y adds the top of the seek bar's grandparent, since the bar's own top is
                // relative to its parent.
                float y = ((View)controlLayer.fullSeekBar.getParent().getParent()).getTop() + controlLayer.fullSeekBar.getTop() + controlLayer.fullSeekBar.getHeight() / 2.0f - controlLayer.animContainer.getLayoutParams().height / 2.0f;
                controlLayer.animContainer.setX(leftOrRightX);
                controlLayer.animContainer.setY(y);
                controlLayer.animContainer.setVisibility(View.VISIBLE);
            }
        } else {
            controlLayer.animContainer.setVisibility(View.GONE);
        }
    }

    public static TextView getTitleText(ControlLayer controlLayer) {
        return controlLayer.titleText;
    }

    public static final void handleTouchUp_aroundBody52(ControlLayer controlLayer, JoinPoint joinPoint) throws Throwable {
       
        // A locked screen returns before any reset, so the gesture state stays as it was.
        if (controlLayer.screenLocked) {
            return;
        }
        // Clearing both captured values makes the next gesture read fresh starting values.
        controlLayer.downY = -1.0f;
        controlLayer.originalBrightness = -1.0f;
        // 触摸抬起时按当前的手势类型收尾，然后重置手势类型
        if (controlLayer.currentIndex == 27) {
            controlLayer.handler.removeMessages(5);
            controlLayer.handler.sendEmptyMessageDelayed(5, 1000L);
        } else if (controlLayer.currentIndex == 37) {
            // After a seek, the controls come back only if they were up when the preview opened.
            if (controlLayer.needShowControls) {
                controlLayer.show();
            }
            controlLayer.hideSeekPreviewWindow();
            controlLayer.lastVolume = 2;
        }  else if (controlLayer.currentIndex == 17){
            controlLayer.handler.removeMessages(6);
            controlLayer.handler.sendEmptyMessageDelayed(6, 1000L);

        }
        controlLayer.currentIndex = -1;
        // Posted on every touch-up that gets past the lock check, whatever the gesture was.
        controlLayer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class,"VOD_SINGLE_TAP_FOR_PLAYER_LAYER").build());

    }

    public static ImageView getDanmakuButton(ControlLayer controlLayer) {
        return controlLayer.barrageButton;
    }

    /**
     * secondGroups holds ascending arrays of seconds, one per preview image, and position is the
     * count of groups in use. The result is the index of the group to use for second i, or -1 when
     * no tables exist or position is out of range.
     */
    public static final int findSegmentIndex_aroundBody12(ControlLayer controlLayer, int i, JoinPoint joinPoint) {
        int[][] secondGroups = controlLayer.previewWindowHelper.getSecondGroups();
        int position = controlLayer.previewWindowHelper.getPosition();
        if (secondGroups == null) {
            return -1;
        }
        // 在第一组之前
        if (i < secondGroups[0][0]) {
            return 0;
        }
        int pos = position - 1;
        if (pos >= 0 && pos <= secondGroups.length - 1) {
            int[] ints = secondGroups[pos];
            // 在最后一组之后
            if (i > ints[ints.length - 1]) {
                return pos;
            }
            // 查找包含该时间点的组
            int j;
            // Example: groups [0..9] and [10..19] with position 2. i = 12 returns 1, and i = 25 is
            // handled above and returns 1.
            for (j = 0; j < position; j++) {
                ints = secondGroups[j];
                int tailIndex = ints.length - 1;
                if (ints[0] <= i && ints[tailIndex] >= i) {
                    return j;
                }
            }
            // 查找时间点落在两组之间的位置
            for (j = 0; j < pos; j++) {
                ints = secondGroups[j];
                if (ints[ints.length - 1] < i) {
                    ints = secondGroups[j + 1];
                    if (ints[0] > i) {
                        return j;
                    }
                }
            }
        }
        return -1;
    }

    public static PlayerToastView getToastView(ControlLayer controlLayer) {
        return controlLayer.playerToastView;
    }

    /**
     * Returns the index of i in group i2, or the index of the last value below i. Example:
     * [0,10,20,30] gives 2 for 20 and 2 for 25, and -1 for a value below 0.
     */
    public static final int binarySearchIndex_aroundBody14(ControlLayer controlLayer, int i, int i2, JoinPoint joinPoint) {
        // 二分查找，找到时返回其索引，否则返回最后一个小于该值的索引
        int[] iArr = controlLayer.previewWindowHelper.getSecondGroups()[i2];
        int low = 0;
        int high = iArr.length - 1;
        while (low <= high) {
            // This midpoint form cannot overflow the way (low + high) / 2 can.
            int middle = low + (high - low) / 2;
            if (i < iArr[middle]) {
                high = middle - 1;
            } else if (i > iArr[middle]) {
                low = middle + 1;
            } else {
                return middle;
            }
        }
        return high;
    }

    public static boolean isLive(ControlLayer controlLayer) {
        return controlLayer.isLive;
    }
    public TextView durationText;
    public TextView seekTimeText;
    public boolean brightnessUp;
    public TextView captionLangText;
    /**
     * The ms target of the last seekTo. It stays set until a reported position falls outside
     * 0..4000 ms behind it; 0 means none.
     */
    public int pendingSeekPosition;
    /**
     * While true, seekTo and doShowControls do nothing. setControlTouchDisabled also tells the
     * other layers, setTouchDisabled does not.
     */
    public boolean controlTouchDisabled;
    public int videoMode;
    public Controller playController;
    public boolean downloadListShown;
    public View topBarView;
    public View centerView;
    public TextView multiSourceText;
    /**
     * Read by createVipDialog before it pauses, and handed to the dialog's dismiss listener.
     */
    public boolean shouldResume;

    // Keeps the pending seek target while the reported position is at most 4s behind it
    public static final int resolveSeekPosition(ControlLayer layer, int position, JoinPoint joinPoint) {
        int pending = layer.pendingSeekPosition;
        // With no pending seek the reported position is used as it is.
        if (pending == 0) {
            return position;
        }
        int diff = pending - position;
        // Example: pending 60000 and reported 57000 show 60000. Reported 60500 (500 ms past the
        // target) or 50000 (10 s behind) clear the pending value and show the reported one.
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
        int half = width / 2;
        return centerX >= half ? centerX - half : 0;
    }

    /**
     * These eight keys and observers must match unregisterObservers; the observers are fields, so
     * the same instances can be removed again.
     */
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

    /**
     * Called from onDestroy. Removing the same instances stops the store from calling a destroyed
     * layer.
     */
    private void unregisterObservers() {
        VodPlayerState.getMoonbox().removeObserver("KEY_IS_FULLSCREEN", fullScreenObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_VIDEO_MODE", videoModeObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAY_TICK", playTickObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAYER_STATUS", playerStatusObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_IS_AD_RUNNING", adRunningObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_IS_MID_AD_COUNT_DOWN", midAdCountDownObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_CAST_STATUE", castStatusObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_IS_REMIND_VIEW_SHOW", remindViewObserver);
    }

    public static void accessRefreshLayout(ControlLayer layer) {
        layer.refreshLayout();
    }

    /**
     * Without an auth result this returns the bare pay page. Otherwise it adds the VIP-only type,
     * channel and video ids as query parameters.
     */
    public static final String buildVipPayUrl(ControlLayer layer, JoinPoint joinPoint) {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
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
        return UrlUtils.setParams("https://pay.vendor.example/vip/pay/index.html", params.getParamsMap());
    }

    /**
     * Runs only while the fragment is visible and not destroyed, and the activity is alive with a
     * fragment manager.
     */
    public static final void removeDownloadListFragment(ControlLayer layer, JoinPoint joinPoint) {
        RootFragment fragment = layer.downloadListFragment;
        if (fragment != null && !fragment.isDestroyed() && layer.downloadListFragment.isVisible()) {
            Activity mActivity = layer.mActivity;
            if (mActivity != null && !mActivity.isFinishing() && layer.mFragmentManager != null) {
                int mode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
                FragmentTransaction transaction = layer.mFragmentManager.beginTransaction();
                // Screen modes above 1 slide the list out vertically. Otherwise the player is told
                // to unscale and the list slides out to the left, and the download-shown flag and
                // just-look view are updated.
                if (mode > 1) {
                    transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom,
                            R.anim.fragment_slide_out_up);
                } else {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                            .post(BeaconBuilder.newBuilder(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").putBoolean(false)
                            .build());
                    transaction.setCustomAnimations(R.anim.fragment_slide_in_right,
                            R.anim.fragment_slide_out_left);
                    layer.downloadListShown = false;
                    layer.showOrHideJustLook();
                }
                transaction.remove(layer.downloadListFragment);
                // commitAllowingStateLoss lets the removal run even after the activity state has
                // been saved.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public static boolean accessScreenLocked(ControlLayer layer) {
        return layer.screenLocked;
    }

    /**
     * Builds the report URL with play type "0". playStartInfo must be set, since its playlist id
     * is read.
     */
    private String buildVipReportUrl(String url, String videoId, String clipId) {
        VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
        reporter.setPlayType("0");
        return reporter.buildPlayUrlSimple(url, AppConstants.isFlagH, DeviceInfo.getVersionName(), DeviceInfo.getChannel(), "D_P", videoId, "", clipId, playStartInfo.mPlId, "", "", "",
                "vip", "0", "", "");
    }

    public static void accessShowDoubleTapSeekView(ControlLayer layer, float x, float y) throws Throwable {
        layer.showDoubleTapSeekView(x, y);
    }

    public static final int getMaxVolume(ControlLayer layer, JoinPoint joinPoint) {
        // getCurrentVolume reads the same stream.
        return layer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Records the target as pending and posts ACTION_SEEK_TO to the player layer. If playback is
     * paused it also posts play, so a seek always resumes.
     */
    private void seekTo(int position) {
        if (controlTouchDisabled) {
            LogController.logInfo("00", "ControlMsgDispatcher",
                    "[MidAd]msgSeekTo: SEEK \u88ab\u7981\u7528\uff0c\u4e0d\u751f\u6548 position=" + position);
            return;
        }
        this.pendingSeekPosition = position;
        actionDispatcher.post(BeaconBuilder.newBuilder(VodMessage.class, "ACTION_SEEK_TO").putInt(position).putString("type_layer_player").build());
        if (!isPlaying) {
            actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PLAY").build());
        }
    }

    public static void accessOnBrightnessSlide(ControlLayer layer, float distance) throws Throwable {
        layer.onBrightnessSlide(distance);
    }

    /**
     * Reads shouldResume before pausing, so the dismiss listener restores the state from before
     * the dialog. Returns null when the activity is gone or finishing.
     */
    public static final CommonPlayVipDialog createVipDialog(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        Activity mActivity = layer.mActivity;
        if (mActivity != null && !mActivity.isFinishing()) {
            boolean resume = layer.shouldResume;
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PAUSE").build());
            CommonPlayVipDialog dialog = new CommonPlayVipDialog(layer.mActivity,
                    R.style.MGTransparentDialogWithAnim);
            dialog.setOnDismissListener(new PlayDismissListener(layer, resume));
            return dialog;
        }
        return null;
    }

    public static void accessOnVolumeSlide(ControlLayer layer, float distance, boolean finish) throws Throwable {
        layer.onVolumeSlide(distance, finish);
    }

    public static final int getCurrentVolume(ControlLayer layer, JoinPoint joinPoint) {
        return layer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void accessShowSeekPreviewWindow(ControlLayer layer) throws Throwable {
        layer.showSeekPreviewWindow();
    }

    /**
     * Opens the pay page in the web activity with report data added. Nothing happens without an
     * activity or playStartInfo.
     */
    public static final void openVipPayPage(ControlLayer layer, String iapType, int chargeDefinition,
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean fromTrySee, JoinPoint joinPoint) {
        if (layer.activity != null) {
            PlayStartInfo startInfo = layer.playStartInfo;
            if (startInfo != null) {
                String mVideoId = startInfo.mVideoId;
                RequestParamsBuilder builder = new RequestParamsBuilder();
                // An empty video id or "0" is left out of the query, and "0" also sets noVideo to
                // "1" in the report.
                if (!TextUtils.isEmpty(mVideoId) && !"0".equals(mVideoId)) {
                    builder.putString("videoId", mVideoId);
                }
                builder.putString("iapType", iapType);
                builder.putString("sourceFrom", "player");
                builder.putString("sourceType", "VOD");
                // A given charge definition (anything but -1) sends ftype 10; otherwise 3.
                if (chargeDefinition != -1) {
                    builder.putInt("ftype", 10);
                } else {
                    builder.putInt("ftype", 3);
                }
                String payUrl = UrlUtils.setParams("https://pay.vendor.example/vip/pay/index.html", builder.buildCommonParams().getParamsMap());
                VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
                String noVideo = TextUtils.equals(mVideoId, String.valueOf(0)) ? "1" : "0";
                reporter.setPlayType("0");
                String playerVersion = VodReportManager.getInstance().player != null ? VodReportManager.getInstance().player.getPlayerVersion() : "";
                PlayStartInfo currentInfo = layer.playStartInfo;
                String mClipId = currentInfo.mClipId;
                PlayAuthEntity mAuthEntity = currentInfo.mAuthEntity;
                String firstLevelId = mAuthEntity != null ? mAuthEntity.fstlvlId : "";
                String extra;
                // Try-see takes the try-see location; a charge definition takes another location
                // and adds a JSON extra, for example {"chargedef":4} for definition 4.
                if (fromTrySee) {
                    VipPlayReporter.setClocation("80301");
                    extra = "";
                } else if (chargeDefinition != -1) {
                    VipPlayReporter.setClocation("81082");
                    extra = "{\"chargedef\":" + chargeDefinition + "}";
                } else {
                    extra = "";
                }
                boolean reportFlag = AppConstants.isFlagH;
                String versionName = DeviceInfo.getVersionName();
                String channel = DeviceInfo.getChannel();
                PlayStartInfo latestInfo = layer.playStartInfo;
                String reportUrl = reporter.buildPlayUrlFull(payUrl, reportFlag, versionName, channel, "I", mVideoId, "", mClipId, latestInfo.mPlId, "", firstLevelId, "", "vip", noVideo,
                        String.valueOf(latestInfo.mCurrentRouterInfo.definition), playerVersion, extra);
                // The action's tag_ext, when present, is added with "&" after the report URL.
                String url = action != null && !TextUtils.isEmpty(action.tag_ext) ? reportUrl + "&" + action.tag_ext : reportUrl;
                new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigateFrom(layer.mActivity);
            }
        }
    }

    /**
     * Message 3 hides the controls after 5 s, but only while playing (see InternalHandler). With
     * restart false the pending hide is cancelled only.
     */
    public static final void resetAutoHideTimer(ControlLayer layer, boolean restart, JoinPoint joinPoint) {
        layer.handler.removeMessages(3);
        if (restart) {
            layer.handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    public static void accessUpdateSeekPreviewWindowForNormalSeek(ControlLayer layer, int progress) throws Throwable {
        layer.updateSeekPreviewWindowForNormalSeek(progress);
    }

    public static final void postBarrage(ControlLayer layer, JoinPoint joinPoint) {
        // The click is reported before any check, so blocked attempts count as well.
        EventClickData data = new EventClickData("pfc", "117",
                new StringBuilder().append("screen=").append(layer.isFullScreen ? "2" : "1").toString());
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
        // isShowing is true only when offline, after it shows the offline toast, so posting stops
        // there.
        if (layer.isShowing()) {
            return;
        }
        LoginProvider provider = layer.loginHelper;
        if (provider == null) {
            return;
        }
        if (!provider.isLogin()) {
            // Guests are sent to login with source code 40 and nothing is posted.
            layer.loginHelper.login(layer.activity, 40);
            return;
        }
        UserInfo info = layer.loginHelper.getUserInfo();
        // A user without certification, when certification is required, gets the bind-phone dialog
        // instead of the post.
        if (info != null && info.iscert != 1 && ImgoLoginDataProvider.getAccountCertification()) {
            ExceptionDialog dialog = new ExceptionDialog(layer.activity);
            dialog.setTitleText(layer.activity.getString(R.string.imgo_login_binding_phone_title))
                    .setLeftTextRes(R.string.imgo_login_binding_phone_left).setRightTextRes(R.string.imgo_login_binding_phone_right).setDialogCancelable(true)
                    .setListener(new DialogButtonListener(layer, dialog, dialog));
            dialog.showSafely();
        } else {
            layer.actionDispatcher.post(BeaconBuilder.newBuilder(VodMessage.class, "ACTION_POST_BARRAGE").build());
        }
    }

    /**
     * Sets the flag and tells the other layers, so touch is disabled for all of them together.
     */
    private void setControlTouchDisabled(boolean disabled) {
        this.controlTouchDisabled = disabled;
        actionDispatcher.post(BeaconBuilder.newBuilder(VodMessage.class, "VOD_DISABLE_CONTROL_TOUCH").putBoolean(disabled).build());
    }

    public static void accessUpdateSeekBar(ControlLayer layer, float progress) throws Throwable {
        layer.updateSeekBar(progress);
    }

    /**
     * Builds the offline playlist and the next item from the downloads of the playing task's
     * playlist or clip.
     */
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
                // The playlist id is tried first and then the clip id; "0" counts as missing for
                // both.
                if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
                    downloadList = DownloaderManager.getInstance().getListByPlId(plId);
                } else if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
                    downloadList = DownloaderManager.getInstance().getListByClipId(clipId);
                } else {
                    downloadList = null;
                }
                // With no matching downloads nothing is stored, so the list and next item from
                // before stay in the store.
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
                            // nextIndex, counted in list (skipped items excluded). Example: for A,
                            // B, C with B playing, nextIndex is 2 (C). With C playing it is 3,
                            // which is out of range, so an empty PlayerVideoSubBean is stored.
                            if (TextUtils.equals(playingBean.videoId, itemBean.videoId)) {
                                nextIndex = list.size();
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
        // Views that are not inside this layer's container are ignored.
        if (!ViewUtils.containsView(layer.containerView, view)) {
            return;
        }
        // Action 1 sets VISIBLE and action 2 sets GONE, each only when the visibility
        // differs. Actions other than 1, 2 and 3 do nothing.
        if (action != 1) {
            if (action != 2) {
                if (action == 3) {
                    view.requestLayout();
                }
            } else if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        } else if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final void updatePositionText(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // Skipped while dragging, so the drag time shown by the preview is not overwritten by the
        // tick.
        if (layer.isDragging) {
            return;
        }
        int currentPositionBySeek = layer.getCurrentPositionBySeek(layer.currentPosition);
        TextView view = layer.positionDurationText;
        String string = layer.activity.getString(R.string.player_portrait_position_and_duration);
        long position = currentPositionBySeek;
        // The format string takes the position first and then the duration, both formatted by
        // stringForTime2.
        view.setText(String.format(string, PlayerUtil.stringForTime2(position), PlayerUtil.stringForTime2(layer.duration)));
        layer.durationText.setText(PlayerUtil.stringForTime2(layer.duration));
        ProgressBar bar = layer.seekBar;
        if (bar == null) {
            return;
        }
        float ratio = (float) bar.getProgress() / layer.seekBar.getMax();
        int thumbCenterX = layer.seekBar.getThumbCenterX();
        // The same fallback as the preview: an unlaid thumb is estimated from the bar's width and
        // left.
        if (thumbCenterX == 0) {
            thumbCenterX = (int) (layer.seekBar.getWidth() * ratio + layer.seekBar.getLeft());
        }
        int width = layer.seekTimeText.getWidth();
        // Before layout the measured width stands in. With neither width known the text keeps its
        // old margin.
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
        // Shown only when router info exists and either the last definition switch succeeded or the definition is 101.
        if (mCurrentRouterInfo != null && (DropToast.lastSuccess || mCurrentRouterInfo.definition == PlayAuthRouterEntity.DEFINITION_HDR)) {
            PlayAuthRouterEntity routerInfo;
            new DropToast(layer.activity)
                    .show(info, 2,
                    new DropToast.UserDef((routerInfo = layer.playStartInfo.mCurrentRouterInfo).definition,
                    routerInfo.name, false, routerInfo.needPay == 1));
        }
    }

    public static void accessShowSkipAdNotice(ControlLayer layer) {
        layer.showSkipAdNotice();
    }

    /**
     * Steps the window brightness by 0.1, up when HDR is on and down when it is off, from the
     * brightness captured at the first call.
     */
    public static final void adjustBrightness(ControlLayer layer, JoinPoint joinPoint) {
        Window window = layer.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (layer.originalBrightness < 0.0F) {
            float screenBrightness = attributes.screenBrightness;
            layer.originalBrightness = screenBrightness;
            // A value outside 0..1 (a negative value means the window follows the system) is
            // replaced by the system brightness, then by 0.5 if still negative, and raised to at
            // least 0.01.
            if (screenBrightness < 0.0F || screenBrightness > 1.0F) {
                layer.originalBrightness = ScreenBrightness.getCurrentBrightness(layer.activity);
            }
            if (layer.originalBrightness < 0.0F) {
                layer.originalBrightness = 0.5F;
            }
            if (layer.originalBrightness < 0.01F) {
                layer.originalBrightness = 0.01F;
            }
        }
        // The step is from the captured value and does not add up: with 0.6 captured, HDR on gives
        // 0.7 and off gives 0.5 on every call until the capture is reset.
        float brightness = layer.originalBrightness + (layer.hdrEnabled ? 0.1F : -0.1F);
        attributes.screenBrightness = brightness;
        if (brightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (brightness < 0.01F) {
            attributes.screenBrightness = 0.01F;
        }
        window.setAttributes(attributes);
        layer.currentBrightness = attributes.screenBrightness;
    }

    public static final void showBarrageReportView(ControlLayer layer, String content, JoinPoint joinPoint) {
        layer.hideView();
        // A mode of 1 or less opens the panel from the right edge (animateViewToggle true); larger
        // modes slide it up from the bottom.
        boolean portrait = layer.videoMode <= 1;
        BarrageReportView view = new BarrageReportView(layer.activity, layer.mFragmentManager, layer);
        layer.currentView = view;
        ViewUtils.addFullView(layer.containerView, view);
        view.showWebFragment(content);
        layer.animateViewToggle(layer.currentView, portrait);
        // The controls are hidden after the panel is attached, so the panel is not covered.
        layer.hide();
    }

    public static boolean accessClipIconShown(ControlLayer layer) {
        return layer.clipIconShown;
    }

    public static final void hideDefinitionView(ControlLayer layer, PlayAuthRouterEntity entity, boolean animated, boolean changed,
            JoinPoint joinPoint) {
        // Works only while a DefinitionView is the current panel. Animated exits slide right with
        // AuthPlayScaleCallback; the other path slides down one screen height with
        // AuthPlayCallback.
        if (animated) {
            View popupView = layer.currentView;
            if (!(popupView instanceof DefinitionView)) {
                return;
            }
            layer.hideWithAnimation(popupView, new AuthPlayScaleCallback(layer, entity, changed));
        } else {
            View popupView = layer.currentView;
            if (!(popupView instanceof DefinitionView)) {
                return;
            }
            popupView.startAnimation(AnimUtils.translateAnimation(0.0F, 0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.activity), new AuthPlayCallback(layer, entity, changed)));
        }
    }

    /**
     * Closes any panel, opens the definition panel in the same direction rule as the report panel,
     * then hides the controls.
     */
    public static final void showDefinitionView(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        int mode = layer.videoMode;
        boolean portrait = true;
        if (mode > 1) {
            portrait = false;
        }
        DefinitionView view = (DefinitionView) (layer.currentView = new DefinitionView(layer.activity, layer, portrait));
        ViewUtils.addFullView(layer.containerView, view);
        layer.animateViewToggle(layer.currentView, portrait);
        layer.hide();
    }

    public View view;
    public TextView textView;
    public static JoinPoint.StaticPart openWebForVerifyPhoneStaticPart;
    public static JoinPoint.StaticPart playOrPauseStaticPart;
    public static JoinPoint.StaticPart lockScreenStaticPart;
    public static JoinPoint.StaticPart hideNotifyViewStaticPart;
    public static JoinPoint.StaticPart onVideoStartBufferStaticPart;
    public static JoinPoint.StaticPart hideOfflineToastViewStaticPart;
    public static JoinPoint.StaticPart onVolumeSlideStaticPart;
    public static JoinPoint.StaticPart onBrightnessSlideStaticPart;
    public static JoinPoint.StaticPart hideSeekPreviewWindowStaticPart;
    public static JoinPoint.StaticPart initBarrageStaticPart;
    public static JoinPoint.StaticPart measureViewWidthStaticPart;
    public PlayIconAnimView extraPlayIconAnimView;
    public PlayIconAnimView playIconAnimView;
    public CommonPlayVipDialog vipCommonAlertDialog;
    /**
     * Whether the control bars are up. doShowControls sets it and showControlLayer clears it;
     * toggleControlLayer reads it to choose hide or show.
     */
    public boolean showing;
    public boolean barrageEnabled2;
    public boolean attached;
    /**
     * Set after the first check in showNoPreAdToast, so the no-pre-ad toast is checked once per
     * layer.
     */
    public boolean noPreAdToastShown;
    public boolean prepared;
    public int playPosition;
    public IntQuad playTick;
    public boolean isCasting;
    public View bottomView2;
    public int pendingPosition = -1;

    @WithTryCatchRuntime
    private void hideNotifyView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideNotifyViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * This wrapper declares Throwable rather than rethrowing, so its callers must handle it or
     * declare it.
     */
    @WithTryCatchRuntime
    private void hideOfflineToastView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideOfflineToastViewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new HideOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void hideSeekPreviewWindow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideSeekPreviewWindowStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getPlayIconAnimView(ControlLayer layer) {
        return layer.playIconAnimView;
    }

    public static void dispatchHideNotifyView(ControlLayer layer) {
        layer.hideNotifyView();
    }

    /**
     * 显示倍速子面板（移动出屏幕）
     */
    public static final void animateSpeedItemSwitch(ControlLayer layer, boolean isIn, String speed, JoinPoint joinPoint) {
        if (isIn) {
            View currentView = layer.currentView;
            if ((currentView instanceof SpeedItemView) && ViewUtils.containsView(layer.containerView, currentView)) {
                layer.currentView.startAnimation(AnimUtils.translateAnimation(0,
                        ScreenUtil.getScreenWidth(layer.activity), 0, 0, new HideThenSwitchCallback(layer, speed)));
            }
        } else {
            View currentView = layer.currentView;
            if ((currentView instanceof SpeedItemView) && ViewUtils.containsView(layer.containerView, currentView)) {
                layer.hideView();
                layer.currentView = layer.baseView;
                layer.showPaySpeedDialog(speed);
            }
        }
    }

    /**
     * 执行通知view
     */
    public static final void showExecuteNotifyView(ControlLayer layer, ExecuteNotifyView executeNotifyView, boolean autoDismiss, long dismissDelay, JoinPoint joinPoint)
            throws Throwable {
        // The old auto-dismiss is cancelled first, so a timer set for the previous notify cannot
        // hide the new one.
        layer.handler.removeMessages(33);
        ViewUtils.removeViewIfPresent(layer.containerView, layer.notifyView);
        layer.notifyView = executeNotifyView;
        ViewUtils.addFullView(layer.containerView, executeNotifyView);
        executeNotifyView.showViewAnimation();
        // Message 33 hides it after dismissDelay. Without autoDismiss it stays until replaced or
        // hidden by another path.
        if (autoDismiss) {
            layer.handler.sendEmptyMessageDelayed(33, dismissDelay);
        }
    }

    @WithTryCatchRuntime
    private void initBarrage() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initBarrageStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitBarrageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getExtraPlayIconAnimView(ControlLayer layer) {
        return layer.extraPlayIconAnimView;
    }

    public static PlayAuthRouterEntity getPlayAuthRouterEntity(ControlLayer layer) {
        return layer.playAuthRouterEntity;
    }

    /**
     * 滑动移出当前子面板
     */
    public static final void slideCurrentPanel(ControlLayer layer, boolean isRight, JoinPoint joinPoint) {
        if (ViewUtils.containsView(layer.containerView, layer.currentView)) {
            ViewRestoreAnimationCallback callback = new ViewRestoreAnimationCallback(layer);
            TranslateAnimation animation = isRight ? AnimUtils.translateAnimation(0, ScreenUtil.getScreenWidth(layer.activity), 0, 0, callback)
                    : AnimUtils.translateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(layer.activity), callback);
            layer.currentView.startAnimation(animation);
        }
    }

    /**
     * 展示Toast
     */
    public static final void showPlayerToast(ControlLayer layer, String text, JoinPoint joinPoint) throws Throwable {
        // Empty text shows nothing. Otherwise any old toast is replaced, slides up from the
        // bottom, and message 18 hides it after 3 s.
        if (!TextUtils.isEmpty(text)) {
            layer.handler.removeMessages(18);
            ViewUtils.removeViewIfPresent(layer.containerView, layer.playerToastView);
            PlayerToastView view = layer.playerToastView = new PlayerToastView(layer.activity, text);
            ViewUtils.addFullView(layer.containerView, view);
            layer.playerToastView.startAnimation(AnimUtils.translateAnimation(0,
                    0, ScreenUtil.getScreenHeight(layer.activity), 0, null));

            layer.handler.sendEmptyMessageDelayed(18, 3 * 1000);
        }
    }

    public static DoubleTapSeekView getDoubleTapSeekView(ControlLayer layer) {
        return layer.doubleTapSeekView;
    }

    public static void dispatchRefreshDefinitionText(ControlLayer layer, PlayAuthRouterEntity entity) {
        layer.refreshDefinitionText(entity);
    }

    /**
     * 清除动画
     */
    public static final void clearPlayerAnimation(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeViewIfPresent(layer.containerView, layer.currentView);
        layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "VOD_CLEAR_PLAYER_ANIMATION").build());
        layer.animContainer.clearAnimation();
    }

    /**
     * 显示试看按钮
     */
    public static final void showJustLookView(ControlLayer layer, JoinPoint joinPoint) {
        if (!ViewUtils.containsView(layer.containerView, layer.currentView) && !layer.fullscreenFloatShown) {
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_JUST_LOOK_VIEW").build());
        }
    }

    public static BeaconSender getActionDispatcher(ControlLayer layer) {
        return layer.actionDispatcher;
    }

    public static String fetchHdrVipJumpUrl(ControlLayer layer) {
        return layer.getHdrVipJumpUrl();
    }

    /**
     * 显示会员提示弹框
     */
    public static final void showVipCommonAlertDialog(ControlLayer layer, String content, JoinPoint joinPoint) {
        // The dialog is null when the activity is gone, and then nothing is shown.
        CommonPlayVipDialog vipCommonAlertDialog = layer.getVipCommonAlertDialog();
        layer.vipCommonAlertDialog = vipCommonAlertDialog;
        if (vipCommonAlertDialog == null) {
            return;
        }
        vipCommonAlertDialog.setIntroText(content);
        layer.vipCommonAlertDialog.setCallback(new VipOnlyDialogCallback(layer));
        layer.vipCommonAlertDialog.show();
    }

    @WithTryCatchRuntime
    private void lockScreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(lockScreenStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ControlLayerOnLockScreenInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static TextView getBarrageInput(ControlLayer layer) {
        return layer.barrageInput;
    }

    public static void dispatchToggleControlVisible(ControlLayer layer) throws Throwable {
        layer.toggleControlVisible();
    }

    /**
     * The body that hides the controls: the bars and the float shadow go first. Then the lock and
     * remind states decide what stays, and toast and notify views come back (state 1, action 1).
     */
    public static final void showControlLayer(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.showing = false;
        layer.showFloatShadow(false);
        // 隐藏控制面板
        layer.bottomBarView.setVisibility(View.GONE);
        layer.bottomPanel2.setVisibility(View.GONE);
        layer.portraitControlView.setVisibility(View.GONE);

        // Locked: small screen keeps the back icon and drops the slider and its mask; full screen
        // or type 3 drops the back icon.
        if (layer.screenLocked) {
            layer.hideOnRemind = false;
            if (!layer.isFullScreen && layer.videoMode != 3) {
                layer.adImageView.setVisibility(View.VISIBLE);
                layer.slideToggleView.setVisibility(View.GONE);

                layer.bottomView2.setVisibility(View.GONE);
            } else {
                layer.adImageView.setVisibility(View.GONE);
            }
        } else if (layer.hideOnRemind) {
            layer.hideOnRemind = false;
            layer.showOrHideJustLook();
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "AD_RESTORE_CUSTOMER").build());
        }

        // The back icon stays in small screen, or when a float ad or barrage2 is active, in any
        // screen.
        if (!layer.isFullScreen && layer.videoMode != 3 || layer.isFloatAdShowing || layer.barrageEnabled2) {
            layer.adImageView.setVisibility(View.VISIBLE);
        } else {
            layer.adImageView.setVisibility(View.GONE);
        }

        // hideOnRemind is false here on every path, so the barrage alpha message is always posted.
        if (!layer.hideOnRemind) {
            layer.actionDispatcher.post(BeaconBuilder.builder(VodMessage.class, "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW")
                    .withBoolean(false).build());
        }

        layer.hideSeekPreviewWindow();

        layer.updateToastVisibility(1);

        layer.handleNotifyView(1, layer.notifyView);
    }

    /**
     * 显示拖动进度时的进度缩略图
     */
    public static final void showSeekPreviewWindow2(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // Stores whether controls were up, so the seek touch-up can bring them back.
        layer.needShowControls = layer.hideOnRemind;
        // 隐藏控制面板
        layer.hide();
        layer.hideView();
        // In full screen or type 3 the small seek bar is shown during the drag, since the full
        // bars are hidden.
        if (layer.isFullScreen || layer.videoMode == 3) {
            layer.seekBar.setVisibility(View.VISIBLE);
        }

        layer.seekPreviewWindow = new SeekPreviewWindow(layer.activity);
        layer.seekPreviewWindow.attachHelper(layer.previewWindowHelper);
        layer.currentView = layer.seekPreviewWindow;

        ViewUtils.addViewWithParams(layer.containerView, layer.currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Auto-hide is off while dragging; hideSeekPreviewWindow turns it back on.
        layer.setAutoDisappear(false);
    }

    @WithTryCatchRuntime
    private int measureViewWidth(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(measureViewWidthStaticPart, this, this, view);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        return BoxingUtils.unboxInt(aspect.excuteWithTryCatch(new ControlLayerViewResultInvoker(args).linkClosureAndJoinPoint(69648)));
    }

    public static Activity getHostActivity(ControlLayer layer) {
        return layer.activity;
    }

    public static SlideToggleView getSlideToggleView(ControlLayer layer) {
        return layer.slideToggleView;
    }

    /**
     * 初始化弹幕View
     */
    public static final void initLandscapeBarrageViews(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // Finds the landscape barrage switch, count and input, and measures the input's natural
        // width once.
        layer.barrageIcon = layer.containerView.findViewById(ResourceIds.ViewIds.barrage_switch_landscape);
        layer.barrageNumView = layer.containerView.findViewById(ResourceIds.ViewIds.barrage_num_landscape);
        layer.barrageInput = layer.containerView.findViewById(ResourceIds.ViewIds.barrage_input_landscape);

        layer.barrageInputWrapper = new ViewWrapper(layer.barrageInput);
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageInput);
    }

    /**
     * 显示清晰度面板
     */
    public static final void showSelectionPanel(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.hideView();
        boolean isLandscape = layer.videoMode <= 1;
        layer.currentView = new SelectionView(layer.activity, layer, isLandscape);
        ViewUtils.addFullView(layer.containerView, layer.currentView);
        layer.animateViewToggle(layer.currentView, isLandscape);
        // 隐藏控制面板
        layer.hide();
    }

    public static void dispatchOpenWebForVerifyPhone(Context context) {
        openWebForVerifyPhone(context);
    }

    public static boolean setCastingStatus(ControlLayer layer, boolean isCasting) {
        layer.isCasting = isCasting;
        return isCasting;
    }

    /**
     * 显示设置面板
     */
    public static final void showSettingPanel(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();

        boolean isLandscape = layer.videoMode <= 1;
        SettingPanelView view = new SettingPanelView(layer.activity, layer, isLandscape);
        layer.currentView = view;
        ViewUtils.addFullView(layer.containerView, view);
        layer.animateViewToggle(layer.currentView, isLandscape);
        view.requestFloatAd();
        // 隐藏控制面板
        layer.hide();
    }

    @WithTryCatchRuntime
    private void onBrightnessSlide(float percent) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onBrightnessSlideStaticPart, this, this, BoxingUtils.floatObject(percent));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.floatObject(percent), joinPoint};
        aspect.excuteWithTryCatch(new OnBrightnessSlideClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onVideoStartBuffer(int type) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onVideoStartBufferStaticPart, this, this, BoxingUtils.boxInt(type));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.boxInt(type), joinPoint};
        aspect.excuteWithTryCatch(new OnVideoStartBufferClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onVolumeSlide(float percent, boolean fromUser) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(onVolumeSlideStaticPart, this, this, BoxingUtils.floatObject(percent), BoxingUtils.booleanObject(fromUser));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.floatObject(percent), BoxingUtils.booleanObject(fromUser), joinPoint};
        aspect.excuteWithTryCatch(new OnVolumeSlideClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private static void openWebForVerifyPhone(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(openWebForVerifyPhoneStaticPart, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, joinPoint};
            aspect.excuteWithTryCatch(new ControlLayerOpenVerifyAccountInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchLockScreen(ControlLayer layer) {
        layer.lockScreen();
    }

    public static View getBottomView2(ControlLayer layer) {
        return layer.bottomView2;
    }

    /**
     * 无前贴广告时提示一次
     */
    public static final void showNoPreAdToast(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // The toast needs an auth result, the KEY_NO_PRE_AD flag and no just-look play. The flag
        // is set either way, so the check runs once.
        if (!layer.noPreAdToastShown) {
            PlayAuthEntity mAuthEntity = layer.playStartInfo.mAuthEntity;
            boolean noPreAd = VodPlayerState.getMoonbox().getBoolean("KEY_NO_PRE_AD", false);
            if (mAuthEntity != null && noPreAd && !layer.playStartInfo.mIsInJustLook) {
                layer.hide();
                new DropToast(layer.activity).show(mAuthEntity.auth_info, 1, null);
            }
            layer.noPreAdToastShown = true;
        }
    }

    @WithTryCatchRuntime
    private void playOrPause() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(playOrPauseStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayOrPauseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchPlayOrPause(ControlLayer layer) {
        layer.playOrPause();
    }

    public static boolean isHideOnRemind(ControlLayer layer) {
        return layer.hideOnRemind;
    }
    // Join point static parts, one per method woven with @WithTryCatchRuntime.
    public static JoinPoint.StaticPart showFloatShadowStaticPart;
    public static JoinPoint.StaticPart showSettingPanelViewStaticPart;
    public static JoinPoint.StaticPart showSubtitleViewStaticPart;
    public static JoinPoint.StaticPart showSelectionViewStaticPart;
    public static JoinPoint.StaticPart showBarrageReportViewStaticPart;
    public static JoinPoint.StaticPart showNotifyViewStaticPart;
    public static JoinPoint.StaticPart showDefinitionViewStaticPart;
    public static JoinPoint.StaticPart showDoubleTapSeekViewStaticPart;
    public static JoinPoint.StaticPart showSpeedRenderWarningStaticPart;
    public static JoinPoint.StaticPart showHdrIntroduceViewStaticPart;
    public static JoinPoint.StaticPart refreshControlWidgetsVisibilityStaticPart;
    public static JoinPoint.StaticPart showOrHideJustLookStaticPart;
    public static JoinPoint.StaticPart showVipDownloadDialogStaticPart;
    public static JoinPoint.StaticPart showPaySpeedDialogStaticPart;
    public static JoinPoint.StaticPart showFullScreenDownloadFragmentStaticPart;
    public static JoinPoint.StaticPart refreshControlWidgetsLocationStaticPart;
    public static JoinPoint.StaticPart showOfflineToastViewStaticPart;
    public static JoinPoint.StaticPart showSkipAdNoticeStaticPart;
    public static JoinPoint.StaticPart showSkipAdNotifyViewStaticPart;
    public static JoinPoint.StaticPart toggleControlVisibleStaticPart;
    public static JoinPoint.StaticPart setPositionAndDurationStaticPart;
    public static JoinPoint.StaticPart showSeekPreviewWindowStaticPart;
    public static JoinPoint.StaticPart setAutoDisappearStaticPart;
    public static JoinPoint.StaticPart refreshCaptionVisibilityStaticPart;
    public static JoinPoint.StaticPart setNoNetOfflineSelectionListStaticPart;
    public static JoinPoint.StaticPart toggleBarrageSwitchStaticPart;
    public static JoinPoint.StaticPart shoHDRDropToastStaticPart;
    public static JoinPoint.StaticPart refreshDefinitionTextStaticPart;
    public PlayIconAnimView bufferIconAnim;
    public View topRightOperationView;
    public View portraitControlView;

    /**
     * Finds the control views by id. backIcon and dlnaView are the same view (iv_player_dlna), so
     * a visibility change on one applies to the other.
     */
    private void initViews() {
        baseView = new View(activity);
        adImageView = containerView.findViewById(ResourceIds.ViewIds.iv_player_back);
        backIcon = containerView.findViewById(ResourceIds.ViewIds.iv_player_dlna);
        titleText = containerView.findViewById(ResourceIds.ViewIds.tv_player_title);
        captionTextView = containerView.findViewById(ResourceIds.ViewIds.tv_player_caption);
        dlnaView = containerView.findViewById(ResourceIds.ViewIds.iv_player_dlna);
        barrageImageView = containerView.findViewById(ResourceIds.ViewIds.iv_player_tv_more);
        slideToggleView = containerView.findViewById(ResourceIds.ViewIds.view_slide_unlock);
        bottomPanel = containerView.findViewById(ResourceIds.ViewIds.layer_control_view_expect_back);
        bottomBarView = containerView.findViewById(ResourceIds.ViewIds.cl_controller_view);
        topRightOperationView = containerView.findViewById(ResourceIds.ViewIds.layer_top_right_operation);
        portraitControlView = containerView.findViewById(ResourceIds.ViewIds.view_control_portrait);
        fullSeekBar = containerView.findViewById(ResourceIds.ViewIds.seek_bar_player_full_screen);
        bufferIconAnim = containerView.findViewById(ResourceIds.ViewIds.iv_player_play_portrait);
        // playIconView and fullPlayIconView are the same views as bufferIconAnim and
        // bottomPlayButton, the portrait and landscape play buttons.
        playIconView = bufferIconAnim;
        // barrageButton is the portrait full-screen button; its click asks for an orientation
        // change.
        barrageButton = containerView.findViewById(ResourceIds.ViewIds.iv_player_full_screen_portrait);
        positionDurationText = containerView.findViewById(ResourceIds.ViewIds.tv_player_position_portrait);
        bottomPanel2 = containerView.findViewById(ResourceIds.ViewIds.view_control_landscape);
        seekBar = containerView.findViewById(ResourceIds.ViewIds.seek_bar_player_landscape);
        infoText = containerView.findViewById(ResourceIds.ViewIds.tv_player_duration_landscape);
        bottomPlayButton = containerView.findViewById(ResourceIds.ViewIds.iv_player_play_landscape);
        fullPlayIconView = bottomPlayButton;
        leftIconImage = containerView.findViewById(ResourceIds.ViewIds.iv_player_next_landscape);
        backButton = containerView.findViewById(ResourceIds.ViewIds.iv_player_lock_landscape);
        speedText = containerView.findViewById(ResourceIds.ViewIds.tv_player_speed_landscape);
        definitionText = containerView.findViewById(ResourceIds.ViewIds.tv_player_definition_landscape);
        centerText = containerView.findViewById(ResourceIds.ViewIds.tv_player_episode_landscape);
        multiSourceIcon = containerView.findViewById(ResourceIds.ViewIds.view_player_episode_landscape);
        lockView = containerView.findViewById(ResourceIds.ViewIds.view_player_definition_landscape);
        subtitleText = containerView.findViewById(ResourceIds.ViewIds.tv_player_position_landscape);
        extraView = containerView.findViewById(ResourceIds.ViewIds.view_show_bg);
        bottomView2 = containerView.findViewById(ResourceIds.ViewIds.view_lock_bg_bottom);
        //double tap seek view
        doubleTapSeekView = containerView.findViewById(ResourceIds.ViewIds.view_double_tap_seek);
        // A finished double-tap seek hides the view and posts the seek time. If paused, it posts
        // play too, and then restarts the 5 s auto-hide.
        doubleTapSeekView.setDismissListener(new DoubleTapSeekView.DismissListener() {
            @Override
            public void onDismiss(int seekTime) {
                getDoubleTapSeekView(ControlLayer.this).setVisibility(View.GONE);
                getEventDispatcher(ControlLayer.this).post(
                        BeaconBuilder.newBuilder(VodMessage.class, "DOUBLE_TAP_SEEK")
                                .withIntArg(seekTime)
                                .build());
                if (!isEffectiveState()) {
                    // 暂停状态，快进成功，需要同时让视频恢复播放
                    getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PLAY").build());
                }
                postHideDelayed(5000);
            }
        });
        animContainer = containerView.findViewById(ResourceIds.ViewIds.ad_seek_container);
        bottomView = containerView.findViewById(ResourceIds.ViewIds.view_top_guide);
        initBarrage();
        updateBarrageVisible(barrageEnabled);
    }

    /**
     * The skip-ad notice slides up from the bottom. Message 16 calls hideAll after 5 s, which
     * removes it only if it is still the panel.
     */
    public static final void showSkipAdView(ControlLayer controlLayer,
                                            JoinPoint joinPoint) {
        controlLayer.hideView();
        SkipAdNotifyView view = (SkipAdNotifyView) (controlLayer.currentView = new SkipAdNotifyView(controlLayer.activity, controlLayer));
        ViewUtils.addFullView(controlLayer.containerView, view);
        Animation animation = AnimUtils.translateAnimation(0, 0,
                ScreenUtil.getScreenHeight(controlLayer.activity), 0, null);
        controlLayer.currentView.startAnimation(animation);
        controlLayer.handler.sendEmptyMessageDelayed(16, 5 * 1000);
        controlLayer.hide();
    }

    public static void callShowSelectionView(ControlLayer controlLayer) {
        controlLayer.showSelectionView();
    }

    public static void callUpdateSeekBar(ControlLayer controlLayer) throws Throwable {
        controlLayer.updateSeekBar();
    }

    @WithTryCatchRuntime
    private void refreshCaptionVisibility() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshCaptionVisibilityStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new RefreshCaptionVisibilityClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsLocation() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshControlWidgetsLocationStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsLocationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsVisibility() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshControlWidgetsVisibilityStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsVisibilityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void refreshDefinitionText(PlayAuthRouterEntity authRouterEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(refreshDefinitionTextStaticPart, this, this, authRouterEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, authRouterEntity, joinPoint};
            aspect.excuteWithTryCatch(new RefreshDefinitionTextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void callSetTouchDisabled(ControlLayer controlLayer, boolean isTouchDisabled) {
        controlLayer.setTouchDisabled(isTouchDisabled);
    }

    public static void callSetPositionAndDuration(ControlLayer controlLayer) throws Throwable {
        controlLayer.setPositionAndDuration();
    }

    /**
     * Suggests a lower speed only when playing faster than 1.0. findLowerSpeed returns 0 when
     * there is none, and then nothing shows.
     */
    public static final void showPlayLagNotice(ControlLayer controlLayer, JoinPoint joinPoint) throws Throwable {
        if (VodPlayerState.getMoonbox().getFloat("KEY_PLAY_SPEED", 1.0F) <= 1.0) {
            return;
        }
        float lowerSpeed = SpeedDataHelper.findLowerSpeed();
        if (lowerSpeed != 0.0F) {
            controlLayer.showNotifyView(controlLayer.createPlayLagNotifyView(BottomSheetTextHelper.getVideoDelayText(controlLayer.activity, lowerSpeed),
                    controlLayer.activity.getResources().getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_change), true,
                    lowerSpeed), true, 5000L);
        }
    }

    @WithTryCatchRuntime
    private void setAutoDisappear(boolean isPaused) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setAutoDisappearStaticPart, this, this, BoxingUtils.booleanObject(isPaused));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.booleanObject(isPaused), joinPoint};
        aspect.excuteWithTryCatch(new SetAutoDisappearClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void setNoNetOfflineSelectionList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setNoNetOfflineSelectionListStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SetNoNetOfflineSelectionListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void setPositionAndDuration() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setPositionAndDurationStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SetPositionAndDurationClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void shoHDRDropToast(PlayAuthEntity.AuthInfo authInfo) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(shoHDRDropToastStaticPart, this, this, authInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, authInfo, joinPoint};
            aspect.excuteWithTryCatch(new ShoHDRDropToastClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showBarrageReportView(String text) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showBarrageReportViewStaticPart, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ControlLayerStringCallWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showDefinitionView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showDefinitionViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ControlLayerDispatchWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showDoubleTapSeekView(float position, float duration) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(showDoubleTapSeekViewStaticPart, this, this, BoxingUtils.floatObject(position), BoxingUtils.floatObject(duration));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.floatObject(position), BoxingUtils.floatObject(duration), joinPoint};
        aspect.excuteWithTryCatch(new ShowDoubleTapSeekViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showFloatShadow(boolean show) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showFloatShadowStaticPart, this, this, BoxingUtils.booleanObject(show));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.booleanObject(show), joinPoint};
        aspect.excuteWithTryCatch(new ShowFloatShadowClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showFullScreenDownloadFragment() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showFullScreenDownloadFragmentStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowFullScreenDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showHdrIntroduceView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showHdrIntroduceViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowHdrIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showNotifyView(ExecuteNotifyView executeNotifyView, boolean autoDismiss, long delayMillis) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(showNotifyViewStaticPart, this, this, new Object[]{executeNotifyView, BoxingUtils.booleanObject(autoDismiss), BoxingUtils.longObject(delayMillis)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, executeNotifyView, BoxingUtils.booleanObject(autoDismiss), BoxingUtils.longObject(delayMillis), joinPoint};
        aspect.excuteWithTryCatch(new ShowNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showOfflineToastView(String title) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showOfflineToastViewStaticPart, this, this, title);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, title, joinPoint};
            aspect.excuteWithTryCatch(new ShowOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showOrHideJustLook() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showOrHideJustLookStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowOrHideJustLookClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showPaySpeedDialog(String description) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showPaySpeedDialogStaticPart, this, this, description);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, description, joinPoint};
            aspect.excuteWithTryCatch(new ControlLayerStringActionInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSeekPreviewWindow() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSeekPreviewWindowStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showSelectionView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSelectionViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSelectionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSettingPanelView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSettingPanelViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSettingPanelViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotice() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSkipAdNoticeStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNoticeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotifyView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSkipAdNotifyViewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowSkipAdNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showSpeedRenderWarning() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSpeedRenderWarningStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowSpeedRenderWarningClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showSubtitleView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSubtitleViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSubtitleViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showVipDownloadDialog(String url) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showVipDownloadDialogStaticPart, this, this, url);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, url, joinPoint};
        aspect.excuteWithTryCatch(new ControlLayerStringInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static boolean isNoSourceAvailable(ControlLayer controlLayer) {
        return controlLayer.noSourceAvailable;
    }

    public static void callHideOfflineToastView(ControlLayer controlLayer) throws Throwable {
        controlLayer.hideOfflineToastView();
    }

    public static final void applySubtitleView(ControlLayer controlLayer,
                                               JoinPoint joinPoint) {
        controlLayer.hideView();
        int itemCount = controlLayer.itemCount;
        boolean isHot = true;
        if (itemCount > 1) {
            isHot = false;
        }
        SubtitleView view = (SubtitleView) (controlLayer.currentView = new SubtitleView(controlLayer.activity, controlLayer, isHot));
        ViewUtils.addFullView(controlLayer.containerView, view);
        controlLayer.animateViewToggle(controlLayer.currentView, isHot);
        controlLayer.hide();
    }

    @WithTryCatchRuntime
    private void toggleBarrageSwitch() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(toggleBarrageSwitchStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ControlLayerThrowingSignalWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void toggleControlVisible() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(toggleControlVisibleStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ToggleControlVisibleClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static void callShowDefinitionView(ControlLayer controlLayer) {
        controlLayer.showDefinitionView();
    }

    public static boolean isBarrageEnabled2(ControlLayer controlLayer) {
        return controlLayer.barrageEnabled2;
    }
    public PlayIconAnimView centerPlayButton;
    public TextView speedContainer;
    public boolean subtitleEnabled;
    public BoolQuad disposable;
    public ImageView dlnaButton;
    public ImageView offlineIcon;
    public View seekBarContainer;

    /**
     * Handles a VodMessage by its action. Null messages and messages with an empty action are
     * ignored, and actions not listed do nothing.
     */
    public static final void handleVodMessage(ControlLayer layer, VodMessage message, JoinPoint joinPoint) throws Throwable {
        if (message != null && !TextUtils.isEmpty(message.mAction)) {
            Logger2.info("ControlLayer", "onChanged: " + message.mAction);
            String action = message.mAction;
            PlayAuthEntity.AuthInfo info = null;
            switch (action) {
                // Result of a smooth definition switch. On success a paid definition gets a drop
                // toast only if the last switch succeeded; a free one gets a 3 s notify with its
                // name highlighted. A failure gets a failure notify.
                case "VOD_SHOW_SMOOTH_SWITCH_TIP":
                    {
                        boolean success = message.mBooleanValue;
                        layer.dismissDropToast();
                        PlayStartInfo startInfo = layer.playStartInfo;
                        if (startInfo != null) {
                            PlayAuthRouterEntity curRouter = startInfo.mCurrentRouterInfo;
                            if (curRouter != null) {
                                if (success) {
                                    if (curRouter.needPay == 1) {
                                        if (DropToast.lastSuccess) {
                                            layer.hideNotifyView();
                                            PlayAuthEntity playAuthEntity = layer.playStartInfo.mAuthEntity;
                                            PlayAuthEntity.AuthInfo authInfo = playAuthEntity != null ? playAuthEntity.auth_info
                                                    : info;
                                            PlayAuthRouterEntity router;
                                            (layer.dropToast = new DropToast(layer.activity))
                                                    .show(authInfo, 2,
                                                    new DropToast.UserDef((router = layer.playStartInfo.mCurrentRouterInfo).definition,
                                                    router.name, false, true));
                                        }
                                    } else {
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
                                // The label and HDR brightness follow the current router whatever
                                // the result.
                                layer.refreshDefinitionText(layer.playStartInfo.mCurrentRouterInfo);
                                layer.refreshHdrState();
                            }
                        }
                        break;
                    }
                case "AD_START_PLAY":
                case "AD_FIRST_FRAME_RENDER":
                    // Ads bring up the back icon, so an ad can be left.
                    layer.backIcon.setVisibility(View.VISIBLE);
                    break;
                case "video_completion":
                    ViewUtils.removeViewIfPresent(layer.containerView, layer.notifyView);
                    layer.hide();
                    break;
                case "VOD_SHOW_HDR_INTRODUCE":
                    layer.showHdrIntroduceView();
                    break;
                case "ACTION_SWITCH_STATE":
                    // Reloads both barrage flags from the config before the buttons and the switch
                    // are refreshed.
                    layer.barrageEnabled = ConfigManager.getInstance().isSwitcherOn();
                    layer.barrageOn = ConfigManager.getInstance().isBarrageRenderingOn();
                    layer.updateBarrageVisible(layer.barrageEnabled);
                    layer.toggleBarrageSwitch();
                    break;
                case "ACTION_CHANGE_PLAY_SPEED":
                    {
                        float speed = message.mFloatValue;
                        // Only posts with the flag set show the notify. applyPlaySpeed posts with
                        // false, so restoring a speed is silent.
                        if (message.mBooleanValue) {
                            layer.showNotifyView(layer.createNormalNotifyView(BottomSheetTextHelper.getChangedToSpeedText(layer.activity, speed),
                                    BottomSheetTextHelper.toSpeedString(layer.activity, speed)),
                                    true, 3000L);
                        }
                        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity = (PlayAuthEntity.SpeedConfigEntity.SpeedEntity) message.mObjectValue;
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
                    // During DLNA auto-hide is on, both play icons show playing, and the DLNA view
                    // and bottom row are hidden.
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
                        // A new play clears the state of the old one: no notify, no drop toast, no
                        // panel, preview reset, pre-ad check, no-source flag and both marks.
                        layer.setControlReady(false);
                        layer.seekBar.setVisibility(View.GONE);
                        ViewUtils.removeViewIfPresent(layer.containerView, layer.notifyView);
                        // A DropToast found in the activity is taken off its parent as well as
                        // dismissed, so one not held in dropToast is removed too.
                        View toastView = DropToast.findToast(layer.activity);
                        if (toastView != null && toastView.getParent() != null) {
                            ((ViewGroup) toastView.getParent()).removeView(toastView);
                        }
                        layer.dismissDropToast();
                        layer.hideView();
                        PreviewWindowHelper helper = layer.previewWindowHelper;
                        if (helper != null) {
                            helper.resetLoading();
                        }
                        layer.isPreAdChecked = false;
                        layer.noSourceAvailable = false;
                        layer.startPoint = -1;
                        layer.endPoint = -1;
                        break;
                    }
                case "VOD_STOP_DLNA":
                    layer.dlnaView.setVisibility(View.VISIBLE);
                    layer.refreshCaptionVisibility();
                    layer.setBottomViewsVisibility(View.VISIBLE);
                    layer.dlnaButton.setVisibility(layer.isCasting() && layer.itemCount <= 1 ? View.VISIBLE : View.GONE);
                    layer.offlineIcon.setVisibility(layer.isFullScreen || layer.itemCount == 3 ? View.VISIBLE : View.GONE);
                    break;
                case "VOD_ENABLE_SUBTITLE_FLAG":
                    layer.subtitleEnabled = message.mBooleanValue;
                    layer.refreshCaptionVisibility();
                    break;
                case "VOD_UNLOCK_SCREEN_BY_OUTSIDE":
                    layer.unlockScreen();
                    break;
                case "ACTION_BASE_PLAY_OFFLINE_SUCCESS":
                case "ACTION_BASE_PLAY_AUTH_SUCCESS":
                case "VOD_AUTH_FAIL_JUST_LOOK":
                    {
                        if (layer.playStartInfo == null) {
                            break;
                        }
                        layer.setControlReady(false);
                        // The video name is used; offline play falls back to the download task's
                        // name.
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
                        if (VodPlayerState.getMoonbox().getFlag("KEY_IS_FROM_NO_NET_OFFLINE")) {
                            layer.setNoNetOfflineSelectionList();  //无网播放过来默认不显示订阅按钮
                        }
                        PlayStartInfo startInfo = layer.playStartInfo;
                        PlayAuthEntity authEntity;
                        PlayAuthRouterEntity curRouter;
                        // The same test as isVipLoginRequired: no auth, no sources, no router or
                        // an empty URL mark the video as having no source.
                        if (startInfo == null || (authEntity = startInfo.mAuthEntity) == null || CollectionUtils.isEmpty(authEntity.videoSources)
                                || (curRouter = layer.playStartInfo.mCurrentRouterInfo) == null
                                || TextUtils.isEmpty(curRouter.url)) {
                            layer.noSourceAvailable = true;
                        }
                        PlayAuthEntity playAuthEntity = layer.playStartInfo.mAuthEntity;
                        if (playAuthEntity != null) {
                            List<PlayAuthEntity.PointEntity> pointList = playAuthEntity.point;
                            if (pointList != null && pointList.size() > 0) {
                                // Type 1 sets the opening mark and type 2 the closing mark; if a
                                // type repeats, the last entry wins.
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
                        layer.applyPlaySpeed();
                        layer.refreshControlWidgetsVisibility();
                        layer.refreshControlWidgetsLocation();
                        break;
                    }
                case "AD_RESUME_VOD":
                    // Resuming after an ad shows the back icon only in small screen, and brings
                    // back the bottom panel and seek bar.
                    layer.backIcon.setVisibility(!layer.isFullScreen && layer.itemCount != 3 ? View.VISIBLE : View.GONE);
                    layer.bottomPanel.setVisibility(View.VISIBLE);
                    layer.refreshSeekBarVisibility();
                    break;
                case "VOD_HIDE_ORDER_DIALOG":
                    {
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
                    layer.refreshSeekBarVisibility();
                    break;
                case "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT":
                    // The assignment stores the flag. A shown float hides just-look and the
                    // controls; a hidden one re-checks just-look.
                    if (layer.fullscreenFloatShown = message.mBooleanValue) {
                        layer.actionDispatcher.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_JUST_LOOK_VIEW").build());
                        layer.hide();
                        break;
                    }
                    layer.showOrHideJustLook();
                    break;
                case "VOD_SHOW_NO_NET_TOAST":
                    {
                        // isShowing shows the offline toast when disconnected; its result is not
                        // used here.
                        layer.isShowing();
                        break;
                    }
                case "VOD_RENDER_START":
                    {
                        PlayStartInfo startInfo = layer.playStartInfo;
                        layer.duration = startInfo.duration;
                        layer.refreshDefinitionText(startInfo.mCurrentRouterInfo);
                        layer.refreshHdrState();
                        Handler layerHandler = layer.handler;
                        if (layerHandler != null) {
                            layerHandler.sendEmptyMessage(4);
                        }
                        // 静音起播时先提示音量，其余提示延后
                        boolean volumeTipShown;
                        // A muted start shows a volume tips bar at 0 for 2 s, once per layer,
                        // since gestureTipsShown is then set.
                        if (layer.getVolume() == 0 && !layer.gestureTipsShown) {
                            GestureTipsBar bar = GestureTipsBar.find(layer.activity);
                            if (bar == null || bar.isBrightnessMode()) {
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
                        layer.gestureTipsShown = true;
                        // When the tip shows, the skip-ad notice and the HDR toast wait 2 s, the
                        // same time the tip takes to hide.
                        if (volumeTipShown) {
                            layer.containerView.postDelayed(new PostRunnable(layer), 2000L);
                        } else {
                            layer.showSkipAdNotice();
                        }
                        PlayStartInfo currentInfo = layer.playStartInfo;
                        if (currentInfo.mCurrentRouterInfo != null) {
                            PlayAuthEntity playAuthEntity = currentInfo.mAuthEntity;
                            if (playAuthEntity != null) {
                                info = playAuthEntity.auth_info;
                            }
                            if (volumeTipShown) {
                                layer.containerView.postDelayed(new AuthInfoRunnable(layer, info), 2000L);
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
                        if (startInfo != null && startInfo.mSwitchType == 1) {
                            PlayAuthRouterEntity router = (PlayAuthRouterEntity) message.mObjectValue;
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
                    layer.showOfflineToastView(message.mStringValue);
                    break;
                case "VOD_UPDATE_PROGRESS_WHEN_GOOGLE_CAST":
                    {
                        // [当前进度, 总时长]
                        int[] progress = message.mIntValues;
                        if (progress != null && progress.length == 2) {
                            layer.castProgress = progress[0];
                            layer.duration = progress[1];
                        }
                        break;
                    }
                case "VOD_REQUEST_SEEK_FRAME":
                    // Seek frames are requested only for screen type 1 or less, and only with an
                    // auth result.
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
                        // The bool flag also dismisses the drop toast.
                        boolean dismissToast = message.mBooleanValue;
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
                        // Shows the subtitle's short name, or "CC" when there is none.
                        if (bean != null && !TextUtils.isEmpty(bean.captionSimpleName)) {
                            layer.captionTextView.setText(bean.captionSimpleName);
                            break;
                        }
                        layer.captionTextView.setText("CC");
                        break;
                    }
                case "BARRAGE_REPORT_H5":
                    {
                        // The 1 ms delay runs the report after the current message has been
                        // handled.
                        layer.handler.postDelayed(() -> layer.onBarrageReportEvent(message), 1L);
                        break;
                    }
                case "VOD_SHOW_SPEED_RENDER_WARNING":
                    layer.showSpeedRenderWarning();
                    break;
                case "VOD_VIDEO_START_BUFFER":
                    layer.onVideoStartBuffer(message.mIntValue);
                    break;
                case "VOD_SHOW_NEXT_VIDEO_NOTIFY":
                    // The next-video notify has no auto-dismiss.
                    layer.showNotifyView(layer.createActionNotifyView(layer.activity.getResources()
                            .getString(R.string.player_plan_to_play), message.mStringValue), false, 0L);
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

    /**
     * Toggles the controls only when they are enabled and no remind view is flagged in the store.
     */
    public static final void toggleControlLayer(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        if (layer.controlsEnabled && !VodPlayerState.getMoonbox().getFlag("KEY_IS_REMIND_VIEW_SHOW")) {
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
        // Only lag types 1 and 3 lead to a suggestion.
        if (lagType != 1 && lagType != 3) {
            return;
        }
        int currentDefinition = layer.playStartInfo.getCurrentDefinition();
        ExecuteNotifyView view = null;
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
                    // Picks the first source below the current one. Example: definitions [4,3,2,1]
                    // with current 3 skip 4 and 3 and pick 2, which is stored for the notify's
                    // action.
                    if (currentDefinition <= entity.definition) {
                        continue;
                    }
                    layer.playAuthRouterEntity = entity;
                    name = entity.name;
                } else {
                    name = "";
                }
                view = layer.createPlayLagNotifyView(BottomSheetTextHelper.getPlayingBreakDefinitionText(layer.activity, name),
                        layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), false,
                        0.0F);
                break;
            }
        } else {
            if (VodPlayerState.getMoonbox().getFloat("KEY_PLAY_SPEED", 1.0F) <= 1.0) {
                return;
            }
            float findLowerSpeed = SpeedDataHelper.findLowerSpeed();
            if (findLowerSpeed != 0.0F) {
                view = layer.createPlayLagNotifyView(BottomSheetTextHelper.getPlayingBreakText(layer.activity, findLowerSpeed),
                        layer.activity.getResources().getString(R.string.layout_player_bottom_sheet_view_change), true,
                        findLowerSpeed);
            }
        }
        if (view != null) {
            // The lag notify hides itself after 5 s.
            layer.showNotifyView(view, true, 5000L);
        }
    }

    /**
     * Unlocks, shows the controls, and vibrates 50 ms as feedback.
     */
    public static final void unlockAndShow(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.unlockScreen();
        layer.show();
        VibratorUtils.vibrate(layer.activity, 50L);
    }

    /**
     * Reads the global DLNA flag, not the isCasting field that castStatusObserver sets.
     */
    public boolean isCasting() {
        return DlnaSourceManager.getInstance().isGlobalDlnaEnabled();
    }

    /**
     * The small seek bar shows only when controls are ready, no float ad or barrage2 is up, and
     * the layer is neither full screen nor screen type 3.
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
     * Closes the download view, lays the widgets out again, hides the controls, and tells the
     * other layers the download view is gone.
     */
    public final void exitFullScreenDownload() {
        hideView();
        refreshControlWidgetsVisibility();
        refreshControlWidgetsLocation();
        hide();
        actionDispatcher.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_FULLSCREEN_DOWNLOAD").build());
    }

    /**
     * Episode text and switch icon show only for a playlist of more than one item; a single item
     * or no list hides both.
     */
    public final void refreshMultiSourceVisibility() {
        List videoList = (List) VodPlayerState.getMoonbox().get("KEY_PLAYING_VIDEO_LIST");
        if (!CollectionUtils.isEmpty(videoList) && videoList.size() != 1) {
            centerText.setVisibility(View.VISIBLE);
            multiSourceIcon.setVisibility(View.VISIBLE);
        } else {
            centerText.setVisibility(View.GONE);
            multiSourceIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Brightness changes only when HDR state changes: entering definition 101 steps it up once,
     * and leaving steps it down once.
     */
    public final void refreshHdrState() throws Throwable {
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

    /** The window brightness steps up on entering HDR and back down on leaving it (adjustBrightness). */
    private void hdrBrightnessHigh() {
        adjustBrightness(this, null);
    }

    /** The progress tick's play-icon refresh, as the older layer's tick does: both icons follow isPlaying. */
    public static void refreshJustLookProgress(ControlLayer layer) {
        getPlayIconView(layer).setPlaying(layer.isPlaying);
        getFullPlayIconView(layer).setPlaying(layer.isPlaying);
    }

    /**
     * The placeholder a panel slot falls back to once its panel has left: the detached baseView,
     * as animateSpeedItemSwitch sets without an animation.
     */
    public static View createNotifyView(ControlLayer layer) {
        return layer.baseView;
    }

    public static void assignNotifyView(ControlLayer layer, View view) {
        layer.currentView = view;
    }

    /** After a panel's exit animation: the just-look view comes back or stays hidden, as after hideView elsewhere. */
    public static void finishHideAnimation(ControlLayer layer) {
        layer.showOrHideJustLook();
    }

    /** The speed the speed panel's exit carries on to: the pay-speed dialog, as without an animation. */
    public static void showPendingMessage(ControlLayer layer, String speed) {
        layer.showPaySpeedDialog(speed);
    }

    /**
     * The multi-source icon is only ever shown here, never hidden, and only when the episode text
     * is visible. The barrage buttons follow the row.
     */
    public final void setBottomViewsVisibility(int visibility) {
        speedText.setVisibility(visibility);
        bottomView.setVisibility(visibility);
        if (speedContainer != null) {
            speedContainer.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE && centerText.getVisibility() == View.VISIBLE) {
            multiSourceIcon.setVisibility(visibility);
        }
        updateBarrageVisible(visibility == View.VISIBLE);
    }

    /**
     * Resets the slider so the next lock starts from the left, tells the other layers, and stores
     * the unlocked state.
     */
    public final void unlockScreen() {
        screenLocked = false;
        slideToggleView.resetSlide();
        BeaconSender<VodMessage> beaconSender = actionDispatcher;
        if (beaconSender != null) {
            beaconSender.send(BeaconBuilder.create(VodMessage.class, "ACTION_UNLOCK_SCREEN").build());
        }
        VodPlayerState.getMoonbox().put("KEY_LOCK_SCREEN_STATE", screenLocked);
    }
    public static JoinPoint.StaticPart hideHDRIntroduceViewJoinPoint;
    public static JoinPoint.StaticPart hideFloatViewJoinPoint;
    public static JoinPoint.StaticPart hideViewWithoutPlayerAnimJoinPoint;
    public static JoinPoint.StaticPart hideSpeedViewShowVipJoinPoint;
    public static JoinPoint.StaticPart hideDefinitionViewJoinPoint;
    public static JoinPoint.StaticPart changeToLowerSpeedJoinPoint;
    public static JoinPoint.StaticPart hideJoinPoint;
    public static JoinPoint.StaticPart drawSeekBarPointJoinPoint;
    public static JoinPoint.StaticPart removeDownloadFragmentJoinPoint;
    public static JoinPoint.StaticPart getVolumeJoinPoint;
    public static JoinPoint.StaticPart hideViewJoinPoint;
    public TextView vipButton;
    public int screenMode;
    public View defaultView;
    public boolean altState;

    /**
     * Closes any panel and re-checks just-look. A null entry or the current definition does
     * nothing more.
     */
    public final void switchDefinition(PlayAuthRouterEntity info, boolean showHDRIntroduceView) {
        hideView();
        currentView = defaultView;
        showOrHideJustLook();
        if (info == null) {
            return;
        }
        if (playStartInfo.mCurrentRouterInfo == null || playStartInfo.mCurrentRouterInfo.definition != info.definition) {
            // The first choice of HDR shows the introduction instead of switching.
            if (info.definition == PlayAuthRouterEntity.DEFINITION_HDR && !PlayerConstants.isHdrIntroduceShown()) {
                showHdrIntroduceView();
            } else {
                // A paid definition with no URL asks for payment: HDR gets its order dialog, and
                // others get the VIP dialog, which leads to pay with the definition.
                if ((TextUtils.isEmpty(info.url) || "".equals(info.url.trim())) && info.needPay == 1) {
                    if (info.definition == 101) {
                        showHdrOrderDialog();
                    }
                    else {
                        vipDialog = getVipCommonAlertDialog();
                        if (vipDialog == null) {
                            return;
                        }
                        vipDialog.setIntroText(info.tips);
                        vipDialog.setCallback(new CommonPlayVipDialog.Callback2() {
                            @Override
                            public void onVipRequired() {
                                VipPlayReporter.setClocation("81082");
                                gotoPayFor(ControlLayer.this, "VIPOnly", info.definition, null, false);
                            }
                        });
                        vipDialog.show();
                        VipPlayReporter.setClocation("1080");
                    }
                } else {
                    // A playable definition updates the label at once and asks the player layer to
                    // switch.
                    refreshDefinitionText(info);
                    actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_AUTO_SWITCH_DEFINITION")
                            .toLayer("type_layer_player")
                            .withData(info)
                            .build());
                    if (showHDRIntroduceView) {
                        showHdrIntroduceView();
                    }
                }
            }
        }
    }

    /**
     * Restores the stored speed after auth. 1.0 sets the default label; any other speed is looked
     * up in the speed list and re-posted without a notify.
     */
    public void applyPlaySpeed() {
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = SpeedDataHelper.getSpeedList();
        float speed = VodPlayerState.getMoonbox().getFloat("KEY_PLAY_SPEED", 1.0F);
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity entity = null;
        if (speed == 1.0f) {
            speedText.setText(activity.getResources().getString(ResourceIds.StringIds.player_speed_play));
        } else {
            int i = -1;
            for (int position = 0; position < speedList.size(); position++) {
                PlayAuthEntity.SpeedConfigEntity.SpeedEntity item = speedList.get(position);
                // Matches by parsed value, and the last match wins. Example: stored 1.5 with
                // values "1.0","1.5","2.0" picks the 1.5 entry.
                if (item != null && ParseUtils.parseFloat(item.value) == speed){
                    i = position;
                    entity = item;
                }
            }
            // A speed not in the list is posted as 1.0 with no entry, so the label goes back to
            // default; the store still holds the old value.
            float calcSpeed = (i == -1) ? 1.0f : speed;
            BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                    .post(BeaconBuilder.create(VodMessage.class, "ACTION_CHANGE_PLAY_SPEED")
                    .withFloat(calcSpeed)
                    .withBoolean(false)
                    .withData(entity)
                    .build());
        }

    }

    @Override
    public void hideAll() {
        // Removes only the skip-ad notice, and only if it is still attached, then cancels its
        // timer.
        if (currentView instanceof SkipAdNotifyView && ViewUtils.containsView(containerView, currentView)) {
            hideView();
            currentView = defaultView;
        }
        handler.removeMessages(16);
    }

    @Override
    public String observerType() {
        return "type_layer_control";
    }

    /**
     * Builds the layer inside group. The order matters: views are inflated before they are found,
     * listeners are bound after the views exist, and the observers come last, so their first
     * callbacks find everything in place.
     */
    @Override
    public void attach(ViewGroup group) {
        if (group.getContext() != null) {
            activity = DeviceInfo.findActivity(group.getContext());
        }
        // Inflated with attachToRoot false, then added below with MATCH_PARENT in both directions.
        View v = LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.layout_player_layer_control, group, false);

        containerView = (ViewGroup) v;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        group.addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());

        dataLoader = new HttpClient(activity, new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        handler = new InternalHandler(this);
        previewWindowHelper = new PreviewWindowHelper();
        hdrSourceHelper = new HDRSourceHelper(dataLoader);

        actionDispatcher = BeaconCore.getInstance().getChannelByClass(VodMessage.class);
        loginHelper = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();

        VodPlayerState.getMoonbox().put("KEY_TOUCH_LISTENER", touchListener);
        // Each attach resets the stored speed to 1.0; applyPlaySpeed later reads this value.
        VodPlayerState.getMoonbox().put("KEY_PLAY_SPEED", 1.0f);
        initViews();
        bindClickListeners();
        registerObservers();
        // The controls start hidden.
        hide();
    }

    /**
     * Despite its name, this reports whether the network is down. When offline it shows the
     * offline toast, unless that toast is already shown, and returns true, which makes most
     * callers stop.
     */
    @Override
    public boolean isShowing() {
        if (!NetworkUtils.isNetworkConnected()) {
            String tip = AppContext.getContext().getResources().getString(ResourceIds.StringIds.player_no_network);
            if (ViewUtils.containsView(containerView, playerToastView) && tip.equals(playerToastView.getTxt())) {
                return true;
            }
            showOfflineToastView(tip);
            return true;

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused activity closes any open seek preview.
        hideSeekPreviewWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObservers();
        if (handler != null) {
            // Clearing every message also stops the progress tick, which otherwise reschedules
            // itself every second.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Slides the view out to the right over 500 ms.
     */
    public void animateViewOut(View view, AnimUtils.AnimCallback animCallback) {
        if (view == null) return;
        view.startAnimation(AnimUtils.translateAnimation(0, ScreenUtil.getScreenWidth(activity), 0, 0, 500, animCallback));
    }

    /**
     * true slides the view in from the right over 400 ms and asks the player to scale when the
     * slide starts; false slides it up from the bottom.
     */
    public void animateViewToggle(final View view, final boolean isOpen) {
        if (view == null) return;
        if (isOpen) {
            view.startAnimation(AnimUtils.translateAnimation(ScreenUtil.getScreenWidth(activity), 0, 0, 0, 400, new AnimUtils.AnimCallback() {
                @Override
                public void onStart() {
                    getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE")
                            .withBoolean(true)
                            .build());
                }
            }));


        } else {
            view.startAnimation(AnimUtils.translateAnimation(0, 0, ScreenUtil.getScreenHeight(activity), 0, null));
        }
    }

    /**
     * On rotation the margins are reset, the drop toast is laid out again (state 3) and visibility
     * is refreshed.
     */
    @Override
    public void onScreenOrientationChange(int screenLayoutIMode) {
        refreshLayout();
        updateToastVisibility(3);
        refreshControlWidgetsVisibility();
    }


    /**
     * state 1 shows the drop toast, 2 hides it and 3 lays it out again; with no toast in the
     * activity nothing happens.
     */
    public final void updateToastVisibility(int state) {
        DropToast dropToast = DropToast.findToast(activity);
        if (dropToast == null)
            return;
        switch (state) {
            case 1: {
                if (dropToast.getVisibility() != View.VISIBLE) {
                    dropToast.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                if (dropToast.getVisibility() != View.GONE) {
                    dropToast.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                dropToast.postRelayout();
                break;
            }
            default:
                break;
        }
    }

    public final void bindClickListeners() {
        // backButton is the landscape lock icon (iv_player_lock_landscape), so this click locks
        // the screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchLockScreen(ControlLayer.this);
            }
        });
        bufferIconAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchPlayOrPause(ControlLayer.this);
            }
        });
        bottomPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchPlayOrPause(ControlLayer.this);
            }
        });
        //点击下一分集
        leftIconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerVideoSubBean mCurrentPlayVideo = VodPlayerState.getMoonbox().getOr(
                        "KEY_PLAYING_VIDEO",
                        new PlayerVideoSubBean()
                );
                PlayerVideoSubBean nextVodBean = VodPlayerState.getMoonbox().getOr(
                        "KEY_NEXT_VIDEO",
                        new PlayerVideoSubBean()
                );

                // The != compares two objects. What blocks a jump is the empty videoId of the
                // default bean, or of the empty bean updateOfflinePlayList stores when no next
                // item exists.
                if (mCurrentPlayVideo != nextVodBean &&
                        !TextUtils.isEmpty(nextVodBean.videoId)) {
                    PfcReporter.getInstance().reportPfc(10);
                    getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_REQUEST_PLAY_NEXT")
                            .build());
                    hide();
                }

            }
        });
        centerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In no-net offline play the episode panel opens without the network check.
                if (!VodPlayerState.getMoonbox().getFlag("KEY_IS_FROM_NO_NET_OFFLINE") && isShowing()) {
                    return;
                }
                callShowSelectionView(ControlLayer.this);
                PfcReporter.getInstance().reportPfc(12);
            }
        });
        definitionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The definition panel is refused when offline, when no source can play (a
                // VIP-login toast shows), and while a mid-roll count-down runs.
                if (isShowing()) {
                    return;
                }
                if (isVipLoginRequired(ControlLayer.this)) {
                    ToastUtils.showBottomToast(getActivity2(ControlLayer.this).getResources().getString(ResourceIds.StringIds.please_login_vip));
                    return;
                }
                if (isMidAdPending(ControlLayer.this)) {
                    return;
                }
                PfcReporter.getInstance().reportPfc(11);
                callShowDefinitionView(ControlLayer.this);
            }
        });
        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedView();           }
        });
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_FINISH_ACTIVITY").build());
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing() ) {
                    return;
                }
                hide();
                VodMessage message = BeaconBuilder.create(VodMessage.class, "VOD_CLICK_DLNA").build();
                getEventDispatcher(ControlLayer.this).post(message);

                // The DLNA click is reported with the device uuid.
                EventClickData eventClickData = new EventClickData(AppSession.getInstance().deviceUuid, "air", "10", "");
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(eventClickData);
            }
        });
        barrageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingPanelView();
            }
        });
        containerView.findViewById(ResourceIds.ViewIds.expand_caption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    return;
                }
                // Without subtitles a toast shows instead. Small screen asks for the portrait
                // subtitle panel; other screens open the subtitle panel here.
                if (!subtitleEnabled) {
                    ToastUtils.showBottomToast(getActivity2(ControlLayer.this).getResources().getString(ResourceIds.StringIds.player_no_subtitle));
                    return;
                }
                PfcReporter.getInstance().reportPfcWithMessage(218, "vid=" + getStartInfo(ControlLayer.this).mVideoId + "&screen=" + (isFullScreen ? 2 : 1));
                if (!isFullScreen && getScreenType(ControlLayer.this) != 3) {
                    getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_PORT_SUBTITLE_PANEL").build());
                } else {
                    callShowSubtitleView(ControlLayer.this);
                }
            }
        });
        barrageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_CHANGE_SCREEN_ORIENTATION").withBoolean(true).toLayer("type_layer_player").build());
            }
        });
        slideToggleView.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideProgress(SlideToggleView view, int progress, int drawableW, int containerW) {
                // Dragging the slider cancels message 9, so it does not hide mid-drag.
                if (getHandler(ControlLayer.this).hasMessages(9)) {
                    getHandler(ControlLayer.this).removeMessages(9);
                }
            }

            @Override
            public void onSlideCancel() {
                // A cancelled slide hides the slider again after DEFAULT_HIDE_DELAY.
                onHideView(ControlLayer.this);
            }

            @Override
            public void onSlideComplete(SlideToggleView view) {
                callUnLockScreen(ControlLayer.this);
            }
        });

        barrageIcon.setOnClickListener(this::onBarrageSwitchClicked);
        barrageInput.setOnClickListener(this::onBarrageInputClicked);
    }

    @WithTryCatchRuntime
    public void drawSeekBarPoint() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(drawSeekBarPointJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new DrawSeekBarPointClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * In compact layout altState decides; otherwise whether the player plays (the player
     * status the layer observes).
     */
    public boolean isEffectiveState() {
        if(compactLayout) {
            return altState;
        }
        return isPlaying;
    }

    /**
     * Opens the speed panel. isPortrait comes from screenMode and chooses the open animation.
     */
    public final void showSpeedView() {
        hideView();
        boolean isPortrait = screenMode <= 1;
        SpeedItemView speedView = new SpeedItemView(activity, this, isPortrait);
        currentView = speedView;
        ViewUtils.addFullView(containerView, speedView);
        animateViewToggle(currentView, isPortrait);
        hide();
    }

    /**
     * 关闭控制器
     */
    @WithTryCatchRuntime
    public void hide() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ControlLayerHideInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideFloatView(boolean showOrHideController) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideFloatViewJoinPoint, this, this, Conversions.booleanObject(showOrHideController));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(showOrHideController), joinPoint};
            aspect.excuteWithTryCatch(new HideFloatViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void removeDownloadFragment() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeDownloadFragmentJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RemoveDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideDefinitionView(PlayAuthRouterEntity data, boolean jumpToPay, boolean fromAutoHideJustLook) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgArray(hideDefinitionViewJoinPoint, this, this,
                    new Object[]{data, Conversions.booleanObject(jumpToPay), Conversions.booleanObject(fromAutoHideJustLook)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, Conversions.booleanObject(jumpToPay), Conversions.booleanObject(fromAutoHideJustLook), joinPoint};
            aspect.excuteWithTryCatch(new HideDefinitionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideViewWithoutPlayerAnim(boolean hideFloatView) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideViewWithoutPlayerAnimJoinPoint, this, this, Conversions.booleanObject(hideFloatView));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(hideFloatView), joinPoint};
            aspect.excuteWithTryCatch(new HideViewWithoutPlayerAnimClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideHDRIntroduceView(boolean fromAutoHideJustLook) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideHDRIntroduceViewJoinPoint, this, this, Conversions.booleanObject(fromAutoHideJustLook));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(fromAutoHideJustLook), joinPoint};
            aspect.excuteWithTryCatch(new HideHDRIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideSpeedViewShowVip(boolean just, String speed) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(hideSpeedViewShowVipJoinPoint, this, this, Conversions.booleanObject(just), speed);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(just), speed, joinPoint};
            aspect.excuteWithTryCatch(new HideSpeedViewShowVipClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void hideView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The field is cleared after the hide, so a second call does nothing.
     */
    public void dismissDropToast() throws Throwable {
        if (dropToast != null) {
            dropToast.postHideNow();
            dropToast = null;
        }
    }

    @WithTryCatchRuntime
    public void changeToLowerSpeed(float f) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(changeToLowerSpeedJoinPoint, this, this, Conversions.floatObject(f));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(f), joinPoint};
            aspect.excuteWithTryCatch(new ChangeToLowerSpeedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public int getVolume() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getVolumeJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.intValue(aspect.excuteWithTryCatch(new GetVolumeClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Runs the progress tick now and moves auto-hide to delay ms from now. Message 4 reschedules
     * itself, so the pending one is removed first to keep a single tick chain.
     */
    public void postHideDelayed(int delay) {
        handler.removeMessages(4);
        handler.sendEmptyMessage(4);
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, delay);
    }

    public static JoinPoint.StaticPart showFullScreenDownloadPoint;
    public static JoinPoint.StaticPart showHdrOrderDialogPoint;
    public static JoinPoint.StaticPart showPoint;
    public static JoinPoint.StaticPart updateSeekBarPercentPoint;
    public static JoinPoint.StaticPart onChangedPoint;
    public ImageView danmakuButton;
    public View gestureView;

    /**
     * Flips the switch, refreshes it, tells the other layers, and reports the click with bartype 2
     * for on and 1 for off.
     */
    public final void onBarrageSwitchClicked(View view) {
        barrageOn = !barrageOn;
        toggleBarrageSwitch();
        actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_CHECK_BARRAGE_SWITCH").withFlag(barrageOn).build());
        String reportParams = "screen=" + (isFullScreen ? "2" : "1") + "&bartype=" + (barrageOn ? "2" : "1");
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(new EventClickData("pfc", "115", reportParams));
    }

    @WithTryCatchRuntime
    public void show() throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerShowInvoker(new Object[]{this, JoinPointFactory.makeJoinPoint(showPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void showFullScreenDownload() throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerShowFullScreenDownloadInvoker(new Object[]{this, JoinPointFactory.makeJoinPoint(showFullScreenDownloadPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void showHdrOrderDialog() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerShowHdrOrderDialogInvoker(new Object[]{this, JoinPointFactory.makeJoinPoint(showHdrOrderDialogPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void onBarrageInputClicked(View view) {
        handleBarrageInputClick();
    }

    public final void onBarrageReportEvent(VodMessage message) {
        // Empty report text opens nothing.
        String reportText = message.mStringValue;
        if (!TextUtils.isEmpty(reportText)) {
            showBarrageReportView(reportText);
        }
    }

    /**
     * Shares its name with the static resetAutoHideTimer, but this one restarts the slider's 5 s
     * hide (message 9), not the controls' hide (message 3).
     */
    public final void resetAutoHideTimer() {
        if (handler != null) {
            handler.removeMessages(9);
            handler.sendEmptyMessageDelayed(9, 5000L);
        }
    }

    /**
     * Places the lock icon, title and danmaku button in from the screen edges so they line up with
     * the video, in full screen only.
     */
    public final void updateLayoutMargins() {
        if (isFullScreen && containerView != null) {
            // Posted so it runs after layout, when measured sizes exist. Full screen is checked
            // again, because it may have ended before the post runs.
            containerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFullScreen || getRootView(ControlLayer.this) == null) {
                        return;
                    }

                    int screenWidth = getRootView(ControlLayer.this).getMeasuredWidth();
                    int screenHeight = getRootView(ControlLayer.this).getMeasuredHeight();

                    int notchSize = Math.max(NotchInfo.notchHeight, NotchInfo.notchWidth);
                    int defaultMarginDp = ScreenUtil.toPixelsFromDp(getActivity2(ControlLayer.this), 10.0f);
                    int notchSideMargin = 0;
                    if (NotchInfo.hasNotch) {
                        notchSideMargin = notchSize + defaultMarginDp;
                    } else {
                        // Example: no notch and 10dp = 30 px give a side margin of 60 px.
                        notchSideMargin = defaultMarginDp * 2;
                    }

                    int maxScreenDimension = Math.max(screenWidth, screenHeight);
                    int minScreenDimension = Math.min(screenWidth, screenHeight);

                    // Example: a 2400 × 1080 screen gives 16 × 1080 / 9 − 60 = 1860 px as the
                    // default player width, and 2400 − 120 = 2280 px as the content width.
                    int defaultPlayerWidth = (16 * minScreenDimension / 9) - (defaultMarginDp * 2);
                    int contentAreaWidth = maxScreenDimension - (notchSideMargin * 2);
                    int actualVideoWidth = -1;
                    if (getStartInfo(ControlLayer.this).mCurrentRouterInfo != null) {
                        int videoWidth = ParseUtils.parseInt(getStartInfo(ControlLayer.this).mCurrentRouterInfo.videoWidth);
                        int videoHeight = ParseUtils.parseInt(getStartInfo(ControlLayer.this).mCurrentRouterInfo.videoHeight);
                        // Only landscape video sets a width. A 1920 × 1080 video gives 1080 × 1920
                        // / 1080 − 60 = 1860 px; portrait or unknown sizes leave -1, and the
                        // method returns.
                        if (videoHeight > 0 && videoWidth > videoHeight) {
                            actualVideoWidth = ((int) ((long) minScreenDimension * videoWidth / videoHeight)) - (defaultMarginDp * 2);
                        }
                    }

                    if (actualVideoWidth == -1) {
                        return;
                    }

                    // Center the controls on the video, but never closer to the edge than the notch margin
                    actualVideoWidth = Math.max(actualVideoWidth, defaultPlayerWidth);
                    if (actualVideoWidth > contentAreaWidth) {
                        actualVideoWidth = contentAreaWidth;
                    }

                    // Example: (2400 − 1860) / 2 = 270 px, which is above the 60 px side margin,
                    // so the lock icon gets 270 − 10 = 260 and the title 53dp more.
                    int innerMargin = (maxScreenDimension - actualVideoWidth) / 2;
                    if (innerMargin <= 0 || innerMargin < notchSideMargin) {
                        innerMargin = notchSideMargin;
                    }

                    ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) getMiniIcon(ControlLayer.this).getLayoutParams();
                    leftParams.leftMargin = innerMargin - (defaultMarginDp / 3);

                    ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) getTitleText(ControlLayer.this).getLayoutParams();
                    titleParams.leftMargin = leftParams.leftMargin + ScreenUtil.toPixelsFromDp(getActivity2(ControlLayer.this), 53.0f);

                    ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) getDanmakuButton(ControlLayer.this).getLayoutParams();
                    // The params are changed in place without setLayoutParams, so the margins
                    // apply on the next layout pass.
                    rightParams.rightMargin = innerMargin;
                }
            });
        }
    }

    @WithTryCatchRuntime
    private void updateSeekBar(float progress) throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerUpdateSeekBarInvoker(new Object[]{this, Conversions.floatObject(progress), JoinPointFactory.makeJoinPointWithArg(updateSeekBarPercentPoint, this, this, Conversions.floatObject(progress))}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Receives each VodMessage and runs it through the aspect wrapper.
     */
    @Override
    @WithTryCatchRuntime
    public void onChanged(VodMessage message) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onChangedPoint, this, this, message);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new ControlLayerOnChangedInvoker(new Object[]{this, message, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The handler holds the layer weakly, so pending messages do not keep a discarded layer alive.
     * Its no-argument Handler constructor uses the looper of the thread that calls attach.
     */
    public static class InternalHandler extends Handler {

        public static JoinPoint.StaticPart handleMessagePoint;
        public WeakReference<ControlLayer> layerRef;

        static {
            initJoinPoints();
        }

        public InternalHandler(ControlLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        /**
         * Builds the static part used to make the JoinPoint for handleMessage.
         */
        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ControlLayer.java", InternalHandler.class);
            handleMessagePoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "handleMessage", "com.rallerel.oversea.play.vod.player.layer.control.ControlLayer$InternalHandler", "android.os.Message", "msg", "", "void"), 4054);
        }

        public static final void handleMessageBody(InternalHandler internalHandler, Message msg, JoinPoint joinPoint) throws Throwable {
            // The base Handler runs first, then the message code picks the work. Messages that
            // arrive after the layer is collected are dropped.
            internalHandler.callSuperHandleMessage(msg);
            Reference<ControlLayer> layerRef = internalHandler.layerRef;
            if (layerRef != null && layerRef.get() != null) {
                ControlLayer layer = internalHandler.layerRef.get();
                switch (msg.what) {
                    case 33:
                        dispatchHideNotifyView(layer);
                        break;
                    case 18:
                        callHideOfflineToastView(layer);
                        break;
                    case 16:
                        layer.hideAll();
                        break;
                    case 9:
                        // Hides the unlock slider, and the seek bar container when there is one.
                        getSlideToggleView(layer).setVisibility(View.GONE);
                        if (getSeekBarContainer(layer) != null) {
                            getSeekBarContainer(layer).setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        GestureTipsBar gestureTipsBar = GestureTipsBar.find(getActivity2(layer));
                        // Hides the tips bar only if it is still in volume mode (6) or brightness
                        // mode (5), so a bar that has switched mode stays.
                        if (gestureTipsBar != null && gestureTipsBar.isVolumeMode()) {
                            gestureTipsBar.postHide();
                            break;
                        }
                        break;
                    case 5:
                        GestureTipsBar gestureTipsBar2 = GestureTipsBar.find(getActivity2(layer));
                        if (gestureTipsBar2 != null && gestureTipsBar2.isBrightnessMode()) {
                            gestureTipsBar2.postHide();
                            break;
                        }
                        break;
                    case 4:
                        // Progress tick: align the next tick to the next full second of playback
                        if (!layer.isGestureActive && layer.isEffectiveState() && ((isJustLookActive(layer) || getScreenType(layer) == 0 || getScreenType(layer) == 2) && layer.castProgress > 0)) {
                            refreshProgress(layer);
                            if (isJustLookActive(layer)) {
                                refreshJustLookProgress(layer);
                            }
                            internalHandler.sendMessageDelayed(internalHandler.obtainMessage(4), (long) (1000 - (layer.castProgress % 1000)));
                            break;
                        }
                        internalHandler.sendMessageDelayed(internalHandler.obtainMessage(4), 1000L);
                        break;
                    case 3:
                    case 2:
                        // Auto-hide (3, and 2) hides the controls only while playing, so paused
                        // controls stay up.
                        if (layer.isEffectiveState()) {
                            layer.hide();
                            break;
                        }
                        break;
                    case 1:
                        dispatchToggleControlVisible(layer);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessagePoint, this, this, msg);
                LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
                aspectOf.excuteWithTryCatch(new InternalHandlerHandleMessageInvoker(new Object[]{this, msg, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Throws a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static body call the base handleMessage.
         */
        private void callSuperHandleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Whether a mid-roll ad's count-down runs, as the page's store reports it.
     */
    public boolean midAdCountingDown;

    /**
     * Whether a cast session is active (any non-zero cast status).
     */
    public boolean castActive;

    /**
     * The same channel as actionDispatcher, null before attach.
     */
    public static BeaconSender<VodMessage> getEventDispatcher(ControlLayer layer) {
        return layer.actionDispatcher;
    }

    /**
     * The activity field set by attach, not the inherited mActivity.
     */
    public static Activity getActivity2(ControlLayer layer) {
        return layer.activity;
    }

    public static PlayStartInfo getStartInfo(ControlLayer layer) {
        return layer.playStartInfo;
    }

    public static PlayIconAnimView getPlayIconView(ControlLayer layer) {
        return layer.playIconView;
    }

    public static PlayIconAnimView getFullPlayIconView(ControlLayer layer) {
        return layer.fullPlayIconView;
    }

    public static PlayerSeekBar getSeekBar(ControlLayer layer) {
        return layer.seekBar;
    }

    public static View getSeekBarContainer(ControlLayer layer) {
        return layer.seekBarContainer;
    }

    public static View getTopBar(ControlLayer layer) {
        return layer.topBarView;
    }

    /**
     * Read back what {@link #setScreenType} stored.
     */
    public static int getScreenType(ControlLayer layer) {
        return layer.itemCount;
    }

    /**
     * Null counts as false.
     */
    public static void setAdRunning(ControlLayer layer, Boolean running) {
        layer.adRunning = running != null && running;
    }

    public static boolean isAdRunning(ControlLayer layer) {
        return layer.adRunning;
    }

    public static void setMidAdCountingDown(ControlLayer layer, Boolean countingDown) {
        layer.midAdCountingDown = countingDown != null && countingDown;
    }

    public static boolean isMidAdPending(ControlLayer layer) {
        return layer.midAdCountingDown;
    }

    public static void setCastActive(ControlLayer layer, boolean active) {
        layer.castActive = active;
    }

    public static void setBarrageEnabled(ControlLayer layer, Boolean enabled) {
        layer.barrageEnabled = enabled != null && enabled;
    }

    public static boolean isBarrageEnabled(ControlLayer layer) {
        return layer.barrageEnabled;
    }

    // Rethrows a throwable the aspect let through, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets callers write throw rethrow$(e) without a type argument.
     */
    private static RuntimeException rethrow$(Throwable thrown) {
        return rethrow(thrown);
    }

    // Bodies of the woven methods above that had none, run by their closures.

    public static final void hideView(ControlLayer layer, JoinPoint joinPoint) {
        // The popup panel (definition, speed, report ...) is taken off the container.
        if (layer.currentView != null) {
            // The animation is cleared first, so a running slide stops drawing before the view
            // leaves.
            layer.currentView.clearAnimation();
            ViewUtils.removeViewIfPresent(layer.containerView, layer.currentView);
            layer.currentView = null;
        }
    }

    /**
     * Closes the panel and, if asked, also hides the float shadow.
     */
    public static final void hideViewWithoutPlayerAnim(ControlLayer layer, boolean hideFloatView, JoinPoint joinPoint)
            throws Throwable {
        layer.hideView();
        if (hideFloatView) {
            layer.showFloatShadow(false);
        }
    }

    /**
     * Closes the panel, clears the float flag and then shows or hides the controls as asked.
     */
    public static final void hideFloatView(ControlLayer layer, boolean showOrHideController, JoinPoint joinPoint)
            throws Throwable {
        layer.hideView();
        layer.fullscreenFloatShown = false;
        if (showOrHideController) {
            layer.show();
        } else {
            layer.hide();
        }
    }

    public static final void hideHDRIntroduceView(ControlLayer layer, boolean fromAutoHideJustLook, JoinPoint joinPoint) {
        if (layer.currentView instanceof HDRIntroduceView) {
            layer.hideView();
            // Just-look is re-checked unless the call came from its own auto-hide.
            if (!fromAutoHideJustLook) {
                layer.showOrHideJustLook();
            }
        }
    }

    public static final void hideNotifyView(ControlLayer layer, JoinPoint joinPoint) {
        // Only an attached ExecuteNotifyView gets the hide animation.
        if (ViewUtils.containsView(layer.containerView, layer.notifyView) && layer.notifyView instanceof ExecuteNotifyView) {
            ((ExecuteNotifyView) layer.notifyView).hideViewAnimation(new ViewRestoreFinishCallback(layer));
        }
    }

    public static final void hideOfflineToastView(ControlLayer layer, JoinPoint joinPoint) {
        // The toast slides down by one screen height while it is attached.
        View toast = getToastView(layer);
        if (ViewUtils.containsView(layer.containerView, toast)) {
            toast.startAnimation(AnimUtils.translateAnimation(0.0F, 0.0F, 0.0F, ScreenUtil.getScreenHeight(layer.activity),
                    new ViewShowAnimationCallback(layer)));
        }
    }

    public static final void hideSeekPreviewWindow(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // Only while the seek preview is the current panel: back to the bar, auto-hide on again.
        if (layer.currentView instanceof SeekPreviewWindow) {
            layer.hideView();
            layer.setAutoDisappear(true);
            layer.isDragging = false;
            layer.downY = -1.0F;
        }
    }

    public static final void onLockScreen(ControlLayer layer, JoinPoint joinPoint) {
        // The reverse of unlockScreen: the lock is told to the page and stored.
        layer.screenLocked = true;
        layer.hideView();
        layer.hide();
        if (layer.actionDispatcher != null) {
            layer.actionDispatcher.send(BeaconBuilder.create(VodMessage.class, "ACTION_LOCK_SCREEN").build());
        }
        VodPlayerState.getMoonbox().put(VodPlayerState.KEY_LOCK_SCREEN_STATE, Boolean.TRUE);
    }

    /**
     * UNSPECIFIED lets the view take its natural size, so a text view reports the full width of
     * its text plus padding.
     */
    public static final int measureViewWidth2(ControlLayer layer, View view, JoinPoint joinPoint) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    public static final void onBrightnessSlide(ControlLayer layer, float percent, JoinPoint joinPoint) {
        // The slide moves the brightness from the value it had when the gesture began
        // (adjustBrightness's rule: never below 0.01, never above 1).
        Window window = layer.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (layer.originalBrightness < 0.0F) {
            layer.originalBrightness = attributes.screenBrightness < 0.0F || attributes.screenBrightness > 1.0F
                    ? 0.5F : attributes.screenBrightness;
        }
        // Example: base 0.4 and slide 0.3 give 0.7; a slide of −0.5 gives 0.01.
        attributes.screenBrightness = Math.max(0.01F, Math.min(1.0F, layer.originalBrightness + percent));
        window.setAttributes(attributes);
        layer.currentBrightness = attributes.screenBrightness;
    }

    /**
     * Makes the double-tap view on first use and attaches it if it is not attached yet.
     */
    public static final void showDoubleTapSeekView(ControlLayer layer, float x, float y, JoinPoint joinPoint) {
        if (layer.doubleTapSeekView == null) {
            layer.doubleTapSeekView = new DoubleTapSeekView(layer.activity);
        }
        if (!ViewUtils.containsView(layer.containerView, layer.doubleTapSeekView)) {
            ViewUtils.addFullView(layer.containerView, layer.doubleTapSeekView);
        }
        layer.doubleTapSeekView.doubleTapAction(x, y);
    }

    /**
     * Stores the float flag and shows or hides extraView with it.
     */
    public static final void showFloatShadow(ControlLayer layer, boolean show, JoinPoint joinPoint) {
        layer.fullscreenFloatShown = show;
        layer.extraView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the HDR introduction, hides the controls and barrage, and marks it as shown, so
     * switchDefinition stops opening it.
     */
    public static final void showHdrIntroduceView(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.hideView();
        HDRIntroduceView view = new HDRIntroduceView(layer.activity, layer, layer.hdrSourceHelper, layer.hdrEnabled);
        view.updateBtnTxt();
        layer.currentView = view;
        ViewUtils.addFullView(layer.containerView, view);
        layer.hide();
        layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_HIDE_BARRAGE").build());
        PlayerConstants.markHdrIntroduceShown();
            }

    /**
     * The HDR order dialog is built only while the activity lives; VipDialogWebCallback handles
     * the choice.
     */
    public static final void showHdrOrderDialog(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.activity != null && !layer.activity.isFinishing()) {
            layer.vipDialog = layer.getVipCommonAlertDialog();
            if (layer.vipDialog != null) {
                layer.vipDialog.setIntroText(layer.activity.getString(R.string.hdr_vip_order_txt));
                layer.vipDialog.setCallback(new VipDialogWebCallback(layer));
                layer.vipDialog.show();
            }
        }
    }

    /**
     * Shows the VIP dialog with the given text and the VIP-only callback.
     */
    public static final void showClipIconPopup(ControlLayer layer, String url, JoinPoint joinPoint) {
        layer.vipDialog = layer.getVipCommonAlertDialog();
        if (layer.vipDialog != null) {
            layer.vipDialog.setIntroText(url);
            layer.vipDialog.setCallback(new VipOnlyDialogCallback(layer));
            layer.vipDialog.show();
        }
    }

    /**
     * Flips and stores the switch, then tells the other layers to show or hide barrage.
     */
    public static final void toggleBarrage(ControlLayer layer, JoinPoint joinPoint) {
        boolean on = !layer.barrageOn;
        layer.barrageOn = on;
        VodPlayerState.getMoonbox().put(VodPlayerState.KEY_IS_BARRAGE_SWITCH, Boolean.valueOf(on));
        layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, on ? "ACTION_SHOW_BARRAGE" : "ACTION_HIDE_BARRAGE").build());
    }

    public static final void showFullScreenDownload(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // The default message is used unless the video info carries its own tip.
        String message = layer.activity.getString(R.string.video_can_not_download);
        PlayerInfoEntity.VideoInfo info = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        PlayerInfoEntity.VideoInfo.DownloadTips tips = info.downloadTips;
        if (tips != null && !TextUtils.isEmpty(tips.tips)) {
            message = tips.tips;
        }
        // Downloadable with tag 9000 opens the download list, 1001 offers VIP, else a toast.
        if (info.downloadable == 1 && tips != null && tips.tag == 9000) {
            // Opening the list returns before the post below, so the player keeps its animation.
            layer.showFullScreenDownloadFragment();
            return;
        } else if (info.downloadable == 1 && tips != null && tips.tag == 1001) {
            layer.showVipDownloadDialog(message);
        } else {
            ToastUtils.show(message);
        }
        layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "VOD_CLEAR_PLAYER_ANIMATION").build());
    }

    /**
     * Nothing happens without a fragment manager. The list gets the video ids, with the clip id as
     * the root id, and replaces the fragment container.
     */
    public static final void showFullScreenDownloadFragment(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        if (layer.mFragmentManager == null) {
            return;
        }
        PlayerInfoEntity.VideoInfo info = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_from_vod", true);
        bundle.putString("extra_videoid", info.videoId);
        bundle.putString("extra_clipId", info.clipId);
        bundle.putString("extra_plId", info.plId);
        bundle.putString("extra_rootid", info.clipId);
        FragmentTransaction transaction = layer.mFragmentManager.beginTransaction();
        layer.downloadListFragment = new FullScreenDownloadListFragment();
        layer.downloadListFragment.setArguments(bundle);
        layer.downloadListShown = true;
        layer.hide();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
        transaction.replace(R.id.fl_control_fragment_container, layer.downloadListFragment);
        transaction.commitAllowingStateLoss();
    }

    // Woven forms of the methods the layer calls, through the closures of their bodies.

    @WithTryCatchRuntime
    private void changeVolume(int volume, boolean showHint) {
        try {
            Object[] args = {this, Conversions.intObject(volume), Conversions.booleanObject(showHint),
                    JoinPointFactory.makeJoinPoint(changeVolumeStaticPart, this, this, Conversions.intObject(volume), Conversions.booleanObject(showHint))};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerApplyVolumeInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private int getMaxVolume() {
        try {
            Object[] args = {this, JoinPointFactory.makeJoinPoint(getMaxVolumeStaticPart, this, this)};
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerGetMaxVolume2Invoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns null when the activity is gone, so each caller checks for null before showing.
     */
    @WithTryCatchRuntime
    private CommonPlayVipDialog getVipCommonAlertDialog() {
        try {
            Object[] args = {this, JoinPointFactory.makeJoinPoint(getVipCommonAlertDialogStaticPart, this, this)};
            return (CommonPlayVipDialog) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerCreateVipDialogInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private String getHdrVipJumpUrl() {
        try {
            Object[] args = {this, JoinPointFactory.makeJoinPoint(getHdrVipJumpUrlStaticPart, this, this)};
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerBuildVipPayUrlInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used by updateOfflinePlayList for the playing task and each list item.
     */
    @WithTryCatchRuntime
    private PlayerVideoSubBean convertPlayerVideoSubBean(DownloadTaskInfo task) {
        try {
            Object[] args = {this, task, JoinPointFactory.makeJoinPoint(convertPlayerVideoSubBeanStaticPart, this, this, task)};
            return (PlayerVideoSubBean) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerCreateVideoSubBeanInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private ExecuteNotifyView createNormalNotifyView(String message, String highlight) {
        try {
            Object[] args = {this, message, highlight, JoinPointFactory.makeJoinPoint(createNormalNotifyViewStaticPart, this, this, message, highlight)};
            return (ExecuteNotifyView) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerStringPairResultWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private ExecuteNotifyView createActionNotifyView(String message, String actionText) {
        try {
            Object[] args = {this, message, actionText, JoinPointFactory.makeJoinPoint(createActionNotifyViewStaticPart, this, this, message, actionText)};
            return (ExecuteNotifyView) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerStringPairWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shows or hides the three barrage buttons by the enabled flag, screen type and switch state.
     */
    @WithTryCatchRuntime
    private void updateBarrageVisible(boolean visible) {
        try {
            Object[] args = {this, Conversions.booleanObject(visible), JoinPointFactory.makeJoinPoint(updateBarrageVisibleStaticPart, this, this, Conversions.booleanObject(visible))};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerUpdateBarrageButtonsInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private int findSeekImage(int position) {
        try {
            Object[] args = {this, Conversions.intObject(position), JoinPointFactory.makeJoinPoint(findSeekImageStaticPart, this, this, Conversions.intObject(position))};
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerFindSegmentIndexInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private int findSeekPoint(int position, int index) {
        try {
            Object[] args = {this, Conversions.intObject(position), Conversions.intObject(index),
                    JoinPointFactory.makeJoinPoint(findSeekPointStaticPart, this, this, Conversions.intObject(position), Conversions.intObject(index))};
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerBinarySearchIndexInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private int getCurrentPositionBySeek(int position) {
        try {
            Object[] args = {this, Conversions.intObject(position), JoinPointFactory.makeJoinPoint(getCurrentPositionBySeekStaticPart, this, this, Conversions.intObject(position))};
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerIntResultWrapper(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void handleBarrageInputClick() {
        try {
            Object[] args = {this, JoinPointFactory.makeJoinPoint(handleBarrageInputClickStaticPart, this, this)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerShowWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * showControlLayer passes action 1 and doShowControls passes action 2 for the notify view.
     */
    @WithTryCatchRuntime
    private void handleNotifyView(int action, View view) {
        try {
            Object[] args = {this, Conversions.intObject(action), view, JoinPointFactory.makeJoinPoint(handleNotifyViewStaticPart, this, this, Conversions.intObject(action), view)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerLongViewInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void updateSeekPreviewWindow(int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateSeekPreviewWindowStaticPart, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerUpdateSeekPreview2Invoker(new Object[]{this, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void updateTvCurrentPosition(float percent) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateTvCurrentPositionStaticPart, this, this, Conversions.floatObject(percent));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerUpdateSeekPreviewPositionInvoker(new Object[]{this, Conversions.floatObject(percent), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void updateSeekPreviewWindowForNormalSeek(int progress) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateSeekPreviewWindowForNormalSeekStaticPart, this, this, Conversions.intObject(progress));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerLongInvoker(new Object[]{this, Conversions.intObject(progress), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void doActionUp(int action, float x, float y) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(doActionUpStaticPart, this, this, new Object[]{Conversions.intObject(action), Conversions.floatObject(x), Conversions.floatObject(y)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerIntLongLongCallWrapper(new Object[]{this, Conversions.intObject(action), Conversions.floatObject(x), Conversions.floatObject(y), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void endGesture() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(endGestureStaticPart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerCallbackWrapperSecond(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void refreshLayout() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshLayoutStaticPart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerUpdateLayoutMarginsInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void gotoPay(String iapType, int definition, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean fromTrySee) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(gotoPayStaticPart, this, this, new Object[]{iapType, Conversions.intObject(definition), action, Conversions.booleanObject(fromTrySee)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerOpenPayPageInvoker(new Object[]{this, iapType, Conversions.intObject(definition), action, Conversions.booleanObject(fromTrySee), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart updateSeekPreviewWindowStaticPart;
    public static JoinPoint.StaticPart updateTvCurrentPositionStaticPart;
    public static JoinPoint.StaticPart updateSeekPreviewWindowForNormalSeekStaticPart;
    public static JoinPoint.StaticPart doActionUpStaticPart;
    public static JoinPoint.StaticPart endGestureStaticPart;
    public static JoinPoint.StaticPart refreshLayoutStaticPart;
    public static JoinPoint.StaticPart gotoPayStaticPart;
    /**
     * Unlike the other wrappers, this calls its body directly rather than through the aspect, so
     * its failures are only rethrown.
     */
    @WithTryCatchRuntime
    private void unLockScreen() {
        try {
            unlockAndShow(this, JoinPointFactory.makeJoinPoint(unLockScreenStaticPart, this, this));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart unLockScreenStaticPart;
    @WithTryCatchRuntime
    private ExecuteNotifyView createPlayLagNotifyView(String message, String actionText, boolean playLag, float speed) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(createPlayLagNotifyViewStaticPart, this, this,
                    new Object[]{message, actionText, Conversions.booleanObject(playLag), Conversions.floatObject(speed)});
            Object[] args = {this, message, actionText, Conversions.booleanObject(playLag), Conversions.floatObject(speed), joinPoint};
            return (ExecuteNotifyView) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerStringLongIntResultWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart createPlayLagNotifyViewStaticPart;
    @WithTryCatchRuntime
    private void updateSeekBar() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateSeekBarStaticPart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerThrowingDispatchWrapper(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart updateSeekBarStaticPart;

    /**
     * Sets the flag without telling the other layers, unlike setControlTouchDisabled.
     */
    private void setTouchDisabled(boolean disabled) {
        controlTouchDisabled = disabled;
    }

    /**
     * Nothing in this class sets it to true; the new-play and auth paths both clear it.
     */
    private void setControlReady(boolean ready) {
        controlsEnabled = ready;
    }

    /**
     * False when playStartInfo is null.
     */
    public static boolean isJustLookActive(ControlLayer layer) {
        return layer.playStartInfo != null && layer.playStartInfo.mIsInJustLook;
    }

    /** The progress tick: the seek bars, then the position and duration texts. */
    public static void refreshProgress(ControlLayer layer) throws Throwable {
        layer.updateSeekBar();
        layer.setPositionAndDuration();
    }

    /** The lock icon at the left edge of the landscape controls. */
    public static ImageView getMiniIcon(ControlLayer layer) {
        return layer.backButton;
    }

    /** A cancelled unlock slide hides the slider again after the usual delay (message 9). */
    public static void onHideView(ControlLayer layer) {
        layer.handler.sendEmptyMessageDelayed(9, DEFAULT_HIDE_DELAY);
    }

    /**
     * The definition button has no source to list (the auth gave none, or none plays): the user is
     * asked to sign in as VIP instead, as the older page's button does.
     */
    public static boolean isVipLoginRequired(ControlLayer layer) {
        PlayStartInfo startInfo = layer.playStartInfo;
        return startInfo == null || startInfo.mAuthEntity == null || CollectionUtils.isEmpty(startInfo.mAuthEntity.videoSources)
                || startInfo.mCurrentRouterInfo == null || TextUtils.isEmpty(startInfo.mCurrentRouterInfo.url);
    }

    /** The reverse of animateViewToggle's open slide: the view leaves by the right edge. */
    private void hideWithAnimation(View view, AnimUtils.AnimCallback callback) {
        view.startAnimation(AnimUtils.translateAnimation(0, ScreenUtil.getScreenWidth(activity), 0, 0, callback));
    }

    public static View getNotifyView(ControlLayer layer) {
        return layer.notifyView;
    }

    /**
     * The same as callHandlePlayAuthRouter.
     */
    public static void handleAuthRouter(ControlLayer layer, PlayAuthRouterEntity entity, boolean showAuth) {
        layer.switchDefinition(entity, showAuth);
    }

    /**
     * The drag step of a seek gesture, run through the aspect.
     */
    @WithTryCatchRuntime
    private void seekByGesture(float deltaX) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(seekByGestureStaticPart, this, this, Conversions.floatObject(deltaX));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ControlLayerLongCallbackWrapper(new Object[]{this, Conversions.floatObject(deltaX), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart seekByGestureStaticPart;

    public static void accessSeekByGesture(ControlLayer layer, float deltaX) {
        layer.seekByGesture(deltaX);
    }

    // Touch state the gesture listener (GestureTouchListener) keeps between the events of one touch.
    public float touchStartX;
    public float lastRawX;
    public boolean isLeftSide;
    public boolean isSeeking;
    public int seekMode;

    /**
     * Body of show(), the reverse of the hide body showControlLayer, written from the older
     * layer's show: locked, only the unlock slider and its mask toggle; else the bars come up for
     * the screen mode, the bar and time texts are refreshed and the auto-hide starts.
     */
    public static final void doShowControls(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // A mid-roll ad disables the controls: nothing is shown or posted.
        if (layer.controlTouchDisabled) {
            // Also returns before the just-look post, so a disabled layer stays as it is.
            return;
        }
        layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_JUST_LOOK_VIEW").build());
        // Small screen means neither full screen nor mode 3.
        boolean smallScreen = !layer.isFullScreen && layer.videoMode != 3;
        if (layer.screenLocked) {
            layer.bottomBarView.setVisibility(View.GONE);
            layer.bottomPanel2.setVisibility(View.GONE);
            layer.portraitControlView.setVisibility(View.GONE);
            layer.showing = false;
            if (smallScreen) {
                layer.slideToggleView.setVisibility(View.GONE);
                layer.adImageView.setVisibility(View.VISIBLE);
            } else {
                // Locked full screen: each tap toggles the slider and its mask, and showing them
                // arms message 9 to hide them after 4 s.
                boolean toggleShown = layer.slideToggleView.getVisibility() == View.VISIBLE;
                layer.slideToggleView.setVisibility(toggleShown ? View.GONE : View.VISIBLE);
                layer.bottomView2.setVisibility(toggleShown ? View.GONE : View.VISIBLE);
                layer.handler.removeMessages(9);
                if (!toggleShown) {
                    layer.handler.sendEmptyMessageDelayed(9, DEFAULT_HIDE_DELAY);
                }
                layer.adImageView.setVisibility(View.GONE);
            }
        } else if (!layer.showing) {
            layer.showing = true;
            layer.showFloatShadow(false);
            layer.bottomView2.setVisibility(View.GONE);
            layer.portraitControlView.setVisibility(View.VISIBLE);
            layer.slideToggleView.setVisibility(View.GONE);
            layer.bottomPanel2.setVisibility(smallScreen ? View.GONE : View.VISIBLE);
            layer.bottomBarView.setVisibility(smallScreen ? View.VISIBLE : View.GONE);
            layer.seekBar.setVisibility(smallScreen ? View.VISIBLE : View.GONE);
            layer.adImageView.setVisibility(View.VISIBLE);
            // The bars and time texts are refreshed before auto-hide starts, so they are current
            // when they appear.
            layer.updateSeekBar();
            layer.setPositionAndDuration();
            layer.setAutoDisappear(true);
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "AD_HIDE_CUSTOMER").build());
        }
        // While shown, barrage alpha is told the controls are up.
        if (layer.showing) {
            layer.actionDispatcher.post(BeaconBuilder.builder(VodMessage.class, "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW")
                    .withBoolean(true).build());
        }
        // Any panel is closed and the drop toast hidden (state 2) whatever the branch.
        layer.hideView();
        layer.updateToastVisibility(2);
        layer.handleNotifyView(2, layer.notifyView);
    }

    public static JoinPoint.StaticPart changeVolumeStaticPart;
    public static JoinPoint.StaticPart getMaxVolumeStaticPart;
    public static JoinPoint.StaticPart getVipCommonAlertDialogStaticPart;
    public static JoinPoint.StaticPart getHdrVipJumpUrlStaticPart;
    public static JoinPoint.StaticPart convertPlayerVideoSubBeanStaticPart;
    public static JoinPoint.StaticPart createNormalNotifyViewStaticPart;
    public static JoinPoint.StaticPart createActionNotifyViewStaticPart;
    public static JoinPoint.StaticPart updateBarrageVisibleStaticPart;
    public static JoinPoint.StaticPart findSeekImageStaticPart;
    public static JoinPoint.StaticPart findSeekPointStaticPart;
    public static JoinPoint.StaticPart getCurrentPositionBySeekStaticPart;
    public static JoinPoint.StaticPart handleBarrageInputClickStaticPart;
    public static JoinPoint.StaticPart handleNotifyViewStaticPart;

    /**
     * Shows the HDR drop toast for this auth info through its wrapper.
     */
    public static void handleAuthInfo(ControlLayer layer, PlayAuthEntity.AuthInfo info) {
        layer.shoHDRDropToast(info);
    }
}
