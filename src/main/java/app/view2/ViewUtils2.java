/*
 * Adds and removes child views of a ViewGroup, checking for null and for membership first.
 */
package app.view2;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils2 {

    public static void addViewSafely(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        if (parent != null && child != null) {
            // A child already in this parent is removed first so addView can put it back with the
            // new params. Nothing is done if either view is null.
            if (containsView(parent, child)) {
                removeViewSafely(parent, child);
            }

            parent.addView(child, params);
        }
    }

    public static boolean containsView(ViewGroup parent, View child) {
        return parent != null && child != null && parent.indexOfChild(child) >= 0;
    }

    public static void removeViewSafely(ViewGroup parent, View child) {
        if (containsView(parent, child)) {
            parent.removeView(child);
        }
    }
}
