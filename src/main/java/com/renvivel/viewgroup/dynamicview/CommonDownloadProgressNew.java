/*
 * Same button except the background is drawn only while outerBg is false; since outerBg starts
 * true, a new instance draws no background until setOuterBg(false) is called.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CommonDownloadProgressNew extends CommonDownloadProgress {

    public CommonDownloadProgressNew(Context context) {
        this(context, null);
    }

    public CommonDownloadProgressNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDownloadProgressNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The try covers calls before the first measure, when strokePaint is still null; otherwise the
     * colors follow the base class rule.
     */
    @Override
    public void drawBackground(Canvas canvas) {
        try {
            if (outerBg) {
                return;
            }
            if (progress != 0) {
                strokePaint.setColor(stopColor);
                strokePaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(roundRect, radius, radius, strokePaint);
            } else {

                strokePaint.setColor(bgColor);
                strokePaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(roundRect, radius, radius, strokePaint);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the flag and redraws, where the base class ignores it.
     */
    @Override
    public void setOuterBg(boolean outer) {
        outerBg = outer;
        invalidate();
    }
}
