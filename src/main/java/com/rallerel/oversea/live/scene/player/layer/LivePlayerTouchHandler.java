/*
 * Turns single-finger touches on the player into screen-brightness and volume changes and into tap
 * and double-tap actions. onTouch records where and when a touch began. A vertical move picks
 * brightness for a left-half start or volume otherwise, and passes the fraction of player height
 * dragged to onBrightnessSlide or onVolumeSlide. Each of those reads a starting level once per
 * gesture and adds the fraction to it. On up or cancel, endGesture clears the starting levels and
 * queues delayed messages on InternalHandler that hide the tips bar or toggle the controls. The
 * "key_is_lock" flag in LiveStorage blocks slides and double-click posts.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;

import app.cast.live.CastManager2;
import app.scene.aspect.ScreenBrightnessUtils;
import app.flags.BoolQuad;
import app.log4.LogController;
import player.message.LiveMessage;
import live.scene.storage.LiveStorage;
import app.util7.ScreenUtil;

import java.lang.ref.WeakReference;

/**
 * 播放器 - 触摸事件处理
 */
public class LivePlayerTouchHandler implements View.OnTouchListener {

    public static final String TAG = "LivePlayerTouchHandler";

    /**
     * Gesture modes, set on ACTION_DOWN and ACTION_MOVE and reset to GESTURE_NONE by endGesture.
     * GESTURE_TOP_AREA matches no move branch, so a touch starting in the top strip never slides.
     */
    public static final int GESTURE_NONE       = 0;
    public static final int GESTURE_VOLUME     = 1;
    public static final int GESTURE_BRIGHTNESS = 2;
    public static final int GESTURE_SEEK       = 3;
    public static final int GESTURE_TOP_AREA = 4; //顶部所处区域

    /**
     * Message codes sent to InternalHandler, always delayed and replacing any pending message of
     * the same code.
     */
    public static final int MSG_TOGGLE_CONTROLS = 1;
    public static final int MSG_HIDE_BRIGHTNESS = 5;
    public static final int MSG_HIDE_VOLUME     = 6;

    public MGCommonPlayer player;
    @Nullable
    public Activity activity;

    public int gestureMode = GESTURE_NONE;

    /**
     * Raw screen coordinates of ACTION_DOWN; every move offset and slide fraction is measured from
     * here.
     */
    public float downX;
    public float downY;
    /**
     * A value of -1 means the starting level is not read yet. The slide methods fill it on their
     * first call in a gesture, and endGesture sets it back to -1.
     */
    public float startVolumeRatio = -1;
    public float startBrightness = -1;
    public float brightness = -1;

    /**
     * Compares raw screen X against half the player width; an X of exactly 0 counts as the right
     * side.
     */
    public boolean startsOnLeftSide;
    /**
     * Set once a slide has applied a change. doActionUp uses it to tell a drag from a tap.
     */
    public boolean sliding;
    public boolean touching;
    public boolean isDoubleClick;

    /**
     * Updated only on taps not counted as double. Example: taps at 0, 250 and 400 ms count as
     * single, double, single, because the third is 400 ms from the recorded first tap.
     */
    public long lastClickTime;

    @Nullable
    public AudioManager audioManager;
    public Handler      handler;
    /**
     * 0 means not yet computed; onVolumeSlide fills it once and keeps it.
     */
    public int          maxVolume;      // 最大音量

