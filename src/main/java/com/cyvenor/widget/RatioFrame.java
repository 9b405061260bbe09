/*
 * Makes a FrameLayout keep a fixed width-to-height ratio by rewriting one of the two measure specs
 * before normal FrameLayout measuring. The ratio and which side drives the other come from XML
 * attributes at construction and can be changed later through the setters. With a positive ratio,
 * onMeasure takes the driving side's size from the parent and derives the other side as an exact
 * size. With a non-positive ratio, measuring falls back to plain FrameLayout behaviour.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rallerel.imgo.activity.res.WidgetStyleables;

public final class RatioFrame extends FrameLayout {
    private static final boolean DEFAULT_DEPEND_ON_WIDTH = true;
    private static final float DEFAULT_ASPECT_RATIO = 1.0F;

    private boolean dependOnWidth;
    private float aspectRatio;

    public RatioFrame(Context context) {
        this(context, null);
    }

    public RatioFrame(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RatioFrame(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Reads attribute 0 as the "depends on width" flag and attribute 1 as the ratio. Each
        // falls back to its default (width-driven, 1.0) when the attribute is missing.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, WidgetStyleables.RatioFrame);
        this.dependOnWidth = typedArray.getBoolean(0, DEFAULT_DEPEND_ON_WIDTH);
        this.aspectRatio = typedArray.getFloat(1, DEFAULT_ASPECT_RATIO);
        typedArray.recycle();
    }

    public void setDependOnWidth(boolean dependOnWidth) {
        if (this.dependOnWidth != dependOnWidth) {
            this.dependOnWidth = dependOnWidth;

            invalidate();
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float ratio) {
        // Ratios of zero or below are ignored, so the stored ratio can only become non-positive
        // through the XML attribute.
        if (Float.compare(ratio, 0F) > 0) {
            aspectRatio = ratio;

            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dividing by a zero ratio below would give an infinite height, so a non-positive ratio
        // skips the ratio logic entirely.
        if (Float.compare(aspectRatio, 0F) <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The driving side keeps its original mode, and only the derived side is forced to
        // EXACTLY. For example, width 300 with ratio 1.5 gives height 300 / 1.5 = 200.
        // Height-driven with height 200 and ratio 1.5 gives width 300.
        if (dependOnWidth) {
            heightMode = MeasureSpec.EXACTLY;
            heightSize = (int) ((float) widthSize / aspectRatio);
        } else {
            widthMode = MeasureSpec.EXACTLY;
            widthSize = (int) ((float) heightSize * aspectRatio);
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
