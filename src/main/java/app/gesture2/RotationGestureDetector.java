/*
 * Turns two-finger touch events into rotation steps, in whole degrees, around the fingers'
 * midpoint. Each event computes the angle of the line between the two pointers. Down and
 * pointer-down store that angle as the base; a move reports the change since the previous event
 * and then stores the new angle; pointer-up or cancel report the end of the rotation. Events with
 * any pointer count other than two return false before any state changes.
 */
package app.gesture2;

import android.view.MotionEvent;

public class RotationGestureDetector implements TouchDetector {

    public RotationListener listener;
    public int previousAngle = 0;
    public boolean rotating;

    @Override
    public boolean isInProgress() {
        return rotating;
    }

    public final boolean processEvent(MotionEvent event) {
        if (event.getPointerCount() != 2) {// 只支持双指触摸
            return false;
        }
        // The sum is cast to int before halving, so (101.7 + 200) / 2 gives 301 / 2 = 150.
        int focusX = (int) (event.getX(0) + event.getX(1)) / 2;
        int focusY = (int) (event.getY(0) + event.getY(1)) / 2;
        float distanceX = event.getX(0) - event.getX(1);
        float distanceY = event.getY(0) - event.getY(1);
        // atan of the slope spans -90 to 90 degrees, so crossing vertical jumps from about 89 to
        // about -89. Equal x values give ±90, and coincident points give NaN, which casts to 0.
        int angle = (int) (Math.atan(distanceY / distanceX) * 180 / Math.PI);

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                previousAngle = angle;
                rotating = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                previousAngle = angle;
                rotating = false;
                break;
            case MotionEvent.ACTION_MOVE:
                rotating = true;
                int rotateAngle = angle - previousAngle;
                // A step beyond ±45 degrees is taken as that jump across vertical rather than a
                // real turn, and 5 degrees of the opposite sign is reported instead. For example,
                // going from 88 to -87 is a step of -175 and reports 5.
                if (rotateAngle > 45) {// 大约45度以上的跨度，判定为有偏差
                    notifyRotate(-5, focusX, focusY);
                } else if (rotateAngle < -45) {
                    notifyRotate(5, focusX, focusY);
                } else {// 正常旋转
                    notifyRotate(rotateAngle, focusX, focusY);
                }
                previousAngle = angle;
                break;
            case MotionEvent.ACTION_UP:
                rotating = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                rotating = false;
                // The end is reported at this event's midpoint, while both pointers are still
                // present.
                notifyRotateEnd(focusX, focusY);
                previousAngle = angle;
                break;
            }
        }
        // Returns true for every two-pointer event, whatever action it carries.
        return true;
    }

    public final void notifyRotate(int angle, int focusX, int focusY) {
        if (listener != null) {
            listener.onRotate(angle, focusX, focusY);
        }
    }

    public void setListener(RotationListener listener) {
        this.listener = listener;
    }

    public final void notifyRotateEnd(int focusX, int focusY) {
        if (listener != null) {
            listener.onRotationEnd(focusX, focusY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return processEvent(event);
    }
}
