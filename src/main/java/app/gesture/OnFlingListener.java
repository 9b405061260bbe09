/*
 * Callback receiving two motion events and fling velocities, returning a boolean result.
 */
package app.gesture;

import android.view.MotionEvent;

public interface OnFlingListener {
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY);
}
