/*
 * Callback receiving a RectF that is passed as the new rectangle.
 */
package app.gesture;

import android.graphics.RectF;

public interface OnRectChangedListener {
    void onRectChanged(RectF newRect);
}
