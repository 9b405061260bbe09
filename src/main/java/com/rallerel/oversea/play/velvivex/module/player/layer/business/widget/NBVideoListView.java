/*
 * Holds a top list, a middle bar with an arrow, and a bottom list, and in double-list mode
 * switches between the lists by scrolling the whole layout. onMeasure nearly doubles the layout's
 * height and gives each list one page of it. Nested scrolls from either list, taps on the middle
 * bar and autoScroll animate the offset through the shared OverScroller, and computeScroll applies
 * it frame by frame. The expanded flag records which list is shown and drives the arrow icon, and
 * ListCallback hears about switches and the first visible ad.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import app.res.ResourceIds;
import app.util7.ScreenUtil;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class NBVideoListView extends SkinnableLinearLayout implements NestedScrollingParent {

    public OverScroller scroller;
    /**
     * True while the top list is shown, at offset 0. It becomes false as soon as a switch toward
     * the bottom list, at offset scrollRange, starts.
     */
    public boolean expanded = true;

    /**
     * Height of the middle bar and the offset that shows the bottom list. Only onMeasure sets
     * them, in double-list mode, and both stay 0 until then.
     */
    public int middleHeight;
    public int scrollRange;

    public boolean doubleList = false;

    public NBNestedRecyclerView topList;
    public NBNestedRecyclerView bottomList;

    public FrameLayout topAdContainer;
    public RelativeLayout middleLayout;
    public ImageView arrowView;
    public FrameLayout middleAdContainer;
    public ListCallback callback;

    /**
     * This flag is set even when callback is null, so setCallback must come before the first
     * measure with a visible ad for the callback to hear it.
     */
    public boolean adNotified;

    public interface ListCallback {
        void onAdShown();
        /**
         * report receives 85 on a switch to the bottom list and 84 on a switch back to the top
         * list. autoScroll and the spring-backs in onStopNestedScroll do not report.
         */
        void report(int isOpen);
    }

    public NBVideoListView(Context context) {
        super(context);
    }

    public NBVideoListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBVideoListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The inflated layout must contain every id looked up here, and the scroller must exist before
     * any scrolling or measuring uses it.
     */
    @WithTryCatchRuntime
    @Override
    public void onFinishInflate() {
        Log.d("[Jango]", "VideoListView.onFinishInflate: IN");
        super.onFinishInflate();

        topAdContainer = findViewById(ResourceIds.ViewIds.fl_ad_container_top);
        topList = findViewById(ResourceIds.ViewIds.rv_top);
        topList.setName("TOP RV");

        middleLayout = findViewById(ResourceIds.ViewIds.rl_middle);
        arrowView = findViewById(ResourceIds.ViewIds.iv_arrow);
        middleAdContainer = findViewById(ResourceIds.ViewIds.fl_ad_container_middle);
        bottomList = findViewById(ResourceIds.ViewIds.rv_bottom);
        bottomList.setName("BOTTOM RV");

        scroller = new OverScroller(getContext());

        middleLayout.setOnClickListener(v -> {
            if (expanded) {
                // The delta is taken from the current offset, so a tap during an animation still
                // lands exactly. Example: at offset 300 with scrollRange 900, it scrolls 600 over
                // 500 ms.
                scroller.startScroll(0, getScrollY(), 0, scrollRange - getScrollY(), 500);
                if (callback != null) callback.report(85);
            } else {
                scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 500);
                if (callback != null) callback.report(84);
            }
            // The flag flips at once, not when the animation ends. invalidate both starts the
            // computeScroll frame loop and refreshes the arrow.
            expanded = !expanded;
            invalidate();
        });
    }

    @WithTryCatchRuntime
    private void setImgSrc() {
        if (expanded) {
            arrowView.setImageResource(ResourceIds.DrawableIds.icon_arrow_up);
        } else {
            arrowView.setImageResource(ResourceIds.DrawableIds.icon_arrow_down);
        }
    }

    /**
     * Every invalidation, including each animation frame from computeScroll, re-applies the arrow
     * image, so the image always follows expanded.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        setImgSrc();
    }

    /**
     * Same toggle as a tap on the middle bar, but it uses the scroller's default duration and does
     * not report to the callback.
     */
    @WithTryCatchRuntime
    public void autoScroll() {
        if (expanded) {
            scroller.startScroll(0, getScrollY(), 0, scrollRange - getScrollY());
        } else {
            scroller.startScroll(0, getScrollY(), 0, -getScrollY());
        }
        expanded = !expanded;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("[Jango]", "VideoListView.onMeasure: IN");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (doubleList) {
            // An UNSPECIFIED height lets the middle bar report its natural height.
            int measureHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            middleLayout.measure(widthMeasureSpec, measureHeightSpec);
            middleHeight = middleLayout.getMeasuredHeight();

            int listHeight = getMeasuredHeight();
            // Example: a measured height of 1000 and a bar of 100 give scrollRange 900, lists of
            // 900 each and a final height of 1900. Offset 0 then shows the top list plus the bar,
            // and offset 900 shows the bar plus the bottom list.
            scrollRange = listHeight - middleHeight;

            ViewGroup.LayoutParams topLp = topList.getLayoutParams();
            ViewGroup.LayoutParams bottomLp = bottomList.getLayoutParams();

            int maxHeight = scrollRange;
            int maxWidth = ScreenUtil.toPixelsFromDp(getContext(), 240.0F);
            int minHeight = ScreenUtil.toPixelsFromDp(getContext(), 55.0F);
            // The visible ad container takes its height away from the list it belongs to
            if (topAdContainer.isShown()) {
                // Exact specs from the ScreenUtil sizes fix the ad's measured height. The top ad
                // wins if both containers are shown.
                topAdContainer.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
                int topAdHeight = topAdContainer.getMeasuredHeight();
                topLp.height = maxHeight - topAdHeight;
                bottomLp.height = maxHeight;
            } else if (middleAdContainer.isShown()) {
                middleAdContainer.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
                int middleAdHeight = middleAdContainer.getMeasuredHeight();
                topLp.height = maxHeight;
                bottomLp.height = maxHeight - middleAdHeight;
            } else {
                // With no ad shown, both lists get the full scrollRange.
                bottomLp.height = topLp.height = maxHeight;
            }
            topList.setLayoutParams(topLp);
            bottomList.setLayoutParams(bottomLp);

            // Both lists stacked with the middle bar between them; scrolling switches between them
            setMeasuredDimension(getMeasuredWidth(), listHeight * 2 - middleHeight);
        }

        // Runs on every measure in either mode, and adNotified limits the callback to once.
        if ((topAdContainer.isShown() || middleAdContainer.isShown()) && !adNotified) {
            if (callback != null) {
                callback.onAdShown();
            }
            adNotified = true;
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the
        // invalidate-driven loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the finger lifts, both lists get their own scrolling back after onNestedPreScroll
        // turned it off during a switch, so the lock lasts only for that gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                topList.setCanScrollVertically(true);
                bottomList.setCanScrollVertically(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Only purely vertical nested scrolls are accepted, and only in double-list mode.
        // Otherwise the lists scroll alone and this view never moves.
        return doubleList && axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (target == topList) {
            // Scrolling back up inside the top list is always left to the list.
            if (dy < 0) {
                consumed[1] = 0;
                return;
            }

            // This view takes over only when the top list cannot scroll further down. Example with
            // middleHeight 100: a step of 60 exceeds 50 and snaps to the bottom list. A step of 10
            // at offset 20 moves the view to 30, and the same step at offset 50 snaps.
            if (dy > 0 && !target.canScrollVertically(dy)) {
                if (dy > middleHeight / 2) {
                    scroller.startScroll(0, getScrollY(), 0, scrollRange - getScrollY(), 500);
                    topList.setCanScrollVertically(false);
                    expanded = false;
                    invalidate();
                    if (callback != null) callback.report(85);
                } else {
                    if (getScrollY() < middleHeight / 2) {
                        scrollBy(0, dy);
                    } else {
                        scroller.startScroll(0, getScrollY(), 0, scrollRange - getScrollY(), 500);
                        topList.setCanScrollVertically(false);
                        expanded = false;
                        invalidate();
                        if (callback != null) callback.report(85);
                    }
                }
                // All of dy is consumed so the list does not also scroll by it.
                consumed[1] = dy;
            }
        } else if (target == bottomList) {
            // This branch mirrors the top-list one. Example with scrollRange 900 and bar 100: at
            // the top of the bottom list, small upward steps follow the finger while the offset is
            // above 850, and larger ones snap back to 0.
            if (dy > 0) {
                consumed[1] = 0;
                return;
            }
            if (dy < 0 && !target.canScrollVertically(dy)) {
                if (Math.abs(dy) > middleHeight / 2) {
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 500);
                    bottomList.setCanScrollVertically(false);
                    expanded = true;
                    invalidate();
                    if (callback != null) callback.report(84);
                } else {
                    if (getScrollY() > scrollRange - middleHeight / 2) {
                        scrollBy(0, dy);
                    } else {
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 500);
                        bottomList.setCanScrollVertically(false);
                        expanded = true;
                        invalidate();
                        if (callback != null) callback.report(84);
                    }
                }
                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    /**
     * A drag released before crossing half the middle bar springs back to the list it began on,
     * without touching expanded or the callback. Example: releasing the top list at offset 30 with
     * a bar of 100 animates back to 0.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (target == topList) {
            if (expanded && getScrollY() < middleHeight / 2) {
                scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                invalidate();
            }
        } else if (target == bottomList) {
            if (!expanded && getScrollY() > scrollRange - middleHeight / 2) {
                scroller.startScroll(0, getScrollY(), 0, scrollRange - getScrollY());
                invalidate();
            }
        }
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    /**
     * In single-list mode the middle bar and bottom list are hidden, onMeasure keeps the default
     * size, and nested scrolls are refused.
     */
    public void setDoubleList(boolean doubleList) {
        Log.d("[Jango]", "VideoListView.setDoubleList: IN");
        this.doubleList = doubleList;
        updateListVisibility();
    }

    public final void updateListVisibility() {
        if (doubleList) {
            middleLayout.setVisibility(VISIBLE);
            bottomList.setVisibility(VISIBLE);
        } else {
            middleLayout.setVisibility(GONE);
            bottomList.setVisibility(GONE);
        }
    }
}
