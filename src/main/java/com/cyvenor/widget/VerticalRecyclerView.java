/*
 * A RecyclerView that keeps its parent from stealing touches until a vertical drag reaches the
 * list's top or bottom edge. Each dispatched event first refreshes the first and last visible
 * positions from the layout manager. ACTION_DOWN then blocks parent interception, and ACTION_MOVE
 * re-enables it according to drag direction and edge state. topReached and bottomReached record
 * the last verdict for callers.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;

/**
 * 纵向滑动到顶部或底部时允许父控件拦截触摸事件的RecyclerView
 */
public class VerticalRecyclerView extends SkinnableRecyclerView {

    public int firstVisiblePosition, lastVisiblePosition;
    public float downX, downY;
    public int[] lastVisiblePositions, firstVisiblePositions;
    public boolean topReached, bottomReached;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both helpers need a non-empty array, since they seed from index 0; they reduce the per-span
     * positions of a staggered grid to one value.
     */
    private int maxOf(int[] positions) {
        int max = positions[0];
        for (int mValue : positions) if (mValue >= max) max = mValue;
        return max;
    }

    private int minOf(int[] positions) {
        int min = positions[0];
        for (int mValue : positions) if (mValue < min) min = mValue;
        return min;
    }

    /**
     * 根据纵向位移更新topReached和bottomReached，并决定是否允许父控件拦截事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final RecyclerView.LayoutManager lm = getLayoutManager();

        // Without a layout manager, visible positions cannot be found, so dispatch fails
        // immediately.
        if (lm == null)
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");

        // GridLayoutManager is checked first because it is a LinearLayoutManager subclass; both
        // cases read the same two positions.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager mgm = (GridLayoutManager) lm;
            lastVisiblePosition = mgm.findLastVisibleItemPosition();
            firstVisiblePosition = mgm.findFirstVisibleItemPosition();
        } else if (lm instanceof LinearLayoutManager) {
            final LinearLayoutManager mlm = (LinearLayoutManager) lm;
            lastVisiblePosition = mlm.findLastVisibleItemPosition();
            firstVisiblePosition = mlm.findFirstVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager mlm = (StaggeredGridLayoutManager) lm;
            // The span arrays are allocated once, on the first event, and reused on later events.
            if (lastVisiblePositions == null) {
                lastVisiblePositions = new int[mlm.getSpanCount()];
                firstVisiblePositions = new int[mlm.getSpanCount()];
            }

            mlm.findLastVisibleItemPositions(lastVisiblePositions);
            mlm.findFirstVisibleItemPositions(firstVisiblePositions);
            lastVisiblePosition = maxOf(lastVisiblePositions);
            firstVisiblePosition = minOf(firstVisiblePositions);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Each gesture starts with the parent blocked, and the down point is kept as the
                // origin for move deltas.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                boolean allowIntercept = true;
                // A move counts only when mostly vertical, e.g. dx 5 and dy -30. A mostly
                // horizontal move leaves allowIntercept true, so the parent may take it, and both
                // flags stay unchanged.
                if (Math.abs(dy) > Math.abs(dx)) {  //只做纵向验证
                    if (dy > 0) {
                        // Pulling down hands off to the parent only when item 0 is shown and its
                        // top is not scrolled above the list.
                        allowIntercept = (firstVisiblePosition == 0 && getChildAt(0).getTop() >= 0);
                        topReached = allowIntercept;
                    } else {
                        int visibleItemCount = lm.getChildCount();
                        int totalItemCount = lm.getItemCount();
                        // Pushing up hands off only when the last adapter item is visible and the
                        // last child's bottom fits within the view height.
                        allowIntercept = (visibleItemCount > 0 && lastVisiblePosition >= totalItemCount - 1 && getChildAt(getChildCount() - 1).getBottom() <= getHeight());
                        bottomReached = allowIntercept;
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(!allowIntercept);    //不拦截就是要自己处理  !取反
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    public boolean isBottomReached() {
        return bottomReached;
    }

    public boolean isTopReached() {
        return topReached;
    }

}
