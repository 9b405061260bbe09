/*
 * Callback contract that takes a non-null Android MotionEvent and returns a boolean.
 */
package app.touch;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface TouchHandler {
    boolean onTouchEvent(@NotNull MotionEvent motionEvent);
}
