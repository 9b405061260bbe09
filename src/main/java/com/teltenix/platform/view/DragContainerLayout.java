/*
 * Lets the user drag the layout's first child inside its bounds using ViewDragHelper, then pins
 * the child to the left or right edge on release. onMeasure refreshes draggedView each time, and
 * the callback only ever captures that child. On release, the child's top and its left or right
 * alignment are written into its RelativeLayout params, so the next layout keeps it there. Touches
 * are intercepted and processed by the helper, and onTouchEvent reports true only while a drag is
 * active.
 */
package com.teltenix.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

public class DragContainerLayout extends SkinnableRelativeLayout {
    public static final int DEFAULT_SIZE = 170;
    public int size = DEFAULT_SIZE;
    public boolean dragging;
    public ViewDragHelper dragHelper;
    public View draggedView;
    public Context context;

    public DragContainerLayout(Context context) {
        super(context);
        init(context);
    }

    public DragContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Sensitivity 1.0 keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // A drag starting from the top edge fires onEdgeDragStarted, which captures draggedView
        // directly.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);

    }

    /**
     * All callbacks act only on draggedView. Every other child gets a drag range of 0 and is
     * refused by tryCaptureView.
     */
    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range tells the helper the child can move on this axis, which it uses in
            // its slop check before a drag starts.
            if (draggedView == null) {
                return 0;
            }
            return draggedView == child ? draggedView.getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            if (draggedView == null) {
                return 0;
            }
            return draggedView == child ? draggedView.getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            // Example: a parent 1080 wide, a child 200 wide and left padding 20 give a range of 20
            // to 860. A requested left of -50 becomes 20, and 1000 becomes 860. If the child is
            // too wide, rightBound falls below leftBound and Math.min returns rightBound.
            final int rightBound = getWidth() - child.getWidth() - leftBound;

            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = getPaddingTop();
            // Same clamp vertically, using the top padding on both ends.
            final int bottomBound = getHeight() - child.getHeight() - topBound;

            return Math.min(Math.max(top, topBound), bottomBound);
        }

        /** 从边缘开始拖动时，捕获被拖动的子 View */

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Captures draggedView even if the touch is not on it, so a swipe from the top edge
            // moves it.
            dragHelper.captureChildView(draggedView, pointerId);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child == draggedView) {
                // Setting dragging here makes onTouchEvent return true, so the layout keeps
                // receiving the gesture.
                dragging = true;
                return true;
            }
            return false;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Cleared first, so onTouchEvent returns false from the next event on.
            dragging = false;
            final int leftBound = getPaddingLeft();

            final int rightBound = getWidth() - releasedChild.getWidth();

            final int bound = getWidth() - releasedChild.getWidth();

            final int left = releasedChild.getLeft();
            // Compares the left position with half the free width. With a parent 1080 wide and a
            // child 200 wide, bound is 880, so a left above 440 snaps right and 440 or less snaps
            // left. Release velocity is ignored.
            boolean isAtRight = left > (bound) / 2;//判断放在右放或者左放（居中为界）

            if (draggedView != null) {
                RelativeLayout.LayoutParams lp = (LayoutParams) draggedView.getLayoutParams();
                if (lp != null) {
                    // The released top becomes topMargin, which keeps the vertical drop point,
                    // while the horizontal position is replaced by the edge rule below.
                    lp.topMargin = releasedChild.getTop();
                    // One alignment is cleared with 0 and the other set, so only one edge rule
                    // applies at a time.
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, isAtRight ? 0 : RelativeLayout.TRUE);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, isAtRight ? RelativeLayout.TRUE : 0);
                    // setLayoutParams requests a new layout, so the child jumps to the chosen edge
                    // at its released height; no settle animation is started.
                    draggedView.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return dragging;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes child 0 on every measure. Before the first measure draggedView is null, so nothing
        // can be captured or dragged.
        draggedView = this.getChildAt(0);
    }

    @Override
    public void computeScroll() {
        // invalidate keeps computeScroll running each frame for as long as the helper still
        // reports settling motion.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

}
