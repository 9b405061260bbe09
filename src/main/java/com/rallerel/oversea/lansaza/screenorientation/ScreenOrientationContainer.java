/*
 * Drives the host Activity's requested screen orientation and resizes this container to match
 * portrait or landscape. Callers pin a direction with setLandScape, setPortrait or
 * toggleScreenState, and a sensor listener hands control back to free sensor rotation once the
 * device is physically turned to match. Configuration callbacks post handleConfigurationChange,
 * which updates currentOrientation and lastRotation and then runs refreshLayoutForOrientation to
 * set margins and size and notify listeners. lockScreen and unlockScreen bracket a transition
 * during which changes are ignored. A ContentObserver on the system auto-rotate setting re-applies
 * the start-up orientation, and destroy must be called to unregister it.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.lansaza.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import device.DeviceUtils;

import java.lang.ref.WeakReference;

import app.log4.LogController;

import app.util7.ScreenUtil;

/**
 * 带屏幕旋转(方向)监听功能的容器
 */
public class ScreenOrientationContainer extends SkinnableFrameLayout {

    public static final String TAG = "ScreenOrientationContainer";
    // 【数据】当前屏幕的横竖屏状态.Configuration.ORIENTATION_UNDEFINED , Configuration.ORIENTATION_LANDSCAPE 或Configuration.ORIENTATION_PORTRAIT
    public int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
    // 【数据】上一次屏幕方向
    public int lastRotation = 0;
    // 【数据】竖屏Layout保存的leftMargin
    public int savedLeftMargin;
    // 【数据】竖屏Layout保存的topMargin
    public int savedTopMargin;
    // 【数据】竖屏Layout保存的rightMargin
    public int savedRightMargin;
    // 【数据】竖屏Layout保存的bottomMargin
    public int savedBottomMargin;
    /**
     * True from the landscape refresh that captured the portrait margins until the portrait
     * refresh that restores them, so repeated landscape passes never overwrite the saved values
     * with the zeros they set.
     */
    public boolean marginsSaved;
    // 是否是平板
    public boolean isPadDevice = false;
    // 方向监听
    public OrientationEventListener orientationListener;
    // 横竖屏状态变更监听
    public OrientationChangeListener orientationChangeListener;
    // 【状态】是否正在过度中,此时横竖屏变更将被忽略
    public boolean inTransition;
    // 【状态】是否允许自动旋转
    public boolean autoRotateActive;
    // 【状态】是否设置为竖屏至目标,横屏时为false,竖屏时为true
    public boolean portraitTarget;
    // 【状态】是否禁止刷新界面布局
    public static boolean refreshDisabled;
    // 【状态】是否是无网用户离线播放开播
    public boolean noNetOfflineStart;
    // 【状态】视频是否是竖屏视频
    public boolean portraitVideo;

    /**
     * No Handler is given, so onChange may arrive off the main thread; handleChange only posts a
     * task, which moves the work onto the view's thread.
     */
    public final RotationObserver rotationObserver = new RotationObserver(this, null);

    public ScreenOrientationContainer(Context context) {
        super(context);
        init(context);
    }

