/*
 * Switches a hosted view between a small portrait window and a full-screen landscape layout by
 * asking the host Activity for a requested orientation and resizing this layout to match.
 * setLandScape and setPortrait flip the fullScreen flag, the window's FLAG_FULLSCREEN bit and the
 * layout params, then notify the listener through onLandScape or onPortrait. An accelerometer
 * listener, a delayed-message handler and a content observer on the system auto-rotate setting
 * feed back into those methods through static accessors on the view. The flags screenLocked,
 * systemRotationLocked, autoFullScreen, paused and rotationDelayed decide which orientation each
 * path requests. pause stores the requested orientation and stops the sensor so that resume can
 * restore both, and destroy unregisters the observer and the sensor listener.
 */
package com.rallerel.oversea.lansaza.screenorientation;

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
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintContextWrapper;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.oversea.lansaza.AppResources;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.log4.LogController;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;

/**
 * The Activity is taken from the context directly or from the base of a TintContextWrapper; when
 * neither yields one, the orientation and window changes below are skipped.
 */
public class ScreenTurnView extends SkinnableRelativeLayout {

    /** 竖屏时的原始高度，退出全屏时还原*/
    public int originalHeight;
    /**
     * Restored by setPortrait, together with originalHeight. Both are captured from the layout
     * params at first layout when still zero, or set by setOriginalSize.
     */
    public int originalWidth;

    /**
     * Receives 90 from onLandScape and 0 from onPortrait.
     */
    public ScreenOrientationContainer.OrientationChangeListener orientationChangeListener;
    /**
     * applyOrientation requests sensor orientation only while this equals ORIENTATION_PORTRAIT.
     */
    public int orientationMode = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Handles message 1 by clearing rotationDelayed and requesting sensor orientation. It is
     * created in init on the constructing thread's Looper and also serves as the Handler that
     * delivers RotationObserver callbacks.
     */
    public RotationHandler handler; // 延迟恢复重力感应方向

    /**
     * Requested orientation saved by lockScreen when the sensor was running, and reapplied by
     * unlockScreen.
     */
    public int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * While true, setLandScape and setPortrait do nothing, sensor events are ignored and
     * applyOrientation pins the current orientation.
     */
    public boolean screenLocked;
    /**
     * Records whether the sensor listener was registered at the moment of locking, so unlockScreen
     * knows whether to restart it.
     */
    public boolean restoreOnUnlock; //解锁恢复
    /**
     * Once set by lockToLandScape, toggleFullScreen and the sensor listener return early.
     */
    public boolean lockedToLandscape = false; // 锁定横屏，
    /**
     * Orientation reapplied by resume. pause writes it first, and requestOrientation overwrites it
     * while paused, so the last request made during the pause wins.
     */
    public int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * 90 after onLandScape, 0 after onPortrait, and switched between 90 and 270 by updateRotation;
     * -1 before any of these.
     */
    public int orientation = - 1;
    /**
     * Display rotation in degrees, stored by updateRotation before it compares against
     * orientation.
     */
    public int sensorRotation = - 1;
    /**
     * lastOrientation and lastRotation feed updateLastRotation, which fires onRotationChanged when
     * the display reaches a new landscape angle.
     */
    public int lastOrientation = - 1;
    public int lastRotation = - 1;
    public boolean paused;

    /** 手动切换全屏后，重力感应方向需要延迟恢复*/
    public boolean rotationDelayed;
    /** 是否已经布局*/
    public boolean laidOut;
    /**
     * Set by pause when the sensor was registered; resume clears it and re-registers only while
     * system auto-rotate is on, otherwise it stays set for a later resume.
     */
    public boolean sensorResumePending;
    /**
     * Obtained from the application context in init, not from this view's context.
     */
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public SensorRotationListener sensorListener;
    public ContentObserver rotationObserver;
    /** 是否应该执行自动旋转*/
    public boolean autoFullScreen;
    /** 当前是否处于全屏状态*/
    public boolean fullScreen;
    /** 系统是否启用了自动旋转锁定*/
    public boolean systemRotationLocked;
    /**
     * Mirrors the registration state: set by startSensorListening and cleared by
     * stopSensorListening. lockScreen and pause read it.
     */
    public boolean sensorListening;

