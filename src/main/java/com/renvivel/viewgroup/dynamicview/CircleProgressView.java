/*
 * Draws a round progress badge: a filled inner circle, a full background ring around it, and,
 * while progress is above zero, a foreground arc with a skip label from a string resource. The arc
 * grows clockwise from the top in proportion to progress / maxProgress. Sizes and colors are read
 * from XML once in the constructor, and the paints are built from them straight after. Changing
 * the color or radius fields later therefore does not reach the paints. setProgress stores the
 * value and requests a redraw through postInvalidate; setInteraction only stores its flag.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import app.resource.ResourceIds;

public class CircleProgressView extends SkinnableView {
    public Paint circlePaint;
    public Paint ringBgPaint;
    public Paint ringPaint;

    public Paint textPaint;

    public int circleColor;//内层圆的颜色
    public int ringBgColor;//圆环背景的颜色
    public int ringColor;//圆环的颜色
    public int textColor;

    public float radius;//半径

    /**
     * The stroke is centered on its path, so radius + strokeWidth / 2 puts the ring's inner edge
     * on the circle's edge. For example, radius 80 and stroke 10 give arcRadius 85, with the ring
     * spanning 80 to 90.
     */
    public float arcRadius;//圆环半径

    public float strokeWidth;//圆环宽度

    /**
     * Not clamped by setProgress. onDraw compares it only with zero and divides it by maxProgress.
     */
    public int progress;//进度
    public int maxProgress = 100;//最大进度
    public int centerX;
    public int centerY;
    public float textHeight;
    public float skipTextWidth;
    /**
     * When true, the skip label is drawn even while progress is zero.
     */
    public boolean interactive = false;//是否可以交互

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleProgressViewStyle, 0, 0);
        // getDimension returns pixels, and these fallbacks (80, 10) are used as raw pixel values.
        radius = typedArray.getDimension(ResourceIds.Styleable.CircleProgressViewStyle_radius, 80);
        strokeWidth = typedArray.getDimension(ResourceIds.Styleable.CircleProgressViewStyle_strokeWidth, 10);
        circleColor = typedArray.getColor(ResourceIds.Styleable.CircleProgressViewStyle_circleColor, Color.WHITE);
        ringColor = typedArray.getColor(ResourceIds.Styleable.CircleProgressViewStyle_ringColor, Color.WHITE);
        textColor = typedArray.getColor(ResourceIds.Styleable.CircleProgressViewStyle_textColor, Color.WHITE);
        ringBgColor = typedArray.getColor(ResourceIds.Styleable.CircleProgressViewStyle_ringBgColor, Color.WHITE);
        typedArray.recycle();
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);


        ringBgPaint = new Paint();
        ringBgPaint.setAntiAlias(true);
        ringBgPaint.setColor(ringBgColor);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidth);


        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // Text size is three fifths of the radius, e.g. 80 gives 48 px.
        textPaint.setTextSize(radius * 3 / 5);
        textPaint.setShadowLayer(2, 1, 1, Color.parseColor("#000000"));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height rounded up. onDraw uses a quarter of it to lower the baseline so the
        // text sits near the vertical center.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Recomputed on each draw so the badge follows size changes.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        RectF f = new RectF();
        f.left = centerX - arcRadius;
        f.top = centerY - arcRadius; //设置圆环的形状大小的矩形
        // Equals centerX + arcRadius, written as left edge plus diameter; bottom works the same
        // way.
        f.right = centerX - arcRadius + arcRadius * 2;
        f.bottom = centerY - arcRadius + arcRadius * 2;

        canvas.drawArc(f, 0, 360, false, ringBgPaint);

        if (progress > 0) {
            RectF r = new RectF();
            r.left = centerX - arcRadius;
            r.top = centerY - arcRadius; //设置圆环的形状大小的矩形
            r.right = centerX - arcRadius + arcRadius * 2;
            r.bottom = centerY - arcRadius + arcRadius * 2;
            // Starts at -90 degrees (the top) and sweeps clockwise. For example, progress 25 of
            // 100 gives 90 degrees, reaching the right side.
            canvas.drawArc(r, -90, ((float) progress / (float) maxProgress) * 360, false, ringPaint);
            String text = getContext().getResources().getString(ResourceIds.StringRes2.mgmi_boot_ad_skip);
            skipTextWidth = textPaint.measureText(text, 0, text.length());
            // Subtracting half the measured width centers the text horizontally.
            canvas.drawText(text, centerX - skipTextWidth / 2, centerY + textHeight / 4, textPaint);
        } else {
            if (interactive) {
                String text = getContext().getResources().getString(ResourceIds.StringRes2.mgmi_boot_ad_skip);
                skipTextWidth = textPaint.measureText(text, 0, text.length());
                canvas.drawText(text, centerX - skipTextWidth / 2, centerY + textHeight / 4, textPaint);
            }
        }
    }

    /**
     * Takes a duration in ms. A positive value fades alpha from 0 to 1 and changes only alpha,
     * leaving visibility as it is. Zero or less, or any throwable, shows the view fully opaque and
     * VISIBLE at once.
     */
    public void setAppearAnim(int duration) {

        try {
            if (duration > 0) {
                setAlpha(0);
                ObjectAnimator oa = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
                oa.setDuration(duration);
                oa.start();
            } else {
                setAlpha(1);
                setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            setAlpha(1);
            setVisibility(View.VISIBLE);
        }


    }

    public void setInteraction(boolean bo) {
        interactive = bo;
    }


    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }
}
