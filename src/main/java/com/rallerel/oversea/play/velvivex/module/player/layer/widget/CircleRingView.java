/*
 * Draws a progress ring: a faint full circle with a stronger arc over it whose sweep follows a
 * value from 0 to 100. It draws only while setVisibility has marked it visible. The paints and
 * bounds are made on the first visible draw and reused afterwards.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import app.res.ResourceIds;
import display.DensityUtils;

/*
    圆环
 */
public class CircleRingView extends SkinnableView {

    public Paint ringPaint;
    public Paint progressPaint;

    public int progressDegrees;

    /**
     * Inset from each edge in raw pixels, while ringStrokeWidth is in dp and is converted when the
     * paints are made.
     */
    public float ringPadding = 3.5f;
    public float ringStrokeWidth = 2.5f;

    public boolean visible = false;

    public RectF arcBounds;

    public CircleRingView(Context context) {
        this(context, null);
    }

    public CircleRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each object is built only once, so the stroke width and colors come from the values present
     * at the first call.
     */
    public final void initPaints(Context context) {
        if (ringPaint == null) {
            ringPaint = new Paint();
            ringPaint.setStrokeWidth(DensityUtils.toPixelsFromDp(context, ringStrokeWidth));
            ringPaint.setAntiAlias(true);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_FF4500_20));
        }
        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setStrokeWidth(DensityUtils.toPixelsFromDp(context, ringStrokeWidth));
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_FF4500));
        }

        if (arcBounds == null) {
            arcBounds = new RectF();
        }
    }

    public void setRingDimensions(float strokeWidth, float padding) {
        ringStrokeWidth = strokeWidth;
        ringPadding = padding;
        // postInvalidate lets this be called from off the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible) {
            return;
        }
        initPaints(getContext());

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // The bounds fill the view minus the padding on every side, so a view that isn't square
        // gives an oval.
        arcBounds.left = ringPadding;
        arcBounds.top = ringPadding;
        arcBounds.right = viewWidth - ringPadding;
        arcBounds.bottom = viewHeight - ringPadding;

        float x = (viewWidth >> 1);
        float y = (viewHeight >> 1);

        // Rotating 90° clockwise about the centre moves the arcs' 0° start from three o'clock to
        // six o'clock, so progress grows clockwise from the bottom. The reverse rotation
        // afterwards restores the canvas.
        canvas.rotate(90, x, y);
        //绘制圆环
        canvas.drawArc(arcBounds, 0, 360, false, ringPaint);
        //绘制进度条
        canvas.drawArc(arcBounds, 0, progressDegrees, false, progressPaint);
        canvas.rotate(-90, x, y);
    }

    public void setProgressValue(long value) {
        if (value <= 0) {
            progressDegrees = 0;
        } else if (value >= 100) {
            progressDegrees = 360;
        } else {
            // Example: 25 gives 25 / 100 * 360 = 90 degrees, a quarter ring; the int cast drops
            // any fraction.
            progressDegrees = (int) (value / 100f * 360);
        }
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // The flag is set before super.setVisibility, so the redraw posted here already sees it.
        if (visibility == View.VISIBLE) {
            visible = true;
            postInvalidate();
        } else {
            visible = false;
        }
        super.setVisibility(visibility);
    }
}
