/*
 * Common contract for a touch detector that reports drags, flings and scaling to a
 * GestureListener.
 */
package app.gesture2;

import android.view.MotionEvent;

public interface GestureDetector2 {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setListener(GestureListener listener);

}