    /**
     * The host activity may be null. In that case audioManager stays null and the volume methods
     * fall back to fixed values.
     */
    public LivePlayerTouchHandler(@NonNull MGCommonPlayer player) {
        this.player = player;
        this.activity = SceneLiveUtils.getHostActivity(player);
        this.handler = new InternalHandler(this);
        if (activity != null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    /**
     * Finishes an in-progress touch as an ACTION_UP with -1 coordinates. A -1 Y makes doActionUp
     * skip the final volume set, while an unmoved touch still schedules the control toggle.
     */
    public void cancelGesture() {
        if (touching) {
            doActionUp(MotionEvent.ACTION_UP, -1, -1);
            endGesture();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int width = player.getWidth();
        int height = player.getHeight();

        // Masks off the pointer-index bits so secondary-pointer events map onto the base actions.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touching = true;
            sliding = false;
            gestureMode = GESTURE_NONE;
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a down at 1250 ms after a recorded click at 1000 ms gives 250 < 300, so the
            // double-click message is posted unless the screen is locked.
            if (currentTimeMillis - lastClickTime < 300) {
                if (!LiveStorage.getBoolean("key_is_lock")) {
                    LiveMessage message = BeaconBuilder.builder(LiveMessage.class, "msg_double_click").build();
                    BeaconDispatcher.get(LiveMessage.class).post(message);
                }
                isDoubleClick = true;
            } else {
                isDoubleClick = false;
                lastClickTime = currentTimeMillis;
            }

            downX = event.getRawX();
            downY = event.getRawY();

            startsOnLeftSide = downX > 0 && downX < width * 0.5f;

            //顶部区域处理
            if (LiveStorage.getBoolean("key_is_fullscreen")) {
                // The top strip is 40 dp tall and is checked against raw screen Y, only in
                // fullscreen.
                int topContainerHeight = getTopContainerHeight();
                if (downY >= 0 && downY <= topContainerHeight) {
                    gestureMode = GESTURE_TOP_AREA;
                }
            }

            break;
        case MotionEvent.ACTION_MOVE:
            if (!touching) {
                break;
            }

            // Moves with two or more fingers are ignored and do not end the gesture.
            if (event.getPointerCount() != 1) {// 不是一次只有一个手指在屏幕上滑动
                break;
            }

            float rawX = event.getRawX();
            float rawY = event.getRawY();

            float offsetX = Math.abs(downX - rawX);
            float offsetY = Math.abs(downY - rawY);

            // When locked, moves are dropped, so sliding stays false and the up is treated as a
            // tap.
            if (LiveStorage.getBoolean("key_is_lock")) {
                break;
            }

            // Vertical-dominant move. Nothing changes until the vertical offset passes 4 dp.
            if (offsetX < offsetY) {
                // 上下滑动
                if (gestureMode == GESTURE_BRIGHTNESS) {
                    if (offsetY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                        sliding = true;
                        // Upward drags are positive. Example: dragging up 200 px on a 1000 px tall
                        // player passes +0.2.
                        onBrightnessSlide((downY - rawY) / height);
                    }
                }
                else if (gestureMode == GESTURE_VOLUME) {
                    if (offsetY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                        sliding = true;
                        onVolumeSlide((downY - rawY) / height, true);
                    }
                }
                else if (gestureMode == GESTURE_NONE) {
                    // The first vertical move past 4 dp fixes the mode for the rest of the
                    // gesture, based on where the touch began.
                    if (offsetY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                        if (startsOnLeftSide) {
                            gestureMode = GESTURE_BRIGHTNESS;
                            sliding = true;
                            onBrightnessSlide((downY - rawY) / height);
                        } else {
                            gestureMode = GESTURE_VOLUME;
                            sliding = true;
                            onVolumeSlide((downY - rawY) / height, true);
                        }
                    }
                }

            } else {
                // 左右滑动：继续已开始的亮度/音量调节
                if (gestureMode == GESTURE_BRIGHTNESS) {
                    // Horizontal-dominant moves only continue a mode already chosen and never
                    // start one. They still follow the vertical offset, so a diagonal drag keeps
                    // adjusting.
                    if (offsetY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                        sliding = true;
                        onBrightnessSlide((downY - rawY) / height);
                    }
                }
                else if (gestureMode == GESTURE_VOLUME) {
                    if (offsetY > ScreenUtil.toPixelsFromDp(activity, 4)) {
                        sliding = true;
                        onVolumeSlide((downY - rawY) / height, true);
                    }
                }
            }

            break;
        case MotionEvent.ACTION_UP:
            doActionUp(event.getAction(), event.getRawX(), event.getRawY());
            endGesture();
            break;
        case MotionEvent.ACTION_CANCEL:
            // Cancel ends the gesture without the tap or final-volume handling of doActionUp.
            endGesture();
            break;
        }

        return true;
    }

    /**
     * Ends a touch. A slide gets one last volume set with isDragging false. A locked tap toggles
     * the controls at once. Otherwise a tap schedules the toggle 300 ms later, and a second tap
     * within 300 ms removes that pending toggle without scheduling another, so a double tap never
     * toggles.
     */
    @WithTryCatchRuntime
    private void doActionUp(int action, float rawX, float rawY) {
        touching = false;
        int height = player.getHeight();
        if (sliding) {
            if (LiveStorage.getBoolean("key_is_lock")) {
                return;
            }

            switch (gestureMode) {
                case GESTURE_VOLUME:
                    // A raw Y of -1 comes only from cancelGesture and skips the final set.
                    if (rawY != -1) {
                        int fromY = height;
                        onVolumeSlide((downY - rawY) / fromY, false);
                    }
                    break;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (LiveStorage.getBoolean("key_is_lock")) {
                toggleControlVisible();
            } else {
                handler.removeMessages(MSG_TOGGLE_CONTROLS);
                if (!isDoubleClick) {
                    handler.sendEmptyMessageDelayed(MSG_TOGGLE_CONTROLS, 300);
                }
            }
        }
    }

    /**
     * When locked, returns before any reset, leaving gestureMode and the start levels as they
     * were. Otherwise the next gesture re-reads the current level, and the tips bar for the mode
     * just used hides 1 s after release.
     */
    @WithTryCatchRuntime
    private void endGesture() {
        if (LiveStorage.getBoolean("key_is_lock")) {
            return;
        }

        startVolumeRatio = -1;
        startBrightness = -1;
        if (gestureMode == GESTURE_BRIGHTNESS) {
            handler.removeMessages(MSG_HIDE_BRIGHTNESS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_BRIGHTNESS, 1000);
        }
        if (gestureMode == GESTURE_VOLUME) {
            handler.removeMessages(MSG_HIDE_VOLUME);
            handler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME, 1000);
        }
        gestureMode = GESTURE_NONE;
    }

    /**
     * Checked in order: DLNA output (100 steps), cast connection (25 steps), then the device music
     * stream. It falls back to 100 when there is no AudioManager.
     */
    @WithTryCatchRuntime
    private int getMaxVolume() {
        if (DLNAManager.getInstance().isDLNAing()) {
            return 100;
        } else if (CastManager2.getInstance(activity).isConnected()) {
            return 25;
        } else if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 100;
    }

    @WithTryCatchRuntime
    public int getVolume() {
        if (DLNAManager.getInstance().isDLNAing()) {
            return DLNAManager.getInstance().getVolumeValue();
        } else if (CastManager2.getInstance(activity).isConnected()) {
            // The cast volume is scaled by the same 25 used in getMaxVolume. Example: 0.4 gives
            // 10.
            return (int) (25.0 * CastManager2.getInstance(activity).getVolume());
        } else if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Sets the local music stream with no flags, so no system volume UI appears, unless DLNA or a
     * cast session is active. In that case the value is posted as a "change_touping_volume"
     * message.
     */
    @WithTryCatchRuntime
    private void changeVolume(int volume, boolean isDragging) {
        if (!DLNAManager.getInstance().isDLNAing() && !CastManager2.getInstance(activity).isActive()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                LogController.logDebug("00", "Volume", TAG + ".changeVolume: volume=" + volume);
            }
        } else {
            LiveMessage message = BeaconBuilder.create(LiveMessage.class, "change_touping_volume").intValue(volume).build();
            BeaconDispatcher.get(LiveMessage.class).post(message);
        }
    }

    /**
     * Posts "auto_change_status" only when the stored BoolQuad exists with flagOne true and
     * flagThree false. A null status does nothing.
     */
    @WithTryCatchRuntime
    private void toggleControlVisible() {
        BoolQuad status = (BoolQuad) LiveStorage.get("key_play_status");
        if (status != null && status.flagOne && !status.flagThree) {
            LiveMessage message = BeaconBuilder.builder(LiveMessage.class, "auto_change_status").build();
            BeaconDispatcher.get(LiveMessage.class).post(message);
        }
    }

    @WithTryCatchRuntime
    private int getTopContainerHeight() {
        return ScreenUtil.toPixelsFromDp(activity, 40);
    }

    /**
     * 亮度调整
     */
    @WithTryCatchRuntime
    private void onBrightnessSlide(float percent) {
        // Removes any pending hide so the tips bar stays visible while dragging.
        handler.removeMessages(MSG_HIDE_BRIGHTNESS);
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        GestureTipsBar tipsBar = GestureTipsBar.find(activity);
        // Reads the starting brightness once per gesture. It uses the window value when within
        // 0..1 (negative means the window follows the system), else the system brightness, else
        // 0.5, with a floor of 0.01.
        if (startBrightness < 0) {
            startBrightness = layoutParams.screenBrightness;
            if (startBrightness < 0 || startBrightness > 1) {
                startBrightness = ScreenBrightnessUtils.getCurrentBrightness(activity);
            }

            if (startBrightness < 0) {
                startBrightness = 0.5f;
            }

            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }

            // An existing tips bar is reused unless it is showing volume, in which case it is
            // replaced. Brightness shows with mode 2 and volume with mode 1.
            if (tipsBar == null || tipsBar.isVolumeMode()) {
                if (tipsBar != null) {
                    tipsBar.remove();
                }
                tipsBar = new GestureTipsBar(activity);
            }
            tipsBar.postShow(2);
        }

        // Example: a start of 0.3 plus 0.2 gives 0.5 and progress 50. A start of 0.6 plus 0.5
        // gives 1.1, which is clamped to 1 and shows progress 100.
        float brightness = startBrightness + percent;
        layoutParams.screenBrightness = brightness;
        if (layoutParams.screenBrightness > 1) {
            layoutParams.screenBrightness = 1;
        } else if (layoutParams.screenBrightness < 0.01f) {
            layoutParams.screenBrightness = 0.01f;
        }
        window.setAttributes(layoutParams);

        if (tipsBar != null) {
            int progress = (int)(0.5 + layoutParams.screenBrightness * 100);
            tipsBar.setProgress(progress);
        }
        this.brightness = layoutParams.screenBrightness;
    }

    /**
     * 音量调整
     */
    @WithTryCatchRuntime
    private void onVolumeSlide(float percent, boolean isDragging) {
        handler.removeMessages(MSG_HIDE_VOLUME);

        if (maxVolume == 0) {
            maxVolume = getMaxVolume();
        }

        GestureTipsBar tipsBar = GestureTipsBar.find(activity);
        // The starting ratio is the current volume over the maximum, clamped to 0..1. It stays 0
        // when the maximum is 0.
        if (startVolumeRatio == -1) {
            if (maxVolume != 0) {
                int value = getVolume();
                startVolumeRatio = value * 1.0f / maxVolume;
            }
            if (startVolumeRatio < 0) {
                startVolumeRatio = 0;
            }
            if (startVolumeRatio > 1) {
                startVolumeRatio = 1;
            }

            if (tipsBar == null || tipsBar.isBrightnessMode()) {
                if (tipsBar != null) {
                    tipsBar.remove();
                }
                tipsBar = new GestureTipsBar(activity);
            }
            tipsBar.postShow(1);
        }

        // Example: a maximum of 15 and a current volume of 6 give a ratio of 0.4. A +0.2 drag
        // gives an index of 0.6 and a volume of (int)(0.5+9)=9. The tips progress uses the
        // unclamped index.
        float index = percent + startVolumeRatio;
        int newVolume = (int)(0.5 + maxVolume * index);
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }

        changeVolume(newVolume, isDragging);
        if (tipsBar != null) {
            int fullMax = tipsBar.getMaxProgress();
            int progress = (int)(0.5 + (index * fullMax));
            tipsBar.setProgress(progress);
        }
    }

