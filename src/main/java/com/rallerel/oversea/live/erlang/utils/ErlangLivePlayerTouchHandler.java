/*
 * Turns touches on a player view into single taps, double taps and vertical slides that change
 * window brightness or volume. onTouch records the down point and tap time on ACTION_DOWN, picks a
 * slide mode on ACTION_MOVE, and on ACTION_UP or ACTION_CANCEL runs doActionUp and endGesture. The
 * fields are shared state across one touch sequence: the down point, gestureMode, and the starting
 * brightness and volume, which use -1 to mean "not captured yet". InternalHandler runs delayed
 * work on the UI thread: a single-tap control toggle after 300 ms, and hiding the GestureTipsBar
 * 1000 ms after a slide ends.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;

import ui.ResizeVerifyAction;

import java.lang.ref.WeakReference;

import app.util7.ScreenUtil;

import app.brightness.ScreenBrightness;

/**
 * 直播播放器触屏处理.
 * <p>包括:
 * <li>单击控制mContolbar显示状态</li>
 * <li>双击触发双击回调</li>
 * <li>左侧上下滑动调节亮度, 右侧上下滑动调节声音</li>
 */
public class ErlangLivePlayerTouchHandler implements View.OnTouchListener {
    public static final String TAG = "ErlangLivePlayerTouchHandler";

    //单击控制mContolbar显示状态
    public static final int MSG_TOGGLE_CONTROLS = 1;
    //隐藏全屏亮度显示
    public static final int MSG_HIDE_BRIGHTNESS = 5;
    //隐藏全屏音量显示
    public static final int MSG_HIDE_VOLUME = 6;

    //以下是手势
    public static final int MODE_NONE = 0; //无动作
    public static final int MODE_VOLUME = 1; //调节声音
    public static final int MODE_BRIGHTNESS = 2;//调节亮度
    /**
     * Not assigned anywhere in this class.
     */
    public static final int MODE_RESERVED = 3;
    /**
     * Set on ACTION_DOWN inside the top strip. Because it is not MODE_NONE, ACTION_MOVE never
     * turns such a touch into a brightness or volume slide.
     */
    public static final int MODE_TOP_AREA = 4; //顶部动作区域

    public ResizeVerifyAction player;
    public View view;
    public Handler uiHandler;
    @Nullable
    public Activity activity;
    @Nullable
    public AudioManager audioManager;
    //手势识别相关
    public boolean touching;//是否Touch
    public float downX;
    public float downY;
    public boolean doubleTapped; //是否双击
    public boolean gestureActive;
    public boolean startsOnLeft; //是否在左侧
    public long lastTapTimeMs;
    public int gestureMode = MODE_NONE;
    /**
     * Captured on the first brightness slide of a gesture and reset to -1 by endGesture, so each
     * gesture is measured from its own starting point.
     */
    public float startBrightness = -1; // the initial brightness at start of the gesture
    public float startVolumeRatio = -1; // the initial volume (/maxVolume) at start of the gesture
    /**
     * Zero means "not fetched yet". onVolumeSlide loads it lazily and then keeps it for later
     * gestures.
     */
    public int maxVolume;
    /**
     * Last brightness applied here or reported by onSystemBrightnessChanged. It is read by
     * notifyBrightnessChanged overrides.
     */
    public float brightnessLevel = -1;

