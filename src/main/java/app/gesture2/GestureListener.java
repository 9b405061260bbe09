/*
 * Callbacks a gesture detector fires: movement deltas while dragging, a fling's start point and
 * velocity, and scale changes around a focus point.
 */
package app.gesture2;

public interface GestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
