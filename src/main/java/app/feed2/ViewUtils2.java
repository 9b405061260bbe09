package app.feed2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.rallerel.oversea.main.common.utils.StatusBarTranslucentHelper;

import app.safe.UiUtil;
import app.ui2.StatusBarHelper;

/**
 * The view and window helpers of the culture (caltebex) pages, under the name those pages call
 * them by; each hands the work to the app's helper that does it.
 */
public final class ViewUtils2 {

    private ViewUtils2() {
    }

    /**
     * Adds the child at the end of the parent, moving it from any other parent first.
     */
    public static void addToParent(@Nullable ViewGroup parent, @Nullable View child) {
        viewutil.ViewUtils2.INSTANCE.attachView(parent, child, -1);
    }

    /**
     * Adds the child at the given index of the parent, moving it from any other parent first.
     */
    public static void addViewAt(@Nullable ViewGroup parent, @Nullable View child, int index) {
        viewutil.ViewUtils2.INSTANCE.attachView(parent, child, index);
    }

    /**
     * Adds the child unless the parent already holds it.
     */
    public static void addViewSafely(@Nullable ViewGroup parent, @Nullable View child) {
        if (parent != null && child != null && child.getParent() != parent) {
            viewutil.ViewUtils2.INSTANCE.attachView(parent, child, -1);
        }
    }

    public static void removeFromParent(@Nullable View child) {
        viewutil.ViewUtils2.INSTANCE.detachFromParent(child);
    }

    public static void setVisibilityIfChanged(@Nullable View view, int visibility) {
        UiUtil.setVisibilityIfChanged(view, visibility);
    }

    public static void setNavigationBarColor(Activity activity, @ColorInt int color, boolean isLightMode) {
        StatusBarHelper.setNavigationBarColor(activity, color, isLightMode);
    }

    /**
     * Content is drawn under a transparent status bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        StatusBarTranslucentHelper.setTranslucentStatusBar(activity);
    }
}
