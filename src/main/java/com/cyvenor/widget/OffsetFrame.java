/*
 * A FrameLayout that measures itself as usual and then adds fixed horizontal and vertical offsets
 * to the result. This makes it larger than its content needs, or smaller for negative values. The
 * offsets come from XML attributes in the constructor and can be changed through the setters.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;

public final class OffsetFrame extends FrameLayout {


    /**
     * 水平偏移值
     */
    private int offsetWidth;
    /**
     * 垂直偏移值
     */
    private int offsetHeight;

    public OffsetFrame(@NonNull Context context) {
        this(context, null);
    }

    public OffsetFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OffsetFrame(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedValue = context.obtainStyledAttributes(attrs, R.styleable.OffsetFrame);
        // Index 1 of the OffsetFrame styleable array holds the width offset and index 0 the height
        // offset; both default to 0 px when absent.
        offsetWidth = typedValue.getDimensionPixelSize(1, 0);
        offsetHeight = typedValue.getDimensionPixelSize(0, 0);
        typedValue.recycle();
    }


    /**
     * 设置水平偏移值
     *
     * @param offsetWidth 水平偏移值
     */
    public void setOffsetWidth(int offsetWidth) {
        // An equal value returns early to avoid a redraw.
        if (this.offsetWidth == offsetWidth) {
            return;
        }

        this.offsetWidth = offsetWidth;
        invalidate();
    }

    /**
     * 设置垂直偏移值
     *
     * @param offsetHeight 垂直偏移值
     */
    public void setOffsetHeight(int offsetHeight) {
        if (this.offsetHeight == offsetHeight) {
            return;
        }

        this.offsetHeight = offsetHeight;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the original specs and the offsets are added afterward, so
        // the extra space is not given to the children. For example, a measured 100×40 with
        // offsets 8 and 4 ends at 108×44.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //在测量尺寸上加上偏移值
        setMeasuredDimension(getMeasuredWidth() + offsetWidth, getMeasuredHeight() + offsetHeight);
    }

}
