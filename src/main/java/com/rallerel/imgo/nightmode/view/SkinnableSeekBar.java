/*
 * SeekBar that takes part in skin theming only through gray mode: draw() puts the gray layer under
 * the normal drawing when gray mode is on for this view.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

public class SkinnableSeekBar extends AppCompatSeekBar implements SkinThemeable {
    public SkinnableSeekBar(Context context) {
        super(context);
    }

    public SkinnableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinnableSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applyDayNight() {
    }


    /**
     * Triggers a redraw, so draw() re-checks gray mode.
     */
    public void applyGrayMode() {
    	invalidate();
    }

    public void addAttributeResource(int attrId, int resId) {
    }

    @Override
    public void draw(Canvas canvas) {
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.draw(canvas);
            // Popped only after super.draw, so the whole seek bar is drawn under the gray layer's
            // canvas state.
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
