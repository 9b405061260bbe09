package com.rallerel.oversea.play.velvivex.module.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

/**
 * The new VOD page's nested list: the same RecyclerView as {@link PlayerNestRecyclerView} (it
 * intercepts a move only past the touch slop on an axis it can scroll and reports the list's ends
 * to its LoadMoreListener), under the name the page's layouts and bindings use.
 */
public class NBPlayerNestRecyclerView extends PlayerNestRecyclerView {

    /** Whether a child's request not to intercept its touches reaches the parents. */
    public boolean enableRequestDisallowIntercept;

    /**
     * The list's load-more listener as the VOD page's info lists take it: reaching the top edge
     * loads the page before, reaching the bottom edge the next.
     */
    public abstract static class ScrollEdgeListener extends LoadMoreListener {
        public void onReachTop() {
        }

        public void onReachBottom() {
        }

        @Override
        public void onLoadMoreFront() {
            onReachTop();
        }

        @Override
        public void onLoadMore() {
            onReachBottom();
        }
    }

    public NBPlayerNestRecyclerView(Context context) {
        super(context);
    }

    public NBPlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBPlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableRequestDisallowInterceptTouchEvent(boolean enable) {
        enableRequestDisallowIntercept = enable;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (enableRequestDisallowIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