    /** 全屏前小窗的 margin*/
    public int savedTopMargin;
    public int savedLeftMargin;
    public int savedRightMargin;
    public int savedBottomMargin;

    /**
     * Every constructor ends in init, which sets up the handler, sensor, observer and the
     * first-layout size capture.
     */
    public ScreenTurnView(Context context) {
        super(context);
        init();
    }

    public ScreenTurnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenTurnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** 锁定为当前的屏幕方向*/
    private void applyFullScreenOrientation() {
        // Full screen: display rotation 270 requests ActivityInfo SENSOR_LANDSCAPE (6), any other
        // rotation the fixed LANDSCAPE (0). Otherwise rotation 180 requests REVERSE_PORTRAIT (9),
        // and the rest PORTRAIT (1). Example: full screen at rotation 90 gives 0.
        if (isFullScreen()) { // 横屏锁定
            if(getDisplayRotation() == 270){
                requestOrientation(getContext(), 6);
            }else {
                requestOrientation(getContext(), 0);
            }
        } else {    // 竖屏锁定
            if (getDisplayRotation() == 180) {
                // 反向竖屏
                requestOrientation(getContext(), 9);
            } else {
                requestOrientation(getContext(), 1);
            }
        }
    }

    /** 根据锁屏和自动旋转状态刷新屏幕方向*/
    private void applyOrientation() {
        // A lock pins the orientation and stops the accelerometer, so sensor events cannot rotate
        // the screen while locked.
        if (screenLocked) { // 锁定了
            applyFullScreenOrientation();
            stopSensorListening();
        } else {    // 动态感应 === 感应 方向
            // Clearing this lets onConfigurationChanged react again, and makes the sensor listener
            // restore sensor orientation at once instead of after one second.
            rotationDelayed = false;
            // Automatic rotation runs only when auto full screen is requested and the system
            // auto-rotate setting is on.
            if (autoFullScreen && !systemRotationLocked) {
                if (orientationMode == Configuration.ORIENTATION_PORTRAIT) {
                    // ActivityInfo SENSOR (4) lets the device orientation drive the screen; it is
                    // requested only while orientationMode is portrait.
                    requestOrientation(getContext(), 4);
                }
                startSensorListening();
            } else {
                // 动态感应自动旋转 停止
                if (isFullScreen()) {
                    // Without automatic rotation the orientation is fixed: SENSOR_LANDSCAPE (6) in
                    // full screen, PORTRAIT (1) otherwise.
                    requestOrientation(getContext(), 6);
                } else {
                    requestOrientation(getContext(), 1);
                }
                stopSensorListening();
            }
        }
    }

    /**
     * These static accessors let the nested handler, sensor listener and observer reach the view's
     * fields and its private orientation methods.
     */
    public static void applyRequestedOrientation(ScreenTurnView view, Context context, int orientation){
        view.requestOrientation(context, orientation);
    }

    public static boolean isLockedToLandscape(ScreenTurnView view) {
        return view.lockedToLandscape;
    }

    public static RotationHandler getOrientationHandler(ScreenTurnView view) {
        return view.handler;
    }

    public static int getSensorRotation(ScreenTurnView view){
        return view.sensorRotation;
    }

    public static int setSensorRotation(ScreenTurnView view, int rotation){
        return view.sensorRotation = rotation;
    }

    public static int getOrientationValue(ScreenTurnView view) {
        return view.orientation;
    }

    public static int setOrientationValue(ScreenTurnView view, int o) {
        return view.orientation = o;
    }

    /** 记录系统自动旋转锁定状态*/
    public static boolean setSystemRotationLock(ScreenTurnView view, boolean lock) {
        // Returns the value just assigned; callers refresh the orientation separately with
        // refreshOrientation.
        return view.systemRotationLocked = lock;
    }

