/*
 * A RecyclerView meant for nesting that decides for itself when to take over a gesture. It tracks
 * one active pointer and compares that pointer's travel with a touch slop. Down and pointer events
 * record the active pointer and its start point. Move events intercept only when travel passes the
 * slop along an axis the layout manager can scroll. Requests from children to disallow
 * interception are ignored.
 */
package com.cyvenor.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;

public class NestRecyclerView extends MGRecyclerView {

    public static final int INVALID_POINTER_ID = -1;

    /**
     * Id of the pointer whose travel is measured; -1 until the first down event.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public int touchSlop;

    /**
     * Start point of the active pointer, rounded to whole pixels. Move events don't update it, so
     * dx and dy are total travel since the pointer went down or took over.
     */
    public int lastTouchX;
    public int lastTouchY;

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Starts from the platform default slop; setScrollingTouchSlop can change it later.
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = MotionEventCompat.getActionMasked(e);
        // Always call getActionIndex. It is not supposed to crash when there is only one index.
        // Instead it returns 0.
        int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // get the id as soon as we get it. In case user started scrolling on vertical,
                // and then put also another finger - we will not start scrolling horizontally
                // on him. Just in case.
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_UP:
                // When the active pointer lifts, another of the first two indices takes over and
                // becomes the new start point. Index 0 lifting hands over to index 1; any other
                // index hands over to index 0.
                if (MotionEventCompat.getPointerId(e, actionIndex) == activePointerId) {
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(e, newIndex);
                    lastTouchX = (int) (MotionEventCompat.getX(e, newIndex) + 0.5f);
                    lastTouchY = (int) (MotionEventCompat.getY(e, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE:
                int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The active pointer is absent from this event, so the gesture is left to the
                // children.
                if (index < 0) {
                    return false;
                }

                int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);

                // Once dragging, the base class keeps control. Before that, interception needs
                // travel past the slop on a scrollable axis, plus the base class's agreement.
                // Example with slop 8 on a vertical-only list: dy 10 with dx 3 can intercept, but
                // dy 5 with dx 20 cannot, since horizontal travel counts only where horizontal
                // scrolling is possible.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    int dx = x - lastTouchX;
                    int dy = y - lastTouchY;
                    boolean startScroll = false;

                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    if (canScrollHorizontally &&
                            Math.abs(dx) > touchSlop &&
                            (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically &&
                            Math.abs(dy) > touchSlop &&
                            (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
        }

        return super.onInterceptTouchEvent(e);
    }

    /**
     * Because the request is ignored, a child can never stop this view from intercepting. The
     * request is not passed on to this view's parents either.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        //OVERIAD!!! do nothing;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // The base class is updated first. Only the two known constants change the local slop; any
        // other value leaves it unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                break;
        }
    }

}
