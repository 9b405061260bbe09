/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshKernel (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** What a header or footer may ask of its refresh layout. */
public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();

    /** Moves the layout into a state, telling the header, footer and listener. */
    RefreshKernel setState(@NonNull RefreshState state);

    /** Moves the spinner (the pulled-out distance) to a value, as while dragging or not. */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /** Animates the spinner to a value; returns the animator, or null when it is already there. */
    ValueAnimator animSpinner(int endSpinner);

    /** Closes an open second level (two level) of the header and moves back to None. */
    RefreshKernel finishTwoLevel();

    /** Asks the layout to paint the background behind a header or footer in a colour. */
    RefreshKernel updatePrimaryColor(@NonNull RefreshInternal internal, int backgroundColor);
}
