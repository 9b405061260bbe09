/*
 * Maps layout questions for one axis of a RecyclerView.LayoutManager onto its width or height
 * values: total space, padding, measure mode, and a child's decorated start, end and size.
 * createHorizontalHelper answers with width, left and right, createVerticalHelper with height, top
 * and bottom, and the InOther methods answer for the cross axis; createHelper picks one by
 * orientation. The Transformed getters share the boundingBox scratch Rect, which each call
 * overwrites. anchor records the space without padding, so getOffsetFromAnchor can report how far
 * it has changed since recordAnchor was called.
 */
package com.rallerel.imgo.viewpager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于页面方向布局的帮助程序。
 */

public abstract class PageOrientationHelper {

    /**
     * Sentinel for anchor meaning no size has been recorded yet.
     */
    public static final int INVALID_SIZE = Integer.MIN_VALUE;

    /**
     * Every getter in both subclasses reads its values from this manager.
     */
    public final RecyclerView.LayoutManager layoutManager;

    /**
     * Scratch Rect refilled by every Transformed getter call; only one edge is read right after it
     * is filled.
     */
    public final Rect boundingBox = new Rect();

    /**
     * 记录的不含内边距的总空间，用于计算尺寸变化后的偏移量。
     * INVALID_SIZE表示尚未记录。
     */
    public int anchor = INVALID_SIZE;

    /**
     * 返回管理的视图总共SPECE
     *
     * @see #getTotalSpaceWithoutPadding()
     */
    public abstract int getTotalSpace();

    /**
     * Coordinate where content must end along the axis: full size minus end padding, so width 1080
     * with right padding 24 gives 1056.
     */
    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    /**
     * Measure-spec mode of the manager along the axis, from getWidthMode or getHeightMode.
     */
    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartPadding();

    public abstract int getTotalSpaceWithoutPadding();

    /**
     * Cross-axis size with that axis's padding already removed, unlike getTotalSpace.
     */
    public abstract int getTotalSpaceInOther();

    /**
     * Decorated edges and measurements include the child's margins; the Transformed variants use
     * the transformed bounding box with decorations and no margins.
     */
    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedEndTransformed(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartTransformed(View view);

    /**
     * Equals RecyclerView.HORIZONTAL, so createHelper can switch on the same orientation values a
     * RecyclerView uses.
     */
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public PageOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 创建一个PageOrientationHelper以方便RecyclerView的水平使用。
     *
     * @param layoutManager LayoutManager支持滚动
     * @return PageOrientationHelper方向HORIZONTAL的新实例
     */
    public static PageOrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        return new PageOrientationHelper(layoutManager) {

            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated width plus horizontal margins; a child 300 wide with 8 on each side
                // measures 316.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Subtracting the left margin here and adding the right one in getDecoratedEnd
                // makes end minus start equal getDecoratedMeasurement for a child laid out at its
                // measured size.
                return layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedRight(view) + params.rightMargin;
            }

            @Override
            public int getDecoratedEndTransformed(View view) {
                // Fills the shared boundingBox with the view's bounds after its transform,
                // decorations included, then reads one edge.
                layoutManager.getTransformedBoundingBox(view, true, boundingBox);
                return boundingBox.right;
            }

            @Override
            public int getDecoratedStartTransformed(View view) {
                layoutManager.getTransformedBoundingBox(view, true, boundingBox);
                return boundingBox.left;
            }

            @Override
            public int getEndAfterPadding() {
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingRight();
            }

            @Override
            public int getMode() {
                return layoutManager.getWidthMode();
            }

            @Override
            public int getModeInOther() {
                return layoutManager.getHeightMode();
            }

            @Override
            public int getStartPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getTotalSpace() {
                return layoutManager.getWidth();
            }

            @Override
            public int getTotalSpaceWithoutPadding() {
                // Width minus both paddings, for example 1080 - 24 - 24 = 1032; recordAnchor
                // stores this value.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            }

            @Override
            public int getTotalSpaceInOther() {
                return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
            }
        };
    }
    public static final int VERTICAL = RecyclerView.VERTICAL;
    /**
     * 创建一个PageOrientationHelper以方便使用RecyclerView垂直。
     *
     * @param layoutManager LayoutManager支持滚动
     * @return PageOrientationHelper方向VERTICAL的新实例
     */
    public static PageOrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {

        return new PageOrientationHelper(layoutManager) {

            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Vertical counterpart: decorated height plus top and bottom margins.
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }

            @Override
            public int getDecoratedEndTransformed(View view) {
                layoutManager.getTransformedBoundingBox(view, true, boundingBox);
                return boundingBox.bottom;
            }

            @Override
            public int getDecoratedStartTransformed(View view) {
                layoutManager.getTransformedBoundingBox(view, true, boundingBox);
                return boundingBox.top;
            }

            @Override
            public int getEndAfterPadding() {
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingBottom();
            }

            @Override
            public int getMode() {
                return layoutManager.getHeightMode();
            }

            @Override
            public int getModeInOther() {
                return layoutManager.getWidthMode();
            }

            @Override
            public int getStartPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getTotalSpace() {
                return layoutManager.getHeight();
            }

            @Override
            public int getTotalSpaceWithoutPadding() {
                return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getTotalSpaceInOther() {
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            }
        };
    }
    /**
     * Returns 0 until recordAnchor has run; afterwards it gives the growth since then, so recorded
     * 1032 and now 1200 gives 168, and a shrink gives a negative value.
     */
    public int getOffsetFromAnchor() {
        return anchor == INVALID_SIZE ? 0 : getTotalSpaceWithoutPadding() - anchor;
    }

    /**
     * Calling this again replaces the earlier record, so later offsets are measured from the new
     * size.
     */
    public void recordAnchor(){
        anchor = getTotalSpaceWithoutPadding();
    }
    public static PageOrientationHelper createHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case HORIZONTAL:
                return createHorizontalHelper(layoutManager);
            case VERTICAL:
                return createVerticalHelper(layoutManager);
        }
        // Any value other than HORIZONTAL or VERTICAL reaches this throw.
        throw new IllegalArgumentException("invalid orientation");
    }
}
