/*
 * Contract for choosing a TouchHandler based on a given MotionEvent.
 */
package app.touch;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TouchHandlerFactory {
    /**
     * May return null, meaning no handler is created for that event.
     */
    @Nullable
    TouchHandler createTouchHandler(@NotNull MotionEvent event);
}
