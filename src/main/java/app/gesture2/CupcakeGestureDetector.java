/*
 * Turns single-pointer touch events into drag and fling callbacks. A down event records the start
 * point and opens a VelocityTracker. Move events report nothing until the finger has travelled the
 * system touch slop, then report each step's delta through onDrag. An up event after a drag
 * reports a fling when either velocity axis reaches the system minimum. getActiveX and getActiveY
 * are the hooks a subclass overrides to follow one pointer; since lastX, lastY and dragging carry
 * state between events, a gesture's events must arrive in order, starting with a down.
 */
package app.gesture2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.logging2.LoggerHolder;

public class CupcakeGestureDetector implements GestureDetector2 {

    public static final String TAG = "CupcakeGestureDetector";
    public float lastX;
    public float lastY;

    public final float touchSlop;

    public GestureListener listener;

    /**
     * Set once movement passes the slop, and cleared only by the next down event.
     */
    public boolean dragging;

    public VelocityTracker velocityTracker;

    public final float minFlingVelocity;

    /**
     * Slop and minimum fling speed are read already scaled for the screen's density.
     */
    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    public float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Compares the raw action, which for multi-touch events also carries a pointer index; such
        // actions match no case and simply return true.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker for each gesture; the previous one was recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    LoggerHolder.getLogger().i(TAG, "Velocity tracker is null");
                }

                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX, dy = y - lastY;

                // Until dragging starts, lastX/lastY stay at the down point, so dx and dy measure
                // total travel from there. For example, with a slop of 8, a move of (5, 6) has
                // length √61 ≈ 7.8 and is still below it.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    // listener must be set before a drag, since it is called without a null check.
                    // The first call reports the whole distance since the down point; lastX/lastY
                    // then advance, so later calls report only each step.
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // A unit of 1000 makes the velocities pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are passed negated, so a finger moving right with
                            // positive vX reports a negative velocity.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    // Recycled on every up, whether or not a fling fired, so a tracker is never
                    // carried into the next gesture.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // Claims every event, so the caller keeps receiving the rest of the gesture.
        return true;
    }
}
