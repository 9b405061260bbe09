package com.rallerel.oversea.play.vod.barrage.ui.praise;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * 确认導航欄的一些狀態
 */
public class NavigationBarUtils {

    /**
     * -1 means not looked up yet. It stays -1 when the system dimen is missing, so the lookup runs
     * again on the next call.
     */
    public static int cachedNavigationBarHeight = -1;

    public interface NavigationStateListener {
        /**
         * @param show 是否顯示
         * @param l    左側inset
         * @param t    頂部inset
         * @param r    右側inset
         * @param b    下方inset
         */
        void onNavigationState(boolean show, int l, int t, int r, int b);
    }

    /** What {@link #adapt} pads the window's content by, and whether the window goes immersive. */
    public interface Listener {
        int left();

        int right();

        int bottom();

        boolean immersion();
    }

    /**
     * Keeps the window's content clear of the navigation bar: while the bar shows, each side is
     * padded by the bar's inset on it plus the listener's amount for that side; while it is hidden,
     * by the listener's amounts alone. With immersion the window hides the bars and lays out under
     * them.
     */
    public static void adapt(Context context, Window window, final Listener listener) {
        if (context == null || window == null || listener == null) {
            return;
        }
        final View decor = window.getDecorView();
        if (listener.immersion()) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        final View content = decor.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.setPadding(listener.left(), 0, listener.right(), listener.bottom());
        listenNavigationState(context, window, (show, l, t, r, b) -> {
            if (show) {
                content.setPadding(l + listener.left(), 0, r + listener.right(), b + listener.bottom());
            } else {
                content.setPadding(listener.left(), 0, listener.right(), listener.bottom());
            }
        });
    }

    public static int getNavigationBarHeight(Context context) {
        if (cachedNavigationBarHeight == -1) {
            if (context == null) {
                // A null context returns 0 without caching, so a later call with a context still
                // resolves the height.
                return 0;
            }

            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                cachedNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        return cachedNavigationBarHeight;
    }

    public static void listenNavigationState(Context context, Window window, final NavigationStateListener listener) {
        if (context == null || window == null) {
            return;
        }

        final int navigationStateHeight = getNavigationBarHeight(context);
        // This replaces any insets listener already on the decor view, and the insets are returned
        // unconsumed.
        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                int l = 0, t = 0, r = 0, b = 0;
                boolean hasNavigationBar = false;
                if (insets != null) {
                    l = insets.getSystemWindowInsetLeft();
                    t = insets.getSystemWindowInsetTop();
                    r = insets.getSystemWindowInsetRight();
                    b = insets.getSystemWindowInsetBottom();
                    // A bar counts as shown when any one side's inset equals the bar height. A -1
                    // height never matches, so this stays false.
                    hasNavigationBar = (l == navigationStateHeight)
                            || (t == navigationStateHeight)
                            || (r == navigationStateHeight)
                            || (b == navigationStateHeight);
                }
                if (listener != null) {
                    listener.onNavigationState(hasNavigationBar, l, t, r, b);
                }
                return insets;
            }
        });
    }
}
