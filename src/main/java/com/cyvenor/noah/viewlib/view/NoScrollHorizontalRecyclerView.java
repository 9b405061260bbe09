/*
 * RecyclerView that always reports it cannot scroll horizontally. Parents that check child
 * scrollability, such as an enclosing ViewPager, therefore treat horizontal drags as theirs.
 */
package com.cyvenor.noah.viewlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollHorizontalRecyclerView extends RecyclerView {
    public NoScrollHorizontalRecyclerView(Context context) {
        super(context);
    }

    public NoScrollHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    /**
     * The direction is ignored, and both directions report false.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
