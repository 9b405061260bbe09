/*
 * Receives drag offsets, a fling's start point and velocity, and scale factors with their focus.
 */
package app.gesture;

public interface TransformListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float dScaleFactor, float focusX, float focusY);
}
