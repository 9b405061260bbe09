/*
 * An AppBarLayout behavior whose user-driven collapsing and expanding can be switched off. While
 * scrolling is disabled, it declines every nested scroll, so the app bar ignores scrolls coming
 * from the linked scrolling child.
 */
package com.rallerel.oversea.play.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarBehavior extends AppBarLayout.Behavior {

    public CustomAppBarBehavior() {
    }

    public CustomAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true until setScrollEnabled is called.
     */
    public boolean mScrollEnabled = true;

    public boolean getScrollEnabled() {
        return mScrollEnabled;
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
            View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The flag is checked before super, so when scrolling is off the parent's checks never run
        // and this behavior gets no further nested-scroll calls for that gesture.
        return mScrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild,
                target, nestedScrollAxes, type);
    }
}
