/*
 * Turns touch gestures on the player overlay into seeks, volume and brightness changes, long-press
 * speed play and showing or hiding the controls, and keeps the four seek bars in step with the
 * current video. Each static helper does the work on a ControlLayer passed in as cl, and a
 * matching instance method sends the call through LibTryCatchRuntimeAspect with the same arguments
 * plus a JoinPoint. State is shared through controlData: gestureMode (17 volume, 27 brightness, 37
 * seek), the lock flags, and startVolume and startBrightness, which are -1 until the first slide
 * step of a gesture. Delayed handler messages 1, 3, 5, 6 and 7 are posted by one step and removed
 * by a later one, so the call order beginGesture, slide steps, then handleTouchEvent matters.
 */
package com.rallerel.player.control;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.center.BasePlayerCenter;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.AutoStopNotifyView;
import com.rallerel.player.control.view.FreeToastView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.PackageView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.control.view.SettingsPanelView;
import com.rallerel.player.control.view.portrait.PortraitSettingsPanelView;
import com.rallerel.player.core.PlayCenter;
import com.rallerel.player.core.PlayerLayer2;
import com.rallerel.player.dlna.googlecast.CastManager;
import com.rallerel.player.event.listener.PlayerEventListener;
import com.rallerel.player.player.view.FreeView;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.PlayerSeekBar;
import com.rallerel.player.widget.PowerClockView;
import com.rallerel.player.widget.VolumeGestureProgressBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 控制层，用户操作控制播放
 */
