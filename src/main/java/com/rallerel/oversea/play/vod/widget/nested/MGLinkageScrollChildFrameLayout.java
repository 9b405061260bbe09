/*
 * A FrameLayout subclass with skin support that takes part in nested linkage scrolling as a scroll
 * child but never takes over a pre-scroll delta; its constructors forward to the superclass.
 */
package com.rallerel.oversea.play.vod.widget.nested;

import linkage.NestedScrollChild;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

public class MGLinkageScrollChildFrameLayout extends SkinnableFrameLayout implements NestedScrollChild {

    public MGLinkageScrollChildFrameLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Always returns false and leaves both dy and the consumed array untouched.
     */
    @Override
    public boolean onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        return false;
    }

    public MGLinkageScrollChildFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MGLinkageScrollChildFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
