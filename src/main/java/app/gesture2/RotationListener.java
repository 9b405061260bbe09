/*
 * Receives each rotation step in degrees with its focus point, then one call when the gesture
 * ends.
 */
package app.gesture2;

public interface RotationListener {
    void onRotate(int angle, int focusX, int focusY);
    void onRotationEnd(int focusX, int focusY);
}
