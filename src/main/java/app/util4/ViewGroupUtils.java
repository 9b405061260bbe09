/*
 * Null-tolerant helpers for adding, removing and checking child views. Both add methods first
 * detach the view if this same parent already holds it, so re-adding moves it to the end instead
 * of failing. Null arguments make every method do nothing or return false.
 */
package app.util4;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupUtils {

    public static void addViewSafely(ViewGroup parent, View view) {
        if (parent != null && view != null) {
            // Only this parent is checked, so the view must not belong to a different parent when
            // addView runs.
            if (containsView(parent, view)) {
                removeViewSafely( parent, view);
            }
            parent.addView(view);
        }
    }

    public static void addViewWithParams(ViewGroup parent, View view, ViewGroup.LayoutParams lp) {
        if (parent != null && view != null) {
            if (containsView(parent, view)) {
                removeViewSafely(parent, view);
            }
            parent.addView(view, lp);
        }
    }

    public static boolean hasChildren( ViewGroup parent) {
        if (parent == null) {
            return false;
        }
        return parent.getChildCount() > 0;
    }

    public static boolean containsView(ViewGroup parent, View child) {
        // indexOfChild returns -1 for views that are not direct children, so nested descendants
        // count as absent.
        return parent != null && child != null && parent.indexOfChild(child) >= 0;
    }

    public static void removeViewSafely(ViewGroup parent, View view) {
        if (parent != null && view != null) {
            parent.removeView(view);
        }
    }
}
