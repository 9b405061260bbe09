package app.feed2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.oversea.main.common.utils.StatusBarTranslucentHelper;

import app.safe.UiUtil;
import app.ui2.StatusBarHelper;

/**
 * The view, dialog and window helpers that the pages call under the name ViewUtils2; each hands
 * the work to the app's helper that does it. Every member does nothing for a missing view or dialog.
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

    /**
     * Adds the child at the end of the parent, moving it from any other parent first.
     */
    public static void addView(@Nullable ViewGroup parent, @Nullable View child) {
        viewutil.ViewUtils2.INSTANCE.attachView(parent, child, -1);
    }

    /**
     * Adds the child at the end of the parent with the given layout params, moving it from any
     * other parent first.
     */
    public static void addView(@Nullable ViewGroup parent, @Nullable View child,
            @Nullable ViewGroup.LayoutParams params) {
        if (parent == null || child == null) {
            return;
        }
        viewutil.ViewUtils2.INSTANCE.detachFromParent(child);
        if (params == null) {
            parent.addView(child);
        } else {
            parent.addView(child, params);
        }
    }

    /** Same as {@link #addView(ViewGroup, View, ViewGroup.LayoutParams)}. */
    public static void addToParent(@Nullable ViewGroup parent, @Nullable View child,
            @Nullable ViewGroup.LayoutParams params) {
        addView(parent, child, params);
    }

    /**
     * Removes the child from the parent when the parent holds it.
     */
    public static void removeView(@Nullable ViewGroup parent, @Nullable View child) {
        app.view2.ViewUtils2.removeViewSafely(parent, child);
    }

    /** Same as {@link #removeView(ViewGroup, View)}. */
    public static void removeFromParent(@Nullable ViewGroup parent, @Nullable View child) {
        removeView(parent, child);
    }

    public static void setVisibility(@Nullable View view, int visibility) {
        viewutil.ViewUtils2.INSTANCE.setVisibility(view, visibility);
    }

    /**
     * Dismisses the dialog when it shows and its activity is still alive.
     */
    public static void dismiss(@Nullable Dialog dialog) {
        DialogUtils.dismissDialog(dialog);
    }

    /** Same as {@link #dismiss(Dialog)}. */
    public static void dismissSafely(@Nullable Dialog dialog) {
        dismiss(dialog);
    }

    /** Same as {@link #dismiss(Dialog)}. */
    public static void dismissDialog(@Nullable Dialog dialog) {
        dismiss(dialog);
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
