/*
 * ImageSpan that centres its drawable vertically on the line. draw shifts the drawable down by
 * half the free space between top and bottom, and getSize rewrites the font metrics around the
 * drawable's height. Both methods catch exceptions; draw then paints nothing, and getSize reports
 * a width of 20.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 可垂直居中的ImageSpan
 */
public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public VerticalCenterImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            // Uses bounds.bottom as the height. For example, top 0, bottom 60 and bounds bottom 40
            // give (60-0-40)/2+0 = 10.
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt p = paint.getFontMetricsInt();
                int fontHeight = p.bottom - p.top;
                int drHeight = rect.bottom - rect.top;
                // For example, a font height of 40 and a drawable height of 60 give centerY 30-10
                // = 20 and ascent -(30+10) = -40. The line then spans 60 px, matching the
                // drawable, raised by a quarter of the font height.
                int centerY = (drHeight / 2) - (fontHeight / 4);
                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.descent = centerY;
                fm.top = fm.ascent;
                fm.bottom = centerY;
            }
            // The advance width is bounds.right, which equals the drawable width when the left
            // bound is 0.
            return rect.right;
        }catch (Exception ex){
            return 20;
        }
    }

}
