/*
 * Hosts a video player as a RelativeLayout that switches between an inline portrait layout and a
 * full-screen landscape layout, changing both its own layout params and the host Activity's
 * requested orientation. An accelerometer listener, a content observer on the system auto-rotate
 * setting and a delayed-message handler all request orientations through setOrientation, which
 * also records requests while playback orientation is overridden. The Activity is found from the
 * context directly or behind a TintContextWrapper. Shared flags such as fullScreen, screenLocked,
 * userTriggered, systemRotationLock and landscapeLocked gate each path. The inline size is
 * captured at first layout so setPortrait can restore what setLandscape replaced.
 */
package com.cyvenor.ui.player.layout;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.TintContextWrapper;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.AppContext;
import com.rallerel.player.widget.ScreenOrientationContainer;

import java.lang.ref.WeakReference;

/**
 * Subclasses can react to orientation events through onFlipRotation and onOrientationChanged, and
 * to layout switches through onLandscapeState and onPortraitState.
 */
public class ScreenTurnView extends RelativeLayout {

    /**
     * Set in the first global layout callback, the same one that captures the inline size;
     * onConfigurationChanged ignores changes until then.
     */
    private boolean laidOut;

    //视图整体布局大小，除去全屏后还原所需
    int savedHeight, savedWidth, savedLeftMargin, savedTopMargin, savedRightMargin, savedBottomMargin;

    /**
     * Mirrors whether the accelerometer listener is registered; lockScreen and
     * lockOrientationForPlayback read it to decide whether the sensor must be resumed later.
     */
    private boolean sensorRegistered;
    /**
     * Set before the orientation request in setLandscape and cleared in setPortrait;
     * refreshOrientation, applyAutoRotate and lockOrientationForPlayback use it to choose
     * landscape or portrait.
     */
    private boolean fullScreen;// 全屏标志

    ///---------旋转start----///
    private Sensor accelerometer;
    /**
     * Holds only a weak reference back to this view, so the registered listener does not keep the
     * view reachable.
     */
    private SensorOrientationListener sensorListener;
    private SensorManager sensorManager;
    /**
     * Watches the system auto-rotate setting while auto full screen is on; setAutoFullScreen
     * registers or unregisters it and release unregisters it.
     */
    private ContentObserver rotationObserver;
    /**
     * Message 1 clears userTriggered and hands orientation back to the sensor; toggleFullScreen
     * removes pending ones so a new manual switch is not undone.
     */
    private AutoRotateHandler handler;//延迟恢复传感器方向
    //是否手动点击过全屏
    public boolean userTriggered;//手动点击过全屏标志
    /**
     * While true, sensor readings are dropped and setLandscape and setPortrait do nothing, so the
     * layout stays as it was when locked.
     */
    public boolean screenLocked;//锁屏标志
    /**
     * Set by setAutoFullScreen; onConfigurationChanged and applyAutoRotate follow the device only
     * while it is true.
     */
    private boolean autoFullScreen;
    /**
     * Result of ScreenUtil.isRotationLocked, refreshed by setAutoFullScreen and the content
     * observer; when true the sensor is not restarted and leaving full screen asks for fixed
     * portrait.
     */
    private boolean systemRotationLock;
    //锁定方向前保存状态
    private boolean sensorPendingResume;
    /**
     * While true, setOrientation copies each request into savedOrientation, so
     * unlockOrientationForPlayback restores the latest one.
     */
    protected boolean orientationOverridden;
    /**
     * Remembers whether the sensor was running when lockScreen ran; unlockScreen restores
     * orientation and restarts the sensor only in that case.
     */
    private boolean restoreOnUnlock;
    /**
     * Never reassigned in this class, so applyAutoRotate always requests SENSOR before registering
     * the accelerometer.
     */
    private int autoRotateMode = 1;
    /**
     * Requested orientation captured by lockScreen and put back by unlockScreen.
     */
    private int savedRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Last display rotation in degrees accepted by trackPortraitFlip; onLandscapeState and
     * onPortraitState reset it to 90 or 0, and it is -1 before either runs.
     */
    protected int lastOrientation = -1;
    /**
     * Display rotation last read by trackPortraitFlip.
     */
    protected int displayRotation = -1;

