/*
 * Switches the host Activity between portrait and a full-screen landscape in which this container
 * fills its parent, then restores the saved size and margins on the way back. Switches come from
 * toggleOrientation, from configuration changes while auto full screen is on, and from an
 * accelerometer listener that hands rotation back to the system once the device is physically
 * turned. A settings observer tracks the system auto-rotate switch. These paths share the
 * landscape, screenLock, systemRotationLocked, autoFullScreen and orientationChanging flags.
 * setAutoFullScreen registers the observer, and unregisterListeners removes it along with the
 * sensor.
 */
package com.rallerel.player.layout;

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

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.log.workflow.LogWorkFlow;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.RotationSettingUtil;
import com.rallerel.imgo.util.StateHolder;
import com.rallerel.imgo.util.StringUtil;

import java.lang.ref.WeakReference;

/**
 * 显示容器，可根据主体功能的情况，调整容器的展示状态。
 */
public class ViewContainer extends RelativeLayout {

	private static final String TAG = "ViewContainer";
	/**
	 * Holds 1, the value of SCREEN_ORIENTATION_PORTRAIT, and is not reassigned in this class, so
	 * the comparison in applyAutoOrientation passes.
	 */
	private int orientationMode = 1;
	private OrientationSensorListener sensorListener;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * Delivers message 1, which clears orientationChanging and returns the Activity to sensor
	 * orientation after the delay it was posted with.
	 */
	private DelayedRotationHandler handler;
	/**
	 * Set by the first global layout; onConfigurationChanged ignores every change until then.
	 */
	private boolean laidOut;
	/**
	 * Portrait size and margins that setPortrait restores. The size comes from the first layout or
	 * setOriginalSize; setLandScape saves the margins just before zeroing them.
	 */
	int originalWidth, originalHeight, originalLeftMargin, originalTopMargin,
			originalRightMargin, originalBottomMargin;
	private boolean landscape;
	private boolean disabled = false;
	/**
	 * toggleOrientation raises orientationChanging so configuration changes are ignored and the
	 * sensor listener defers its reset. screenLock makes both setLandScape and setPortrait return
	 * early and keeps the current pose pinned.
	 */
	public boolean orientationChanging, screenLock;
	/**
	 * Requested orientation stored by suspendOrientation and requested again by resumeOrientation.
	 */
	private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	private boolean sensorListening;
	private ContentObserver rotationObserver;
	private boolean autoFullScreen;
	private boolean systemRotationLocked;
	/**
	 * Set when lockScreen found the sensor running, so unlockScreen knows to restore
	 * savedRequestedOrientation and restart the sensor.
	 */
	private boolean orientationRestorePending;
	private int savedRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	/**
	 * Marks that suspendOrientation stopped the sensor, so resumeOrientation restarts it only in
	 * that case.
	 */
	private boolean sensorPaused;
	
	/**
	 * lastRotationAngle is 90 after a landscape switch and 0 after a portrait switch; with
	 * currentRotation it detects a flip between 90 and 270 degrees.
	 */
	private int lastRotationAngle = -1;
	private int currentRotation = -1;

