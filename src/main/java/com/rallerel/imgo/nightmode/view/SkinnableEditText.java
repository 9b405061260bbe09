/*
 * Edit text that draws through a gray layer when ViewGrayUtils reports gray mode for it. It takes
 * no part in attribute mapping or day/night switching, so applyGrayMode only forces a redraw.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

import res.ResourceRefs;

public class SkinnableEditText extends AppCompatEditText implements SkinThemeable {
    public SkinnableEditText(Context context) {
        this(context, null);
    }

    public SkinnableEditText(Context context, AttributeSet attrs) {
        // Passes the edit-text style attribute as the default, so XML inflation gets the usual
        // edit-text look without an explicit style.
        this(context, attrs, ResourceRefs.Attr.editTextStyle);
    }

    public SkinnableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addAttributeResource(int attr, int resId) {

    }

    @Override
    public void applyDayNight() {
    }

    @Override
    public void applyGrayMode() {
        // draw() reads the gray state on every pass, so invalidating is enough to switch between
        // gray and normal drawing.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // In gray mode the content is drawn through a gray layer that is restored afterwards
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.draw(canvas);
            // Called only after super.draw, so the text and background are drawn inside the gray
            // layer.
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
