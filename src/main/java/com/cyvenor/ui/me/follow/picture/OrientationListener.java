/*
 * Turns each accelerometer reading into the device's tilt in the screen plane, in degrees from 0
 * to 359. It posts the angle to the handler as a message with what 1 and the angle in arg1, or
 * posts ORIENTATION_UNKNOWN when the device lies too flat to tell.
 */
package com.cyvenor.ui.me.follow.picture;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * 方向感应器
 */
public class OrientationListener implements SensorEventListener {
    private static final int ROTATION_0 = 0;
    private static final int ROTATION_90 = 1;
    private static final int ROTATION_180 = 2;
    public static final int ORIENTATION_UNKNOWN = -1;
    private Handler handler;

    public OrientationListener(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        int orientation = ORIENTATION_UNKNOWN;
        //X轴
        float x = -values[0];
        //Y轴
        float y = -values[1];
        //Z轴
        float z = -values[2];
        float magnitude = x * x + y * y;

        // The tilt is measured only when the horizontal force is at least half the vertical one;
        // lying flat, x and y are near 0 and the result stays -1.
        if (magnitude * 4 >= z * z) {

            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            // Held upright, values[1] is about 9.8, so y is -9.8 and x is 0, the angle is 90 and
            // the result is 0.
            orientation = 90 - Math.round(angle);
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }
        //传递方向
        if (handler != null) {
            handler.obtainMessage(1, orientation, 0).sendToTarget();
        }

    }
}
