/*
 * Hosts a RecyclerView as the refreshable view of PullToRefreshBase and answers whether a pull may
 * start at either end. createRecyclerView builds the layout manager from the subclass, then the
 * RecyclerView, and keeps both in fields that the helper getters and the readiness checks read;
 * subclasses supply the layout manager and the edge tests.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public abstract class PullToRefreshRecyclerViewBase extends PullToRefreshBase {

    /**
     * Both stay null until createRecyclerView runs, so the methods that dereference them need it
     * to have run first.
     */
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;

    public PullToRefreshRecyclerViewBase(Context context) {
        super(context);
    }


    public PullToRefreshRecyclerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerViewBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns 0 when no adapter is set, instead of failing.
     */
    public int getItemCount() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    public View getViewAtPosition(int position) {
        return layoutManager.findViewByPosition(position);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }


    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        // The layout manager is created before the RecyclerView so it can be attached right away;
        // the fixed id lets the view be found by R.id.base_recycler_view.
        layoutManager = createLayoutManager(context);
        recyclerView = newRecyclerView(context, attrs);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setId(R.id.base_recycler_view);
        return recyclerView;
    }

    protected RecyclerView newRecyclerView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    protected abstract LinearLayoutManager createLayoutManager(Context context);


    @Override
    protected boolean isReadyForPullStart() {
        boolean isReady = false;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter.getItemCount() != 0) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // Position 0 must be laid out: a first visible position of 0 or 1 allows the check,
            // but if the view at 0 is not found the method falls through to false.
            if (firstVisiblePosition <= 1) {
                View firstVisibleChild = layoutManager.findViewByPosition(0);
                if (firstVisibleChild != null) {
                    return isChildAtStart(firstVisibleChild, recyclerView);
                }
            }
        } else {
            isReady = true; // 如果没有子布局、也允许刷新
        }
        return isReady;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        boolean isReady;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter.getItemCount() != 0) {
            // For 10 items the last index is 9; the pull is possible only when position 9 is
            // visible and isChildAtEnd accepts its view.
            int lastItemPosition = adapter.getItemCount() - 1;
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisiblePosition >= lastItemPosition) {
                final View lastVisibleChild = layoutManager.findViewByPosition(lastVisiblePosition);
                if (lastVisibleChild != null) {
                    isReady = isChildAtEnd(lastVisibleChild, recyclerView);
                } else {
                    isReady = false;
                }
            } else {
                isReady = false;
            }
        } else {
            isReady = true; // 如果没有子布局、也允许刷新
        }
        return isReady;
    }

    /**
     * Subclasses decide edge alignment for their orientation; the second argument passed here is
     * the RecyclerView itself.
     */
    protected abstract boolean isChildAtStart(View child, View topView);

    protected abstract boolean isChildAtEnd(View child, View topView);
}
