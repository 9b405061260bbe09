/*
 * Switches the camera torch from ambient light readings when auto-torch is enabled in the camera
 * settings. start registers this object for the device's default light sensor and stop unregisters
 * it. Each reading at or below 45 lux turns the torch on and each at or above 450 lux turns it
 * off; readings between leave it as it is, so light near one threshold does not toggle it back and
 * forth. Torch changes are posted to a Handler and run on the looper of the thread that built the
 * controller.
 */
package app.scan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.CameraSettings;

public final class AmbientLightController implements SensorEventListener {


	public static final float TOO_DARK_LUX = 45.0f;
	public static final float BRIGHT_ENOUGH_LUX = 450.0f;
	
	public Context context;
	public Sensor lightSensor;
	public CameraManager cameraManager;
	public CameraSettings settings;
	public Handler handler;

	public AmbientLightController(Context context, CameraManager cameraManager, CameraSettings settings) {
		this.context = context;
		this.cameraManager = cameraManager;
		this.settings = settings;
		// A Handler made with no arguments binds to the current thread's looper, so the
		// constructor must run on a thread that has one.
		this.handler = new Handler();
	}

	public void start() {
		// 在设置中开启了自动打开闪光灯开关
		if (settings.isAutoTorchEnabled()) {
		    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		    lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		    // On a device without a light sensor nothing is registered and stop does nothing.
		    if (lightSensor != null) {
		        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
		    }
		}
	}

	public void stop() {
		if (lightSensor != null) {
			SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			sensorManager.unregisterListener(this);
			lightSensor = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		float ambientLightLux = sensorEvent.values[0];
		if (cameraManager != null) {
			// A 30 lux reading turns the torch on, 200 lux leaves it unchanged, and 500 lux turns
			// it off.
			if (ambientLightLux <= TOO_DARK_LUX) {
				setTorch(true);
			} else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
				setTorch(false);
			}
		}
	}

	public final void setTorch(final boolean on) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				cameraManager.setTorch(on);
			}
		});
	}

	//we do not need this
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

}
