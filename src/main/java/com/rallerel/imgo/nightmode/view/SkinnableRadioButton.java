/*
 * Radio button that takes part in skin theming only through gray mode: when gray mode is on for
 * this view, draw() draws the gray layer first and then the normal button on top. Day/night
 * switches and attribute mappings are accepted and ignored.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

import resources.ResourceRefs;

/**
 * RadioButton
 */
public class SkinnableRadioButton extends AppCompatRadioButton implements SkinThemeable {
    public SkinnableRadioButton(Context context) {
        this(context, null);
    }

    /**
     * Passes the theme's radio button style attribute as the default, so a button inflated from
     * XML still gets the standard radio styling.
     */
    public SkinnableRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceRefs.Attr.radioButtonStyle);
    }

    public SkinnableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applyDayNight() {
    }

    /**
     * Forces a redraw, so draw() checks gray mode again.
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
            // Runs after super.draw, so the whole button is drawn under the canvas state the gray
            // layer set up before that state is popped.
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
