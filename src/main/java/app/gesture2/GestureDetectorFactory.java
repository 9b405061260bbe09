/*
 * Builds a DefaultGestureDetector for the given context and attaches the listener before returning
 * it, so callers get a ready detector.
 */
package app.gesture2;

import android.content.Context;

public final class GestureDetectorFactory {

    public static GestureDetector2 create(Context viewContext, GestureListener listener) {
        GestureDetector2 gestureDetector2 = new DefaultGestureDetector(viewContext);
        gestureDetector2.setListener(listener);
        return gestureDetector2;
    }
}
