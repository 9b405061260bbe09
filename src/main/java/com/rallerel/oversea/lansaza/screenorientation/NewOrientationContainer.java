/*
 * Frame layout that sizes itself for the current orientation and requests activity orientations.
 * In portrait it is as wide as the shorter screen side and 16:9 tall, or 60% of the longer side
 * for portrait video; in landscape it fills its parent and enters full screen. Configuration
 * changes are posted as tasks to handleConfigurationChange, which compares them against the stored
 * orientation and displayRotation, calls refreshLayoutForOrientation, and that method notifies the
 * listener. setPortrait and setLandScape force an orientation and set chaosMode; the sensor
 * listener later hands rotation back to SENSOR once the device is physically turned to match.
 * lockScreen and unlockScreen toggle the destroyed flag, and a settings observer re-runs
 * initOrientation when the accelerometer-rotation setting changes.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.lansaza.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import device.DeviceUtils;

import app.log4.LogController;

import java.lang.ref.WeakReference;

import app.util7.ScreenUtil;

public class NewOrientationContainer extends SkinnableFrameLayout {
    public static final String TAG = "ScreenOrientationContainer";
    /**
     * Static, so it is shared by every instance; while true, refreshLayoutForOrientation returns
     * at once without changing size or margins and without notifying anyone.
     */
    public static boolean layoutLocked = false;
    // 分屏
    public static boolean verticalSplit = false;
    /**
     * Created with a null Handler and registered by RegisterObserverTask; destroy unregisters it.
     * Its work reaches the view through handleChange's post.
     */
    public final SettingsObserver settingsObserver = new SettingsObserver(this, null);
    /**
     * Used as a lock flag: lockScreen sets it and unlockScreen clears it. While it is set,
     * configuration changes are dropped, initOrientation and changeFullScreenState do nothing, and
     * the sensor listener's delayed requests are skipped.
     */
    public boolean destroyed;
    /**
     * Set in initOrientation from ScreenUtil.isAutoRotationDisabled; when true, setPortrait and
     * setLandScape request an orientation directly without entering chaos mode.
     */
    public boolean tablet;
    public boolean vod;
    /**
     * Set by setPortrait and setLandScape on the non-tablet path. While it is set, the sensor
     * listener waits for the device to match portraitTarget, then clears it.
     */
    public boolean chaosMode;

    /**
     * When true, canAutoRotate is false, so setOrientation never requests anything.
     */
    public boolean autoRotateDisabled;
    /**
     * Taken from the constructor's sensorRotationDisabled argument; when true, setOrientation
     * skips the three sensor-driven orientation values.
     */
    public boolean sensorAllowed;

    public boolean portraitVideo;
    /**
     * True after setPortrait and false after setLandScape; the sensor listener compares the
     * physical tilt against it.
     */
    public boolean portraitTarget;
    /**
     * Margins from before landscape was entered, restored on the next portrait pass; all zero
     * until landscape has been entered once.
     */
    public int savedLeftMargin;
    public int savedTopMargin;
    public int savedRightMargin;
    public int savedBottomMargin;
    /**
     * Keeps repeated landscape passes from overwriting the saved margins with the zeros the
     * previous pass set; each portrait pass clears it.
     */
    public boolean marginsSaved;
    /**
     * Last Configuration orientation handled. It starts as portrait unless init sees the activity
     * already requesting landscape or an age mode other than the default.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Holds degrees (0, 90, 180 or 270) as returned by getDisplayRotation; the initial ROTATION_0
     * constant is also 0.
     */
    public int displayRotation = Surface.ROTATION_0;
    public int pendingOrientation;
    /**
     * Created in init but not enabled there. It is enabled only by resume and by the chaos-mode
     * paths, and disabled on detach, on pause, by lockScreen, and once the sensor matches the
     * target.
     */
    public OrientationEventListener orientationListener;
    public OrientationChangeListener orientationChangeListener;

    public NewOrientationContainer(Context context) {
        super(context);
        init(context);
    }

    /**
     * The flags are assigned before init because the work init posts reads autoRotateDisabled
     * through canAutoRotate.
     */
    public NewOrientationContainer(Context context, boolean autoRotationDisabled, boolean sensorRotationDisabled, boolean vod) {
        super(context);
        this.autoRotateDisabled = autoRotationDisabled;
        this.sensorAllowed = sensorRotationDisabled;
        this.vod = vod;
        init(context);
    }

    public NewOrientationContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * These static accessors let the package's helper classes reach private state and methods.
     */
    public static SettingsObserver getSettingsObserver(NewOrientationContainer container) {
        return container.settingsObserver;
    }

    public static boolean checkAgeModeDefault(NewOrientationContainer container) {
        return container.isAgeModeDefault();
    }

    public static boolean isChaosMode(NewOrientationContainer container) {
        return container.chaosMode;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setChaosMode(NewOrientationContainer container, boolean chaosMode) {
        container.chaosMode = chaosMode;
        return chaosMode;
    }

    public static boolean isPortraitTarget(NewOrientationContainer container) {
        return container.portraitTarget;
    }

    public static void onSettingsChanged(NewOrientationContainer container) {
        container.handleChange();
    }

    /**
     * Lets removeView ignore views that are not children of this layout.
     */
    private boolean hasChild(View child) {
        return indexOfChild(child) >= 0;
    }

    /**
     * Defers initOrientation through post, so it runs on the view's message queue even when the
     * observer fires on another thread.
     */
    @WithTryCatchRuntime
    private void handleChange() {
        post(new FixOrientationTask(this));
    }

    /**
     * Does nothing in layout-editor mode. It picks the starting orientation, records the display
     * rotation, defers observer registration and the first orientation request, creates the sensor
     * listener, then calls the onLayoutReady hook.
     */
    @WithTryCatchRuntime
    private void init(Context context) {
        if (isInEditMode())
            return;

        if (context instanceof Activity) {
            if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || !isAgeModeDefault()) {//如果调用的时候就为横屏，就是横屏模式了
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        displayRotation = getDisplayRotation();
        LogController.logInfo("00", TAG, "rotation init " + displayRotation);

        // Deferred with post, so the first orientation request and observer registration run after
        // construction has finished.
        post(new RegisterObserverTask(this));

        orientationListener = new OrientationSensorListener(this, getContext());
        onLayoutReady();
    }

    /**
     * Empty hook called at the end of init; a subclass can override it to run setup once the
     * initial state is ready.
     */
    public void onLayoutReady() {
        //do nothing
    }

    /**
     * All three conditions must hold: auto-rotation not disabled by the constructor, the default
     * age mode, and not a portrait video. setOrientation, initOrientation and
     * changeFullScreenState all depend on it.
     */
    public boolean canAutoRotate() {
        return !autoRotateDisabled && isAgeModeDefault() && !isPortraitVideo();
    }

    /**
     * True only when sensorAllowed is set and the value is one of the three sensor-driven
     * constants; setOrientation then requests nothing. For example, with sensorAllowed true,
     * SENSOR_LANDSCAPE is skipped but LANDSCAPE is still requested.
     */
    public final boolean isSensorAllowed(int orientation) {
        return sensorAllowed && (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Reads the AgeDataModel singleton on every call, so a change of age mode affects the next
     * check.
     */
    public final boolean isAgeModeDefault() {
        return AgeDataModel.getInstance().getAgeModeState() == AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT;
    }

    /**
     * Pins the request to the stored orientation: sensor-landscape keeps landscape but lets the
     * device flip between the two landscape sides, and anything else becomes fixed portrait.
     */
    @WithTryCatchRuntime
    public void autoFixedOrientation() {
        if (isLandscape()) {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Runs from the posted tasks after init and after each change to the auto-rotate setting. When
     * the tablet flag is set it pins the current orientation; otherwise it hands rotation to the
     * sensor.
     */
    public void initOrientation(){
        if(getContext() instanceof Activity && !destroyed && canAutoRotate()){
            tablet = ScreenUtil.isAutoRotationDisabled(getContext());
            if(tablet){
                autoFixedOrientation();
            }else{
                setOrientation(getContext(),ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    /**
     * Maps Surface rotation constants to degrees. ROTATION_0, a non-Activity context, and any
     * exception while reading the display all give 0.
     */
    public int getDisplayRotation() {
        Context context = getContext();
        if (context instanceof Activity) {
            try {
                @SuppressWarnings("deprecation") int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_90:
                        return 90;
                    case Surface.ROTATION_180:
                        return 180;
                    case Surface.ROTATION_270:
                        return 270;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public boolean getInChaosMode() {
        return this.chaosMode;
    }

    public boolean isPortraitVideo() {
        return portraitVideo;
    }

    public boolean isLandscape() {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Runs only when not already locked, so a second call does nothing. It pins the current
     * orientation, and in chaos mode it also stops the sensor listener; unlockScreen re-enables
     * the listener if chaosMode is still set.
     */
    @WithTryCatchRuntime
    public void lockScreen() {
        if (!destroyed) {
            destroyed = true;
            autoFixedOrientation();
            if (chaosMode) {
                if (orientationListener != null) {
                    orientationListener.disable();
                }
            }
        }
    }

    /**
     * Acts only when the orientation or the rotation differs from the stored values, so a repeated
     * configuration, or one where only something else changed, does nothing. Example: stored
     * portrait at 0, new landscape at 270 updates both and refreshes. On a tablet in multi-window
     * the refresh is posted again and runs on a later message.
     */
    public void handleConfigurationChange(Configuration newConfiguration) {
        int newDisplayRotation = getDisplayRotation();
        if (newConfiguration.orientation != orientation || displayRotation != newDisplayRotation) {
            orientation = newConfiguration.orientation;
            displayRotation = newDisplayRotation;
            LogController.logInfo("00", TAG, "postOnConfigurationChanged " + displayRotation);
            if (DeviceUtils.isTablet(getContext()) && DeviceUtils.isMultiWindow()) {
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
     * While destroyed is set the change is dropped, so the stored orientation and rotation are not
     * updated until a later change arrives after unlockScreen.
     */
    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogController.logInfo("00", TAG, "onConfigurationChanged");
        if (this.destroyed) {
            return;
        }
        this.post(new ConfigChangeTask(this, newConfig));
    }

    /**
     * Same deferred path as onConfigurationChanged, but for callers that pass in a configuration
     * themselves; it does not call super.
     */
    @WithTryCatchRuntime
    public void onConfigurationChangedCompat(Configuration newConfig) {
        LogController.logInfo("00", TAG, "onConfigurationChangedCompat");
        if (destroyed) {
            return;
        }
        this.post(new CompatConfigChangeTask(this, newConfig));
    }

    /**
     * Only stops the sensor listener; the settings observer stays registered until destroy.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Disables the listener only in chaos mode; resume re-enables it only in chaos mode.
     */
    public void pause() {
        if (chaosMode) {
            if (orientationListener != null) {
                orientationListener.disable();
            }
        }
    }

    /**
     * The portrait branch also requires the default age mode. Portrait in any other age mode
     * changes no layout, but the listener is still notified.
     */
    @WithTryCatchRuntime
    public void refreshLayoutForOrientation() {
        if (layoutLocked) {
            return;
        }
        if (orientation != Configuration.ORIENTATION_LANDSCAPE && isAgeModeDefault()) {
            LogController.logInfo("00", TAG, "refreshLayoutForOrientation,portrait  isVod:" + vod);
            int width, height;
            ViewGroup.LayoutParams p = getLayoutParams();
            // Restores the margins saved on entering landscape, which are zeros if landscape was
            // never entered, and clears marginsSaved so the next landscape pass saves them again.
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
                mp.leftMargin = savedLeftMargin;
                mp.topMargin = savedTopMargin;
                mp.rightMargin = savedRightMargin;
                mp.bottomMargin = savedBottomMargin;
                marginsSaved = false;
            }

            int screenWidth = ScreenUtil.getScreenWidth(getContext());
            // On a tablet in multi-window, the parent's width replaces the screen width.
            if (DeviceUtils.isTablet(getContext()) && DeviceUtils.isMultiWindow()) {
                screenWidth = ((View) getParent()).getWidth();
            }
            // Example: on a 1080x2340 screen the width is 1080 and the height is 1080*9/16 = 607,
            // using integer division.
            width = Math.min(ScreenUtil.getScreenHeight(getContext()), screenWidth);
            height = width * 9 / 16;
            // For the same screen a portrait video gets 2340*6/10 = 1404; multiplying first keeps
            // the integer division exact enough.
            int height2 = Math.max(ScreenUtil.getScreenHeight(getContext()), screenWidth) * 6 / 10;

            p.width = width;
            p.height = isPortraitVideo() ? height2 : height;
            setLayoutParams(p);
            if (getContext() instanceof Activity) {
                ScreenUtil.setFullScreen((Activity) getContext(), false);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogController.logInfo("00", TAG, "refreshLayoutForOrientation,landscape isVod:" + vod);
            ViewGroup.LayoutParams p = getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
                // Saves only on the first landscape pass, so a later pass does not record the zero
                // margins set just below.
                if (!marginsSaved) {
                    savedLeftMargin = mp.leftMargin;
                    savedTopMargin = mp.topMargin;
                    savedRightMargin = mp.rightMargin;
                    savedBottomMargin = mp.bottomMargin;
                    marginsSaved = true;
                }

                mp.bottomMargin = 0;
                mp.rightMargin = 0;
                mp.topMargin = 0;
                mp.leftMargin = 0;
            }
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(p);
            if (getContext() instanceof Activity) {
                //全屏模式
                ScreenUtil.setFullScreen((Activity) getContext(), true);
            }
        }
        // Reached after either branch, and also when neither branch changed the layout.
        notifyListener();
    }

    /**
     * Reports the stored rotation in degrees and the landscape flag, then toggles the activity's
     * deep-link back button if that view exists.
     */
    @WithTryCatchRuntime
    public void notifyListener() {
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(displayRotation, isLandscape());
        }
        // the deep link back button is only shown in portrait
        if (getContext() instanceof Activity) {
            View btn = ((Activity) getContext()).findViewById(R.id.btnDeepLinkBack);
            if (btn != null) {
                if (isLandscape()) {
                    btn.setVisibility(GONE);
                } else {
                    btn.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Ignores views that are not children instead of passing them to the framework.
     */
    @Override
    public void removeView(View child) {
        if (hasChild(child)) {
            super.removeView(child);
        }
    }

    public void resume() {
        if (chaosMode && orientationListener != null) {
            orientationListener.enable();
        }
    }

    @WithTryCatchRuntime
    public void setHalfPortrait() {
    }

    /**
     * {@link #setOrientation(Context, int)}
     */
    @WithTryCatchRuntime
    public void setLandScape() {
        // On the tablet path it requests sensor-landscape without chaos mode. Otherwise it
        // requests fixed landscape and arms the listener with portraitTarget false; near 90 or 270
        // degrees the listener releases rotation to SENSOR one second later.
        LogController.logInfo("00", TAG, "setLandScape");
        if (tablet) {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            chaosMode = true;
            portraitTarget = false;
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (orientationListener != null) {
                orientationListener.enable();
            }
        }
    }

    /**
     * Every orientation request goes through here and is filtered by canAutoRotate and
     * isSensorAllowed. Example: a portrait video makes canAutoRotate false, so setLandScape still
     * changes chaosMode and portraitTarget but requests nothing.
     */
    @WithTryCatchRuntime
    public void setOrientation(Context context, int screenOrientation) {
        if (context instanceof Activity && canAutoRotate() && !isSensorAllowed(screenOrientation)) {
            LogController.logInfo("00", TAG, "setOrientation=" + screenOrientation);
            ((Activity) context).setRequestedOrientation(screenOrientation);
        }
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    /**
     * {@link #setOrientation(Context, int)}
     */
    @WithTryCatchRuntime
    public void setPortrait() {
        // Mirrors setLandScape with portraitTarget true, and both paths request fixed portrait.
        // The listener releases rotation once the device is near upright, under 45 or over 315
        // degrees.
        LogController.logInfo("00", TAG, "setPortrait");
        if (tablet) {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            chaosMode = true;
            portraitTarget = true;
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (orientationListener != null) {
                orientationListener.enable();
            }
        }
    }

    /**
     * Changes canAutoRotate and the portrait height only on the next refresh; this setter does not
     * trigger a refresh.
     */
    public void setPortraitVideo(boolean portrait) {
        this.portraitVideo = portrait;
    }

    /**
     * 分屏设置
     *
     * @param verticalSplit true为分屏
     */
    public void setVerticalSplitState(boolean verticalSplit) {
        // Writes a static field, so the value is shared by every instance.
        NewOrientationContainer.verticalSplit = verticalSplit;
    }

    /**
     * Clears chaosMode without disabling the listener; the listener's callback then returns early.
     */
    public void stop() {
        chaosMode = false;
    }

    /**
     * Acts only when locked. If a manual switch is still pending (chaosMode), it re-enables the
     * listener; otherwise, except on the tablet path, it hands rotation back to the sensor.
     */
    @WithTryCatchRuntime
    public void unlockScreen() {
        if (destroyed) {
            destroyed = false;
            if (chaosMode) {
                if (orientationListener != null) {
                    orientationListener.enable();
                }
            } else if (!tablet) {
                setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    @WithTryCatchRuntime
    public void destroy() {
        // Counterpart of the registration in RegisterObserverTask; it leaves the destroyed flag
        // and the sensor listener as they are.
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    /**
     * Toggles based on the stored orientation, not the requested one: landscape calls setPortrait,
     * and anything else calls setLandScape.
     */
    @WithTryCatchRuntime
    public void changeFullScreenState() {
        if (!destroyed && canAutoRotate()) {
            if (isLandscape()) {
                LogController.logInfo("00", TAG, "changeFullScreenState,setPortrait");
                setPortrait();
            } else {
                LogController.logInfo("00", TAG, "changeFullScreenState,setLandScape");
                setLandScape();
            }
        }
    }

    /**
     * rotation is in degrees, as produced by getDisplayRotation.
     */
    public interface OrientationChangeListener {
        void onOrientationChanged(int rotation, boolean isLandscape);
    }

    /**
     * Holds the container weakly, so registration does not keep the view reachable; once the
     * container is collected, changes are ignored.
     */
    public static class SettingsObserver extends ContentObserver {
        public final WeakReference<NewOrientationContainer> containerRef;

        public SettingsObserver(NewOrientationContainer container, Handler handler) {
            super(handler);
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            NewOrientationContainer container = containerRef.get();

            if (container != null) {
                onSettingsChanged(container);
            }
        }
    }
}
