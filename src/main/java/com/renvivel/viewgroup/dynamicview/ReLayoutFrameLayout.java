/*
 * Behaves as a normal skinnable FrameLayout and logs, at debug level, the bounds of each layout
 * pass and each size change.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.renvivel.mgutil.SourceKitLogger;

/**
 * 当前类为继承 FrameLayout
 */
public class ReLayoutFrameLayout extends SkinnableFrameLayout {

    public static final int MAX_LAYOUT_LEVEL = 5;

    public ReLayoutFrameLayout(Context context) {
        super(context);

    }

    public ReLayoutFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ReLayoutFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public float startX;
    public float startY;
    public float endX;
    public float endY;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The parent lays out children first, so the logged left, top, right and bottom are the
        // bounds this pass used.
        super.onLayout(changed, left, top, right, bottom);
        SourceKitLogger.debug("lyzzzzz333","change_scene onLayout , left = " + left
                + " , top = " + top
                + " , right = " + right
                + " , bottom = " + bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Called with the new and previous width and height in pixels; the old values are 0 when
        // the view was just added.
        super.onSizeChanged(w, h, oldw, oldh);
        SourceKitLogger.debug("lyzzzzz333","change_scene onSizeChanged , newW = " + w
                + " , newH = " + h
                + " , oldw = " + oldw
                + " , oldh = " + oldh);
    }
}
