/*
 * Callback receiving a view together with drag offsets dx and dy.
 */
package app.gesture;

import android.view.View;

public interface OnViewDragListener {
    void onViewDrag(View view, float dx, float dy);
}
