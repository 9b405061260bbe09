/*
 * Minimal detector contract: consume a touch event and tell whether a gesture is under way.
 */
package app.gesture2;

import android.view.MotionEvent;

public interface TouchDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isInProgress();

}
