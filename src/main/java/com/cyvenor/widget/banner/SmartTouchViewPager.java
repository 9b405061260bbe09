/*
 * Makes horizontal swipes register more readily by shifting the x coordinate of move events before
 * they reach the parent class, so that small or slightly diagonal drags look like clear horizontal
 * ones. ACTION_DOWN records the start point and first pointer id in shared fields, and ACTION_UP
 * or ACTION_CANCEL clears them through resetTouch. Both the intercept and touch paths measure each
 * move against that start point and then pass the event, possibly shifted, to the parent class.
 * Scroll duration is read and set through the DurationScroller attached in either constructor.
 */
package com.cyvenor.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableViewPager;

import app.util7.Logger2;

import ui.scroll.DurationScroller;
import ui.scroll.ViewPagerScrollers;

/**
 * @description 智能处理手势分发
 **/
public class SmartTouchViewPager extends SkinnableViewPager {

    /**
     * Start point of the current gesture, recorded on ACTION_DOWN; every move computes dx and dy
     * from it, and resetTouch sets it back to zero.
     */
    public float downX;
    public float downY;

    /**
     * Id of the first pointer at ACTION_DOWN, turned into an index with findPointerIndex on each
     * move; after resetTouch it holds -1, the same value as INVALID_POINTER_ID.
     */
    public int activePointerId;
    public static final int INVALID_POINTER_ID = -1;
    public DurationScroller scroller;

    public SmartTouchViewPager(@NonNull Context context) {
        super(context);
        this.scroller = ViewPagerScrollers.attachScroller(this);
    }

    public SmartTouchViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.scroller = ViewPagerScrollers.attachScroller(this);
    }

    public final void resetTouch() {
        this.downX = 0.0F;
        this.downY = 0.0F;
        this.activePointerId = -1;
    }

    /**
     * Returns 0 when no scroller is attached; otherwise the scroller supplies the value.
     */
    public int getScrollDuration(){
        if (scroller != null){
            return scroller.getScrollDuration();
        }
        return 0;
    }

    /**
     * Without an attached scroller the new duration is dropped.
     */
    public void setScrollDuration(int duration) {
        if (scroller != null){
            scroller.setDuration(duration);
        }
    }

    /**
     * Correction runs before super so the parent's interception decision sees the shifted
     * coordinates; an exception in the correction skips it, and the original event still reaches
     * super.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            Logger2.debug("bannerIntercept", "onInterceptTouchEvent");
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE: {
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    float newX = event.getX(pointerIndex);
                    float dx = newX - this.downX;
                    float absDx = Math.abs(dx);
                    float newY = event.getY(pointerIndex);
                    float dy = newY - this.downY;
                    float absDy = Math.abs(dy);
                    ViewConfiguration viewConf = ViewConfiguration.get(this.getContext());
                    // 触发调整所需的最小横向位移：系统 touchSlop 的一半
                    int touchSlop = (viewConf.getScaledTouchSlop() / 2);
                    int scaledPagingTouchSlop = viewConf.getScaledPagingTouchSlop();
                    // 增加手势漂移的调整

                    Logger2.debug("bannerIntercept", "dx:" + absDx);
                    if (absDx > touchSlop) {
                        Logger2.debug("bannerIntercept", "> touchSlop:" + (absDx > touchSlop) + "  > 1:" + (absDx >= 1.0f * absDy) + "  < 2:" + (absDx <= 2.0f * absDy));
                        float increaseX = 0;
                        // Worked example: with a paging slop of 16 and absDx of 10, the shift is
                        // 16 - 10 + 1 = 7, carrying the sign of dx, so the shifted horizontal
                        // distance becomes 17 and exceeds the paging slop.
                        if (absDx < scaledPagingTouchSlop) {
                            // 与系统默认滚动滑距离起点位置的偏差
                            increaseX = scaledPagingTouchSlop - absDx + 1;
                            increaseX = dx > 0 ? increaseX : -increaseX;
                        }
                        float direction = 0;
                        // 比较 x 轴与 y 轴的增加量
                        // 修正滑动偏差，使横向位移超过 2 倍 absDy
                        if (absDx <= (absDy * 2)) {
                            float validMoveX = (absDy * 2) - absDx + 1;
                            direction = (dx > 0) ? validMoveX : -(validMoveX);
                        }
                        // 取较大的偏移量
                        increaseX = Math.abs(increaseX) > Math.abs(direction) ? increaseX : direction;
                        Logger2.debug("bannerIntecept", "> touchSlop:" + (Math.abs(increaseX) + absDx > touchSlop) + "  > 2:"
                                + (absDx + Math.abs(increaseX) > absDy * 2));
                        Logger2.debug("banner", "increaseX:" + increaseX);
                        // 按修正量平移事件的横坐标
                        event.offsetLocation(increaseX, 0);
                    }
                }
                break;
                // Only pointer index 0 is tracked, so a second finger never becomes the reference
                // pointer.
                case MotionEvent.ACTION_DOWN: {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.activePointerId = event.getPointerId(0);
                }
                break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    resetTouch();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Same correction as the intercept path, but here the horizontal distance only has to beat the
     * vertical distance, not twice it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Logger2.debug("bannerTouch", "onTouchEvent");
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    float newX = event.getX(pointerIndex);
                    float dx = newX - this.downX;
                    float absDx = Math.abs(dx);
                    float newY = event.getY(pointerIndex);
                    float dy = newY - this.downY;
                    float absDy = Math.abs(dy);
                    // 增加手势漂移的调整
                    ViewConfiguration viewConf = ViewConfiguration.get(this.getContext());
                    // 触发调整所需的最小横向位移：系统 touchSlop 的一半
                    int touchSlop = (viewConf.getScaledTouchSlop() / 2);
                    int scaledPagingTouchSlop = viewConf.getScaledPagingTouchSlop();
                    // With no horizontal movement, super handles the unshifted event and the
                    // method returns true at once; super is not called a second time below.
                    if (absDx == 0) {
                        super.onTouchEvent(event);
                        return true;
                    }
                    if (absDx > touchSlop) {
                        Logger2.debug("bannerTouch", "> touchSlop:" + (absDx > touchSlop) + "  < 1:" + (absDx <= absDy));
                        float increaseX = 0;
                        if (absDx < scaledPagingTouchSlop) {
                            // 与系统默认滚动滑距离起点位置的偏差
                            increaseX = scaledPagingTouchSlop - absDx + 1;
                            increaseX = dx > 0 ? increaseX : -increaseX;
                        }
                        float direction = 0;
                        // 比较 x 轴与 y 轴的增加量
                        // 修正滑动偏差，使横向位移超过 absDy
                        if (absDx <= absDy) {
                            float validMoveX = absDy - absDx + 1;
                            direction = (dx > 0) ? validMoveX : -(validMoveX);
                        }
                        // 取较大的偏移量
                        increaseX = Math.abs(increaseX) > Math.abs(direction) ? increaseX : direction;
                        Logger2.debug("bannerTouch", "> touchSlop:" + (Math.abs(increaseX) + absDx > touchSlop) + "  > 1:" + (absDx + Math.abs(increaseX) > absDy));
                        // 按修正量平移事件的横坐标
                        event.offsetLocation(increaseX, 0);
                    }
                    break;
                case MotionEvent.ACTION_DOWN: {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.activePointerId = event.getPointerId(0);
                }
                break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    resetTouch();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call to super is guarded separately, so a failure in the correction above still lets
        // the parent handle the event; if super throws, false reports the event as not consumed.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