    public static void refreshOrientation(ScreenTurnView view) {
        view.applyOrientation();
    }

    public static boolean setLaidOut(ScreenTurnView view, boolean laidOut) {
        return view.laidOut = laidOut;
    }

    public void addFullScreenView(View view) {
        // The view is removed first only if it is already a child of this layout, then re-added as
        // the last child filling the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        removeView(view);
        addView(view, layoutParams);
    }

    public void addFullScreenViewAt(View view, int index) {
        // Same as addFullScreenView but inserts at index, so views added later can stay on top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        removeView(view);
        addView(view, index, layoutParams);
    }

    /**
     * Empty hook called by updateRotation when the display switches between 90 and 270 degrees.
     */
    public void onReverseLandscape() {

    }

    /**
     * Empty hook called by updateLastRotation when a new landscape angle is recorded.
     */
    public void onRotationChanged() {

    }

    public void toggleFullScreen() {
        if (lockedToLandscape) {
            return;
        }
        // Drops a queued delayed sensor restore, so it cannot fire in the middle of this manual
        // toggle.
        if (handler != null) {
            handler.removeMessages(1);
        }
        // While set, onConfigurationChanged ignores configuration changes, and the sensor listener
        // restores sensor orientation only through a one-second delayed message.
        rotationDelayed = true; // 延迟等待重力感应
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        if (null == activity) {
            return;
        }
        LogController.logError("00", getClass().getName(), StringUtils2.joinWithPipe("clickFullScreenView screenLock: " + this.screenLocked,
                " mSystemRotationLock: " + systemRotationLocked + " isFullScreen:" + isFullScreen()));
        // Full screen goes back to portrait, otherwise to landscape; both calls do nothing while
        // the screen is locked.
        if (this.isFullScreen()) {
            this.setPortrait();
        } else {
            this.setLandScape();
        }
    }

    /** 是否包含要查找的 View*/
    public boolean hasChild(View view) {
        // indexOfChild returns -1 for a view that is not a direct child.
        return indexOfChild(view) >= 0;
    }

    public boolean isLandscapeLocked() {
        return this.lockedToLandscape;
    }

    /** 是否锁定了屏幕*/
    public boolean isScreenLocked() {
        return screenLocked;
    }

    public void lockScreen() {

        // Locking twice is a no-op; the second call keeps the first saved state.
        if (!this.screenLocked) {
            this.screenLocked = true;
            // The requested orientation is saved only when the sensor was running, because
            // unlockScreen restores it only in that case.
            restoreOnUnlock = this.sensorListening;
            if (this.sensorListening) {
                Activity activity = null;
                if (getContext() instanceof Activity) {
                    activity = (Activity) getContext();
                } else if (getContext() instanceof TintContextWrapper) {
                    TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
                    if (contextWrapper.getBaseContext() instanceof Activity) {
                        activity = (Activity) contextWrapper.getBaseContext();
                    }
                }
                if (activity != null) {
                    this.originalOrientation = activity.getRequestedOrientation();
                }
            }
            // The orientation is pinned before the sensor stops, so the current direction stays in
            // place.
            applyFullScreenOrientation(); // 锁定当前方向
            this.stopSensorListening();
        }
    }

