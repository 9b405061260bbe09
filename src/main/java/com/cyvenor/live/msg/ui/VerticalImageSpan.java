/*
 * An ImageSpan that centers its drawable vertically on the text line.
 */
package com.cyvenor.live.msg.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 使用ImageSpan垂直居中显示
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable mDrawable) {
        super(mDrawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // With drawable height 26 and font height 40: centerY is 13 and fontCenterY 10, so ascent
        // is -23 and descent 3, giving a line exactly 26 pixels tall.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int fontCenterY = fontHeight / 4;

            int alignCenterY = centerY - fontCenterY;
            //居中对齐
            fm.ascent = -(centerY + fontCenterY);
            fm.top = fm.ascent;
            fm.bottom = alignCenterY;
            fm.descent = alignCenterY;
        }
        // Width is the right edge of the bounds, which equals the width when bounds start at 0, as
        // ChatListFactory sets them.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centers the drawable in the line box: top 0, bottom 40 and a 26-pixel drawable give an
        // offset of 7.
        int transY = top + (bottom - top - b.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