    /**
     * Set by lockToLandscape and cleared nowhere in this class; while true toggleFullScreen is
     * ignored and the sensor listener skips its checks.
     */
    private boolean landscapeLocked = false;

    /**
     * Orientation restored by unlockOrientationForPlayback; portrait if nothing was saved.
     */
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Baseline for detecting a switch between the two landscape rotations; 90 after entering full
     * screen, 0 after leaving.
     */
    private int trackedOrientation = -1;
    /**
     * Display rotation last read by trackReverseFlip.
     */
    private int prevDisplayRotation = -1;

    /**
     * Told 90 on entering full screen and 0 on leaving it.
     */
    private ScreenOrientationContainer.OrientationChangeListener orientationListener;
    //---------旋转end----///

    protected static class AutoRotateHandler extends Handler {

        /**
         * Weak so queued delayed messages do not keep a detached view reachable.
         */
        private WeakReference<ScreenTurnView> viewRef;

        public AutoRotateHandler(ScreenTurnView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is posted 1000 ms after a reading agrees with the orientation a manual
            // toggle requested; handling it ends the manual phase and lets the sensor rotate
            // freely.
            if (msg.what == 1) {
                ScreenTurnView view = viewRef.get();
                if (view != null) {
                    view.userTriggered = false;
                    view.setOrientation(view.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }

        }
    }

    /**
     * Reads the accelerometer to decide when a fixed orientation can be handed back to the sensor
     * and when to report landscape side changes, keeping per-side state between readings.
     */
    private static class SensorOrientationListener implements SensorEventListener {

        private WeakReference<ScreenTurnView> viewRef;
        /**
         * True once a landscape side was handled while SENSOR is requested; together with
         * prevAccelX it stops the same side from being handled again.
         */
        private boolean pendingOrientationFlip = false;
        /**
         * X acceleration of the last handled landscape side; its sign tells which side, and 0
         * means none.
         */
        private float prevAccelX = 0;

        public SensorOrientationListener(ScreenTurnView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            ScreenTurnView view = viewRef.get();
            if ((null == view) || (null == view.getContext())) {
                return; // destroyed
            }
            // A locked screen keeps its orientation, so readings are ignored entirely.
            if (view.screenLocked) {
                return;
            }
            // The Activity is needed to read the requested orientation; a context that is neither
            // an Activity nor a TintContextWrapper around one ends the reading here.
            Activity activity = null;
            if (view.getContext() instanceof Activity) {
                activity = (Activity) view.getContext();
            } else if (view.getContext() instanceof TintContextWrapper) {
                TintContextWrapper context = (TintContextWrapper) view.getContext();
                if (context.getBaseContext() instanceof Activity) {
                    activity = (Activity) context.getBaseContext();
                }
            }
            if (activity == null) {
                return;
            }
            if (!view.landscapeLocked) {
                float accel_x = event.values[0];
                float accel_y = event.values[1];
                // Only fixed or sensor portrait, any landscape variant and full SENSOR are
                // handled; other requests, such as reverse portrait, return below.
                int orientation = activity.getRequestedOrientation();
                boolean isLandscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                if (!isLandscape && orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    return;
                }

                // Values are in m/s² with gravity near 9.8. Upright, x≈0 and y≈9.8 give y−x = 9.8
                // > 4.5, so portraitActive. x≈9.8, y≈0 sets landscapeLeft; x≈−9.8, y≈0 gives y−x =
                // 9.8 > 4.0, so landscapeRight. At x≈y≈6.9 both differences are 0 and nothing
                // matches.
                boolean portraitActive = accel_y > 5f && (accel_y - accel_x) > 4.5f;
                boolean landscapeLeft = accel_x > 5f && (accel_x - accel_y) > 4.5f;
                boolean landscapeRight = accel_x < -5f && (accel_y - accel_x) > 4.0f;
                // Held upright while a fixed portrait is requested means the device agrees with
                // the request, so control returns to the sensor and the side state is reset.
                if (portraitActive) {
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                        prevAccelX = 0;
                        this.pendingOrientationFlip = false;
                        // During a manual phase each such reading posts another delayed message 1
                        // until one runs or toggleFullScreen clears them.
                        if (view.userTriggered) {
                            // 屏幕方向没变化时，保持锁定状态一段时间，再交给传感器
                            view.handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            view.setOrientation(view.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }
                } else if (landscapeLeft || landscapeRight) {
                    if (isLandscape) {
                        this.pendingOrientationFlip = false;
                        prevAccelX = 0;
                        if (view.userTriggered) {
                            view.handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            view.setOrientation(view.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                        trackReverseFlip(view);
                        trackPortraitFlip(view);
                    }
                    // Example: after a landscapeLeft reading prevAccelX > 0 and the flag is set,
                    // so another left reading is skipped, while a landscapeRight reading passes
                    // because prevAccelX > 0.
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                        // 同一侧横屏只处理一次，换到另一侧时再处理
                        if (landscapeLeft && (!pendingOrientationFlip || prevAccelX < 0)) {
                            prevAccelX = accel_x;
                            this.pendingOrientationFlip = true;
                            trackReverseFlip(view);
                            trackPortraitFlip(view);
                        } else if (landscapeRight && (!pendingOrientationFlip || prevAccelX > 0)) {
                            prevAccelX = accel_x;
                            this.pendingOrientationFlip = true;
                            trackReverseFlip(view);
                            trackPortraitFlip(view);
                        }
                    }
                }
            }
        }

        /**
         * With trackedOrientation 90 and the display now at 270, or the reverse, calls
         * onFlipRotation and moves the baseline, so further readings at the same rotation do not
         * fire again.
         */
        private void trackReverseFlip(ScreenTurnView view) {
            view.prevDisplayRotation = view.getDisplayRotation();
            if ((view.trackedOrientation == 90 && view.prevDisplayRotation == 270)
                    || (view.trackedOrientation == 270 && view.prevDisplayRotation == 90)) {
                view.onFlipRotation();
                view.trackedOrientation = view.prevDisplayRotation;
            }
        }

        /**
         * Calls onOrientationChanged when the display reaches a landscape rotation different from
         * lastOrientation. Example: lastOrientation 0 and display 270 fires and stores 270. A
         * display at 0 or 180 never fires here.
         */
        private void trackPortraitFlip(ScreenTurnView view) {
            view.displayRotation = view.getDisplayRotation();
            if ((view.lastOrientation == 90 && view.displayRotation == 270)
                    || (view.lastOrientation == 270 && view.displayRotation == 90)
                    || (view.lastOrientation == 0 && view.displayRotation == 90)
                    || (view.lastOrientation == 180 && view.displayRotation == 90)
                    || (view.lastOrientation == 0 && view.displayRotation == 270)
                    || (view.lastOrientation == 180 && view.displayRotation == 270)) {
                view.lastOrientation = view.displayRotation;
                view.onOrientationChanged();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Shared by the sensor, handler and layout paths; with no Activity behind the context the
     * request is dropped. While orientationOverridden is set, the value is stored in
     * savedOrientation and still applied at once.
     */
    private void setOrientation(Context context, int orientation) {
        if (context == null) {
            return;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        if (activity == null) return;
        if (orientationOverridden) {
            savedOrientation = orientation;
        }
        activity.setRequestedOrientation(orientation);
    }

    /**
     * Callbacks arrive through the handler given to the constructor; each change re-reads the
     * system rotation lock and reruns applyAutoRotate, which starts or stops the sensor.
     */
    public static class RotationSettingObserver extends ContentObserver {

        private WeakReference<ScreenTurnView> viewRef;

        public RotationSettingObserver(Handler handler, ScreenTurnView view) {
            super(handler);
            viewRef = new WeakReference<>(view);
        }

        /**
         * onChange(boolean selfChange)这个方法里面写入我们需要实现的逻辑，开启和关闭屏幕方向监听器
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (viewRef != null) {
                ScreenTurnView view = viewRef.get();
                if (view != null) {
                    view.systemRotationLock = ScreenUtil.isRotationLocked(view.getContext());
                    view.applyAutoRotate();
                }
            }
        }
    }

    /**
     * Each constructor ends in initView, so the sensor objects exist before any public method runs
     * outside layout previews.
     */
    public ScreenTurnView(Context context) {
        super(context);
        initView();
    }

    public ScreenTurnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScreenTurnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        // In layout previews setup is skipped and the sensor fields stay null.
        if (isInEditMode()) {
            return;
        }

        handler = new AutoRotateHandler(this);
        sensorListener = new SensorOrientationListener(this);
        // The sensor service is looked up through the application context from AppContext rather
        // than this view's context.
        sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sharing the handler means observer callbacks run on the looper of the thread that built
        // the view.
        rotationObserver = new RotationSettingObserver(handler, this);

        //提前计算view的位置大小，后面做全屏转化时要用
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Runs once, since the listener removes itself below. The size is read only while
                // both saved values are 0, so values given earlier by setSavedSize win; the values
                // may be MATCH_PARENT or WRAP_CONTENT constants rather than pixels.
                laidOut = true;
                if (savedHeight == 0 && savedWidth == 0) {
                    savedWidth = getLayoutParams().width;
                    savedHeight = getLayoutParams().height;
                }

                // removeOnGlobalLayoutListener exists from JELLY_BEAN; older releases only have
                // the deprecated name.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


    }

    /**
     * @param width
     * @param height 记录竖屏播放窗口的原始宽度和高度
     */
    public void setSavedSize(int width, int height) {
        // Sets the size setPortrait restores; calling it before first layout also stops the layout
        // callback from replacing it.
        this.savedWidth = width;
        this.savedHeight = height;
    }

    /**
     * 添加全屏播放View到Container
     *
     * @param view  播放View
     */
    public void addFullSizeView(View view) {
        // Detaching first lets a view that is already a child be re-added, for example at a new
        // index, since adding a current child would throw; a view held by another parent is not
        // detached here.
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        removeView(view);
        addView(view, playerParams);
    }

    public void addFullSizeViewAt(View view, int index) {
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        removeView(view);
        addView(view, index, playerParams);
    }

    @Override
    public void removeView(View view) {
        // Views that are not direct children are ignored, so the add helpers can call this
        // unconditionally.
        if (hasChild(view)) {
            super.removeView(view);
        }
    }

    public boolean hasChild(View view) {
        return indexOfChild(view) >= 0;
    }

    /**
     * Idempotent. The requested orientation is saved only when the sensor runs, because
     * unlockScreen restores it only then; afterwards the currently shown side is pinned and the
     * sensor stopped.
     */
    public void lockScreen() {
        if (screenLocked) {
            return;
        }
        screenLocked = true;
        restoreOnUnlock = sensorRegistered;
        if (sensorRegistered) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            } else if (getContext() instanceof TintContextWrapper) {
                TintContextWrapper context = (TintContextWrapper) getContext();
                if (context.getBaseContext() instanceof Activity) {
                    activity = (Activity) context.getBaseContext();
                }
            }
            if (activity != null) {
                savedRequestedOrientation = activity.getRequestedOrientation();
            }
        }
        refreshOrientation();
        unregisterSensor();
    }

    /**
     * Restores the saved orientation and restarts the sensor only if the sensor ran at lock time
     * and the system setting still allows rotation; otherwise only the flag clears and the pinned
     * orientation stays.
     */
    public void unlockScreen() {
        if (!screenLocked) {
            return;
        }
        screenLocked = false;
        if (restoreOnUnlock && !systemRotationLock) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            } else if (getContext() instanceof TintContextWrapper) {
                TintContextWrapper context = (TintContextWrapper) getContext();
                if (context.getBaseContext() instanceof Activity) {
                    activity = (Activity) context.getBaseContext();
                }
            }
            if (activity != null) {
                activity.setRequestedOrientation(savedRequestedOrientation);
            }
            registerSensor();
        }
    }

    /**
     * 播放器进入全屏模式
     */
    protected void setLandscape() {
        // Refused while locked or already full screen, so a repeated call cannot overwrite the
        // saved margins with the zeros set below.
        if (screenLocked) {
            return;
        }
        if(isFullScreen()){
            return;
        }
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper context = (TintContextWrapper) getContext();
            if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            }
        }
        if (activity == null) return;
        // Nothing changes when no Activity is found; fullScreen is set before the orientation
        // request and layout change.
        fullScreen = true;
        // 进入全屏模式
        setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // FLAG_FULLSCREEN on the Activity window hides the status bar.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MLog.e("00", this.getClass().getName(), StringUtil2.concat(new String[]{"setLandScape screenLock: " + screenLocked, " setLandScape mSystemRotationLock: " + systemRotationLock}));
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Margins are saved and zeroed only for margin-capable params; width and height are not
        // saved here but come from savedWidth and savedHeight.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            savedLeftMargin = marginLayoutParams.leftMargin;
            savedTopMargin = marginLayoutParams.topMargin;
            savedRightMargin = marginLayoutParams.rightMargin;
            savedBottomMargin = marginLayoutParams.bottomMargin;
            marginLayoutParams.bottomMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.leftMargin = 0;
        }
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        // Resets the sensor tracking baselines to 90 and notifies the listener.
        onLandscapeState();

    }