    public void lockToLandScape() {
        // Starting the sensor here keeps events flowing even though the listener returns early
        // while lockedToLandscape is set.
        this.lockedToLandscape = true;
        this.startSensorListening();
        LogController.logError("00", getClass().getName(), StringUtils2.joinWithPipe("lockToLandScape screenLock: " + screenLocked,
                " mSystemRotationLock: " + this.systemRotationLocked + " isFullScreen:" + isFullScreen()));
        // 下一次布局完成后切换到横屏
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once on the next global layout and then removes itself, so the landscape
                // switch happens after the view has been laid out.
                setLandScape();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /** 旋转屏幕方向根据 设备位置*/
    public void startSensorListening() {
        // Registers at SENSOR_DELAY_NORMAL; the flag is set first so that lockScreen and pause see
        // the listener as running.
        this.sensorListening = true;
        this.sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /** 切换到横屏全屏*/
    public void setLandScape() {
        // No-op while locked or already full screen, so repeated calls from the sensor or
        // configuration paths do not overwrite the saved margins.
        if (!screenLocked && !isFullScreen()) {

            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            } else if (getContext() instanceof TintContextWrapper) {
                TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
                if (contextWrapper.getBaseContext() instanceof Activity) {
                    activity = (Activity) contextWrapper.getBaseContext();
                }
            }
            if (null == activity)
                return;
            // The flag is set before the orientation request, so code that reads isFullScreen
            // during the resulting change already sees full screen.
            fullScreen = true;
            // SENSOR_LANDSCAPE allows either landscape direction. The window's FLAG_FULLSCREEN is
            // then set to hide the status bar.
            requestOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // 全屏显示，隐藏状态栏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogController.logError("00", getClass().getName(), StringUtils2.joinWithPipe("setLandScape screenLock: " + screenLocked, " setLandScape mSystemRotationLock: " + systemRotationLocked));
            ViewGroup.LayoutParams layoutParams = getLayoutParams();

            // Margins are saved and zeroed only for MarginLayoutParams; for example, a top margin
            // of 200 is saved as 200 and set to 0, and setPortrait puts back 200.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                // 记录原来的 margin 值
                savedLeftMargin = ((MarginLayoutParams) layoutParams).leftMargin;
                savedTopMargin = ((MarginLayoutParams) layoutParams).topMargin;
                savedRightMargin = ((MarginLayoutParams) layoutParams).rightMargin;
                savedBottomMargin = ((MarginLayoutParams) layoutParams).bottomMargin;
                // 去掉小窗式的 margin
                ((MarginLayoutParams) layoutParams).bottomMargin = 0;
                ((MarginLayoutParams) layoutParams).rightMargin = 0;
                ((MarginLayoutParams) layoutParams).topMargin = 0;
                ((MarginLayoutParams) layoutParams).leftMargin = 0;
            }
            // The layout fills the parent in full screen; setPortrait restores the saved width and
            // height.
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
            onLandScape();
        }
    }

    /** 退出全屏，还原为竖屏小窗*/
    public void setPortrait() {
        // Only acts when unlocked and currently full screen.
        if (!screenLocked && isFullScreen()) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            } else if (getContext() instanceof TintContextWrapper) {
                TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
                if (contextWrapper.getBaseContext() instanceof Activity) {
                    activity = (Activity) contextWrapper.getBaseContext();
                }
            }
            if (null == activity)
                return;
            // A missing Looper is prepared on the calling thread; if that fails, the method
            // returns before fullScreen changes.
            Looper looper = ensureLooper();
            if(looper == null) return;
            fullScreen = false;
            // SENSOR_PORTRAIT follows the device only while system auto-rotate is on, otherwise
            // fixed PORTRAIT. The setFlags call that follows uses the mask FLAG_FULLSCREEN, so
            // only that bit changes: FLAG_FORCE_NOT_FULLSCREEN lies outside the mask and the call
            // just clears FLAG_FULLSCREEN.
            if (!this.systemRotationLocked) {
                requestOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                requestOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // 取消全屏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogController.logError("00", getClass().getName(), StringUtils2.joinWithPipe("setPortrait screenLock: " + screenLocked, " setPortrait mSystemRotationLock: " + systemRotationLocked));
            // 还原
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = savedLeftMargin;
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = savedTopMargin;
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = savedRightMargin;
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = savedBottomMargin;
            }
            // These are the values captured at first layout or by setOriginalSize, which may be
            // MATCH_PARENT or WRAP_CONTENT constants rather than pixel sizes.
            layoutParams.height = originalHeight;
            layoutParams.width = originalWidth;
            setLayoutParams(layoutParams);