	public ViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewContainer(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Skips all setup in the layout editor preview, leaving the handler, sensor and observer
		// unset.
		if (isInEditMode())
			return;

		handler = new DelayedRotationHandler(this);
		sensorListener = new OrientationSensorListener(this);
		sensorManager = (SensorManager) AppContextHolder.getContext().getSystemService(
				Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		rotationObserver = new RotationObserver(handler);
		// Copies the size from the layout params once, at the first layout, then removes itself;
		// the newer removal method exists only from Jelly Bean on, hence the version check.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						laidOut = true;
						originalWidth = getLayoutParams().width;
						originalHeight = getLayoutParams().height;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							getViewTreeObserver().removeGlobalOnLayoutListener(
									this);
						}
					}
				});
	}

	/**
	 * must set if size for auto orientation
	 * 
	 * @param originalWidth
	 *            original widget width
	 * @param originalHeight
	 *            original widget height
	 */
	public void setOriginalSize(int originalWidth, int originalHeight) {
		this.originalWidth = originalWidth;
		this.originalHeight = originalHeight;
	}

	/**
	 * add a full screen view and force it fill the parent container
	 * 
	 * @param view
	 *            target view
	 */
	public void addFullScreenView(View view) {
		final LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Removing first lets a view already in this container be re-added with full-size params,
		// instead of addView rejecting it for already having a parent.
		removeView(view);
		addView(view, params);
	}

	@Override
	public void removeView(View view) {
		if (hasChild(view)) {
			super.removeView(view);
		}
	}

	public boolean hasChild(View view) {
		return indexOfChild(view) >= 0;
	}

	public void lockScreen() {
		if (!screenLock) {
			screenLock = true;
			if (sensorListening) {
				orientationRestorePending = true;
				// The orientation is saved only when the sensor was running; applyRotation then
				// pins the present pose, and the sensor stays off until unlockScreen.
				savedRequestedOrientation = ((Activity) getContext())
						.getRequestedOrientation();
			}
			applyRotation();
			unregisterSensor();
		}
	}

	public void unlockScreen() {
		if (screenLock) {
			screenLock = false;
			// Restores the saved orientation and restarts the sensor only if the lock was taken
			// while the sensor ran and systemRotationLocked is false; the pending flag is cleared
			// either way.
			if (orientationRestorePending && !systemRotationLocked) {
				((Activity) getContext())
						.setRequestedOrientation(savedRequestedOrientation);
				registerSensor();
			}
			orientationRestorePending = false;
		}
	}

	/**
	 * 设置横屏
	 */
	protected void setLandScape() {
		LogUtil.log(TAG, "setLandScape screenLock: " + screenLock);
		LogUtil.log(TAG, "setLandScape mSystemRotationLock: " + systemRotationLocked);
		LogWorkFlow
				.e(
						"00",
						getClass().getName(),
						StringUtil.join(new String[]{
								"setLandScape screenLock: " + screenLock,
								" setLandScape mSystemRotationLock: "
										+ systemRotationLocked}));

		// Returns while locked or already landscape, so repeated calls keep the margins saved by
		// the first call.
		if (screenLock || isLandscape()) {
			return;
		}
		if (!(getContext() instanceof Activity)) {
			return;
		}
		landscape = true;
		((Activity) getContext())
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		((Activity) getContext()).getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup.LayoutParams layoutParams = getLayoutParams();

		if (layoutParams instanceof MarginLayoutParams) {
			originalLeftMargin = ((MarginLayoutParams) layoutParams).leftMargin;
			originalTopMargin = ((MarginLayoutParams) layoutParams).topMargin;
			originalRightMargin = ((MarginLayoutParams) layoutParams).rightMargin;
			originalBottomMargin = ((MarginLayoutParams) layoutParams).bottomMargin;
			((MarginLayoutParams) layoutParams).leftMargin = ((MarginLayoutParams) layoutParams).topMargin = ((MarginLayoutParams) layoutParams).rightMargin = ((MarginLayoutParams) layoutParams).bottomMargin = 0;
		}
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		setLayoutParams(layoutParams);
		onLandscapeSwitched();
		LogUtil.log(TAG, "setLandScape screenLock:" + screenLock);
	}

	/**
	 * 设置竖屏
	 */
	protected void setPortrait() {
		LogUtil.log(TAG, "setPortrait screenLock:" + screenLock);
		LogUtil.log(TAG, "setPortrait mSystemRotationLock: " + systemRotationLocked);
		LogWorkFlow.e("00", getClass().getName(),
				StringUtil.join(new String[]{"setPortrait screenLock: " + screenLock,
						" setPortrait mSystemRotationLock: "
								+ systemRotationLocked}));
		if (screenLock || !isLandscape()) {
			return;
		}
		if (!(getContext() instanceof Activity)) {
			return;
		}
		// Also returns when StateHolder.get() is null, which leaves landscape still true.
		if (StateHolder.get() == null)
			return;
			landscape = false;
		// With system rotation locked, portrait is fixed; otherwise the sensor may still choose
		// upright or upside-down portrait.
		if(!systemRotationLocked){
			((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}else{
			((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		((Activity) getContext()).getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup.LayoutParams layoutParams = getLayoutParams();

		// landscape becomes true only in setLandScape, which saves these margins when the params
		// are margin params, so they are set before this restore.
		if (layoutParams instanceof MarginLayoutParams) {
			((MarginLayoutParams) layoutParams).leftMargin = originalLeftMargin;
			((MarginLayoutParams) layoutParams).topMargin = originalTopMargin;
			((MarginLayoutParams) layoutParams).rightMargin = originalRightMargin;
			((MarginLayoutParams) layoutParams).bottomMargin = originalBottomMargin;
		}
		layoutParams.height = originalHeight;
		layoutParams.width = originalWidth;
		setLayoutParams(layoutParams);

		onPortraitSwitched();
	}

	public boolean isLandscape() {
		return landscape;
	}

	/**
	 * toggle orientation between portrait and landscape
	 */
	public void toggleOrientation() {
		if (disabled) {
			return;
		}
		if (handler != null) {
			// Cancels a pending delayed reset so it cannot undo this manual switch;
			// orientationChanging then makes onConfigurationChanged ignore the change this switch
			// causes.
			handler.removeMessages(1);
		}
		orientationChanging = true;
		if (getContext() instanceof Activity) {
			if (isLandscape()) {
				setPortrait();
			} else {
				setLandScape();
			}
		}
	}

	public void registerSensor() {
		// sensorListening mirrors the registration, so lockScreen and suspendOrientation know
		// whether to bring the sensor back later.
		sensorListening = true;
		sensorManager.registerListener(sensorListener, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregisterSensor() {
		sensorListening = false;
		sensorManager.unregisterListener(sensorListener);
	}

	public void setAutoFullScreen(boolean on) {
		if (!(getContext() instanceof Activity)) {
			return;
		}
		autoFullScreen = on;
		// Reads the system auto-rotate setting now; while on is true, the observer reads it again
		// each time it changes.
		systemRotationLocked = RotationSettingUtil.isRotationLocked(getContext());
		applyAutoOrientation();
		if (on) {
			getContext()
					.getContentResolver()
					.registerContentObserver(
							Settings.System
									.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
							true, rotationObserver);
		} else {
			getContext().getContentResolver().unregisterContentObserver(
					rotationObserver);
		}
	}

	/**
	 * 系统自动旋转开关状态监听
	 */
	public class RotationObserver extends ContentObserver {
		public RotationObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Delivered through the handler passed in; reads the setting again and reapplies the
			// orientation policy.
			systemRotationLocked = RotationSettingUtil.isRotationLocked(getContext());
			applyAutoOrientation();
		}
	}

	private void applyAutoOrientation() {
		// While locked, the pose stays pinned. Otherwise, auto full screen with system rotation
		// unlocked gives sensor orientation plus the listener; in every other case the orientation
		// is fixed to the current state and the listener stops.
		if (screenLock) {
			applyRotation();
			unregisterSensor();
		} else {
			orientationChanging = false;
			if (autoFullScreen && !systemRotationLocked) {
				if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					((Activity) getContext())
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
				registerSensor();
			} else {
				if (isLandscape()) {
					((Activity) getContext())
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					((Activity) getContext())
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				unregisterSensor();
			}
		}
	}

	public boolean isScreenLocked() {
		return screenLock;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Ignored before the first layout, during a manual toggle, without auto full screen, while
		// locked, or with system rotation locked.
		if (newConfig == null || !laidOut || orientationChanging
				|| !autoFullScreen || screenLock
				|| systemRotationLocked) {
			return;
		}
		// Wider than tall means landscape: 640 by 360 dp calls setLandScape, 360 by 640 calls
		// setPortrait, and each returns early if already in that state.
		if (newConfig.screenWidthDp > newConfig.screenHeightDp) {
			setLandScape();
		} else {
			setPortrait();
		}
	}

	/**
	 * Static and holding only a weak reference, so the sensor registration does not keep the view
	 * reachable. Each event is dropped when the view is gone, the context is not an Activity, or
	 * the view is locked or disabled.
	 */
	private static class OrientationSensorListener implements
			SensorEventListener {
		/**
		 * Hold the x reading of the last landscape side reported under sensor orientation, so each
		 * side fires once until the opposite side is seen.
		 */
		private float lastFlipValue = 0F;
		private boolean flipLatched = false;
		private WeakReference<ViewContainer> containerRef;

		public OrientationSensorListener(ViewContainer container) {
			containerRef = new WeakReference<>(container);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			ViewContainer container = containerRef.get();
			if (container == null) {
				return;
			}
			if (!(container.getContext() instanceof Activity)
					|| container.screenLock || container.disabled) {
				return;
			}
			// Accelerometer readings in m/s²: index 0 is the x axis and index 1 the y axis.
			float sideSensor = event.values[0];
			float normalSensor = event.values[1];

			int requestedOrientation = ((Activity) container.getContext())
					.getRequestedOrientation();

			if ((requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
					|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
					|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR)) {
				// is landscape or portrait
				if (normalSensor > 5.0f && normalSensor - sideSensor > 4.5f) { // portrait
					// The upright test above needs y over 5 and more than 4.5 above x, for example
					// x 1 and y 9.5. Only from a portrait request does it reset the flip state and
					// hand rotation to the sensor; during a manual toggle this waits one second
					// through the handler.
					if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
							|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
						lastFlipValue = 0;
						flipLatched = false;
						if (container.orientationChanging) {
							container.handler.sendEmptyMessageDelayed(1, 1000);
						} else {
							((Activity) container.getContext())
									.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
					}
				} else if ((sideSensor > 5.0f && sideSensor - normalSensor > 4.5f)
						|| (sideSensor < -5.0f && normalSensor - sideSensor > 4)) { // landscape
					// The landscape test needs x over 5 and more than 4.5 above y, such as x 9 and
					// y 1, or x under -5 with y more than 4 above x, such as x -9 and y 1. From a
					// landscape request it hands rotation to the sensor as in the portrait case,
					// then checks for a flip.
					if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
							|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
							|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
						flipLatched = false;
						lastFlipValue = 0;
						if (container.orientationChanging) {
							container.handler.sendEmptyMessageDelayed(1, 1000);
						} else {
							((Activity) container.getContext())
									.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
						notifyRotationChanged(container);
					}
					// Under sensor orientation, each sign of x fires once: x 9 fires and stores 9,
					// further positive readings are ignored, and x -9 then fires because the
					// stored value is positive.
					if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
						if (sideSensor > 5.0f && sideSensor - normalSensor > 4.5f
								&& (!flipLatched || lastFlipValue < 0)) {
							lastFlipValue = sideSensor;
							flipLatched = true;
							notifyRotationChanged(container);
						} else if (sideSensor < -5.0f
								&& normalSensor - sideSensor > 4
								&& (!flipLatched || lastFlipValue > 0)) {
							lastFlipValue = sideSensor;
							flipLatched = true;
							notifyRotationChanged(container);
						}
					}
				}
			}

		}
		 private void notifyRotationChanged(ViewContainer container) {
			 // Calls onRotationChanged only for a 90 to 270 or 270 to 90 change. From portrait,
			 // lastRotationAngle is 0, so nothing fires until setLandScape sets it to 90.
			 container.currentRotation = container.getDisplayRotation();
             if ((container.lastRotationAngle == 90 && container.currentRotation == 270)
                     || (container.lastRotationAngle == 270 && container.currentRotation == 90)) {
            	 container.onRotationChanged();
                 container.lastRotationAngle = container.currentRotation;
             }

	     }
	}

	/**
	 * called when the landscape rotation flips between 90 and 270 degrees
	 */
	protected void onRotationChanged(){
		
	}
	protected class DelayedRotationHandler extends Handler {
		private WeakReference<ViewContainer> containerRef;

		public DelayedRotationHandler(ViewContainer container) {
			containerRef = new WeakReference<>(container);
		}

		@Override
		public void handleMessage(Message msg) {
			// Message 1 ends the toggle window and, unless the screen is locked, returns the
			// Activity to sensor orientation.
			switch (msg.what) {
			case 1:

				ViewContainer container = containerRef.get();
				if (container == null) {
					return;
				}
				container.orientationChanging = false;
				if (!container.screenLock)
					((Activity) container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				break;
			}
		}

	}

	protected void onLandscapeSwitched() {
		lastRotationAngle = 90;
	}

	protected void onPortraitSwitched() {
		lastRotationAngle = 0;
	}

	public void suspendOrientation() {
		// Pins the current state as fixed landscape or portrait and stops the sensor if it runs;
		// resumeOrientation undoes both. Without an earlier suspend, resume requests the default
		// portrait value.
		savedOrientation = ((Activity) getContext()).getRequestedOrientation();
		if (isLandscape()) {
			((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (sensorListening) {
			sensorPaused = true;
			unregisterSensor();
		}
	}
	
	public void resumeOrientation() {
		((Activity)getContext()).setRequestedOrientation(savedOrientation);
		if (sensorPaused) {
			sensorPaused = false;
			registerSensor();
		}
	}
	
	public void unregisterListeners() {
		getContext().getContentResolver().unregisterContentObserver(rotationObserver);
		unregisterSensor();
	}
	
	public void disable() {
		// disabled turns toggleOrientation and the sensor callbacks into no-ops, and the listener
		// below forces landscape once, after the next layout.
		disabled = true;
		registerSensor();
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						setLandScape();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							getViewTreeObserver().removeGlobalOnLayoutListener(
									this);
						}
					}
				});
	}
	
	public boolean isDisabled() {
		return disabled;
	}
	
	/**
	 * 设备当前旋转角度
	 */
	public int getDisplayRotation() {
        Context context = getContext();
		// Maps the display's Surface rotation constant to degrees; a null or non-Activity context,
		// an unknown constant or any exception gives 0.
		if (context == null) {
			return 0;
		}

        if (context instanceof Activity) {
            try {
                switch (((Activity) context).getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        return 0;
                    case Surface.ROTATION_90:
                        return 90;
                    case Surface.ROTATION_180:
                        return 180;
                    case Surface.ROTATION_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch(Exception e) {
            }
        }
		
		return 0;

    }
	
	/**
	 * Pins the current pose: landscape at 270 uses reverse landscape, other landscape rotations
	 * use fixed landscape, and portrait at 180 stays reverse portrait.
	 */
	private void applyRotation() {
		if (isLandscape()) {
			if (getDisplayRotation() == 270) {
				((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else {
				((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			if (getDisplayRotation() == 180) {
				((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			} else {
				((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
}
