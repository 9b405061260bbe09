/*
 * Turns a fling on the picker wheel into an inertial scroll by passing the gesture's vertical
 * velocity to WheelView.scrollBy.
 */
package wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bigkoo.pickerview.lib.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only velocityY is used; returning true marks the fling as consumed.
        wheelView.scrollBy(velocityY);
        return true;
    }
}