    public ErlangLivePlayerTouchHandler(@NonNull ResizeVerifyAction player, View view) {
        this.view = view;
        this.player = player;
        this.activity = ErlangSceneLiveUtils.getActivityFromView(view);
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // build this object on the UI thread.
        uiHandler = new InternalHandler(this);
        if (null != activity) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Holds the owner only through a WeakReference, so queued delayed messages do not keep it
     * reachable. Once the owner is collected, messages are dropped.
     */
    public static class InternalHandler extends Handler {
        public WeakReference<ErlangLivePlayerTouchHandler> ownerRef;

        public InternalHandler(ErlangLivePlayerTouchHandler owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            ErlangLivePlayerTouchHandler owner = ownerRef.get();
            switch (msg.what) {
                case MSG_TOGGLE_CONTROLS:
                    owner.toggleControlVisible();
                    break;
                case MSG_HIDE_BRIGHTNESS:
                    // Hides the bar only if it still shows brightness, so a volume bar opened in
                    // the meantime stays visible.
                    GestureTipsBar bar = GestureTipsBar.find(owner.activity);
                    if (bar != null && bar.isBrightnessMode()) {
                        bar.postHide();
                    }
                    break;
                case MSG_HIDE_VOLUME:
                    GestureTipsBar bar2 = GestureTipsBar.find(owner.activity);
                    if (bar2 != null && bar2.isVolumeMode()) {
                        bar2.postHide();
                    }
                    break;
            }
        }
    }


    @WithTryCatchRuntime
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Sizes come from the view given to the constructor, not from the view passed to this
        // method.
        final int width = this.view.getWidth();
        final int height = this.view.getHeight();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                gestureActive = false;
                gestureMode = MODE_NONE;
                long now = SystemClock.elapsedRealtime();
                // A down within 300 ms of the last recorded tap is a double tap. lastTapTimeMs is
                // not updated on a double, so downs at 0, 200 and 400 ms give single, double,
                // single: at 400, the gap from 0 is 400 ms.
                if (now - lastTapTimeMs < 300) {
                    if (!player.isLocked() && player.isPrepared() && !player.isGestureBlocked()) {
                        player.onDoubleClick();
                    }
                    doubleTapped = true;
                } else {
                    doubleTapped = false;
                    lastTapTimeMs = now;
                }

                downX = event.getRawX();
                downY = event.getRawY();
                // Raw screen X is compared with half the view width, so this assumes the view
                // starts at the left screen edge.
                startsOnLeft = downX > 0 && downX < (width * 0.5f);
                if (player.hasTopArea()) {
                    final int topAreaHeight = getTopAreaHeight();
                    //手势在顶部区域
                    if (downY >= 0 && downY <= topAreaHeight) {
                        gestureMode = MODE_TOP_AREA;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!touching)
                    return true;
                // Multi-finger moves are ignored.
                if (event.getPointerCount() == 1) {
                    //单手势
                    float x = event.getRawX();
                    float y = event.getRawY();
                    //相对增量
                    final float deltaX = Math.abs(downX - x);
                    final float deltaY = Math.abs(downY - y);

                    if (!player.isLocked() && player.isPrepared() && !player.isGestureBlocked()) {

                        // A mostly vertical move can start a slide. It must first travel more than
                        // 4 dp so that small jitter stays a tap. The slide amount is (downY - y) /
                        // height and is positive when moving up: dragging 250 px up in a 1000 px
                        // view gives +0.25.
                        if (deltaX < deltaY) {
                            if (deltaY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                                if (gestureMode == MODE_NONE) {
                                    if (startsOnLeft) {
                                        //left
                                        gestureMode = MODE_BRIGHTNESS;
                                        gestureActive = true;
                                        onBrightnessSlide((downY - y) / height);
                                    } else {
                                        //right
                                        gestureMode = MODE_VOLUME;
                                        gestureActive = true;
                                        onVolumeSlide((downY - y) / height, true);
                                    }
                                } else if (gestureMode == MODE_BRIGHTNESS) {
                                    gestureActive = true;
                                    onBrightnessSlide((downY - y) / height);
                                } else if (gestureMode == MODE_VOLUME) {
                                    gestureActive = true;
                                    onVolumeSlide((downY - y) / height, true);
                                }
                            }
                        } else {
                            if (gestureMode == MODE_BRIGHTNESS) {
                                if (deltaY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                                    gestureActive = true;
                                    onBrightnessSlide((downY - y) / height);
                                }
                            } else if (gestureMode == MODE_VOLUME) {
                                if (deltaY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                                    gestureActive = true;
                                    onVolumeSlide((downY - y) / height, true);
                                }
                            }
                        }
                    }
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL:
                endGesture();
                break;

            case MotionEvent.ACTION_UP:
                // doActionUp must run before endGesture, because endGesture clears gestureMode and
                // the start values that doActionUp reads.
                doActionUp(event.getAction(), event.getRawX(), event.getRawY());
                endGesture();
                break;
        }
        return true;
    }

    @WithTryCatchRuntime
    public void simulateActionUp() {
        // Finishes a touch that never got a real ACTION_UP. The -1 coordinates make doActionUp
        // skip the final volume change.
        if (touching) {
            doActionUp(MotionEvent.ACTION_UP, -1, -1);
            endGesture();
        }
    }

    /**
     * 处理ActionUp事件
     */
    @WithTryCatchRuntime
    private void doActionUp(int action, float x, float y) {
        touching = false;
        final int height = view.getHeight();
        if (gestureActive) {
            if (!player.isLocked() && player.isPrepared() && !player.isGestureBlocked()) {
                // A release after a volume slide applies the final position once more, passing
                // false as the second argument.
                if (gestureMode == MODE_VOLUME && y != -1) {
                    final float deltaY = downY - y;
                    final float percent = deltaY / height;
                    onVolumeSlide(percent, false);
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {

            // A single tap toggles the controls after 300 ms. A second tap removes that pending
            // toggle and, being marked doubleTapped, posts none, so a double tap never toggles.
            // While locked, the toggle is immediate.
            if (!player.isLocked()) {
                uiHandler.removeMessages(MSG_TOGGLE_CONTROLS);
                if (!doubleTapped)
                    uiHandler.sendEmptyMessageDelayed(MSG_TOGGLE_CONTROLS, 300);
            } else {
                //是否锁屏
                toggleControlVisible();
            }
        }
    }

    @WithTryCatchRuntime
    private void onVolumeSlide(float percent, boolean deltaIsPercent) {
        // Cancels any pending hide so the bar stays up while the slide continues.
        uiHandler.removeMessages(MSG_HIDE_VOLUME);

        if (maxVolume == 0) {
            maxVolume = getMaxVolume();
        }
        int preVolume = 0;

        GestureTipsBar bar = GestureTipsBar.find(activity);
        // Runs once per gesture. It captures the start volume as a fraction of the maximum,
        // clamped to [0, 1]; if maxVolume is still 0, the -1 sentinel clamps to 0. It also reuses
        // the bar or replaces one that shows brightness, then shows it in mode 1.
        if (startVolumeRatio == -1) {
            if (maxVolume != 0) {
                preVolume = getVolume();
                startVolumeRatio = preVolume * 1.0f / maxVolume;
            }
            if (startVolumeRatio < 0) {
                startVolumeRatio = 0;
            }
            if (startVolumeRatio > 1) {
                startVolumeRatio = 1;
            }
            if (bar == null || bar.isBrightnessMode()) {
                if (bar != null) {
                    bar.remove();
                }
                bar = new GestureTipsBar(activity);
            }
            bar.postShow(1);
        }
        float ratio = startVolumeRatio + percent;

        // Rounds to the nearest step and clamps to [0, maxVolume]. Start 0.4, slide +0.25 and max
        // 15 give ratio 0.65 and (int)(0.5 + 9.75) = 10.
        int value = (int) (0.5 + ratio * maxVolume);
        if (value > maxVolume) {
            value = maxVolume;
        } else if (value < 0) {
            value = 0;
        }
        changeVolume(value, deltaIsPercent);
        if (bar != null) {
            // The bar's progress is scaled by its own maximum, not by maxVolume.
            bar.setProgress((int) (0.5 + ratio * bar.getMaxProgress()));
        }
    }

    @WithTryCatchRuntime
    public int getVolume() {
        // Prefers the player's own volume, then the system music stream, and returns 0 when
        // neither is available.
        if (player.usesPlayerVolume()) {
            return player.getPlayerVolume();
        }
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @WithTryCatchRuntime
    private void changeVolume(int value, boolean dragging) {
        if (player.usesPlayerVolume()) {
            player.setPlayerVolume(value);
        } else {
            if (audioManager != null) {
                // Flags 0 means the system volume UI is not shown; the GestureTipsBar shows the
                // change instead.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
                LogController.logDebug("00", "Volume", "LivePlayerTouchHandler.changeVolume: volume=" + value);
            }
        }
    }

    @WithTryCatchRuntime
    private int getMaxVolume() {
        if (player.usesPlayerVolume()) {
            return player.getPlayerMaxVolume();
        }
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // Falls back to 100 when neither the player nor an AudioManager supplies a maximum.
        return 100;
    }


    @WithTryCatchRuntime
    private void onBrightnessSlide(float percent) {
        uiHandler.removeMessages(MSG_HIDE_BRIGHTNESS);

        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        GestureTipsBar bar = GestureTipsBar.find(this.activity);
        // The window value is negative when the window follows the system setting, so it falls
        // back to ScreenBrightness. If that is still negative, it uses 0.5. It is then floored at
        // 0.01 before the bar is shown in mode 2.
        if (startBrightness < 0) {
            startBrightness = attributes.screenBrightness;
            if (startBrightness < 0 || startBrightness > 1) {
                startBrightness = ScreenBrightness.getCurrentBrightness(activity);
            }
            if (startBrightness < 0) {
                startBrightness = 0.5f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
            if (bar == null || bar.isVolumeMode()) {
                if (bar != null) {
                    bar.remove();
                }
                bar = new GestureTipsBar(activity);
            }
            bar.postShow(2);
        }
        // Clamped to [0.01, 1]. Start 0.3 with slide +0.25 sets 0.55 and bar progress 55.
        float brightness = startBrightness + percent;
        attributes.screenBrightness = brightness;
        if (attributes.screenBrightness > 1f) {
            attributes.screenBrightness = 1f;
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f;
        }
        window.setAttributes(attributes);
        if (bar != null) {
            bar.setProgress((int) (0.5 + attributes.screenBrightness * 100));
        }
        brightnessLevel = attributes.screenBrightness;
        // Called after every applied change, so any override sees each new brightnessLevel.
        notifyBrightnessChanged();
    }

    @WithTryCatchRuntime
    public void onSystemBrightnessChanged(float b) {
        brightnessLevel = b;
        notifyBrightnessChanged();
    }

    /**
     * A hook that does nothing here. Because it is public and non-final, a subclass can override
     * it to react to brightnessLevel.
     */
    public void notifyBrightnessChanged() {
        //该方法默认什么都不做
    }

    public final int getTopAreaHeight() {
        return ScreenUtil.toPixelsFromDp(activity, 48);
    }

    @WithTryCatchRuntime
    private void endGesture() {
        // While locked, the start values and gestureMode are kept as they are, and no hide is
        // scheduled.
        if (player.isLocked())
            return;
        startVolumeRatio = -1;
        startBrightness = -1;

        // Hides the matching bar one second after the slide ends. Removing any earlier message
        // first keeps only one hide pending.
        if (gestureMode == MODE_BRIGHTNESS) {
            uiHandler.removeMessages(MSG_HIDE_BRIGHTNESS);
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_BRIGHTNESS, 1000);
        }
        if (gestureMode == MODE_VOLUME) {
            uiHandler.removeMessages(MSG_HIDE_VOLUME);
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME, 1000);
        }
        gestureMode = MODE_NONE;
    }

    @WithTryCatchRuntime
    private void toggleControlVisible() {
        // Toggles the mask only when the player is prepared and gestures are not blocked, both for
        // the delayed single tap and for the locked tap.
        if (player.isPrepared() && !player.isGestureBlocked()) {
            player.toggleMaskVisible();
        }
    }
}
