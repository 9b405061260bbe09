package ui;

import android.view.View;

/**
 * Keeps the main page drawn under its translucent status bar: pages opened over it may clear the
 * decor view's layout flags, so they are set again each time it comes back.
 */
public final class DecorViewHelper {

    private DecorViewHelper() {
    }

    public static void apply(View decorView) {
        if (decorView == null) {
            return;
        }
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
