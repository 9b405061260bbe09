/*
 * Sizes a pager to the height of its tallest child: onMeasure measures each current child with an
 * unbounded height, keeps the largest measured height, and passes that value to the parent's
 * measure as an exact height.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class DynamicHeightViewPager extends ViewPagerNoScroll {

    public DynamicHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public DynamicHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @WithTryCatchRuntime
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // UNSPECIFIED lets each child report its natural height instead of being clamped by
            // the incoming spec. With no children the loop never runs and the pager is measured at
            // height zero.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > measuredHeight) {
                measuredHeight = h;
            }
        }

        // 最终measure
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
