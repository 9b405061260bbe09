/*
 * Gives a ProgressBar the skin interface with day/night handling left empty and support for gray
 * mode only. applyGrayMode invalidates the view so the next draw reads the gray state, and draw
 * wraps the normal drawing in the gray layer while that state is on.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

public class SkinnableProgressBar extends ProgressBar implements SkinThemeable {

    public SkinnableProgressBar(Context context) {
        super(context);
    }

    public SkinnableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinnableProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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
        // Checked on every draw, so switching gray mode needs only the redraw that applyGrayMode
        // requests; restore runs after super.draw to close the gray layer's canvas state.
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
