/*
 * Frame layout that makes itself and its children a square whose side is the smaller of the width
 * and height it was offered.
 */
package com.rallerel.oversea.live.erlang.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

public class ErlangLiveRationLayout extends SkinnableFrameLayout {

    public ErlangLiveRationLayout(@NonNull Context context) {
        super(context);
    }

    public ErlangLiveRationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ErlangLiveRationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, AT_MOST and EXACTLY specs give their size and UNSPECIFIED gives 0.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Offered 1080x600, both specs become EXACTLY 600, so super measures this view and its
        // children at 600x600.
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(getMeasuredHeight(), childWidthSize), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
