package com.cyvenor.widget.flex;

import android.graphics.Point;
import android.view.View;

/**
 * Measures a view at the size it asks for, before it is laid out, so that a flex row knows how
 * much room an item takes.
 */
public class ViewMeasure {

    /**
     * The view's wanted width (x) and height (y), measured without constraints; (0, 0) for null.
     */
    public Point measure(View view) {
        Point size = new Point();
        if (view == null) {
            return size;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        size.x = view.getMeasuredWidth();
        size.y = view.getMeasuredHeight();
        return size;
    }
}
