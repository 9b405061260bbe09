/*
 * Callback receiving a drag as horizontal and vertical offsets, dx and dy.
 */
package app.gesture;

public interface OnDragListener {
    void onDrag(float dx, float dy);
}
