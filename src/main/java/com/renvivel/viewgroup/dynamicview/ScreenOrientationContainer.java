/*
 * Switches the host Activity between a fullscreen landscape mode, where this container fills a
 * LinearLayout or RelativeLayout parent with zero margins, and a portrait mode that restores the
 * size and margins saved earlier. lockOrientation toggles between the two and sets
 * orientationPending. An accelerometer listener then waits until the device is physically held in
 * the requested fixed orientation and hands rotation back to SCREEN_ORIENTATION_SENSOR, either
 * directly or 300 ms later through OrientationHandler. A ContentObserver on the system
 * accelerometer-rotation setting updates autoRotateEnabled and starts or stops the sensor. pause
 * and resume work as a pair, and destroy unregisters the observer and the sensor.
 */
package com.renvivel.viewgroup.dynamicview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import java.lang.ref.WeakReference;

import app.util6.DeviceUtils;

/**
 * 父容器，提供对子VIEW的屏幕方向锁定
 */
public class ScreenOrientationContainer extends SkinnableFrameLayout {
    private boolean laidOut;
    private boolean landscape;
    /**
     * Holds what DeviceUtils.isAutoRotateOff reports, and is updated only when the observed
     * setting changes, so it stays false until then. When false, setLandScape and setPortrait
     * request the sensor-based variants and refreshOrientation starts the sensor. When true, fixed
     * orientations are requested and the sensor is stopped.
     */
    private boolean autoRotateEnabled;
    /**
     * Set by lockOrientation after a manual toggle. While it is set, onConfigurationChanged
     * ignores changes and the sensor listener defers the release by 300 ms. It is cleared by the
     * handler message or by refreshOrientation.
     */
    private boolean orientationPending;
    /**
     * Set by lockLandscape and never cleared here. It turns lockOrientation into a no-op, so the
     * forced landscape cannot be toggled back.
     */
    private boolean lockedLandscape = false;
    private boolean locked;
    /**
     * Width and height restored by setPortrait. They are first captured on the first global
     * layout, then overwritten by each setLandScape before it switches to MATCH_PARENT.
     */
    private int savedWidth;
    private int savedHeight;
    /**
     * Saved by setLandScape and restored by setPortrait, only under a LinearLayout or
     * RelativeLayout parent. They stay 0 until the first landscape switch.
     */
    private int savedLeftMargin;
    private int savedTopMargin;
    private int savedRightMargin;
    private int savedBottomMargin;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Captured by pause and reapplied by resume. If resume runs without an earlier pause, portrait
     * is requested.
     */
    private int savedRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean sensorActive;
    /**
     * Records that pause stopped a running sensor, so resume restarts the sensor only in that
     * case.
     */
    private boolean sensorSuspended;
    private OrientationSensorListener sensorListener;
    private OrientationHandler orientationHandler;
    private ScreenOrientationChangeListener orientationChangeListener;
    public static final int MSG_SENSOR_ORIENTATION = 1;
    private ContentObserver autoRotateObserver;
    /**
     * refreshOrientation requests SCREEN_ORIENTATION_SENSOR only while this is 1.
     */
    private int orientationMode = 1;
    private int unusedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean unusedFlag;

    public ScreenOrientationContainer(Context context) {
        super(context);
        init();
    }

