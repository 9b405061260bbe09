/*
 * Lays out a pull-to-refresh RecyclerView horizontally and reports, through an optional
 * ScrollEdgeListener, when a scroll comes to rest at either end. The base class builds the
 * RecyclerView and layout manager; this class supplies a horizontal LinearLayoutManager, adds the
 * scroll listener, and compares left and right edges to decide when a pull may begin.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshHorizontalRecyclerView extends PullToRefreshRecyclerViewBase {

    public PullToRefreshHorizontalRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHorizontalRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshHorizontalRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    /**
     * Null means no edge callbacks; it is read on every scroll-state change, so it can be set or
     * cleared at any time.
     */
    protected ScrollEdgeListener scrollEdgeListener;

    public void setScrollEdgeListener(ScrollEdgeListener scrollEdgeListener) {
        this.scrollEdgeListener = scrollEdgeListener;
    }

    public interface ScrollEdgeListener {
        void onScrollToStart();

        void onScrollToEnd();
    }

    @Override
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = super.createRecyclerView(context, attrs);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollEdgeListener != null) {
                    int itemCount = getItemCount();
                    int first = 0;
                    int last = itemCount - 1;
                    // With no items, or no adapter, there is no edge to report.
                    if (itemCount == 0) {
                        return;
                    }
                    // Edges are checked only once the scroll has stopped, not while dragging or
                    // settling.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }
                    // Start is tested first, so when every item fits fully on screen, e.g. 3 items
                    // at positions 0 to 2, only onScrollToStart fires.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == first) {
                        scrollEdgeListener.onScrollToStart();
                    } else if (layoutManager.findLastCompletelyVisibleItemPosition() == last) {
                        scrollEdgeListener.onScrollToEnd();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        return recyclerView;
    }


    private LinearLayoutManager layoutManager2;
    private RecyclerView recyclerView2;

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView agridView = createRecyclerView(context, attrs);
        return agridView;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }


    @Override
    protected LinearLayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected boolean isChildAtStart(View child, View bottomView) {
        // Compares child.getLeft() with the given view's getLeft(): a child left of 0 against 0
        // gives true, while -30 against 0 gives false.
        return child.getLeft() >= bottomView.getLeft() ? true : false;
    }

    @Override
    protected boolean isChildAtEnd(View child, View topView) {
        // Mirror of the start check on right edges: 500 against 500 counts as at the end, 530
        // against 500 does not.
        return child.getRight() <= topView.getRight() ? true : false;
    }
}
