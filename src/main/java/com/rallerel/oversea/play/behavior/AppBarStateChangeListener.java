/*
 * Turns AppBarLayout offset callbacks into three coarse states (fully expanded, fully collapsed,
 * or anywhere in between as IDLE) and passes each change to the subclass's onStateChanged. The
 * state field holds the last reported value, so offsets that stay within the same band do not
 * trigger the callback again.
 */
package com.rallerel.oversea.play.behavior;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 名称：AppBarLayout 监听展开、折叠状态
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        /**
         * 展开
         */
        EXPANDED,
        /**
         * 折叠
         */
        COLLAPSED,
        /**
         * 空闲
         */
        IDLE
    }

    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 means fully expanded; the offset goes negative as the bar collapses, so its
        // absolute value is compared with the total scroll range.
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            // Any partial offset counts as IDLE, e.g. offset -50 with a scroll range of 200 lands
            // here.
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
