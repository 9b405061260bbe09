package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;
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
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;

import app.data2.DownloadTaskInfo;
import app.log4.LogController;
import login.LoginProvider;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;
import playstate.PlayState;
import playstate.ProgressInfo;
import app.res.ResourceIds;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import app.xweb2.XWebNavigator;

/**
 * Player control overlay. It mirrors the playback, ad, cast and barrage state from its observers
 * into plain fields, and the static helpers below read and write those fields to drive the seek
 * bars, volume gestures and barrage views.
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
     * Delays are in milliseconds.
     */
    public static final int DEFAULT_HIDE_DELAY = 4000;
    public static final long LONG_DELAY = 5000L;
    public static final long SHORT_DELAY = 3000L;

    /**
     * Fraction of the bar's max.
     */
    public static final float SEEK_STEP = 0.1F;

    public PlayerSeekBar seekBar;
    public TextView titleText;
    public PlayIconAnimView playIconView;
    public boolean barrageEnabled;
    public ImageView backButton;
    public View contentView;
    public PlayerSeekBar fullSeekBar;
    public TextView subtitleText;
    public TextView speedText;
    public int barrageInputWidth;
    public boolean isPaused;
    public boolean screenLocked;
    public PlayIconAnimView fullPlayIconView;
    public ImageView backIcon;
    public boolean isFullScreen;
    public LoginProvider loginHelper;
    public boolean isDragging;
    public int maxVolumeLevel;
    public int bufferPercent;
    public ImageView leftIconImage;
    public ImageView barrageIcon;
    public TextView barrageNumView;
    public TextView barrageInput;
    public ViewWrapper barrageInputWrapper;
    public TextView speedValueText;
    public TextView positionDurationText;
    public int seekProgress;
    public float speedFactor;
    public TextView infoText;
    public View bottomBarView;
    public View bottomPanel;
    public View bottomView;
    public boolean needShowControls;
    public int lastVolume;
    public boolean hideOnRemind;
    public BeaconSender<VodMessage> actionDispatcher;
    public float seekDeltaX;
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
    public int currentPosition;
    public AudioManager audioManager;
    public int seekPosition;
    public boolean isLoading;
    public SeekPreviewWindow seekPreviewWindow;
    public boolean isFloatAdShowing;
    public FrameLayout animContainer;
    public Dialog downloadDialog;
    public PreviewWindowHelper previewWindowHelper;
    public View baseView;
    public int duration;
    public ProgressInfo progressInfo;
    public View currentView;
    public View dlnaView;
    public boolean isDownloading;
    public DropToast dropToast;
    public View lockView;
    public Handler handler;
    public boolean compactLayout;
    public View extraView;
    public View notifyView;
    public float startVolume;
    public ImageView barrageImageView;
    public boolean fullscreenFloatShown;
    public TextView captionTextView;
    public TextView centerText;
    public PlayState playState;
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
     * A value of -1 in the fields below means not set yet. downY in particular is checked against
     * -1 to detect the start of a volume gesture.
     */
    public int currentIndex = -1;
    public float originalBrightness = -1.0f;
    public float downY = -1.0f;
    public float currentBrightness = -1.0f;
    public int startPoint = -1;
    public int endPoint = -1;
    public boolean noSourceAvailable = false;

    public Observer2<Boolean> fullScreenObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isFullScreen) {
            ControlLayer.this.isFullScreen = isFullScreen;
        }
    };

    public Observer2<Boolean> adRunningObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRunning) {
            setAdRunning(ControlLayer.this, isRunning);
            // The seek bar is hidden while an ad runs. Nothing in this observer shows it again
            // when the ad ends.
            if (isAdRunning(ControlLayer.this)) {
                getSeekBar(ControlLayer.this).setVisibility(View.GONE);
            }
        }
    };

    public Observer2<Boolean> midAdCountDownObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRunning) {
            setMidAdCountingDown(ControlLayer.this, isRunning);
        }
    };

    public Observer2<Integer> videoModeObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoMode) {
            setScreenType(ControlLayer.this, videoMode);
            refreshLayout(ControlLayer.this);
        }
    };

    public Observer2<Integer> castStatusObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer castStatus) {
            if (castStatus != null) {
                // Any non-zero status counts as a cast being active, and only 200 counts as
                // actively casting.
                setCastActive(ControlLayer.this, castStatus != 0);
                setCastingStatus(ControlLayer.this, castStatus == 200);
            }
        }
    };

    public Observer2<Boolean> barrageEnabledObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean enabled) {
            setBarrageEnabled(ControlLayer.this, enabled);

            // When barrage becomes enabled, the mini icon replaces the top bar and the controls
            // are hidden.
            if (isBarrageEnabled(ControlLayer.this)) {
                getMiniIcon(ControlLayer.this).setVisibility(View.VISIBLE);
                getTopBar(ControlLayer.this).setVisibility(View.GONE);
                hideView();
            }
        }
    };

    public Observer2<ProgressInfo> progressObserver = new Observer2<ProgressInfo>() {
        @Override
        public void onChanged(@Nullable ProgressInfo info) {
            // A null progress resets the position and buffer to 0 and does not keep the old
            // values.
            if (info != null) {
                ControlLayer.this.currentPosition = info.position;
                ControlLayer.this.bufferPercent = info.bufferPercent;
            } else {
                ControlLayer.this.currentPosition = 0;
                ControlLayer.this.bufferPercent = 0;
            }
        }
    };

    public Observer2<PlayState> playStateObserver = new Observer2<PlayState>() {
        @Override
        public void onChanged(@Nullable PlayState state) {
            // A null state is treated as not loading, not playing and not started, which also
            // shows both play icons as paused.
            if (state != null) {
                ControlLayer.this.isLoading = state.loading;
                ControlLayer.this.isPlaying = state.playing;
                ControlLayer.this.isStarted = state.started;
            } else {
                ControlLayer.this.isLoading = false;
                ControlLayer.this.isPlaying = false;
                ControlLayer.this.isStarted = false;
            }
            if (ControlLayer.this.isPlaying) {
                getPlayIconView(ControlLayer.this).setPlaying(true);
                getFullPlayIconView(ControlLayer.this).setPlaying(true);
            } else {
                getPlayIconView(ControlLayer.this).setPlaying(false);
                getFullPlayIconView(ControlLayer.this).setPlaying(false);
            }
        }
    };

    public View.OnTouchListener touchListener = new GestureTouchListener(this);

    // Static accessors used by the listeners of this layer.
    public static Handler getHandler(ControlLayer layer) {
        return layer.handler;
    }

    public static void callUnLockScreen(ControlLayer layer) {
        layer.unLockScreen();
    }

    public static void callUpdateControlState(ControlLayer layer) {
        layer.updateControlState();
    }

    public static int getItemCount(ControlLayer layer) {
        return layer.itemCount;
    }

    public static void callHandlePlayAuthRouter(ControlLayer layer, PlayAuthRouterEntity entity, boolean flag) {
        layer.handlePlayAuthRouter(entity, flag);
    }

    /**
     * Stores the value in itemCount and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static int setScreenType(ControlLayer layer, int itemCount) {
        layer.itemCount = itemCount;
        return itemCount;
    }

    public static final void setPlaySpeed(ControlLayer layer, float speed, JoinPoint joinPoint) throws Throwable {
        // The speed is stored before the message is posted, so anything that reads the stored
        // value while handling the message sees the new speed.
        VodPlayerState.getMoonbox().putFloat("KEY_PLAY_SPEED", speed);
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity = SpeedDataHelper.findSpeedEntity(speed);
        BeaconDispatcher.of(VodMessage.class).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_CHANGE_PLAY_SPEED").
                setFloat(speed).
                setBool(true).
                setObject(speedEntity).
                build());
    }

    public static final void updateBarrageButtons(ControlLayer layer, boolean visible, JoinPoint joinPoint) {
        int barrageVisibility;
        // Barrage controls appear only when barrage is enabled and itemCount is exactly 1.
        // Otherwise they are GONE and take no space. When they are only hidden they are INVISIBLE
        // and keep their place in the layout.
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
                // The count and the input field exclude each other. The count shows while barrage
                // is off, and the input shows while it is on.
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

    public static final PlayerVideoSubBean createVideoSubBean(ControlLayer layer, DownloadTaskInfo task, JoinPoint joinPoint) {
        PlayerVideoSubBean subBean = new PlayerVideoSubBean();
        subBean.videoId = String.valueOf(task.videoId);
        subBean.clipId = String.valueOf(task.clipId);
        subBean.plId = String.valueOf(task.plId);
        subBean.videoIndex = task.errorCode;
        subBean.name = task.filePath;
        return subBean;
    }

    public static final void updateProgressBars(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        int currentPositionBySeek = layer.getCurrentPositionBySeek(layer.currentPosition);
        long currentPos;
        long fullPos;
        if (layer.duration > 0) {
            // Multiplying in long before dividing keeps large positions from overflowing int. A
            // bar max of 1000 and a position of 3,000,000 ms gives 3,000,000,000, which is more
            // than int can hold, and dividing by a 6,000,000 ms duration gives 500. The duration
            // check above skips the division when the duration is 0 or negative and leaves both
            // bars at 0.
            currentPos = (long) layer.seekBar.getMax() * currentPositionBySeek / layer.duration;
            fullPos = (long) layer.fullSeekBar.getMax() * currentPositionBySeek / layer.duration;
        } else {
            currentPos = 0L;
            fullPos = 0L;
        }
        layer.seekBar.setProgress((int) currentPos);
        // bufferPercent runs from 0 to 100 and is scaled to the bar's own max, so 50 on a bar of
        // 1000 gives a secondary progress of 500.
        layer.seekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.seekBar.getMax()) / 100));
        layer.fullSeekBar.setProgress((int) fullPos);
        layer.fullSeekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.fullSeekBar.getMax()) / 100));
    }

    public static final ExecuteNotifyView createNotify(ControlLayer layer, String message, String actionText, JoinPoint joinPoint) {
        return new ExecuteNotifyView.ExecuteNotifyBuilder(layer.activity).
                setMessage(message).
                setHighlight(actionText).
                build();
    }

    public static final ExecuteNotifyView createNotifyWithTitle(ControlLayer layer, String message, String actionText, JoinPoint joinPoint) {
        return new ExecuteNotifyView.ExecuteNotifyBuilder(layer.activity).
                setMessage(message).
                setActionText(actionText).
                setListener(new PlayNextCallback(layer)).
                build();
    }

    public static final void seekByGesture(ControlLayer layer, float deltaX, JoinPoint joinPoint) {
        if (layer.isFullScreen) {
            // deltaX is a fraction of the bar width and adds up across calls, so seekProgress
            // holds the sum of the gesture's deltas, not the last one alone.
            layer.seekProgress += (int) (layer.fullSeekBar.getMax() * deltaX);
        } else {
            layer.seekProgress += (int) (layer.seekBar.getMax() * deltaX);
        }
        if (layer.seekProgress < 0) {
            layer.seekProgress = 1;
        }
        layer.seekBar.setProgress(layer.seekProgress);
        layer.seekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.seekBar.getMax()) / 100));
        layer.fullSeekBar.setProgress(layer.seekProgress);
        layer.fullSeekBar.setSecondaryProgress((int) (((long) layer.bufferPercent) * ((long) layer.fullSeekBar.getMax()) / 100));
        // The seek target is always worked out against the small bar's max, even in full screen.
        // With a duration of 600000 ms, a max of 1000 and a progress of 250, the target is 150000
        // ms. It is then capped at the duration because seekProgress has no upper bound.
        int offset = (int) (((long) layer.duration * layer.seekProgress) / layer.seekBar.getMax());
        layer.seekPosition = offset > layer.duration ? layer.duration : offset;
    }

    public static final void openWebForVerifyPhone(Context context, JoinPoint joinPoint) {
        int limit = PlayerSettings.getSoftLimit();
        // A negative soft limit is sent as 10. Any other value is passed on as it is.
        String url = "https://account.example/passport/verifyAccount?src=intelapp&abroad=" + (limit < 0 ? 10 : limit) + "&isCertification=1";
        XWebNavigator.openWebUrl(context, url);
    }

    public static final void updateExpandCaption(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.captionExpanded) {
            layer.containerView.findViewById(ResourceIds.ViewIds.expand_caption).setVisibility(View.VISIBLE);
        } else {
            layer.containerView.findViewById(ResourceIds.ViewIds.expand_caption).setVisibility(View.GONE);
        }
    }

    public static final void updateSeekPreview(ControlLayer layer, int ratio, JoinPoint joinPoint) throws Throwable {
        if (layer.seekPreviewWindow == null) {
            return;
        }
        // seekProgress can go beyond the bar max while dragging, so the ratio is clamped to the
        // range 0 to 1 before it moves the time label.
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
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Characters 5 and 6 are coloured, so the
            // login hint must be at least 7 characters long or setSpan throws.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4500")), 5, 7, 33);
            layer.barrageInput.setText(span);
        }
        // Measured after the text is set, so the stored width matches the hint now on screen.
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageInput);
    }

    public static final void updateBarrageTip(ControlLayer layer, JoinPoint joinPoint) {
        String count = ConfigManager.getInstance().getCount();
        // The count is cleared as well as hidden, so old text does not show when it becomes
        // visible again.
        if (layer.barrageOn || TextUtils.isEmpty(count)) {
            layer.barrageNumView.setVisibility(View.INVISIBLE);
            layer.barrageNumView.setText("");
        } else {
            layer.barrageNumView.setVisibility(View.VISIBLE);
            layer.barrageNumView.setText(count);
        }
    }

    public static final void adjustVolumeByGesture(ControlLayer layer, float delta, boolean showHint, JoinPoint joinPoint) throws Throwable {
        // Pending handler messages with what 6 are dropped before each volume step.
        layer.handler.removeMessages(6);
        if (layer.maxVolumeLevel == 0) {
            // A max of 0 means it has not been read yet. If the read still gives 0, downY is not
            // set from the volume, and the clamp below brings the -1 up to 0.
            layer.maxVolumeLevel = layer.getMaxVolume();
        }
        GestureTipsBar tipsBar = GestureTipsBar.find(layer.activity);
        // A downY of -1 marks the start of a gesture. The starting volume ratio is captured once
        // here, so later deltas are measured from where the gesture began and not from the volume
        // set by the last step.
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
            // A new tips bar is made when none exists or when the one on screen is in brightness
            // mode, so the volume gesture never draws onto the brightness bar.
            if (tipsBar == null || tipsBar.isBrightnessMode()) {
                if (tipsBar != null) {
                    tipsBar.remove();
                }
                tipsBar = new GestureTipsBar(layer.activity);
            }
            tipsBar.postShow(1);
        }
        float newVolumeRatio = delta + layer.downY;
        // Adding 0.5 before the cast rounds to the nearest step. A max of 15, a start of 0.4 and a
        // delta of 0.2 gives 0.6 * 15 = 9.0, so the volume is 9. The value is then clamped to the
        // range 0 to max.
        int newVolume = (int) ((layer.maxVolumeLevel * newVolumeRatio) + 0.5d);
        int clamped;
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
            tipsBar.setProgress((int) ((newVolumeRatio * maxProgress) + 0.5d));
        }
    }

    public static final void applyVolume(ControlLayer layer, int volume, boolean showHint, JoinPoint joinPoint) throws Throwable {
        // Stream 3 is AudioManager.STREAM_MUSIC. Flags 0 change the level without the system
        // volume panel.
        layer.audioManager.setStreamVolume(3, volume, 0);
        LogController.logDebug("00", "Volume", "ControlLayer.changeVolume: volume=" + volume);
        if (layer.compactLayout) {
            // Sent as a whole percentage of the max, cut off and not rounded. A volume of 7 of 15
            // gives 46.67, which is sent as 46.
            float ratio = (volume * 100.0f) / layer.getMaxVolume();
            VodMessage msg = (VodMessage) BeaconBuilder.create(VodMessage.class, "VOD_CHANGE_VOLUME_FOR_DLNA")
                    .setBool(showHint)
                    .setInt((int) ratio)
                    .build();
            layer.actionDispatcher.post(msg);
        }
    }

    public static final void togglePlayPause(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.isEffectiveState()) {
            layer.actionDispatcher.post(BeaconBuilder.message(VodMessage.class, "ACTION_CLICK_PAUSE"));
        } else {
            layer.actionDispatcher.post(BeaconBuilder.message(VodMessage.class, "ACTION_CLICK_PLAY"));
        }
        // Each click, whether play or pause, restarts the 5000 ms auto-hide of the controls.
        layer.postHideDelayed(5000);
    }
}
