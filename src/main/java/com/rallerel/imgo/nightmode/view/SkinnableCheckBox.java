/*
 * Checkbox that draws through a gray layer whenever ViewGrayUtils reports gray mode for it. It
 * ignores attribute resources and day/night switches, so its only skin reaction is a redraw in
 * gray mode.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

public class SkinnableCheckBox extends AppCompatCheckBox implements SkinThemeable {
    public SkinnableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SkinnableCheckBox(Context context) {
        super(context);
    }

    public SkinnableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addAttributeResource(int attr, int resId) {
    }

    @Override
    public void applyDayNight() {
    }

    @Override
    public void applyGrayMode() {
        // Nothing is cached, so a redraw is enough for draw() to check the gray state again.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // In gray mode the content is drawn through a gray layer that is restored afterwards
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.draw(canvas);
            // Must come after super.draw so the checkbox's own pixels land inside the gray layer
            // and are grayed.
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