    public ScreenOrientationContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        // In the layout editor no orientation state, task or sensor listener is set up.
        if (isInEditMode()) {
            return;
        }
        if (context instanceof Activity) {
            // Starts as landscape if the Activity already requests landscape or the age mode is
            // not the default; in the latter case OrientationSetupTask also forces landscape.
            if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || !isAgeModeDefault()) {
                currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        lastRotation = getDisplayRotation();
        // Posted so the initial request and observer registration run after construction, on a
        // later pass of the view's message queue.
        post(new OrientationSetupTask(this));
        // The listener starts disabled; it is enabled only through setLandScape, setPortrait,
        // resume or unlockScreen.
        orientationListener = new SensorOrientationListener(this,getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops sensor callbacks on detach; the content observer stays registered until destroy.
        orientationListener.disable();
    }

    public boolean isPortraitVideo() {
        return portraitVideo;
    }

    public void setPortraitVideo(boolean portraitVideo) {
        this.portraitVideo = portraitVideo;
    }

    /**
     * 设置横竖屏变更监听.
     */
    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    public void setNoNetOfflineStart(boolean noNetOfflineStart) {
        this.noNetOfflineStart = noNetOfflineStart;
    }

    /**
     * Applies the start-up policy: with auto-rotation reported disabled it pins the current
     * orientation, otherwise it lets the sensor choose. It is skipped during a transition or when
     * canChangeOrientation is false, and is re-run on every auto-rotate setting change.
     */
    public void applyInitialOrientation() {
        if (getContext() instanceof Activity) {
            if (inTransition || !canChangeOrientation()) {
                return;
            }
            //记录平板设备状态，切换横竖屏方式时用
            isPadDevice = ScreenUtil.isAutoRotationDisabled(getContext());
            if (isPadDevice) {
                autoFixedOrientation();
            } else {
                setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    /**
     * 锁定至当前屏幕横竖屏方向.
     */
    @WithTryCatchRuntime
    public void lockScreen() {
        // Pins the current orientation and pauses the sensor listener without clearing
        // autoRotateActive, so unlockScreen can re-enable it.
        if (inTransition) {
            return;
        }
        inTransition = true;
        autoFixedOrientation();
        if (autoRotateActive) {
            orientationListener.disable();
        }
    }

    /**
     * 按当前横竖屏固定屏幕方向.
     */
    @WithTryCatchRuntime
    private void autoFixedOrientation() {
        // Decides from currentOrientation, the last configuration seen, not from the sensor.
        // Landscape allows either landscape side while portrait is fixed upright.
        if (isLandscape()) {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 检查是否允许可以改变横竖屏.
     */
    private boolean canChangeOrientation() {
        // False for portrait video, non-default age mode, or an offline start without network;
        // setOrientation silently drops every request in those cases.
        return !isPortraitVideo() && isAgeModeDefault() && !noNetOfflineStart;
    }

    private boolean isAgeModeDefault() {
        return AgeDataModel.getInstance().getAgeModeState() == AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT;
    }

    @WithTryCatchRuntime
    public void setLandScape() {
        // Example: the user taps full screen while holding the phone upright; landscape is forced,
        // portraitTarget is false, and once the sensor reports about 90 or 270 degrees control
        // returns to free rotation.
        LogController.logInfo("00", TAG, "setLandScape");
        if (isPadDevice) {
            setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            return;
        }
        autoRotateActive = true;
        portraitTarget = false;
        setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orientationListener.enable();
    }

    @WithTryCatchRuntime
    public void setPortrait() {
        LogController.logInfo("00", TAG, "setPortrait");
        if (isPadDevice) {
            setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        autoRotateActive = true;
        portraitTarget = true;
        setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        orientationListener.enable();
    }

    /**
     * 解锁横竖屏.
     */
    @WithTryCatchRuntime
    public void unlockScreen() {
        // Only undoes an active lock. If a pinned target is pending the sensor listener resumes;
        // otherwise non-pad devices go back to free sensor rotation and pad devices keep their
        // fixed orientation.
        if (!inTransition) {
            return;
        }
        inTransition = false;
        if (autoRotateActive) {
            orientationListener.enable();
        } else if (!isPadDevice) {
            setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * 设置横竖屏
     *
     * @see android.content.pm.ActivityInfo
     */
    @WithTryCatchRuntime
    public void setOrientation(Context context, int screenOrientation) {
        // Every request to the Activity from this class passes through here except the forced
        // landscape in OrientationSetupTask, which bypasses canChangeOrientation.
        if (context instanceof Activity) {
            if (canChangeOrientation()) {
                LogController.logInfo("00", TAG, "setOrientation=" + screenOrientation);
                ((Activity) context).setRequestedOrientation(screenOrientation);
            }
        }
    }


    /**
     * Converts Surface rotation constants to degrees; ROTATION_0, a non-Activity context or any
     * exception all yield 0.
     */
    public int getDisplayRotation() {
        Context context = getContext();
        if (context instanceof Activity) {
            try {
                WindowManager windowManager = ((Activity) context).getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                int rotation = display.getRotation();
                if (rotation == Surface.ROTATION_90) {
                    return 90;
                } else if (rotation == Surface.ROTATION_180) {
                    return 180;
                } else if (rotation == Surface.ROTATION_270) {
                    return 270;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 全屏状态切换
     */
    @WithTryCatchRuntime
    public void toggleScreenState() {
        if (inTransition) {
            return;
        }
        // The direction comes from currentOrientation, so a landscape container goes to portrait
        // and anything else goes to landscape.
        if (!canChangeOrientation()) {
            return;
        }
        //通过横竖屏转动开关记录的状态来做为全屏转动的依据
        if (isLandscape()) {
            LogController.logInfo("00", TAG, "changeFullScreenState,setPortrait");
            setPortrait();
        } else {
            LogController.logInfo("00", TAG, "changeFullScreenState,setLandScape");
            setLandScape();
        }
    }

    /**
     * 当前是否是横屏.
     *
     * @return true : 横屏，false : 竖屏
     */
    public boolean isLandscape() {
        return currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 停止监听旋转
     */
    public void stop() {
        // Only clears the flag; it does not disable the listener, and afterwards pause and resume
        // no longer touch it.
        autoRotateActive = false;
    }

    /**
     * 恢复监听旋转.
     */
    public void resume() {
        if (autoRotateActive) {
            orientationListener.enable();
        }
    }

    /**
     * 暂停监听旋转.
     */
    public void pause() {
        if (autoRotateActive) {
            orientationListener.disable();
        }
    }

    @WithTryCatchRuntime
    public void onConfigurationChangedCompat(Configuration newConfig) {
        // Same path as onConfigurationChanged for callers that forward the Activity's
        // configuration themselves.
        LogController.logInfo("00", TAG, "onConfigurationChangedCompat");
        if (inTransition) {
            return;
        }
        post(new DelayedConfigurationTask(this, newConfig));
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogController.logInfo("00", TAG, "onConfigurationChanged");
        if (inTransition) {
            return;
        }
        // Posting defers the comparison and the display rotation read until after this callback
        // returns.
        post(new ConfigurationChangeTask(this, newConfig));
    }

    private void handleConfigurationChange(Configuration newConfig) {
        int rotation = getDisplayRotation();
        // A refresh happens when either value changes. Example: turning a landscape phone from 90
        // to 270 degrees keeps ORIENTATION_LANDSCAPE but changes the rotation, so the layout
        // refreshes and the listener receives 270.
        if (newConfig.orientation != currentOrientation || lastRotation != rotation) {
            currentOrientation = newConfig.orientation;
            lastRotation = rotation;
            // On foldable tablets the refresh is posted once more so it runs on a later message.
            if (DeviceUtils.isTablet(getContext()) && DeviceUtils.isFoldDevice()) {
                // 折叠屏平板上延后刷新布局
                post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutForOrientation();
                    }
                });
            } else {
                refreshLayoutForOrientation();
            }
        }
    }

    /**
     * 根据当前横竖屏信息刷新Layout.
     */
    @WithTryCatchRuntime
    public void refreshLayoutForOrientation() {
        {

            if (refreshDisabled) {
                return;
            }
            // Landscape zeroes the margins and fills the parent in full screen. Portrait, only in
            // default age mode, restores the saved margins and sizes the container from the
            // shorter screen side.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                LogController.logInfo("00", TAG, "refreshLayoutForOrientation,landscape");
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    // These margins are saved on the first landscape pass and restored on the
                    // next portrait pass.
                    if (!marginsSaved) {
                        savedLeftMargin = ((ViewGroup.MarginLayoutParams) params).leftMargin;
                        savedTopMargin = ((ViewGroup.MarginLayoutParams) params).topMargin;
                        savedRightMargin = ((ViewGroup.MarginLayoutParams) params).rightMargin;
                        savedBottomMargin = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                        marginsSaved = true;
                    }
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
                    ((ViewGroup.MarginLayoutParams) params).rightMargin = 0;
                    ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = 0;
                }
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(params);
                if (getContext() instanceof Activity) {
                    ScreenUtil.setFullScreen((Activity) getContext(), true);
                }
            } else if (isAgeModeDefault()) {
                LogController.logInfo("00", TAG, "refreshLayoutForOrientation,portrait");
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = savedLeftMargin;
                    ((ViewGroup.MarginLayoutParams) params).topMargin = savedTopMargin;
                    ((ViewGroup.MarginLayoutParams) params).rightMargin = savedRightMargin;
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = savedBottomMargin;
                    // Cleared so the next landscape pass captures the margins again.
                    marginsSaved = false;
                }
                int width = ScreenUtil.getScreenWidth(getContext());
                if (DeviceUtils.isTablet(getContext()) && DeviceUtils.isFoldDevice()) {
                    // Reads the parent's current width, which requires the parent to be a View.
                    width = ((View) getParent()).getWidth();
                }
                int screenHeight = ScreenUtil.getScreenHeight(getContext());
                // Integer math truncates after multiplying. Example: width 1080, height 2340 gives
                // 1080*9/16 = 607 for normal video and 2340*6/10 = 1404 for portrait video, with
                // width 1080.
                int height = Math.min(screenHeight, width) * 9 / 16;
                int portraitVideoHeight = Math.max(screenHeight, width) * 6 / 10;
                params.width = Math.min(screenHeight, width);
                if (isPortraitVideo()) {
                    params.height = portraitVideoHeight;
                } else {
                    params.height = height;
                }
                setLayoutParams(params);
                if (getContext() instanceof Activity) {
                    ScreenUtil.setFullScreen((Activity) getContext(), false);
                }
            }
            // Runs after either branch, and also when neither runs (portrait outside default age
            // mode).
            notifyListener();
        }
    }

    private boolean isChildView(View view) {
        return indexOfChild(view) >= 0;
    }

    @Override
    public void removeView(View view) {
        // Views that are not direct children are ignored instead of passed to the framework.
        if (isChildView(view)) {
            super.removeView(view);
        }
    }

    @WithTryCatchRuntime
    private void notifyListener() {
        if (orientationChangeListener != null) {
            // Passes the rotation in degrees, not the Configuration orientation value.
            orientationChangeListener.onScreenOrientationChange(lastRotation);
        }
        // 横竖屏切换时更新返回按钮状态
        if (getContext() instanceof Activity) {
            View v = ((Activity) getContext())
                    .findViewById(AppResources.Id.btnDeepLinkBack);
            if (null != v) {
                if (lastRotation == 90 || lastRotation == 270) {
                    v.setVisibility(GONE);
                } else {
                    v.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Runs once per container from init. The order is to apply the start-up policy, then register
     * the auto-rotate observer (including descendant URIs), then force landscape directly when the
     * age mode is not the default.
     */
    private static class OrientationSetupTask implements Runnable {
        private final ScreenOrientationContainer container;

        public OrientationSetupTask(ScreenOrientationContainer container) {
            this.container = container;
        }

        @Override
        public void run() {
            container.applyInitialOrientation();
            container.getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, container.rotationObserver);
            if (!container.isAgeModeDefault() && container.getContext() instanceof Activity) {
                ((Activity) container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Carries the configuration from onConfigurationChanged into a posted
     * handleConfigurationChange call.
     */
    private static class ConfigurationChangeTask implements Runnable {
        private final ScreenOrientationContainer container;
        private final Configuration configuration;

        public ConfigurationChangeTask(ScreenOrientationContainer container, Configuration configuration) {
            this.container = container;
            this.configuration = configuration;
        }

        @Override
        public void run() {
            container.handleConfigurationChange(configuration);
        }
    }

    /**
     * Posted on each auto-rotate setting change, so isPadDevice is re-read and the start-up policy
     * re-applied.
     */
    private static class OrientationCheckTask implements Runnable {
        private final ScreenOrientationContainer container;

        public OrientationCheckTask(ScreenOrientationContainer container) {
            this.container = container;
        }

        @Override
        public void run() {
            container.applyInitialOrientation();
        }
    }

    /**
     * Carries the configuration from onConfigurationChangedCompat into a posted
     * handleConfigurationChange call.
     */
    private static class DelayedConfigurationTask implements Runnable {
        private final ScreenOrientationContainer container;
        private final Configuration configuration;

        public DelayedConfigurationTask(ScreenOrientationContainer container, Configuration configuration) {
            this.container = container;
            this.configuration = configuration;
        }

        @Override
        public void run() {
            container.handleConfigurationChange(configuration);
        }
    }

    /**
     * One-shot watcher armed by setLandScape or setPortrait: it waits until the device is held in
     * the pinned direction, then releases the lock and disables itself.
     */
    private static class SensorOrientationListener extends OrientationEventListener {
        private final ScreenOrientationContainer container;

        public SensorOrientationListener(ScreenOrientationContainer container, Context context) {
            super(context);
            this.container = container;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // 设备转到与目标一致的横屏或竖屏角度后,恢复传感器旋转并停止监听
            if (container.autoRotateActive) {
                // Angles within 45 degrees of 90 or 270 form the landscape band and 0 to 44 or 316
                // to 359 the portrait band; exact 45, 135, 225 and 315 return early. Example: 80
                // passes only when the target is landscape, 10 only when it is portrait.
                // ORIENTATION_UNKNOWN (-1) lands in the portrait band.
                if (Math.abs(orientation - 90) < 45 || (Math.abs(orientation - 270) < 45)) {
                    if (container.portraitTarget) {
                        return;
                    }
                } else if (orientation >= 45 && orientation <= 315) {
                    return;
                } else if (!container.portraitTarget) {
                    return;
                }
            } else {
                return;
            }
            // On foldable tablets with system auto-rotate on, listening just stops and no sensor
            // request is made.
            if (DeviceUtils.isTablet(container.getContext()) && DeviceUtils.isFoldDevice() && DeviceUtils.isAutoRotateEnabled(container.getContext())) {
                container.autoRotateActive = false;
                container.orientationListener.disable();
                return;
            }
            // After one second the Activity goes back to free sensor rotation, unless a lock began
            // in the meantime.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!container.inTransition) {
                        container.setOrientation(container.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            }, 1000);
            container.autoRotateActive = false;
            container.orientationListener.disable();
        }
    }

    /**
     * Holds the container weakly while registered with the content resolver, so once the container
     * is collected onChange does nothing.
     */
    public static class RotationObserver extends ContentObserver {
        public final WeakReference<ScreenOrientationContainer> containerRef;

        public RotationObserver(ScreenOrientationContainer container, Handler handler) {
            super(handler);
            this.containerRef = new WeakReference<>(container);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ScreenOrientationContainer container = containerRef.get();
            if (null != container) {
                container.handleChange();
            }
        }
    }

    @WithTryCatchRuntime
    private void handleChange() {
        post(new OrientationCheckTask(this));
    }

    @WithTryCatchRuntime
    public void destroy() {
        getContext().getContentResolver().unregisterContentObserver(rotationObserver);
    }

    public interface OrientationChangeListener {

        /**
         * Receives the display rotation in degrees after each layout refresh.
         */
        void onScreenOrientationChange(int rotation);
    }
}
