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
    /**
     * SEEK_PREVIEW_DELAY_MS and CONTROL_HIDE_DELAY_MS differ from AUTO_HIDE_DELAY_MS, so each
     * timer keeps its own delay.
     */
    private static final long SEEK_PREVIEW_DELAY_MS = 3000L;
    private static final long CONTROL_HIDE_DELAY_MS = 5000L;
    public static final int INVALID_VALUE = -1;
    /**
     * GESTURE_MODE_BRIGHTNESS shares 0x11 with VIEW_MODE_LOCK, so gesture modes and view modes
     * must never be compared with each other.
     */
    public static final int GESTURE_MODE_BRIGHTNESS = 0x11;
    public static final int GESTURE_MODE_VOLUME = 0x1b;
    public static final int GESTURE_TOLERANCE = 37;
    public static final int FLING_DISTANCE = 47;
    public static final float SEEK_FRACTION = 0.1f;

    private PlayerSeekBar seekBar;
    private TaskObservable<PlaybackEvent> eventBus;
    private TextView timeText;
    private int duration;
    private DoubleTapSeekView doubleTapSeekView;
    private PlayIconAnimView playIconView;
    private ImageView bottomIconView;
    public boolean isFullScreen;
    private ImageView coverImage;
    private int playState;
    private View controlPanel;
    private ProgressInfo progressInfo;
    private PlayerSeekBar seekBar2;
    private PlayerStatus playerStatus;
    private PlayStartInfo playStartInfo;
    private boolean isControlShown;
    private boolean isReplaying;
    private int barrageInputWidth;
    private TextView positionText;
    private TextView barrageNumView;
    private LoginProvider loginProvider;
    public int currentProgress;
    public boolean isPlaying;
    public boolean gestureEnabled;
    private boolean isControlsLocked;
    public boolean isDragging;
    public boolean buffering;
    public AudioManager audioManager;
    public int maxVolume;
    public boolean firstRenderDone;
    public int bufferProgress;
    public int seekDistance;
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
    private PlayAuthRouterEntity pendingRouterInfo;
    /**
     * -1 means no gesture mode is chosen yet; the three start fractions below use -1 in the same
     * way for a value not captured.
     */
    public int gestureMode = -1;
    public float brightnessStartFraction = -1.0F;
    public float volumeStartFraction = -1.0F;
    public float seekStartFraction = -1.0F;
    private int pointStart = -1;
    private int pointEnd = -1;
    private boolean isSourceEmpty = false;

    private ValueObserver<Boolean> fullScreenObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean fullScreen) {
            ControlLayer.this.isFullScreen = fullScreen;
        }
    };

    private ValueObserver<Boolean> adRunningObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean adRunning) {
            ControlLayer.setAdPlaying(ControlLayer.this, adRunning);
            if (ControlLayer.isAdPlaying(ControlLayer.this)) {
                // The seek bar is only hidden here; nothing in this observer shows it again when
                // the ad ends.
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

    private ValueObserver<Integer> videoModeObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoMode) {
            // The mode is stored before refreshControls runs so that the refresh reads the new
            // value.
            ControlLayer.setPlayState(ControlLayer.this, videoMode);
            ControlLayer.refreshControls(ControlLayer.this);
        }
    };

    private ValueObserver<Integer> castStatusObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer status) {
            if (status != null) {
                // Any nonzero status locks the controls, but only 200 marks the layer as casting.
                // A null status changes neither flag.
                ControlLayer.setLocked(ControlLayer.this, status.intValue() != 0);
                ControlLayer.setCasting(ControlLayer.this, status.intValue() == 200);
            }
        }
    };

    private ValueObserver<Boolean> lockObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean lock) {
            ControlLayer.setAutoHideEnabled(ControlLayer.this, lock);
            // When the lock panel check passes, the back icon is shown, the lock panel is hidden
            // and the whole layer is hidden, in that order.
            if (ControlLayer.shouldShowLockPanel(ControlLayer.this)) {
                ControlLayer.getBackIcon(ControlLayer.this).setVisibility(View.VISIBLE);
                ControlLayer.getLockPanel(ControlLayer.this).setVisibility(View.GONE);
                ControlLayer.this.hideView();
            }
        }
    };

    private ValueObserver<ProgressInfo> progressObserver = new ValueObserver<ProgressInfo>() {
        @Override
        public void onChanged(@Nullable ProgressInfo progress) {
            // A null progress resets both values to 0, so the bars fall back to empty.
            if (progress != null) {
                ControlLayer.this.currentProgress = progress.progress;
                ControlLayer.this.bufferProgress = progress.bufferProgress;
            } else {
                ControlLayer.this.currentProgress = 0;
                ControlLayer.this.bufferProgress = 0;
            }
        }
    };

    private ValueObserver<PlayerStatus> playerStatusObserver = new ValueObserver<PlayerStatus>() {
        @Override
        public void onChanged(@Nullable PlayerStatus status) {
            // A null status resets locked, playing and gesture flags to false, which also puts
            // both play icons into the paused state.
            if (status != null) {
                ControlLayer.this.isPlayerLocked = status.locked;
                ControlLayer.this.isPlaying = status.playing;
                ControlLayer.this.gestureEnabled = status.gestureEnabled;
            } else {
                ControlLayer.this.isPlayerLocked = false;
                ControlLayer.this.isPlaying = false;
                ControlLayer.this.gestureEnabled = false;
            }
            // Both play icon views are always set to the same state so the two stay in step.
            if (ControlLayer.this.isPlaying) {
                ControlLayer.getPlayIconAnimView(ControlLayer.this).setPlaying(true);
                ControlLayer.getSecondPlayIconView(ControlLayer.this).setPlaying(true);
            } else {
                ControlLayer.getPlayIconAnimView(ControlLayer.this).setPlaying(false);
                ControlLayer.getSecondPlayIconView(ControlLayer.this).setPlaying(false);
            }
        }
    };

    private View.OnTouchListener touchListener = new ControlTouchListener(this);

    static {
        ajc$preClinit();
    }

    public static int getPlayState(ControlLayer layer) {
        return layer.playState;
    }

    public static final PlayerVideoSubBean buildVideoSubBean_aroundBody(ControlLayer layer, DownloadTask task, JoinPoint joinPoint) {
        PlayerVideoSubBean bean = new PlayerVideoSubBean();
        // Numeric ids are turned into strings with String.valueOf; the name is copied as it is,
        // including null.
        bean.videoId = String.valueOf(task.videoId);
        bean.clipId = String.valueOf(task.clipId);
        bean.plId = String.valueOf(task.plId);
        bean.videoIndex = task.videoIndex;
        bean.name = task.name;
        return bean;
    }

    public static final void adjustVolume_aroundBody(ControlLayer layer, float seekFraction, boolean fromUser, JoinPoint joinPoint) {
        // Message 6 is MSG_HIDE_GESTURE; cancelling it keeps the tips bar on screen while the
        // volume gesture goes on.
        layer.handler.removeMessages(6);
        if (layer.maxVolume == 0) {
            layer.maxVolume = layer.getMaxVolume();
        }

        GestureTipsBar tipsBar = GestureTipsBar.find(layer.activity);
        // -1 marks that the start volume has not been captured yet. It is read once, and later
        // calls reuse it, so seekFraction is the whole offset since that capture, not a per-call
        // step.
        if (layer.volumeStartFraction == -1) {
            if (layer.maxVolume != 0) {
                layer.volumeStartFraction = (float) layer.getVolume() * 1.0f / layer.maxVolume;
            }

            // If maxVolume is still 0 the fraction stays at the -1 marker; this clamp turns it
            // into 0 so the later arithmetic never works from -1.
            if (layer.volumeStartFraction < 0) {
                layer.volumeStartFraction = 0;
            }

            if (layer.volumeStartFraction > 1) {
                layer.volumeStartFraction = 1;
            }

            // A bar in light mode is removed and replaced, so the volume tip always uses a fresh
            // non-light bar.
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

        if (newVolume > layer.maxVolume) {
            newVolume = layer.maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        layer.changeVolume(newVolume, fromUser);
        if (tipsBar != null) {
            // The tips bar is driven by the unclamped fraction, so it may be asked for a value
            // beyond its range even when the volume itself is clamped.
            float progress = (layer.volumeStartFraction + seekFraction) * tipsBar.getMaxProgress();
            tipsBar.setProgress((int) (progress + 0.5));
        }
    }

    public static final void refreshBarrageInputHint_aroundBody(ControlLayer layer, JoinPoint joinPoint) {
        UserInfo userInfo = layer.loginProvider.getUserInfo();
        String text;
        if (userInfo == null || !userInfo.isLogined()) {
            text = layer.activity.getString(R.string.barrage_login_hint);
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4500"));
            // Characters 5 and 6 of the login hint are colored, so the string resource must hold
            // at least 7 characters or setSpan throws.
            spannableString.setSpan(span, 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            layer.barrageCountText.setText(spannableString);
        } else {
            String hint = ConfigManager.getInstance().getHint();
            // An empty or null config hint falls back to the built-in input hint.
            if (TextUtils.isEmpty(hint)) {
                layer.barrageCountText.setText(R.string.barrage_input_hint);
            } else {
                layer.barrageCountText.setText(hint);
            }
        }
        // Width is measured after the text is set, so it matches the hint just shown.
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageCountText);
    }

    /**
     * Static forwarder so helper classes can reach switchDefinition on a given layer.
     */
    public static void accessSwitchDefinition(ControlLayer layer, PlayAuthRouterEntity pendingRouterInfo, boolean isUserSwitch) {
        layer.switchDefinition(pendingRouterInfo, isUserSwitch);
    }

    public static final ExecuteNotifyView createPlayNextNotifyView_aroundBody(ControlLayer layer, String message, String confirm, JoinPoint joinPoint) {
        // Tapping the action goes to PlayNextListener, which is bound to this layer.
        return new ExecuteNotifyView.Builder(layer.activity).setMessage(message).setActionText(confirm).setActionListener(new PlayNextListener(layer)).build();
    }

    public static final void openVerifyAccountPage_aroundBody(Context context, JoinPoint joinPoint) {
        int country = DeviceIdProvider.getAreaCode();
        // A negative area code falls back to 10 before it is put into the query string.
        if (country < 0) {
            country = 10;
        }
        String url = "https://passport.example/passport/verifyAccount?src=intlapp&abroad=" + country + "&isCertification=1";
        XWebRouter.openUrl(context, url);
    }

    public static final void updateSeekBarProgress_aroundBody(ControlLayer layer, JoinPoint joinPoint) {
        int displayProgress = layer.getCurrentPositionBySeek(layer.currentProgress);
        long portraitPos = 0;
        long landscapePos = 0;
        if (layer.duration > 0) {
            // The long cast keeps max * position from overflowing int on long videos, e.g. 1000 *
            // 3000000 exceeds Integer.MAX_VALUE. With duration 0 both bars stay at 0 and nothing
            // is divided by zero.
            portraitPos = (long) layer.seekBar.getMax() * displayProgress / layer.duration;
            landscapePos = (long) layer.seekBar2.getMax() * displayProgress / layer.duration;
        }

        layer.seekBar.setProgress((int) portraitPos);
        // bufferProgress is read as a percentage, e.g. 40 on a max of 1000 gives secondary
        // progress 400.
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

    public static final void togglePlayPause_aroundBody(ControlLayer layer, JoinPoint joinPoint) {
        // Posts the opposite of the current state: pause while playing, play otherwise.
        if (layer.isVideoPlaying()) {
            layer.eventBus.post(EventFactory.create(PlaybackEvent.class, "ACTION_CLICK_PAUSE"));
        } else {
            layer.eventBus.post(EventFactory.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
        }

        // 只要操作，就延长控制栏的显示
        layer.scheduleAutoHide(5000);
    }

    public static final void applySeekDelta_aroundBody(ControlLayer layer, float seekFraction, JoinPoint joinPoint) {
        if (layer.isFullScreen) {
            // The step is scaled by the bar that is on screen, e.g. SEEK_FRACTION 0.1 on a max of
            // 1000 adds 100. The same distance is then written to both bars.
            layer.seekDistance += (int) (seekFraction * layer.seekBar2.getMax());
        } else {
            layer.seekDistance += (int) (seekFraction * layer.seekBar.getMax());
        }

        // A negative distance is reset to 1, not 0.
        if (layer.seekDistance < 0) {
            layer.seekDistance = 1;
        }
        layer.seekBar.setProgress(layer.seekDistance);
        layer.seekBar.setSecondaryProgress(Long.valueOf((long) layer.bufferProgress * layer.seekBar.getMax() / 100L).intValue());

        layer.seekBar2.setProgress(layer.seekDistance);
        layer.seekBar2.setSecondaryProgress(Long.valueOf((long) layer.bufferProgress * layer.seekBar2.getMax() / 100L).intValue());
        // The seek bar max must be nonzero. The target is scaled from the portrait bar's max in
        // both modes and capped at duration, e.g. duration 200000, seekDistance 500, max 1000
        // gives 100000.
        int target = (int) ((long) layer.duration * layer.seekDistance / layer.seekBar.getMax());
        layer.seekTarget = target > layer.duration ? layer.duration : target;
    }

    public static void accessGotoPay(ControlLayer layer, String orderId, int paySuccess,
            PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean showDialog) {
        layer.gotoPay(orderId, paySuccess, action, showDialog);
    }

    public static final ExecuteNotifyView createClosableNotifyView_aroundBody(ControlLayer layer, String message, String action, boolean autoClose, float progress,
            JoinPoint joinPoint) {
        // The close button is always shown; autoClose and progress are handed to the callback, not
        // to the view.
        return new ExecuteNotifyView.Builder(layer.activity).setMessage(message).setActionText(action).setShowClose(true).setActionListener(new DefinitionSwitchCallback(layer, autoClose, progress)).build();
    }

    private void updateSeekBarVisibility() {
        int visibility = View.VISIBLE;
        // The portrait seek bar shows only when every one of these conditions is false; playState
        // 3 hides it like an ad does.
        if (!this.gestureEnabled || this.adPlaying || this.isAutoHideEnabled || this.isFullScreen || this.playState == 3) {
            visibility = View.GONE;
        }
        this.seekBar.setVisibility(visibility);
    }

    public static final void updateSeekPreview_aroundBody(ControlLayer layer, int targetPosition, JoinPoint joinPoint) {
        // Without a preview window neither the position text nor the preview is updated.
        if (layer.seekPreviewWindow == null) {
            return;
        }

        // The fraction is clamped to 0..1 before it reaches the position text, because
        // seekDistance can run past the bar's max.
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
}
