package notch;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the display cutout (notch) of a view's window and keeps what it found in
 * {@link NotchInfo}.
 */
public final class NotchHelper {

    private NotchHelper() {
    }

    /** The last cutout read by {@link #hasNotch}; zeros until a notch was seen. */
    public static final class NotchInfo {
        public static boolean hasNotch;
        /** Height of the cutout's top safe inset, in pixels. */
        public static int notchHeight;
        /** Width of the widest side safe inset, in pixels. */
        public static int notchWidth;
        public static int topInset;
        public static int statusBarInset;
        /** The cutout's safe insets on each side, in pixels. */
        public static int safeLeft;
        public static int safeTop;
        public static int safeRight;
        public static int safeBottom;
        /** The widest of the window's side and bottom system insets (the navigation bar). */
        public static int navBarInset;

        private NotchInfo() {
        }
    }

    /** True if the view's window has a display cutout; updates {@link NotchInfo}. */
    public static boolean hasNotch(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            NotchInfo.hasNotch = false;
            return false;
        }
        NotchInfo.hasNotch = true;
        NotchInfo.topInset = cutout.getSafeInsetTop();
        NotchInfo.notchHeight = cutout.getSafeInsetTop();
        NotchInfo.notchWidth = Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
        NotchInfo.statusBarInset = insets.getSystemWindowInsetTop();
        NotchInfo.safeLeft = cutout.getSafeInsetLeft();
        NotchInfo.safeTop = cutout.getSafeInsetTop();
        NotchInfo.safeRight = cutout.getSafeInsetRight();
        NotchInfo.safeBottom = cutout.getSafeInsetBottom();
        NotchInfo.navBarInset = Math.max(insets.getSystemWindowInsetBottom(),
                Math.max(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetRight()));
        return true;
    }

    /** Forgets the last cutout and asks the view's window for its insets again. */
    public static void resetView(View view) {
        NotchInfo.hasNotch = false;
        NotchInfo.notchHeight = 0;
        NotchInfo.notchWidth = 0;
        NotchInfo.topInset = 0;
        NotchInfo.statusBarInset = 0;
        NotchInfo.safeLeft = 0;
        NotchInfo.safeTop = 0;
        NotchInfo.safeRight = 0;
        NotchInfo.safeBottom = 0;
        NotchInfo.navBarInset = 0;
        if (view != null) {
            view.requestApplyInsets();
        }
    }
}
