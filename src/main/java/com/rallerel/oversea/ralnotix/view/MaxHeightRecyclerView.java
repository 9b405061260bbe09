/*
 * A RecyclerView that, once given a positive maximum height, measures itself to fit its content
 * but no taller than that height. At zero, the field default, it measures exactly like its parent
 * class.
 */
package com.rallerel.oversea.ralnotix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;

/**
 * 可设置最大高度的 RecyclerView
 */
public class MaxHeightRecyclerView extends SkinnableRecyclerView {


    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int maxHeight;

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight>0){
            // Replaces the parent's height spec outright: with maxHeight 400 and a parent spec of
            // EXACTLY 600, the list is told it may use at most 400.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, heightSpec);
        }else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
