/*
 * Tests whether two rectangles overlap, building one of them from a corner plus width and height.
 */
package com.renvivel.viewgroup.interactview;

import android.graphics.Rect;

public class RectUtil {
    /**
     * Rect.intersect replaces a with the overlap when they meet, so a caller's own Rect is
     * changed. Null input returns false, and rectangles that only share an edge do not count.
     */
    public static boolean intersects(Rect a, Rect b) {
        if (a == null || b == null) {
            return false;
        }
        return a.intersect(b);
    }


    /**
     * The critical area is given by its corners rather than a size; both rectangles are new, so
     * nothing the caller holds is changed.
     */
    public static boolean overlaps(int x, int y, int width, int height, int criticalX, int criticalY, int criticalXTo, int criticalYTo) {
        Rect rect = createRect(x, y, width, height);
        Rect criticalRect = new Rect(criticalX, criticalY, criticalXTo, criticalYTo);
        return intersects(rect, criticalRect);
    }

    /**
     * Right and bottom are exclusive edges: x 10 with width 30 gives left 10 and right 40.
     */
    public static Rect createRect(int x, int y, int width, int height) {
        Rect rect = new Rect();
        rect.left = x;
        rect.top = y;
        rect.right = (x + width);
        rect.bottom = (y + height);
        return rect;
    }
}
