/*
 * A player container that tracks the screen orientation, requests Activity orientations and
 * resizes itself: full-screen with zero margins in landscape, and a 16:9 box with restored margins
 * in portrait. A system-settings observer, a sensor OrientationEventListener and configuration
 * callbacks feed orientation, displayRotation and the lock flags. setOrientation is the single
 * gate for most orientation requests. After each layout refresh, the registered listener and a
 * back button are told the new display rotation. The static skipLayoutRefresh flag and
 * PlayerCenter.state are shared with other code, and destroy must pair with the observer
 * registration made in init.
 */
package com.rallerel.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.device.DeviceBrand;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.center.PlayerCenter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 自动方向刷新的container
 *
 */
public class ScreenOrientationContainer extends FrameLayout {
    //为true时不刷新布局
    public static boolean skipLayoutRefresh;
    /**
     * While true, configuration changes are ignored and the current orientation stays pinned by
     * autoFixedOrientation.
     */
    public boolean screenLocked;//是否正在锁屏
    /**
     * Holds a Configuration.ORIENTATION_* value taken from the last configuration change, not an
     * ActivityInfo constant.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Display rotation in degrees (0, 90, 180 or 270), as mapped by getDisplayRotation.
     */
    private int displayRotation = 0;
    private OrientationChangeListener orientationChangeListener;
    /**
     * Mirrors the system auto-rotate lock, refreshed in onRotationSettingChanged; it decides
     * whether setPortrait and setLandScape use the sensor hand-off.
     */
    private boolean systemRotationLocked;
    private static final String TAG = "ScreenOrientationContainer";
    /**
     * When true, shouldAutoRotate is false, so setOrientation requests nothing.
     */
    private boolean autoRotateDisabled;
    /**
     * When true, isLockedOrientation rejects the sensor-driven orientation modes, so only fixed
     * portrait or landscape requests pass.
     */
    private boolean landscapeOnlyLock;
    OrientationEventListener orientationListener;
    /**
     * Created without a Handler, so onChange is called off the UI thread; the work is posted back
     * to the view's thread.
     */
    ContentObserver contentObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ScreenOrientationContainer.this.post(new Runnable() {
                @Override
                public void run() {
                    //获取系统是否锁定了旋转
                    onRotationSettingChanged();
                }
            });
        }
    };
    /**
     * True between a forced portrait or landscape request and the moment the device is physically
     * held that way.
     */
    boolean orientationListening;
    /**
     * Which pose the sensor listener is waiting for: true for portrait, false for landscape.
     */
    boolean portraitPending;
    int savedTopMargin;
    int savedLeftMargin;
    int savedRightMargin;
    int savedBottomMargin;
    /**
     * Guards the saved margins so a repeated landscape refresh does not overwrite them with the
     * zeros it set itself.
     */
    boolean marginsSaved;
    public ScreenOrientationContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreenOrientationContainer(Context context, boolean autoRotateDisabled, boolean landscapeOnlyLock) {
        super(context);
        this.autoRotateDisabled = autoRotateDisabled;
        this.landscapeOnlyLock = landscapeOnlyLock;
        init(context);
    }

    //设置监听
    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    @WithTryCatchRuntime
    private void init(final Context context) {
        // Skips sensors, settings and Activity access in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        // Starts as landscape when the Activity already asked for landscape or when not in normal
        // mode, so the first configuration change is compared with the right value.
        if (context instanceof Activity && (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || !AgeDataModel.getInstance().isNormalMode())) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        displayRotation = getDisplayRotation();
        // Posted so the settings read and the observer registration run from the view's message
        // queue rather than inside the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                onRotationSettingChanged();
                //注册去监听系统是否锁定了旋转
                ScreenOrientationContainer.this.getContext().getContentResolver()
                        .registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true
                                , contentObserver);
                //该模式下固定横屏
                if (!AgeDataModel.getInstance().isNormalMode() && ScreenOrientationContainer.this.getContext() instanceof Activity) {
                    // Requests landscape directly, bypassing setOrientation, which would refuse
                    // because shouldAutoRotate is false outside normal mode.
                    PlayerCenter.state = 1;
                    ((Activity) ScreenOrientationContainer.this.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor angles are in degrees; readings are ignored unless a forced orientation
                // is waiting for the device to follow.
                if (orientationListening) {//是否在监听
                    // Matches 46 to 134 and 226 to 314 degrees; for example, 100 is within 45 of
                    // 90, so the device counts as held sideways.
                    if (Math.abs(orientation - 90) < 45//横屏
                            || Math.abs(orientation - 270) < 45) {
                        // The landscape pose only ends the wait when landscape was requested;
                        // otherwise the reading is ignored.
                        if (!portraitPending) {
                            // Waiting a second before returning to SENSOR keeps the forced
                            // orientation from being undone while the device is still turning.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!screenLocked) {
                                        setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                    }
                                }
                            }, 1000);//延时1秒后释放自动旋转模式
                            // Stops listening once the device matches, so the release is scheduled
                            // only once.
                            orientationListening = false;
                            orientationListener.disable();
                        }
                    } else if (orientation < 45 || orientation > 315) {
                        if (portraitPending) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!screenLocked) {
                                        setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                    }
                                }
                            }, 1000);//延时1秒后释放自动旋转模式
                            orientationListening = false;
                            orientationListener.disable();
                        }
                    }
                }
            }
        };
    }


    /*锁定屏幕*/
    @WithTryCatchRuntime
    public void lockScreen() {
        MLog.i("00", TAG, "lockScreen");
        // A second call does nothing while already locked.
        if (!screenLocked) {
            screenLocked = true;
            autoFixedOrientation();
            // The listener is paused, but orientationListening stays true so unlockScreen can
            // resume the pending hand-off.
            if (orientationListening) {
                orientationListener.disable();
            }
        }
    }


    /*解除锁定屏幕*/
    @WithTryCatchRuntime
    public void unlockScreen() {
        MLog.i("00", TAG, "unlockScreen");
        if (screenLocked) {
            screenLocked = false;
            // Resumes waiting for the device to match an earlier forced orientation instead of
            // switching to sensor mode straight away.
            if (orientationListening) {
                orientationListener.enable();
            } else {
                //系统允许自动旋转时交给传感器决定方向
                if (!systemRotationLocked) {
                    setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }

    public boolean isLandscape() {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /*切换全屏方向*/
    @WithTryCatchRuntime
    public void changeFullScreenState() {
        //锁屏/不允许旋转了就不切换了
        if (screenLocked || !shouldAutoRotate()) {
            return;
        }
        // Toggles from the tracked orientation field, which only changes in configuration
        // callbacks, not from the orientation just requested.
        if (isLandscape()) {
            MLog.i("00", TAG, "changeFullScreenState,setPortrait");
            setPortrait();
        } else {
            MLog.i("00", TAG, "changeFullScreenState,setLandScape");
            setLandScape();
        }
    }

    /*根据app生命周期调用方法*/
    public void resume() {
        // Enables the sensor only when a hand-off is pending, so the listener does not run
        // needlessly.
        if (orientationListening) {
            orientationListener.enable();
        }
    }

    public void pause() {
        if (orientationListening) {
            orientationListener.disable();
        }
    }

    public void stop() {
        // Clears the pending flag, so later readings are ignored and resume will not enable the
        // sensor.
        orientationListening = false;
    }

    @WithTryCatchRuntime
    public void destroy() {
        // Undoes the registration posted from init; it must run after that posted runnable.
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaves orientationListening unchanged, so a later resume can re-enable the sensor.
        orientationListener.disable();
    }

    @Override
    public void removeView(View child) {
        // A view that is not a child here is ignored instead of being passed to FrameLayout.
        if (isChildAttached(child)) {
            super.removeView(child);
        }
    }

    //设置方向
    @WithTryCatchRuntime
    final void setOrientation(Context context, int orientation) {
        // Only an Activity can take the request; it is dropped when rotation is not allowed or the
        // mode is refused by isLockedOrientation.
        if (context instanceof Activity && shouldAutoRotate() && !isLockedOrientation(orientation)) {
            MLog.i("00", TAG, "setOrientation=" + orientation);
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }

    private boolean isChildAttached(View child) {
        return indexOfChild(child) >= 0;
    }

    /*由于container宽高比固定，所以需要设置自定义布局参数*/
    @WithTryCatchRuntime
    private void refreshLayoutForOrientation() {
        // Returns before notifyListener, so a skipped refresh also tells no one about the
        // rotation.
        if (skipLayoutRefresh) {
            return;
        }
        int videoWidth = 16;
        int videoHeight = 9;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MLog.i("00", TAG, "refreshLayoutForOrientation,landscape");
            PlayerCenter.state = 1;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();

            // Margins are saved only the first time, then zeroed so the landscape view fills the
            // screen edge to edge.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                if (!marginsSaved) {
                    savedLeftMargin = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                    savedTopMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                    savedRightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
                    savedBottomMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                    marginsSaved = true;
                }
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            setLayoutParams(layoutParams);
            if (getContext() instanceof Activity) {
                ScreenUtil.setFullScreen((Activity) getContext(), true);
            }
        } else if (AgeDataModel.getInstance().isNormalMode() && !FoldHelper.isFoldablePhone(getContext())) {
            MLog.i("00", TAG, "refreshLayoutForOrientation,portrait");
            PlayerCenter.state = 0;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Restores the margins saved by the last landscape pass; if none ran, the fields still
            // hold their initial zero.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = savedLeftMargin;
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = savedTopMargin;
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = savedRightMargin;
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = savedBottomMargin;
                marginsSaved = false;
            }
            int orientationWidth = ScreenUtil.getScreenWidth(getContext());

            // On these devices the parent's measured width is used instead of the screen width.
            if (DeviceBrand.isBrandDevice(getContext()) && DeviceBrand.isSpecialDisplayMode()) {
                orientationWidth = ((View) getParent()).getWidth();
            }

            // Takes the shorter screen side as the width and scales it to 16:9; for example, on a
            // 1080 by 2340 screen the width is 1080 and the height is 1080 * 9 / 16 = 607 after
            // integer division.
            int orientationHeightUsed = Math.min(ScreenUtil.getScreenHeight(getContext()), orientationWidth) * videoHeight / videoWidth;
            int fullHeightUsed = Math.max(ScreenUtil.getScreenHeight(getContext()), orientationWidth) * 6 / 10;
            layoutParams.width = Math.min(ScreenUtil.getScreenHeight(getContext()), orientationWidth);
            // State was just set to 0, so the 16:9 height is chosen here.
            layoutParams.height = PlayerCenter.state > 1 ? fullHeightUsed : orientationHeightUsed;
            setLayoutParams(layoutParams);
            if (getContext() instanceof Activity) {
                ScreenUtil.setFullScreen((Activity) getContext(), false);
            }
        }
        notifyListener();
    }

    /*竖屏时设置*/
    @WithTryCatchRuntime
    private void setPortrait() {
        MLog.i("00", TAG, "setPortrait");
        // With system rotation unlocked, portrait is forced first and the sensor waits until the
        // device is upright before handing control back.
        if (!systemRotationLocked) {
            orientationListening = true;
            portraitPending = true;
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationListener.enable();
        } else {
            // With system rotation locked, portrait is requested and no sensor hand-off is set up.
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /*横屏时设置*/
    @WithTryCatchRuntime
    public void setLandScape() {
        MLog.i("00", TAG, "setLandScape");
        if (!systemRotationLocked) {
            orientationListening = true;
            portraitPending = false;
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationListener.enable();
        } else {
            // With system rotation locked, SENSOR_LANDSCAPE lets the system choose between the two
            // landscape sides.
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private int getDisplayRotation() {
        Context context = getContext();
        if (context instanceof Activity) {
            try {
                int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
                // Maps Surface constants to degrees; an unknown value falls through to the final
                // return of 0.
                switch (rotation) {
                    case Surface.ROTATION_0:
                        return 0;
                    case Surface.ROTATION_90:
                        return 90;
                    case Surface.ROTATION_180:
                        return 180;
                    case Surface.ROTATION_270:
                        return 270;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed display lookup is treated as an unrotated display.
                return 0;
            }

        }
        return 0;
    }

    public void onRotationSettingChanged() {
        // Leaves the orientation alone when there is no Activity, the screen is locked or rotation
        // is not allowed.
        if (!(getContext() instanceof Activity) || screenLocked || !shouldAutoRotate()) {
            return;
        }
        systemRotationLocked = ScreenUtil.isRotationLocked(getContext());
        // When the system locks rotation, the current orientation is pinned; otherwise the sensor
        // decides.
        if (systemRotationLocked) {
            autoFixedOrientation();
        } else {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /*这里当当前旋转类型和新旋转类型相同时，不处理*/
    @WithTryCatchRuntime
    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.i("00", TAG, "onConfigurationChanged");
        if (screenLocked) {
            return;
        }
        // Posted so getDisplayRotation reads the display after the new configuration has taken
        // effect.
        post(new Runnable() {
            @Override
            public void run() {
                final int newDisplayRotation = getDisplayRotation();
                // A change in rotation alone still refreshes; going from 90 to 270 degrees stays
                // landscape but updates displayRotation and the back button.
                if (newConfig.orientation != ScreenOrientationContainer.this.orientation
                        || ScreenOrientationContainer.this.displayRotation != newDisplayRotation) {
                    ScreenOrientationContainer.this.orientation = newConfig.orientation;
                    ScreenOrientationContainer.this.displayRotation = newDisplayRotation;
                    // A second post puts off the refresh by another message, giving the parent
                    // time to lay out before its width is read.
                    if (DeviceBrand.isBrandDevice(getContext()) && DeviceBrand.isSpecialDisplayMode()) {
                        ScreenOrientationContainer.this.post(new Runnable() {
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
        });
    }

    /**
     * Same logic as onConfigurationChanged, for callers that pass a configuration change in
     * themselves.
     */
    public void handleConfigurationChange(final Configuration newConfig) {
        MLog.i("00", TAG, "onConfigurationChangedCompat");
        if (screenLocked) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                final int newDisplayRotation = getDisplayRotation();
                if (newConfig.orientation != ScreenOrientationContainer.this.orientation
                        || ScreenOrientationContainer.this.displayRotation != newDisplayRotation) {
                    ScreenOrientationContainer.this.orientation = newConfig.orientation;
                    ScreenOrientationContainer.this.displayRotation = newDisplayRotation;

                    if (DeviceBrand.isBrandDevice(getContext()) && DeviceBrand.isSpecialDisplayMode()) {
                        ScreenOrientationContainer.this.post(new Runnable() {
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
        });
    }

    /*旋转之后通知外面*/
    @WithTryCatchRuntime
    private void notifyListener() {
        if (orientationChangeListener != null) {
            orientationChangeListener.onScreenOrientationChange(displayRotation);
        }
        if (getContext() instanceof Activity) {
            View backView = ((Activity) getContext()).findViewById(R.id.btnDeepLinkBack);
            if (backView != null) {
                // The back button is hidden in either landscape rotation and shown at 0 or 180
                // degrees.
                if (displayRotation == 90 || displayRotation == 270) {
                    backView.setVisibility(View.GONE);
                } else {
                    backView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*锁定屏幕方向*/
    @WithTryCatchRuntime
    private void autoFixedOrientation() {
        // Landscape uses SENSOR_LANDSCAPE so both landscape sides are allowed; portrait is fixed
        // upright.
        if (isLandscape()) {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean shouldAutoRotate() {
        // Rotation is also refused while PlayerCenter.state is above 1.
        return !autoRotateDisabled && AgeDataModel.getInstance().isNormalMode() && PlayerCenter.state <= 1;
    }

    private boolean isLockedOrientation(int orientation) {
        // With landscapeOnlyLock set, only the fixed PORTRAIT and LANDSCAPE requests get through
        // setOrientation.
        return landscapeOnlyLock && (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Receives the display rotation in degrees after every layout refresh that is not skipped.
     */
    public interface OrientationChangeListener {
        void onScreenOrientationChange(int displayRotation);
    }

}
