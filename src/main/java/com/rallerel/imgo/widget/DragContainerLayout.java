/*
 * Lets the first child of a RelativeLayout-based container be dragged with a ViewDragHelper,
 * placing it at the bottom corner of the screen and snapping it to the left or right side when
 * released. onMeasure caches child 0 as dragView, which the drag callback and onLayout both use.
 * Touch events go through the helper, which asks DragCallback to capture the view, clamp its
 * position within the padding and settle it on release, while computeScroll drives that settle
 * animation frame by frame. The dragging flag is set on capture, cleared on release, and returned
 * from onTouchEvent; layoutPending, set by requestDragLayout, forces the corner placement again on
 * the next layout pass.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import app.core.AppContext;
import app.util7.DensityUtils;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

public class DragContainerLayout
        extends SkinnableRelativeLayout
{

    public ViewDragHelper dragHelper;
    /**
     * Null until the first onMeasure; onLayout and edge capture use it without a null check.
     */
    public View dragView;
    public boolean layoutPending;
    public boolean dragging;
    public Context context;

    public DragContainerLayout(final Context context, final AttributeSet attr, final int defStyle) {
        super(context, attr, defStyle);
        this.init(context);
    }

    public DragContainerLayout(final Context context, final AttributeSet attr) {
        super(context, attr);
        this.init(context);
    }

    public DragContainerLayout(final Context context) {
        super(context);
        this.init(context);
    }

    private void init(final Context context) {
        this.context = context;
        this.dragHelper = ViewDragHelper.create((ViewGroup)this, 1.0f, new DragCallback());
        // A drag starting at the top edge is reported to
        // onEdgeDragStarted.
        this.dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
    }

    public void computeScroll() {
        // continueSettling advances the settle animation by one step, and invalidate schedules the
        // next frame until it reports the view has come to rest.
        if (this.dragHelper.continueSettling(true)) {
            this.invalidate();
        }
    }

    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return this.dragHelper.shouldInterceptTouchEvent(event);
    }

    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Repositioning only on a real size change or an explicit request keeps the spot the user
        // dragged to, since onViewPositionChanged calls requestLayout without setting
        // layoutPending.
        if (changed || this.layoutPending) {
            boolean isRtl = false;
            final int direction = AppContext.getContext().getResources().getConfiguration().getLayoutDirection();
            if (direction == View.LAYOUT_DIRECTION_RTL) {
                isRtl = true;
            }
            final int screenHeight = DensityUtils.getScreenHeight(this.context);
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.dragView
                    .getLayoutParams();
            // Uses screen height rather than this container's bottom, e.g. right 1080, width 150,
            // rightMargin 30, screen 1920, height 150, bottomMargin 40 gives left 900, top 1730,
            // right 1050, bottom 1880; in RTL it sits at x 0 and ignores the right margin.
            this.dragView.layout(isRtl ? 0 : (right - this.dragView.getMeasuredWidth() - layoutParams.rightMargin), screenHeight - this.dragView
                            .getMeasuredHeight() - layoutParams.bottomMargin,
                    isRtl ? this.dragView.getMeasuredWidth() : (right - layoutParams.rightMargin), screenHeight
                            - layoutParams.bottomMargin);
            this.layoutPending = false;
        }
    }

    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.dragView = this.getChildAt(0);
    }

    public boolean onTouchEvent(final MotionEvent event) {
        this.dragHelper.processTouchEvent(event);
        // True once the helper has captured the drag view, so the rest of the gesture keeps coming
        // here; false lets the touch go to other handlers.
        return this.dragging;
    }

    public void requestDragLayout() {
        this.layoutPending = true;
        this.requestLayout();
    }

    public RelativeLayout.LayoutParams generateDefaultLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        return super.generateLayoutParams(p);
    }

    /**
     * Gives children inflated from XML RelativeLayout.LayoutParams, which the cast in onLayout
     * relies on.
     */
    public RelativeLayout.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new RelativeLayout.LayoutParams(this.context, attrs);
    }

    public final int getScreenHeightOffset() {
        if (context == null) {
            return 0;
        }
        int screenHeightOffset = 0;
        // Picks a fixed offset by exact match on the display height in pixels, e.g. 1280 gives
        // 185; any other height, or a null context, gives 0.
        switch (this.context.getResources().getDisplayMetrics().heightPixels) {
            case 854:
                screenHeightOffset = 128;
                break;
            case 960:
                screenHeightOffset = 135;
                break;
            case 1280:
                screenHeightOffset = 185;
                break;
            case 2560:
                screenHeightOffset = 325;
                break;
            case 2960:
                screenHeightOffset = 320;
                break;
            default:
                screenHeightOffset = 0;
                break;
        }
        return screenHeightOffset;
    }

    public class DragCallback extends ViewDragHelper.Callback
    {
        public int clampViewPositionHorizontal(final View child, final int left, final int dx) {
            final int leftBound = DragContainerLayout.this.getPaddingLeft();
            // The right limit subtracts the left padding, so both sides keep the same inset.
            final int rightBound = DragContainerLayout.this.getWidth() - child.getWidth() - leftBound;
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        public int clampViewPositionVertical(final View child, final int top, final int dy) {
            final int topBound = DragContainerLayout.this.getPaddingTop();
            final int bottomBound = DragContainerLayout.this.getHeight() - child.getHeight() - topBound;
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        public int getViewHorizontalDragRange(final View child) {
            if (DragContainerLayout.this.dragView == null) {
                return 0;
            }
            // The helper only checks touch slop for a non-zero range, so only the drag view can
            // start a drag.
            return (DragContainerLayout.this.dragView == child) ? DragContainerLayout.this.dragView.getWidth() : 0;
        }

        public int getViewVerticalDragRange(final View child) {
            if (DragContainerLayout.this.dragView == null) {
                return 0;
            }
            return (DragContainerLayout.this.dragView == child) ? DragContainerLayout.this.dragView.getHeight() : 0;
        }

        public void onEdgeDragStarted(final int edgeFlags, final int pointerId) {
            // captureChildView skips tryCaptureView, so an edge drag does not set dragging.
            DragContainerLayout.this.dragHelper.captureChildView(DragContainerLayout.this.dragView, pointerId);
        }

        public void onViewDragStateChanged(final int state) {
            super.onViewDragStateChanged(state);
        }

        public void onViewPositionChanged(final View changedView, final int left, final int top, final int dx, final int dy) {
            DragContainerLayout.this.requestLayout();
        }

        public void onViewReleased(final View releasedChild, final float xvel, final float yvel) {
            DragContainerLayout.this.dragging = false;
            final int leftBound = DragContainerLayout.this.getPaddingLeft();
            final int rightBound = DragContainerLayout.this.getWidth() - releasedChild.getWidth() - leftBound;
            // Snaps to the nearer side: with width 1080, child 150 and padding 20 the midpoint is
            // 465, so a left of 500 settles at 910 and a left of 400 settles at 20.
            final int finalLeft = (releasedChild.getLeft() > (DragContainerLayout.this.getWidth() - releasedChild.getWidth()) / 2) ? rightBound : leftBound;
            DragContainerLayout.this.dragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
            // Starts the frames in which computeScroll continues the settle animation.
            DragContainerLayout.this.invalidate();
        }

        public boolean tryCaptureView(final View child, final int pointerId) {
            if (child == DragContainerLayout.this.dragView) {
                DragContainerLayout.this.dragging = true;
                return true;
            }
            return false;
        }
    }
}
