package util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util6.ViewUtils3;

/**
 * Null-safe view helpers of the ad views; {@link ViewUtils3} does the work.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisibilitySafe(View view, int visibility) {
        ViewUtils3.setVisibilitySafe(view, visibility);
    }

    public static void setAlphaSafe(View view, float alpha) {
        ViewUtils3.setAlphaSafe(view, alpha);
    }

    public static void setTextSafe(TextView view, CharSequence text) {
        ViewUtils3.setTextSafe(view, text);
    }

    public static boolean isShownInWindow(View view) {
        return ViewUtils3.isShownInWindow(view);
    }

    /** True if the view exists and is set VISIBLE. */
    public static boolean isVisibleState(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void removeChildView(ViewGroup parent, View child) {
        ViewUtils3.removeChildView(parent, child);
    }

    public static void removeViewSafe(ViewGroup parent, View child) {
        ViewUtils3.removeChildView(parent, child);
    }

    public static void addViewSafely(ViewGroup parent, View child) {
        ViewUtils3.addViewSafely(parent, child);
    }

    public static void addViewWithParams(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        ViewUtils3.addViewWithParams(parent, child, params);
    }

    public static void addViewSafe(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        ViewUtils3.addViewWithParams(parent, child, params);
    }

    public static void expandTouchArea(View view, int extra) {
        ViewUtils3.expandTouchArea(view, extra);
    }
}