public class ControlLayer implements PlayerLayer2, PlayerEventListener {
    public static final int MSG_HIDE_SKIP_AD = 16;
    private static final int MESSAGE_SHOW_CONTROLS = 9;
    private static final int MESSAGE_HIDE_TOP_BAR = 17;
    private static final int MSG_UPDATE_PROGRESS = 18;
    private static final int MSG_RELEASE_COUNTDOWN = 19;
    private static final int ONE_SECOND_MS = 1000;
    private static final JoinPoint.StaticPart JP_UPDATE_SEEK_BAR = null;
    private static final JoinPoint.StaticPart JP_GET_SLIDE_SENSITIVITY = null;
    private static final JoinPoint.StaticPart JP_ON_VOLUME_SLIDE = null;
    private static final JoinPoint.StaticPart JP_CHANGE_VOLUME = null;
    private static final JoinPoint.StaticPart JP_ON_BRIGHTNESS_SLIDE = null;
    private static final JoinPoint.StaticPart JP_END_LONG_PRESS = null;
    private static final JoinPoint.StaticPart JP_DO_ACTION_UP = null;
    private static final JoinPoint.StaticPart JOIN_POINT_STATIC_PART = null;
    private static final JoinPoint.StaticPart JP_END_GESTURE = null;
    private static final JoinPoint.StaticPart JP_GET_MAX_VOLUME = null;
    private static final JoinPoint.StaticPart JP_GET_VOLUME = null;
    private static final JoinPoint.StaticPart JP_TOGGLE_CONTROL_VISIBLE = null;
    private static final JoinPoint.StaticPart JP_DRAW_SEEK_BAR_POINT = null;
    FrameLayout contentFrame;
    private PackageView packageView;
    FreeToastView freeToastView;
    OfflineToastView offlineToastView;
    private ImageView coverIcon;
    private PowerClockView powerClockView;
    LinearLayout titleLayout;
    private ImageView backIcon;
    private LinearLayout menuLayout;
    private ImageView volumeBrightIcon;
    private VolumeGestureProgressBar gestureProgressBar;
    boolean initialized;
    private RelativeLayout panelLayout;
    private boolean dragging;
    private LinearLayout topLayout;
    private LinearLayout bottomBarLayout;
    private LinearLayout bottomLayout;
    private ImageView barrageIcon;
    private RelativeLayout seekLayout;
    PlayerSeekBar mainSeekBar;
    private PlayerSeekBar portraitSeekBar;
    private PlayerSeekBar landscapeSeekBar;
    private PlayerSeekBar adSeekBar;
    private TextView titleText;
    private TextView timeText;
    private TextView durationText;
    private TextView speedText;
    private ImageView lockButton;
    private ImageView screenshotButton;
    private ImageView shareButton;
    private ImageView moreButton;
    /**
     * Used as an Activity by the brightness fallback, so it must be an Activity when brightness
     * gestures are possible.
     */
    public Context context;
    public PlayCenter host;
    /**
     * Holds the gesture and playback state that every helper here reads and writes, such as
     * duration, gestureMode, locked and the start volume and brightness.
     */
    public ControlData controlData;
    public PlayerController playerController;
    /**
     * Queue for the delayed messages 1, 3, 5, 6 and 7 that this layer posts and removes by number.
     */
    public Handler handler;
    FrameLayout currentView;
    public SettingsPanelView settingsPanelView;
    public PortraitSettingsPanelView portraitSettingsPanel;
    AutoStopNotifyView autoStopNotifyView;
    public RelativeLayout rootLayout;
    ImageView playButton;
    RelativeLayout controlLayout;
    public TextView subtitleText;
    public TextView hintText;
    long lastTime = 0L;
    private BasePlayerCenter centerListener = new BasePlayerCenter() {
    };
    /**
     * Returns false, so key events are never consumed here and pass on to other handlers.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }
    };

    /**
     * Boxes percent with Conversions, builds a join point, and hands this, the boxed value and the
     * join point to excuteWithTryCatch; any Throwable goes through rethrow and is thrown again.
     */
    @WithTryCatchRuntime
    final void updateSeekBar(float percent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_UPDATE_SEEK_BAR, this, this, Conversions.floatObject(percent));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(percent), joinPoint};
            aspect.excuteWithTryCatch(new UpdateSeekBarClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Chooses the action from the current isPlaying state, so calling it twice returns the player
     * to where it was.
     */
    final void togglePlayPause() {
        if (isPlaying()) {
            playerController.pause(true);
        } else {
            playerController.start();
        }
    }

    // 根据时长和设定规则计算出拖动手势的灵敏度
    static final float computeSlideSensitivity(ControlLayer cl, JoinPoint thisJoinPoint) {
        long duration = cl.controlData.duration;
        if (duration <= 0) {
            return 0.1f;
        }
        long t;
        if (duration < 10 * 60 * 1000) {
            t = 2 * 60 * 1000;
        } else if (duration < 20 * 60 * 1000) {
            t = 4 * 60 * 1000;
        } else {
            t = 8 * 60 * 1000;
        }
        // The extra minute is added after the band is chosen, so short videos of 3 minutes or less
        // always end up with t equal to the duration.
        t += 60 * 1000;
        if (t > duration) {
            t = duration;
        }
        return t * 1.0f / duration;
    }

    /**
     * The args array has the same order as computeSlideSensitivity's parameters, and the boxed
     * result is unboxed with Conversions.floatValue.
     */
    @WithTryCatchRuntime
    final float getSlideSensitivity() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_SLIDE_SENSITIVITY, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.floatValue(aspect.excuteWithTryCatch(new SlideSensitivityClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 音量滑动控制
    static final void applyVolumeSlide(ControlLayer cl, float percent, boolean hideIfPortrait, JoinPoint thisJoinPoint) {
        int dstVolume = 0;
        // Cancels the message 6 that beginGesture posts for volume gestures, so it only fires if
        // no slide step arrives within its delay.
        cl.handler.removeMessages(6);
        if (cl.controlData.maxVolume == 0) {
            cl.controlData.maxVolume = cl.getMaxVolume();
        }
        // beginGesture sets startVolume to -1, so only the first step of each gesture reads the
        // current volume, shows the volume icon and reveals bottomLayout; later steps reuse that
        // base.
        if (cl.controlData.startVolume == -1) {
            cl.controlData.startVolume = cl.getVolume();
            if (cl.controlData.startVolume < 0) {
                cl.controlData.startVolume = 0;
            }
            cl.volumeBrightIcon.setImageResource(R.drawable.icon_player_gesture_volume);
            cl.bottomLayout.setVisibility(View.VISIBLE);
        }
        dstVolume = (int) (percent * cl.controlData.maxVolume) + cl.controlData.startVolume;
        if (dstVolume > cl.controlData.maxVolume) {
            dstVolume = cl.controlData.maxVolume;
        } else if (dstVolume < 0) {
            dstVolume = 0;
        }
        cl.changeVolume(dstVolume, hideIfPortrait);
        // Guards the division, because the max can still be 0 when the custom or system maximum is
        // 0.
        if (cl.controlData.maxVolume != 0) {
            cl.gestureProgressBar.setProgress(dstVolume * 100.0f / cl.controlData.maxVolume / 100.0f);
        }
    }

    @WithTryCatchRuntime
    final void onVolumeSlide(float percent, final boolean hideIfPortrait) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_VOLUME_SLIDE, this, this, Conversions.floatObject(percent), Conversions.booleanObject(hideIfPortrait));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(percent), Conversions.booleanObject(hideIfPortrait), joinPoint};
            aspect.excuteWithTryCatch(new VolumeSlideClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 设置播放器音量
    static final void applyVolume(ControlLayer cl, int index, boolean hideIfPortrait, JoinPoint thisJoinPoint) {
        if (cl.controlData.customVolumeEnabled) {
            // 自定义音量模式
            cl.playerController.setVolume(hideIfPortrait, index);
        } else if (cl.isCasting()) {
            cl.playerController.setCastVolume(index);
        } else {
            try {
                cl.controlData.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The closure receives this, the boxed index, the boxed flag and the join point in the order
     * applyVolume takes them.
     */
    @WithTryCatchRuntime
    private void changeVolume(int index, boolean hideIfLandscape) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CHANGE_VOLUME, this, this, Conversions.intObject(index), Conversions.booleanObject(hideIfLandscape));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(index), Conversions.booleanObject(hideIfLandscape), joinPoint};
            aspect.excuteWithTryCatch(new ChangeVolumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Cast states 2, 3 and 4 count as casting; any other state from CastManager leaves volume on
     * the local path.
     */
    private boolean isCasting() {
        int type = CastManager.getInstance(context).getCastState();
        return type == 2 || type == 3 || type == 4
                ? true : false;
    }

    // 亮度滑动控制
    static final void applyBrightnessSlide(ControlLayer cl, float percent, JoinPoint thisJoinPoint) {
        cl.handler.removeMessages(5);
        // Without a host context there is no window to change, so the step does nothing, and
        // startBrightness keeps its earlier value.
        if (cl.host.provideContext() == null) {
            return;
        }
        Window window = cl.host.provideContext().getWindow();
        WindowManager.LayoutParams lpa = window.getAttributes();
        // A negative window brightness means it follows the system setting, so the base falls back
        // to the value from ScreenUtil, then to 0.5, and is raised to at least 0.01.
        if (cl.controlData.startBrightness < 0) {
            cl.controlData.startBrightness = lpa.screenBrightness;
            if (cl.controlData.startBrightness < 0) {
                cl.controlData.startBrightness = ScreenUtil.getScreenBrightness((Activity) cl.context);
            }
            if (cl.controlData.startBrightness < 0) {
                cl.controlData.startBrightness = 0.5f;
            }
            if (cl.controlData.startBrightness < 0.01f) {
                cl.controlData.startBrightness = 0.01f;
            }
            cl.volumeBrightIcon.setImageResource(R.drawable.icon_player_gesture_brightness);
            cl.bottomLayout.setVisibility(View.VISIBLE);
        }
        lpa.screenBrightness = (float) (cl.controlData.startBrightness + percent);
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        window.setAttributes(lpa);
        // Multiplying by 100 and dividing by 100 leaves the brightness unchanged, so the progress
        // bar shows the 0.01..1 value.
        float p = (float) (lpa.screenBrightness * 100) / (100);
        cl.gestureProgressBar.setProgress(p);
        // Stores the new brightness and refreshes both settings panels so their sliders match the
        // gesture; both panels must already exist.
        cl.controlData.currentBrightness = lpa.screenBrightness;
        cl.settingsPanelView.updateScreenIntensity();
        cl.portraitSettingsPanel.refreshProgress();
    }

    @WithTryCatchRuntime
    final void onBrightnessSlide(float percent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_BRIGHTNESS_SLIDE, this, this, Conversions.floatObject(percent));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(percent), joinPoint};
            aspect.excuteWithTryCatch(new BrightnessSlideClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 延时一秒发送长按消息
    final void scheduleGestureHide() {
        if (!controlData.locked && controlData.gestureEnabled
            && !controlData.customVolumeEnabled && !isCasting()) {
            handler.sendEmptyMessageDelayed(7, 1000L);
        }
    }

    // 正常播放时，手指抬起即停止倍速播放
    static final boolean stopLongPressSpeedIfNeeded(ControlLayer cl, JoinPoint thisJoinPoint) {
        cl.handler.removeMessages(7);
        if (!cl.controlData.locked && cl.controlData.gestureEnabled && cl.controlData.longPressSpeed) {
            cl.playerController.stopSpeedPlay();
            cl.controlData.longPressSpeed = false;
            return true;
        } else {
            return false;
        }
    }

    @WithTryCatchRuntime
    final boolean endLongPress() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_END_LONG_PRESS, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new EndLongPressClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Finishes a touch in this order: a long-press speed stop, then closing an open seek preview,
     * then applying an active swipe, each returning early; only a plain ACTION_UP reaches the tap
     * handling. pendingSeek and gestureInProgress are cleared before any of these checks.
     */
    static final void handleTouchEvent(ControlLayer cl,
                                       int actionMasked,
                                       float x,
                                       float y,
                                       JoinPoint jpCL) {
        cl.controlData.pendingSeek = false;
        cl.controlData.gestureInProgress = false;
        int height = cl.rootLayout.getHeight();
        if (cl.endLongPress()) {
            return;
        }
        //预览窗口显示中，收起预览窗口
        if (cl.controlData.seekPreviewShowing) {
            // The preview is hidden only when currentView is attached to rootLayout and is a
            // SeekPreviewWindow, but the touch is consumed either way.
            if (ViewUtils.isViewAttach(cl.rootLayout, cl.currentView) && cl.currentView instanceof SeekPreviewWindow) {
                cl.hideSeekPreviewWindow();
            }
            return;
        }
        if (cl.controlData.swipeActive) {
            if (!cl.controlData.locked && cl.controlData.controlsEnabled && !cl.controlData.controlsLocked) {
                // An x or y of -1 means there is no coordinate, so that part of the swipe is
                // skipped.
                if (cl.controlData.gestureMode == 37 && x != -1) {
                    if (cl.isPlaying()) {
                        cl.controlData.pendingSeek = false;
                        // Keeps the seek at least one second before the end: with a duration of
                        // 60000 and a target of 59500, the seek goes to 59000.
                        if (cl.controlData.duration - cl.controlData.seekTarget < 1000) {
                            cl.controlData.seekTarget = cl.controlData.duration - 1000;
                        }
                        cl.playerController.seekTo(cl.controlData.seekTarget);
                        cl.controlData.seekPosition = cl.controlData.seekTarget;
                        cl.controlData.seekOffset = 0;
                        cl.controlData.swipeState = 2;
                    }
                }
                if (cl.controlData.gestureMode == 17 && y != -1) {
                    // Dividing by the root height turns the drag into a fraction of the view;
                    // moving up gives a positive percent and raises the volume.
                    cl.onVolumeSlide((cl.controlData.gestureStartY - y) / height, false);
                }
            }
            return;
        }

        if (actionMasked == MotionEvent.ACTION_UP) {
            // When unlocked, any pending message 1 is replaced by one posted 300 ms later unless
            // tapPending is set; when locked, the tap toggles the controls at once.
            if (!cl.controlData.locked) {
                cl.handler.removeMessages(1);
                if (!cl.controlData.tapPending) {
                    cl.handler.sendEmptyMessageDelayed(1, 300L);
                }
            } else {
                cl.toggleControlVisible();
            }
        }
    }

    /**
     * The join point is built without arguments, while the closure gets this, state, seekMode,
     * rawX and the join point.
     */
    @WithTryCatchRuntime
    final void doActionUp(int state, float seekMode, float rawX) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_DO_ACTION_UP, this, this,
                    new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(state), Conversions.floatObject(seekMode), Conversions.floatObject(rawX), joinPoint};
            aspect.excuteWithTryCatch(new DoActionUpClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing when locked. Resetting startVolume and startBrightness to -1 makes the first
     * slide step of the new gesture read fresh values.
     */
    static final void beginGesture(ControlLayer cl, JoinPoint thisJoinPoint) {
        if (cl.controlData.locked) {
            return;
        }
        //每次开始滑动手势都求一下
        cl.controlData.startVolume = -1;
        cl.controlData.startBrightness = -1;
        // Volume (17) and brightness (27) post messages 6 and 5 after one second; the first slide
        // step removes them. Seek (37) hides the preview when controls are enabled and sets
        // swipeState to 2.
        if (cl.controlData.gestureMode == 27) {
            cl.handler.removeMessages(5);
            cl.handler.sendEmptyMessageDelayed(5, 1000L);
        } else if (cl.controlData.gestureMode == 37) {
            if (cl.controlData.controlsEnabled) {
                cl.hideSeekPreviewWindow();
            }
            cl.controlData.swipeState = 2;
        } else if (cl.controlData.gestureMode == 17) {
            cl.handler.removeMessages(6);
            cl.handler.sendEmptyMessageDelayed(6, 1000L);
        }
    }

    @WithTryCatchRuntime
    final void endGesture() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_END_GESTURE, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new EndGestureClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns customVolumeMax in custom volume mode, otherwise the music stream's maximum;
     * applyVolumeSlide caches this in controlData.maxVolume.
     */
    static final int resolveMaxVolume(ControlLayer cl, JoinPoint thisJoinPoint) {
        if (cl.controlData.customVolumeEnabled) {
            return cl.controlData.customVolumeMax;
        }
        return cl.controlData.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @WithTryCatchRuntime
    private int getMaxVolume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_MAX_VOLUME, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new MaxVolumeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the same source as resolveMaxVolume, so the start volume and the maximum always come
     * from the same scale.
     */
    static final int resolveVolume(ControlLayer cl, JoinPoint thisJoinPoint) {
        if (cl.controlData.customVolumeEnabled) {
            return cl.controlData.customVolume;
        }
        return cl.controlData.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @WithTryCatchRuntime
    public int getVolume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_VOLUME, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new VolumeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing when controls are disabled or locked; otherwise flips between hide and show
     * using controlsVisible.
     */
    static final void toggleControlsIfAllowed(ControlLayer cl, JoinPoint thisJoinPoint) {
        if (!cl.controlData.controlsEnabled || cl.controlData.controlsLocked) {
            return;
        }
        if (cl.controlData.controlsVisible) {
            cl.hide();
        } else {
            cl.show();
        }
    }

    @WithTryCatchRuntime
    private void toggleControlVisible() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_TOGGLE_CONTROL_VISIBLE, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ToggleControlVisibleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 手势进行中时结束手势
     */
    private void endGestureIfActive() {
        if (controlData.gestureInProgress) {
            doActionUp(1, -1, 0);
            endGesture();
        }
    }

    /**
     * Passing false only cancels the pending message 3; passing true restarts the five-second
     * countdown.
     */
    private void resetAutoHideTimer(boolean visible) {
        handler.removeMessages(3);
        if (visible) {
            handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    /**
     * A carrier icon of -1 leaves the previous image in place while the icon is still shown.
     */
    private void updateBarrageIcon(boolean required, String customType) {
        barrageIcon.setVisibility(required ? View.VISIBLE : View.GONE);
        if (required) {
            int type = FreeView.getCarrierIcon(customType);
            if (type != -1) {
                barrageIcon.setImageResource(type);
            }
        }
    }

    /**
     * Resets all four bars, then shows one pair: main and landscape when there are no segments
     * (starPoint null, whole, or an empty segment list), otherwise portrait and ad with the
     * segment points. Duration, start and end points are applied to all four, and each bar is
     * redrawn at the end.
     */
    static final void updateSeekBars(ControlLayer cl, JoinPoint thisJoinPoint) {
        cl.mainSeekBar.reset();
        cl.portraitSeekBar.reset();
        cl.landscapeSeekBar.reset();
        cl.adSeekBar.reset();
        //没有分段时显示普通进度条
        if (cl.controlData.starPoint == null || cl.controlData.starPoint.whole || ListUtil.isEmpty(cl.controlData.starPoint.segments)) {
            cl.mainSeekBar.setVisibility(View.VISIBLE);
            cl.portraitSeekBar.setVisibility(View.GONE);
            cl.landscapeSeekBar.setVisibility(View.VISIBLE);
            cl.adSeekBar.setVisibility(View.GONE);
        } else {
            cl.mainSeekBar.setVisibility(View.GONE);
            cl.portraitSeekBar.setVisibility(View.VISIBLE);
            cl.landscapeSeekBar.setVisibility(View.GONE);
            cl.adSeekBar.setVisibility(View.VISIBLE);
            cl.portraitSeekBar.setStarPoints(cl.controlData.starPoint.segments);
            cl.adSeekBar.setStarPoints(cl.controlData.starPoint.segments);
        }
        cl.mainSeekBar.setDuration(cl.controlData.duration);
        cl.portraitSeekBar.setDuration(cl.controlData.duration);
        cl.landscapeSeekBar.setDuration(cl.controlData.duration);
        cl.adSeekBar.setDuration(cl.controlData.duration);

        // The start point is used only in 0..duration-1 and the end point only in 1..duration;
        // with a duration of 120000, a start point of 120000 is skipped.
        if (cl.controlData.seekStartPoint >= 0 && cl.controlData.seekStartPoint < cl.controlData.duration) {
            cl.mainSeekBar.setStartPoint(cl.controlData.seekStartPoint);
            cl.portraitSeekBar.setStartPoint(cl.controlData.seekStartPoint);
            cl.landscapeSeekBar.setStartPoint(cl.controlData.seekStartPoint);
            cl.adSeekBar.setStartPoint(cl.controlData.seekStartPoint);
        }
        if (cl.controlData.seekEndPoint > 0 && cl.controlData.seekEndPoint <= cl.controlData.duration) {
            cl.mainSeekBar.setEndPoint(cl.controlData.seekEndPoint);
            cl.portraitSeekBar.setEndPoint(cl.controlData.seekEndPoint);
            cl.landscapeSeekBar.setEndPoint(cl.controlData.seekEndPoint);
            cl.adSeekBar.setEndPoint(cl.controlData.seekEndPoint);
        }
        // Marker points and the layer reference go only to the landscape and ad bars, and only
        // when PlayerCenter.isStateZeroOrOne returns true.
        if (PlayerCenter.isStateZeroOrOne()) {
            cl.landscapeSeekBar.setPoints(cl.controlData.points);
            cl.landscapeSeekBar.setLayer(cl);
            cl.adSeekBar.setPoints(cl.controlData.points);
            cl.adSeekBar.setLayer(cl);
        }
        cl.mainSeekBar.invalidate();
        cl.portraitSeekBar.invalidate();
        cl.landscapeSeekBar.invalidate();
        cl.adSeekBar.invalidate();
    }

    /**
     * The closure gets only this and the join point, the same parameters as updateSeekBars.
     */
    @WithTryCatchRuntime
    public void drawSeekBarPoint() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_DRAW_SEEK_BAR_POINT, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DrawSeekBarPointClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
