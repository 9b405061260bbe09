/*
 * Centers the left compound drawable and the text together as one block. onDraw measures the
 * drawable plus its padding plus the text, then shifts the canvas by half the leftover width
 * before the normal drawing.
 */
package com.cyvenor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 居中显示drawableLeft
 */
@SuppressLint("AppCompatCustomView")
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables is the left drawable; the top, right and bottom
        // drawables are not measured.
        Drawable[] drawables = getCompoundDrawables();

        // 取得drawableLeft,并计算其宽度
        float drawableWidth = 0;

        Drawable leftDrawable = null;
        if (drawables != null && drawables.length > 0) {
            leftDrawable = drawables[0];
        }
        if (leftDrawable != null) {
            drawableWidth += leftDrawable.getIntrinsicWidth();
            drawableWidth += getCompoundDrawablePadding();
        }
        // Measures the whole text as one run, so the centering matches single-line text.
        float textWidth = getPaint().measureText(getText().toString());
        float bodyWidth = textWidth + drawableWidth;

        // 居中绘制
        canvas.translate((getWidth() - bodyWidth) / 2, 0);
        // Example: width 300, text 120 and drawable 24 plus padding 8 give a body of 152, so the
        // content shifts right by 74.
        super.onDraw(canvas);
    }
}
