package com.rallerel.imgo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for avatars: the image loader always cuts what it loads into this view to a
 * circle. With its border enabled a ring is drawn around the circle (a selected avatar).
 */
public class GlideCircleImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean borderEnable;

    public GlideCircleImageView(Context context) {
        super(context);
    }

    public GlideCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderEnable(boolean enable) {
        if (borderEnable != enable) {
            borderEnable = enable;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!borderEnable) {
            return;
        }
        float stroke = 2 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(stroke);
        borderPaint.setColor(0xFFFF4500);
        float size = Math.min(getWidth(), getHeight());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (size - stroke) / 2f, borderPaint);
    }
}