            onPortrait();
        }
    }

    /**
     * 申请横竖屏状态，暂停期间同时记下申请的方向
     */
    private void requestOrientation(Context context, int requestedOrientation){
        // The request is still applied while paused; it is also stored in savedOrientation so that
        // resume reapplies the latest one.
        if (context == null) return;
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        if(activity == null) return;
        if (paused) {
            this.savedOrientation = requestedOrientation;
        }
        activity.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Returns the calling thread's Looper, preparing one with Looper.prepare if none exists. The
     * new Looper is not started with loop here, and null is returned if prepare throws.
     */
    @Nullable
    public static Looper ensureLooper(){
        Looper looper = Looper.myLooper();
        if(looper != null){
            return looper;
        }else{
            try {
                Looper.prepare();
                return Looper.myLooper();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }



    public int getDisplayRotation() {
        // Degrees from getRotationDegrees for this view's context.
        return getRotationDegrees(getContext());
    }

    /**
     * Maps Surface.ROTATION_90, ROTATION_180 and ROTATION_270 to 90, 180 and 270. ROTATION_0, a
     * null context, a context that is not itself an Activity (a TintContextWrapper included), or
     * an exception all give 0.
     */
    public static int getRotationDegrees(Context context) {
        if (context == null) return 0;
        if (context instanceof Activity) {
            try {
                int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_90:
                        return 90;
                    case Surface.ROTATION_180:
                        return 180;
                    case Surface.ROTATION_270:
                        return 270;
                }
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    /** 自动旋转生效时，根据新配置的宽高切换横竖屏*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reacts only after the first layout, with no manual toggle pending, auto full screen on,
        // the screen unlocked and system auto-rotate on. For example, screenWidthDp 780 and
        // screenHeightDp 360 call setLandScape; equal sizes call setPortrait.
        super.onConfigurationChanged(newConfig);
        if(newConfig == null) return;
        if (laidOut && !rotationDelayed) {
            if (autoFullScreen && !this.screenLocked && !systemRotationLocked) {
                LogController.logError("00", getClass().getName(), StringUtils2.joinWithPipe("onConfigurationChanged screenLock: " + screenLocked,
                        " mSystemRotationLock: " + systemRotationLocked + " isFullScreen:" + isFullScreen()));
                // 宽大于高时横屏
                if (newConfig.screenWidthDp > newConfig.screenHeightDp) {
                    this.setLandScape();
                } else {
                    this.setPortrait();
                }
            }
        }
    }

    public void onLandScape() {
        // orientation and lastOrientation start at 90 here, the baseline that updateRotation and
        // updateLastRotation compare against.
        orientation = 90;
        lastOrientation = 90;
        if (orientationChangeListener != null) {
            orientationChangeListener.onScreenOrientationChange(orientation);
        }
        //隐藏返回按钮
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        // The back button is looked up in the Activity's view tree and hidden only if present.
        if (null != activity) {
            View view = activity.findViewById(AppResources.Id.btnDeepLinkBack);
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    public void onPortrait() {
        // Resets the rotation baseline to 0, so updateRotation ignores the next change and
        // updateLastRotation treats 90 or 270 as new.
        orientation = 0;
        lastOrientation = 0;
        if (orientationChangeListener != null) {
            orientationChangeListener.onScreenOrientationChange(orientation);
        }
        //显示 返回按钮
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        // Shows the back button again that onLandScape hid.
        if (null != activity) {
            View view = activity.findViewById(AppResources.Id.btnDeepLinkBack);
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    public void pause() {
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        if (activity != null) {
            // The current request is saved before pinning; paused is set only afterwards, so the
            // pinning requests below do not overwrite savedOrientation.
            this.savedOrientation = activity.getRequestedOrientation();
        }
        // A fixed LANDSCAPE (0) or PORTRAIT (1) is requested while paused, so the sensor cannot
        // rotate a background screen.
        if (isFullScreen()) {
            requestOrientation(getContext(), 0);
        } else {
            requestOrientation(getContext(), 1);
        }
        paused = true;
        // The sensor is stopped and flagged, and resume restarts it.
        if (sensorListening) {
            sensorResumePending = true;
            stopSensorListening();
        }
    }

    /**
     * A view that is not a direct child is ignored, so the add helpers can call this with any
     * view.
     */
    @Override
    public void removeView(View view) {
        if (hasChild(view)) {
            super.removeView(view);
        }
    }

    public void resume() {
        // paused is cleared first, so the request below does not store itself back into
        // savedOrientation.
        paused = false;
        requestOrientation(getContext(), savedOrientation);
        if (sensorResumePending) {
            // While system auto-rotate is off the pending flag stays set, and a later resume
            // retries.
            if (!systemRotationLocked) {
                sensorResumePending = false;
                startSensorListening();
            }
        }
    }

    /** 停止监听重力感应器*/
    public void stopSensorListening() {
        // The flag is cleared before unregistering, so callers that check sensorListening see the
        // stopped state.
        this.sensorListening = false;
        this.sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Has an effect on first-layout capture only if called before that layout, because init
     * captures only while both values are zero.
     */
    public void setOriginalSize(int width, int height) {
        this.originalWidth = width;
        this.originalHeight = height;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Unregisters the system setting observer and the accelerometer listener.
        getContext().getContentResolver().unregisterContentObserver(rotationObserver);
        stopSensorListening();
    }

    public void unlockScreen() {
        // Unlocking restores the orientation saved by lockScreen and restarts the sensor only if
        // the sensor was running at lock time and system auto-rotate is on; otherwise the pinned
        // orientation stays.
        if (screenLocked) {
            this.screenLocked = false;
            if (restoreOnUnlock) {
                if (!systemRotationLocked) {
                    Activity activity = null;
                    if (getContext() instanceof Activity) {
                        activity = (Activity) getContext();
                    } else if (getContext() instanceof TintContextWrapper) {
                        TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
                        if (contextWrapper.getBaseContext() instanceof Activity) {
                            activity = (Activity) contextWrapper.getBaseContext();
                        }
                    }
                    if (activity != null) {
                        activity.setRequestedOrientation(this.originalOrientation);
                    }
                    startSensorListening();
                }
            }
        }
    }

    /**
     * 设置是否随设备方向自动全屏，并按此注册或注销对系统自动旋转设置的监听
     *
     * @param autoFullscreen 是否启用自动全屏（基于设备方向）
     */
    public void setAutoFullScreen(boolean autoFullscreen) {
        // Without an Activity nothing changes, not even the autoFullScreen flag.
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof TintContextWrapper) {
            TintContextWrapper contextWrapper = (TintContextWrapper) getContext();
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        if (null == activity)
            return;
        this.autoFullScreen = autoFullscreen;
        // The system setting is re-read before applyOrientation, so the choice between sensor and
        // fixed orientation uses the current value.
        systemRotationLocked = ScreenUtil.isAutoRotationDisabled(this.getContext());
        applyOrientation();
        // 对系统自动旋转的监听
        if (autoFullScreen) {
            // Watches the ACCELEROMETER_ROTATION setting and its descendant URIs; RotationObserver
            // refreshes the orientation on each change.
            this.getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
                    rotationObserver);
        } else {
            this.getContext().getContentResolver().unregisterContentObserver(rotationObserver);
        }
    }

    public void setOrientationChangeListener(ScreenOrientationContainer.OrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    private void init() {
        // Layout previews skip setup, so the handler, sensor and observer fields stay null there.
        if (isInEditMode()) {
            return;
        }
        handler = new RotationHandler(this);
        sensorListener = new SensorRotationListener(this);
        sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        rotationObserver = new RotationObserver(handler, this);
        // A one-shot layout listener marks laidOut, which enables onConfigurationChanged, and
        // captures the layout param size unless a size is already set.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setLaidOut(ScreenTurnView.this, true);
                if(originalWidth == 0 && originalHeight == 0){
                    originalWidth = getLayoutParams().width;
                    originalHeight = getLayoutParams().height;
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Holds the view through a WeakReference; a message arriving after the view is collected is
     * dropped.
     */
    public static class RotationHandler extends Handler {
        public WeakReference<ScreenTurnView> viewRef;

        public RotationHandler(ScreenTurnView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Message 1 is posted with a one-second delay by the sensor listener while rotationDelayed
         * is set, and removed by toggleFullScreen.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ScreenTurnView view = viewRef.get();
                    if (view == null)
                        return;
                    // 申请 重力感应方向
                    view.rotationDelayed = false;
                    applyRequestedOrientation(view, view.getContext(), 4); // 让 重力感应方向生效
                    break;
            }
        }
    }

    /**
     * rotationTriggered and lastAxisValue debounce updates in SENSOR mode: a new rotation update
     * fires only on the first trigger or after the tilt has moved to the other side.
     */
    public static class SensorRotationListener implements SensorEventListener {
        public boolean rotationTriggered = false;
        public float lastAxisValue = 0;
        public WeakReference<ScreenTurnView> viewRef;

        public SensorRotationListener(ScreenTurnView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Events are ignored once the view is collected or has no context, while locked, without
         * an Activity, or while locked to landscape.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            ScreenTurnView screenTurnView = viewRef.get();
            if(screenTurnView == null) return;
            if(screenTurnView.getContext() == null) return;
            if (screenTurnView.screenLocked) return;
            Activity activity = null;
            if (screenTurnView.getContext() instanceof Activity) {
                activity = (Activity) screenTurnView.getContext();
            } else if (screenTurnView.getContext() instanceof TintContextWrapper) {
                TintContextWrapper contextWrapper = (TintContextWrapper) screenTurnView.getContext();
                if (contextWrapper.getBaseContext() instanceof Activity) {
                    activity = (Activity) contextWrapper.getBaseContext();
                }
            }
            if (null == activity)
                return;
            if (isLockedToLandscape(screenTurnView)) {
                return;
            }

            // Accelerometer values are in m/s², with gravity about 9.8; a phone held upright reads
            // roughly x 0 and y 9.8.
            float x = event.values[0];
            float y = event.values[1];

            // Only fixed or sensor landscape, portrait and full SENSOR requests are handled.
            // Portrait is detected when y > 5 and y − x > 4.5, for example x 1 and y 9; landscape
            // when x > 5 and x − y > 4.5, or x < −5 and y − x > 4.
            int requestedOrientation = activity.getRequestedOrientation();
            // 只处理横屏、竖屏和重力感应这几种申请方向
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                // x => 横向 方向 y => 竖向方向，
                if (y > 5 && (y - x) > 4.5) { // y 朝上 竖屏
                    // Upright while portrait is pinned resets the debounce and returns to sensor
                    // orientation, right away or one second later if a manual toggle is pending.
                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                        lastAxisValue = 0;
                        rotationTriggered = false;
                        if (screenTurnView.rotationDelayed) {
                            getOrientationHandler(screenTurnView).sendEmptyMessageDelayed(1, 1000);
                        } else {
                            // 恢复重力感应
                            applyRequestedOrientation(screenTurnView, screenTurnView.getContext(), 4); // 让 重力感应方向生效
                        }
                    }

                } else if ((x > 5 && (x - y) > 4.5) || (x < -5 && (y - x) > 4)) {
                    // Positive x means the phone is tipped one way; negative x is handled in the
                    // else branch.
                    if (x > 5) {
                        // A pinned landscape returns to sensor orientation in the same way, then
                        // records the display rotation.
                        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            rotationTriggered = false;
                            lastAxisValue = 0;
                            if (screenTurnView.rotationDelayed) {
                                getOrientationHandler(screenTurnView).sendEmptyMessageDelayed(1, 1000);
                            } else {
                                // 恢复重力感应
                                applyRequestedOrientation(screenTurnView, screenTurnView.getContext(), 4); // 让 重力感应方向生效
                            }
                            updateRotation(screenTurnView);
                            updateLastRotation(screenTurnView);
                        }
                        // In full SENSOR mode the display already follows the device, so only the
                        // rotation bookkeeping runs.
                        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                            // 向 左 倾斜 手机
                            if ((x - y) > 4.5) {
                                // Example: after a trigger with x −9, a reading of x 9 fires and
                                // stores 9; a second reading of 9 is skipped.
                                if (!rotationTriggered || lastAxisValue < 0) {
                                    rotationTriggered = true;
                                    lastAxisValue = x;
                                    updateRotation(screenTurnView);
                                    updateLastRotation(screenTurnView);
                                }
                            }
                        }
                    } else {
                        // Same as the positive branch, for tilting toward negative x.
                        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            rotationTriggered = false;
                            lastAxisValue = 0;
                            if ((screenTurnView.rotationDelayed)) {
                                getOrientationHandler(screenTurnView).sendEmptyMessageDelayed(1, 1000);
                            } else {
                                // 恢复重力感应
                                applyRequestedOrientation(screenTurnView, screenTurnView.getContext(), 4); // 让 重力感应方向生效
                            }
                            updateRotation(screenTurnView);
                            updateLastRotation(screenTurnView);
                        }
                        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                            // 向 右 倾斜 手机
                            if ((y - x) > 4) {
                                // Mirrors the positive side: fires on the first trigger or when
                                // the previous trigger had positive x.
                                if (!rotationTriggered || lastAxisValue > 0) {
                                    rotationTriggered = true;
                                    lastAxisValue = x;
                                    updateRotation(screenTurnView);
                                    updateLastRotation(screenTurnView);
                                }
                            }
                        }
                    }
                }
            }
        }

        public final void updateRotation(ScreenTurnView view) {
            // Reads the current display rotation, then compares it with the stored orientation.
            setSensorRotation(view, view.getDisplayRotation());
            int orientationValue = getOrientationValue(view);
            int sensorRotation = getSensorRotation(view);
            // Only a direct swap between the two landscape angles counts. Example: orientation 90
            // and display 270 call onReverseLandscape and store 270; orientation 0 with display
            // 270 changes nothing.
            if (orientationValue == 90 && sensorRotation == 270) { // 横屏切换
                view.onReverseLandscape();
                setOrientationValue(view, sensorRotation);
            } else {
                if (orientationValue == 270 && sensorRotation == 90) { // 反横屏 切换
                    view.onReverseLandscape();
                    setOrientationValue(view, sensorRotation);
                }
            }
        }

        public final void updateLastRotation(ScreenTurnView view) {
            // lastRotation is refreshed on every call.
            view.lastRotation = view.getDisplayRotation();
            // A display rotation of 90 or 270 counts as new when the recorded angle is 0, 180 or
            // the other landscape angle. Example: lastOrientation 0 and rotation 90 record 90 and
            // fire onRotationChanged; 90 and 90 do nothing.
            if (view.lastOrientation == 90 && view.lastRotation == 270
                    || view.lastOrientation == 270 && view.lastRotation == 90
                    || view.lastOrientation == 0 && view.lastRotation == 90
                    || view.lastOrientation == 180 && view.lastRotation == 90
                    || view.lastOrientation == 0 && view.lastRotation == 270
                    || view.lastOrientation == 180 && view.lastRotation == 270) {
                // 记录新的横屏旋转角度
                view.lastOrientation = view.lastRotation;
                view.onRotationChanged();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

    }

    /**
     * Receives changes to the system auto-rotate setting once setAutoFullScreen registers it;
     * callbacks come through the view's RotationHandler.
     */
    public static class RotationObserver extends ContentObserver {

        public WeakReference<ScreenTurnView> viewRef;

        public RotationObserver(Handler handler, ScreenTurnView view) {
            super(handler);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (viewRef == null) return;

            ScreenTurnView view = viewRef.get();
            if (view == null)
                return;
            // The setting is re-read, then applyOrientation either starts sensor rotation or falls
            // back to a fixed orientation and stops the sensor; a locked screen stays pinned.
            setSystemRotationLock(view, ScreenUtil.isAutoRotationDisabled(view.getContext()));

            // 系统自动旋转设置变化后重新应用屏幕方向
            refreshOrientation(view);
        }
    }
}
