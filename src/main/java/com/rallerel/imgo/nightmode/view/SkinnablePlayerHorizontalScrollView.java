/*
 * Provides a HorizontalScrollView for the player that takes no part in skin or day/night changes
 * but can be drawn in gray. applyGrayMode only requests a redraw, and draw checks the gray state
 * on each pass.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

/**
 * 播放器专用HorizontalScrollView，不换肤，支持置灰
 */

public class SkinnablePlayerHorizontalScrollView extends HorizontalScrollView implements SkinThemeable {
    public SkinnablePlayerHorizontalScrollView(Context context) {
        super(context);
    }

    public SkinnablePlayerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinnablePlayerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing: attribute resources are not recorded, and applyDayNight below is empty as
     * well.
     */
    @Override
    public void addAttributeResource(int attrId, int resId) {

    }

    @Override
    public void applyDayNight() {

    }

    @Override
    public void applyGrayMode() {
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The gray layer is set up before super.draw, so the content and scrolled children are
        // drawn inside it; the restore afterwards is paired with that setup.
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