    /**
     * 播放器退出全屏模式
     */
    protected void setPortrait() {
        if (screenLocked) {
            return;
        }
        if(!isFullScreen()){
            return;
        }
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper context = (TintContextWrapper) getContext();
            if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            }
        }
        if (activity == null) {
            return;
        }
        // When DialogUtils.getInstance() returns null the method stops before fullScreen or the
        // layout changes, so the view stays full screen.
        if (DialogUtils.getInstance() == null) return;
        fullScreen = false;
        if (!systemRotationLock) {
            //系统未锁定旋转时，按传感器竖屏；否则固定竖屏
            setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // setFlags changes only bits in the mask FLAG_FULLSCREEN; FLAG_FORCE_NOT_FULLSCREEN has no
        // bit in that mask, so the effect is to clear FLAG_FULLSCREEN.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MLog.e("00", this.getClass().getName(), StringUtil2.concat(new String[]{"setPortrait screenLock: " + screenLocked,
                " setPortrait mSystemRotationLock: " + systemRotationLock}));
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // setPortrait passes its guard only after setLandscape set fullScreen, so these fields
            // hold the margins saved there.
            marginLayoutParams.leftMargin = savedLeftMargin;
            marginLayoutParams.topMargin = savedTopMargin;
            marginLayoutParams.rightMargin = savedRightMargin;
            marginLayoutParams.bottomMargin = savedBottomMargin;
        }
        // Width and height come from the first layout callback or setSavedSize.
        layoutParams.height = savedHeight;
        layoutParams.width = savedWidth;
        setLayoutParams(layoutParams);
        onPortraitState();

    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Marks the switch as manual, so onConfigurationChanged stops following the device and the
     * sensor listener waits 1000 ms before handing orientation back. Pending handback messages are
     * cleared first so an older one cannot reset userTriggered right after this toggle.
     */
    public void toggleFullScreen() {
        if (landscapeLocked) {
            return;
        }
        if (null != handler) {
            handler.removeMessages(1);
        }
        userTriggered = true;
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper context = (TintContextWrapper) getContext();
            if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            }
        }
        if (activity == null) return;
        MLog.e("00", this.getClass().getName(), StringUtil2.concat(new String[]{"clickFullScreenView screenLock: " + screenLocked, " mSystemRotationLock: " + systemRotationLock + " isFullScreen:" + isFullScreen()}));
        // 全屏切换
        if (isFullScreen()) {
            setPortrait();
        } else {
            setLandscape();
        }
    }

    /**
     * Events arrive at SENSOR_DELAY_NORMAL; the flag records the state for lockScreen and the
     * playback lock.
     */
    public void registerSensor() {
        sensorRegistered = true;
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensor() {
        sensorRegistered = false;
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * With no Activity behind the context the call changes nothing, not even the flag. The
     * observer on ACCELEROMETER_ROTATION keeps systemRotationLock current while auto mode is on.
     */
    public void setAutoFullScreen(boolean autoFullScreen) {
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper context = (TintContextWrapper) getContext();
            if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            }
        }
        if (activity == null) return;
        this.autoFullScreen = autoFullScreen;
        systemRotationLock = ScreenUtil.isRotationLocked(getContext());//判断是否禁掉了系统横竖屏
        applyAutoRotate();
        if (autoFullScreen) {
            getContext().getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotationObserver);
        } else {
            getContext().getContentResolver().unregisterContentObserver(rotationObserver);
        }

    }

    /**
     * When locked, only pins the shown side and stops the sensor. Otherwise it ends any manual
     * phase and either hands control to the sensor, or, when auto mode is off or the system locks
     * rotation, pins landscape or portrait to match fullScreen and stops the sensor.
     */
    private void applyAutoRotate() {

        if (screenLocked) {
            refreshOrientation();
            unregisterSensor();
            return;
        }

        userTriggered = false;
        if (autoFullScreen && !systemRotationLock) {
            //开启自动横竖屏 && 系统屏幕锁定没打开
            if (autoRotateMode == 1) {
                //方向交给传感器决定
                setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            registerSensor();
        } else {

            if (isFullScreen()) {
                setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            unregisterSensor();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes before the first layout are ignored, since the inline size may not be captured
        // yet.
        if (newConfig == null || !laidOut) {
            return;
        }
        // Follows the new shape only outside a manual phase, with auto mode on, no screen lock and
        // system rotation allowed. Example: 800 by 360 dp enters full screen; equal sides count as
        // portrait.
        if (!userTriggered) {
            if (autoFullScreen && !screenLocked) {
                if (!systemRotationLock) {
                    MLog.e("00", this.getClass().getName(), StringUtil2.concat(new String[]{"onConfigurationChanged screenLock: " + screenLocked, " mSystemRotationLock: " + systemRotationLock + " isFullScreen:" + isFullScreen()}));
                    if (newConfig.screenWidthDp > newConfig.screenHeightDp) {
                        setLandscape();
                    } else {
                        setPortrait();
                    }

                }
            }

        }
    }

    /**
     * Resets both baselines to 90, so a later display rotation of 270 is reported by the sensor
     * listener as both a flip and a change. Also hides the deep link back button when the Activity
     * has one.
     */
    protected void onLandscapeState() {
        trackedOrientation = 90;
        lastOrientation = 90;
        if (orientationListener != null) {
            orientationListener.onScreenOrientationChange(trackedOrientation);
        }
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper context = (TintContextWrapper) getContext();
            if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            }
        }
        if (activity != null) {
            View deepLinkBack = activity.findViewById(R.id.btnDeepLinkBack);
            if (null != deepLinkBack) {
                deepLinkBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Baselines become 0, so the next landscape rotation, 90 or 270, seen by the sensor listener
     * calls onOrientationChanged; the back button is shown again.
     */
    protected void onPortraitState() {
        trackedOrientation = 0;
        lastOrientation = 0;
        if (orientationListener != null) {
            orientationListener.onScreenOrientationChange(trackedOrientation);
        }
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper context = (TintContextWrapper) getContext();
            if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            }
        }
        if (activity != null) {
            View deepLinkBack = activity.findViewById(R.id.btnDeepLinkBack);
            if (null != deepLinkBack) {
                deepLinkBack.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called by the sensor listener when the display switches between 90 and 270; empty here.
     */
    protected void onFlipRotation() {
    }

    /**
     * Called by the sensor listener when the display reaches a different landscape rotation; empty
     * here.
     */
    protected void onOrientationChanged() {
    }

    /**
     * Saves the requested orientation, then pins a fixed orientation matching fullScreen. The pin
     * is requested before orientationOverridden is set, so it is not written over the saved value;
     * later requests while overridden do replace it. A running sensor is stopped and marked for
     * resume.
     */
    public void lockOrientationForPlayback() {
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper context = (TintContextWrapper) getContext();
            if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            }
        }
        if (activity != null) {
            savedOrientation = activity.getRequestedOrientation();
        }
        if (isFullScreen()) {
            setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        orientationOverridden = true;
        if (sensorRegistered) {
            sensorPendingResume = true;
            unregisterSensor();
        }
    }

    /**
     * The flag is cleared first so restoring savedOrientation is not recorded again. The sensor
     * resumes only if the lock stopped it and system rotation is allowed; otherwise
     * sensorPendingResume stays set for a later unlock.
     */
    public void unlockOrientationForPlayback() {
        orientationOverridden = false;
        setOrientation(getContext(),savedOrientation);
        if (sensorPendingResume && !systemRotationLock) {
            sensorPendingResume = false;
            registerSensor();
        }
    }

    /**
     * Unregisters the settings observer and the sensor listener.
     */
    public void release() {
        getContext().getContentResolver().unregisterContentObserver(rotationObserver);
        unregisterSensor();
    }

    /**
     * Sets landscapeLocked, which turns toggleFullScreen into a no-op and makes the sensor
     * listener skip its checks, then enters full screen on the next global layout; the listener
     * removes itself after one call.
     */
    public void lockToLandscape() {
        landscapeLocked = true;
        registerSensor();
        MLog.e("00", this.getClass().getName(), StringUtil2.concat(new String[]{"lockToLandScape screenLock: " + screenLocked, " mSystemRotationLock: " + systemRotationLock + " isFullScreen:" + isFullScreen()}));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setLandscape();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    public boolean isLandscapeLocked() {
        return landscapeLocked;
    }

    /**
     * Only a direct Activity context is read, so null, any other context including a
     * TintContextWrapper, a failing lookup or ROTATION_0 all give 0.
     */
    public static int rotationOf(Context context) {
        if (context == null) {
            return 0;
        }
        if (context instanceof Activity) {
            try {
                switch (((Activity) context).getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_90:
                        return 90;
                    case Surface.ROTATION_180:
                        return 180;
                    case Surface.ROTATION_270:
                        return 270;
                }
            } catch (Exception ignore) {
            }
        }
        return 0;
    }

    public int getDisplayRotation() {
        return rotationOf(getContext());
    }

    /**
     * Pins the side now shown: full screen at display rotation 270 asks for SENSOR_LANDSCAPE and
     * any other rotation for LANDSCAPE; inline at 180 asks for REVERSE_PORTRAIT, otherwise
     * PORTRAIT.
     */
    private void refreshOrientation() {
        if (isFullScreen()) {
            if (getDisplayRotation() == 270) {
                setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getDisplayRotation() == 180) {
                setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else {
                setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOrientationChangeListener(ScreenOrientationContainer.OrientationChangeListener listener) {
        this.orientationListener = listener;
    }
}
