/*
 * Switch that takes part in skin theming only through gray mode. When gray mode is on for this
 * view, draw() lays the gray layer first and then draws the switch.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

public class SkinnableSwitchCompat extends SwitchCompat implements SkinThemeable {

    public SkinnableSwitchCompat(Context context) {
        this(context, null);
    }

    /**
     * Calls the two-argument superclass constructor directly rather than the three-argument one,
     * keeping SwitchCompat's own default style.
     */
    public SkinnableSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinnableSwitchCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applyDayNight() {
    }


    public void applyGrayMode() {
    	// Triggers a redraw, so draw() re-checks gray mode.
    	invalidate();
    }

    public void addAttributeResource(int attrId, int resId) {
    }

    @Override
    public void draw(Canvas canvas) {
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.draw(canvas);
            // Popped only after super.draw, so the full switch is drawn under the gray layer's
            // canvas state.
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
