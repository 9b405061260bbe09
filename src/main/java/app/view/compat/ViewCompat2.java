/*
 * Static helpers that extract bits 8 to 15 of an int and post a Runnable to run on a View's next
 * animation frame.
 */
package app.view.compat;

import android.annotation.TargetApi;
import android.view.View;

public class ViewCompat2 {

    public static final int DEFAULT_VALUE = 0x10;

    /**
     * Example: 0x1234 masked with 0xff00 gives 0x1200, and shifting right by 8 returns 0x12.
     */
    public static int getHighByte(int value) {
        return readHighByte(value);
    }

    @TargetApi(5)
    public static int readHighByteLegacy(int value) {
        return (value & 0x0000ff00) >> 8;
    }

    @TargetApi(11)
    public static int readHighByte(int value) {
        return (value & 0x0000ff00) >> 8;
    }

    public static void postCompat(View view, Runnable runnable) {
        postOnAnimation(view, runnable);
    }

    @TargetApi(16)
    public static void postOnAnimation(View view, Runnable runnable) {
        // View.postOnAnimation exists from API 16, which the annotation marks.
        view.postOnAnimation(runnable);
    }
}
