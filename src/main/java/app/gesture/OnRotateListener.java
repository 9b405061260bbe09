/*
 * Callback receiving a rotation change plus the x and y of its centre.
 */
package app.gesture;

public interface OnRotateListener {
    void onRotate(float dRotation, float centerX, float centerY);
}