    public ScreenOrientationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenOrientationContainer(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // In edit mode init returns before any setup, so every field below stays null and the
        // sensor and orientation methods must not be called there.
        if (isInEditMode())
            return;
        orientationHandler = new OrientationHandler(this);
        sensorListener = new OrientationSensorListener(this);
        sensorManager = (SensorManager) getContext().getSystemService(
                Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The observer is built with the handler, so onChange is delivered on that handler's
        // looper thread.
        autoRotateObserver = new AutoRotateObserver(orientationHandler);
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false, autoRotateObserver);
        // Runs once, after the first layout pass, to record the initial layout size and set
        // laidOut. onConfigurationChanged does nothing before this has run.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        laidOut = true;
                        savedWidth = getLayoutParams().width;
                        savedHeight = getLayoutParams().height;
                        getViewTreeObserver().removeOnGlobalLayoutListener(
                                this);
                    }
                });
    }

    /**
     * Carries out the deferred release queued by the sensor listener: it clears orientationPending
     * and returns the Activity to SCREEN_ORIENTATION_SENSOR. The weak reference lets the container
     * be collected while messages are still queued, and a message for a collected container does
     * nothing.
     */
    private static class OrientationHandler extends Handler {
        WeakReference<ScreenOrientationContainer> containerRef;

        public OrientationHandler(ScreenOrientationContainer container) {
            containerRef = new WeakReference<ScreenOrientationContainer>(
                    container);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SENSOR_ORIENTATION) {
                ScreenOrientationContainer container = containerRef.get();
                if (container != null) {
                    container.orientationPending = false;
                    ((Activity) container.getContext())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }

    /**
     * Releases a manual toggle once the device is physically held in the orientation that was
     * requested, by switching the Activity to SCREEN_ORIENTATION_SENSOR. Readings are ignored for
     * a non-Activity context or while locked.
     */
    private static class OrientationSensorListener implements SensorEventListener {
        WeakReference<ScreenOrientationContainer> containerRef;

        public OrientationSensorListener(ScreenOrientationContainer container) {
            containerRef = new WeakReference<ScreenOrientationContainer>(
                    container);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            ScreenOrientationContainer container = containerRef.get();
            if (container != null) {
                if (!(container.getContext() instanceof Activity))
                    return;
                if (container.locked)
                    return;

                final float RANGE = 4.5f;
                final float THRESHOLD = 5.0f;

                float x = event.values[0];
                float y = event.values[1];

                int activityOrientation = ((Activity) container.getContext())
                        .getRequestedOrientation();
                // Only fixed portrait or landscape requests are acted on. Once the Activity is on
                // SENSOR or any other value, every reading returns here until a fixed orientation
                // is requested again.
                if (activityOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        && activityOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        && activityOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        && activityOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && activityOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                ) {
                    return;
                }

                // Example: an upright device gives about x = 0, y = 9.8, so y > 5 and y - x = 9.8
                // > 4.5, and it counts as portrait. A tilted reading of x = 3, y = 7 gives y - x =
                // 4 and is ignored.
                if (y > THRESHOLD && y - x > RANGE) {
                    // 竖屏
                    if (activityOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || activityOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                        // While a toggle is pending, the release is deferred 300 ms through the
                        // handler instead of applied at once. Every such reading queues another
                        // message until lockOrientation removes them.
                        if (container.orientationPending) {
                            container.orientationHandler.sendEmptyMessageDelayed(ScreenOrientationContainer.MSG_SENSOR_ORIENTATION, 300);
                        } else {
                            ((Activity) container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }
                } else if (((x > THRESHOLD && x - y > RANGE) // 横屏方向1
                        || (x < -THRESHOLD && y - x > RANGE - 0.5f))// 横屏方向2
                        && (activityOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                || activityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || activityOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)) {
                    if (container.orientationPending) {
                        container.orientationHandler.sendEmptyMessageDelayed(
                                ScreenOrientationContainer.MSG_SENSOR_ORIENTATION, 300);
                    } else {
                        ((Activity) container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            }
        }
    }

    /**
     * Runs when the system accelerometer-rotation setting changes. It stores
     * DeviceUtils.isAutoRotateOff into autoRotateEnabled and reapplies the orientation policy
     * through refreshOrientation.
     */
    private class AutoRotateObserver extends ContentObserver {

        public AutoRotateObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            autoRotateEnabled = DeviceUtils
                    .isAutoRotateOff(getContext());
            refreshOrientation();
        }
    }

    public boolean containsChild(View container) {
        return indexOfChild(container) >= 0;
    }

    public boolean isLockedLandscape() {
        return this.lockedLandscape;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Forces landscape on the next layout pass. It applies the landscape layout, then replaces the
     * requested orientation with plain LANDSCAPE and stops the sensor so no reading can release
     * it. Later lockOrientation calls are ignored.
     */
    public void lockLandscape() {
        lockedLandscape = true;
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        setLandScape();
                        ((Activity) getContext())
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                        stopSensor();
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

    }

    /**
     * sensorActive tells pause whether there is a running sensor to suspend.
     */
    public void startSensor() {
        sensorActive = true;
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stopSensor() {
        sensorActive = false;
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * The observer registered in init is an inner class and so keeps this view reachable until it
     * is unregistered here. destroy also stops the sensor.
     */
    public void destroy() {
        getContext().getContentResolver().unregisterContentObserver(autoRotateObserver);
        stopSensor();
    }

    /**
     * Converts the display's Surface rotation constant to degrees, so ROTATION_270 becomes 270. It
     * returns 0 for a null or non-Activity context and when the lookup throws.
     */
    public int getDisplayRotation() {
        int rotation = 0;
        Context context = getContext();
        if (context == null) {
            return rotation;
        }
        if (context instanceof Activity) {
            try {
                rotation = ((Activity) context).getWindowManager()
                        .getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_90:
                        rotation = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotation = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotation = 270;
                        break;
                    default:
                        rotation = 0;
                }
            } catch (Exception e) {
            }
        }
        return rotation;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Keeps the layout in step with rotations the system performs itself. A configuration wider
     * than tall, such as 800x360 dp, switches to landscape unless already there, and any other
     * configuration reapplies portrait. Skipped before the first layout, during a pending toggle,
     * while locked, or while autoRotateEnabled is true.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig != null) {
            if (laidOut && !orientationPending && !locked && !autoRotateEnabled) {
                if (newConfig.screenWidthDp > newConfig.screenHeightDp) {
                    if (!landscape) {
                        setLandScape();
                    }
                } else {
                    setPortrait();
                }
            }
        }
    }

    /**
     * Pause screen orientation manager
     */
    public void pause() {
        // Pins the current orientation so the screen cannot rotate while paused, and keeps the
        // previous request for resume.
        savedRequestedOrientation = ((Activity) getContext()).getRequestedOrientation();
        if (isLandscape()) {
            ((Activity) getContext()).
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((Activity) getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (sensorActive) {
            sensorSuspended = true;
            stopSensor();
        }
    }

    @Override
    public void removeView(View view) {
        if (containsChild(view))
            super.removeView(view);
    }

    /**
     * Resume screen orientation manager
     */
    public void resume() {
        ((Activity) getContext()).setRequestedOrientation(savedRequestedOrientation);
        if (sensorSuspended) {
            sensorSuspended = false;
            startSensor();
        }
    }

    /**
     * Does nothing while locked or for a non-Activity context.
     */
    public void setLandScape() {
        if (locked)
            return;
        if (!(getContext() instanceof Activity))
            return;
        landscape = true;
        // With autoRotateEnabled false, the sensor-based landscape is requested, so either
        // landscape side is allowed; otherwise fixed LANDSCAPE is requested.
        if (!autoRotateEnabled) {
            ((Activity) getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            ((Activity) getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ((Activity) getContext()).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The size must be saved before it is replaced by MATCH_PARENT below, because setPortrait
        // restores these values.
        savedHeight = getLayoutParams().height;
        savedWidth = getLayoutParams().width;
        // Margins, the fill-parent size, onLandScape and the listener call with 1 apply only under
        // a LinearLayout or RelativeLayout parent. Under any other parent only the orientation
        // request, the fullscreen flag and the saved size change.
        if ((this.getParent() instanceof LinearLayout)
                || this.getParent() instanceof RelativeLayout) {
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            savedLeftMargin = lp.leftMargin;
            savedTopMargin = lp.topMargin;
            savedRightMargin = lp.rightMargin;
            savedBottomMargin = lp.bottomMargin;

            lp.bottomMargin = 0;
            lp.rightMargin = 0;
            lp.topMargin = 0;
            lp.leftMargin = 0;

            lp.height = LayoutParams.MATCH_PARENT;
            lp.width = LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
            onLandScape();
            if (orientationChangeListener != null) {
                orientationChangeListener
                        .onScreenOrientationChange(1);
            }
        }
    }

    private void refreshOrientation() {
        if (locked)
            return;
        // Clearing the pending flag here lets onConfigurationChanged follow rotations again after
        // the setting changes.
        orientationPending = false;
        if (!autoRotateEnabled) {
            if (orientationMode == 1) {
                ((Activity) getContext()).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            startSensor();
        } else {
            autoFixedOrientation();
            stopSensor();
        }
    }


    /**
     * Pins the orientation the display shows now. Landscape becomes REVERSE_LANDSCAPE at 270
     * degrees and LANDSCAPE otherwise; portrait becomes REVERSE_PORTRAIT at 180 degrees and
     * PORTRAIT otherwise.
     */
    private void autoFixedOrientation() {
        if (isLandscape()) {
            if (getDisplayRotation() == 270) {
                ((Activity) getContext()).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                ((Activity) getContext()).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getDisplayRotation() == 180) {
                ((Activity) getContext()).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else {
                ((Activity) getContext()).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Toggles between landscape and portrait and marks the change as pending. This stops
     * onConfigurationChanged from undoing the toggle and makes the sensor listener wait before
     * handing rotation back to the sensor.
     */
    public void lockOrientation() {
        if (lockedLandscape) {
            return;
        }
        if (orientationHandler != null) {
            // Queued release messages are dropped first, so an earlier deferred release cannot
            // cancel this toggle.
            orientationHandler.removeMessages(MSG_SENSOR_ORIENTATION);
        }
        // The pending flag is set even for a non-Activity context, where the toggle itself is
        // skipped.
        orientationPending = true;
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (isLandscape()) {
            setPortrait();
        } else {
            setLandScape();
        }
    }


    /**
     * Empty hooks for subclasses, called after the layout switch and before the listener.
     */
    public void onLandScape() {
    }

    public void onPortrait() {
    }

    /**
     * 设置屏幕方向变化监听器
     */
    public void setOnScreenOrientationChangeListener(
            ScreenOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    /**
     * Receives 1 after a switch to landscape and 0 after a switch to portrait, and only under a
     * LinearLayout or RelativeLayout parent.
     */
    public interface ScreenOrientationChangeListener {
        void onScreenOrientationChange(int orientation);
    }

    public void setPortrait() {
        if (locked)
            return;
        if (!(getContext() instanceof Activity))
            return;
        landscape = false;
        if (!autoRotateEnabled) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ((Activity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The setFlags call above uses FLAG_FULLSCREEN as its mask, so it clears the fullscreen
        // bit set by setLandScape. Here the saved size is written into the current params object.
        getLayoutParams().height = savedHeight;
        getLayoutParams().width = savedWidth;
        // Margins are restored and setLayoutParams is called only under a LinearLayout or
        // RelativeLayout parent. Under any other parent the size is written into the params, and
        // this code requests no new layout.
        if (this.getParent() instanceof LinearLayout || this.getParent() instanceof RelativeLayout) {
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            lp.leftMargin = savedLeftMargin;
            lp.topMargin = savedTopMargin;
            lp.rightMargin = savedRightMargin;
            lp.bottomMargin = savedBottomMargin;
            setLayoutParams(lp);

            onPortrait();
            if (orientationChangeListener != null) {
                orientationChangeListener
                        .onScreenOrientationChange(0);
            }
        }
    }
}