    /**
     * Static, and holds the touch handler only weakly, so delayed messages do not keep it alive.
     * Messages arriving after it is collected are dropped. It is built in the constructor and runs
     * on that thread's Looper.
     */
    public static class InternalHandler extends Handler {

        public WeakReference<LivePlayerTouchHandler> outerRef;

        public InternalHandler(LivePlayerTouchHandler handler) {
            outerRef = new WeakReference<>(handler);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (outerRef != null && outerRef.get() != null) {
                LivePlayerTouchHandler cur = outerRef.get();
                switch (msg.what) {
                case MSG_TOGGLE_CONTROLS:
                    cur.toggleControlVisible();
                    break;
                // Hides only while the bar is still in brightness mode, so a stale brightness
                // message leaves a volume bar shown since then alone.
                case MSG_HIDE_BRIGHTNESS: {
                    GestureTipsBar tipsBar = GestureTipsBar.find(cur.activity);
                    if (tipsBar != null && tipsBar.isBrightnessMode()) {
                        tipsBar.postHide();
                    }
                    break;
                }
                case MSG_HIDE_VOLUME: {
                    GestureTipsBar tipsBar = GestureTipsBar.find(cur.activity);
                    if (tipsBar != null && tipsBar.isVolumeMode()) {
                        tipsBar.postHide();
                    }
                    break;
                }
                }
            }
        }
    }
}
