/*
 * Turns a stream of MotionEvents into drag, fling and scale calls on a TransformListener.
 * onTouchEvent passes each event first to a ScaleGestureDetector, which reports finite scale
 * factors with their focus point, and then to handleTouch. handleTouch tracks one active pointer,
 * its last position and a VelocityTracker that lives from down until up or cancel. A move becomes
 * a drag only once the offset from the last position reaches the touch slop, and from then on each
 * move reports its offset. On up after a drag, a velocity at or above the system minimum fling
 * velocity is reported, negated, as a fling.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.view.compat.ViewCompat2;

public class TouchGestureHandler {
    /**
     * Marks that no pointer is tracked; handleTouch then looks up pointer id 0 instead.
     */
    public static final int INVALID_POINTER_ID = -1;

    /**
     * Read from ViewConfiguration, so it is already scaled to the device; it is compared against
     * velocities computed per 1000 ms.
     */
    public final float minFlingVelocity;
    public final float touchSlop;
    public final ScaleGestureDetector scaleDetector;
    public TransformListener listener;
    /**
     * Obtained on down and recycled and set to null on up or cancel; each use checks for null so
     * events arriving without a tracker are still handled.
     */
    public VelocityTracker velocityTracker;
    public int activePointerId = INVALID_POINTER_ID;
    /**
     * Index of the active pointer within the current event, recomputed at the end of every
     * handleTouch call because pointer indices shift as fingers go up and down.
     */
    public int activePointerIndex = 0;
    /**
     * Reference point for the next move offset; it only advances while dragging, so before the
     * slop is crossed the offset keeps growing from the down position.
     */
    public float lastX, lastY;
    public boolean dragging;

    public TouchGestureHandler(Context context, TransformListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor is not passed on; returning false tells the detector
                // the event was not consumed, so the next factor is measured from the last
                // reported span.
                if (Float.isNaN((factor)) || Float.isInfinite(factor)) {
                    return false;
                } else {
                    TouchGestureHandler.this.listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on with this scale gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleGestureListener);
    }

    /**
     * If the stored index is not valid for this event, for example -1 from findPointerIndex, the
     * exception is caught and the first pointer's x is used.
     */
    public final float getActiveX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees every event first, so a pinch can also yield drag calls from
     * handleTouch; an IllegalArgumentException from either is swallowed and the event still counts
     * as handled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            scaleDetector.onTouchEvent(event);
            return handleTouch(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    public final boolean handleTouch(MotionEvent event) {
        // The mask strips the pointer index bits, so pointer down and up actions match the cases
        // below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                lastX = getActiveX(event);
                lastY = getActiveY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // The move that crosses the slop is itself reported: with touchSlop 8, a move of
                // dx 6, dy 8 from the down point gives length 10 and onDrag(6, 8); dragging then
                // stays true until the next down.
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Only moves that are part of a drag are added, so the fling velocity reflects
                    // the drag alone.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);

                        velocityTracker.addMovement(event);
                        // 1000 gives pixels per second, the unit of minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // Example: with minFlingVelocity 150, vX 300 and vY -1200 give a largest
                        // magnitude of 1200, so onFling is called with velocities -300 and 1200.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                // Recycled on every up, whether or not a fling was reported.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = ViewCompat2.getHighByte(event.getAction());
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the lifted pointer was the active one, the other of the first two
                    // pointers takes over, and lastX and lastY jump to it so the next move offset
                    // is measured from the new finger.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        // When no pointer is active, pointer id 0 is looked up; a missing id gives -1, which
        // getActiveX and getActiveY handle by falling back to the first pointer.
        activePointerIndex = event.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }
}
