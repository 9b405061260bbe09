/*
 * Caps the measured size of a skinnable RecyclerView. The constructor reads an optional maximum
 * width and height from XML attributes. onMeasure lets normal measurement run, then shrinks either
 * dimension that exceeds its cap.
 */
package com.cyvenor.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;

import o3.ResourceRefs;

/**
 * 可以限制最大宽高的RecyclerView
 */
public class MaxRecyclerView extends SkinnableRecyclerView {

    /**
     * Pixel caps; zero, the value when the attribute is absent, means no limit on that axis.
     */
    public int maxWidth;
    public int maxHeight;

    public MaxRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        try {
            // A failure while reading is printed and leaves the caps at zero; the typed array is
            // recycled in every case.
            typedArray = context.obtainStyledAttributes(attrs, ResourceRefs.Styleable.MaxRecyclerView);
            if (typedArray.hasValue(ResourceRefs.Styleable.MaxRecyclerView_maxWidth)) {
                maxWidth = typedArray.getDimensionPixelOffset(ResourceRefs.Styleable.MaxRecyclerView_maxWidth, 0);
            }
            if (typedArray.hasValue(ResourceRefs.Styleable.MaxRecyclerView_maxHeight)) {
                maxHeight = typedArray.getDimensionPixelOffset(ResourceRefs.Styleable.MaxRecyclerView_maxHeight, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // With maxHeight 300, a measured height of 480 is reported as 300, while 200 stays 200; a
        // dimension is only ever shrunk, never grown.
        if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
            width = maxWidth;
        }
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            height = maxHeight;
        }

        setMeasuredDimension(width, height);
    }
}
