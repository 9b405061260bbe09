/*
 * A ViewPager that moves to the next page on a timer and wraps from the last page back to the
 * first. A WeakHandler receives the WHAT_SCROLL message, queues the next one for the current
 * interval, and then calls scrollToNext, so the cycle repeats until it is cancelled. Touch down
 * and move cancel the queued message, touch up restarts it, and detaching from the window cancels
 * it. No paging happens until startAutoScroll is first called. dispatchTouchEvent decides from
 * each gesture's direction whether the parent may intercept it.
 */
package com.cyvenor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.nightmode.view.SkinnableViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class AutoScrollViewPager extends SkinnableViewPager {

    public static final int WHAT_SCROLL = 0;

    /**
     * Delay in milliseconds, since it is passed straight to sendEmptyMessageDelayed.
     */
    public static final int DEFAULT_INTERVAL = 8000;

    /**
     * Read by the handler each time it queues the next step, so a new setInterval value applies
     * from the next cycle on.
     */
    private long interval = DEFAULT_INTERVAL;

    /**
     * Gates only the cancel on touch down and the restart on touch up in onTouchEvent; turning it
     * off does not remove a message that is already queued.
     */
    private boolean autoScrollEnabled = true;

    private boolean attachedToWindow = false;

    /**
     * Screen coordinates of the previous touch event, -1 until the first ACTION_DOWN; used to
     * measure movement between consecutive events.
     */
    public int lastRawX = -1;

    public int lastRawY = -1;

    private Handler handler;

    private boolean smoothScroll = true;

    private Object pendingSource;

    private Object pendingTarget;

    public AutoScrollViewPager(Context context) {
        super(context);
        initHandler();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
        initHandler();
    }

    private void initHandler() {
        this.handler = new WeakHandler(this);
    }

    /**
     * Replaces ViewPager's private mScroller through reflection; if the field cannot be found or
     * set, the exception is printed and the default scroller stays.
     */
    private void replaceScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(getContext());
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing adapter counts as zero pages, so callers treat it like an empty one.
     */
    private int getAdapterCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    /**
     * 自动轮播控制开关
     */
    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.autoScrollEnabled = autoScrollEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares movement since the previous event: going from (100,200) to (110,204)
                // gives 10 >= 4, so the parent is kept from intercepting; equal movement also
                // counts as horizontal, while mostly vertical movement lets the parent take the
                // gesture.
                if ((Math.abs(rawX - lastRawX) + 0) >= (Math.abs(rawY - lastRawY) + 0)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Updated on every move, so the direction test looks at the latest step rather
                // than the whole drag since ACTION_DOWN.
                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Advances one page and wraps with modulo: with 5 pages and current item 4, (4 + 1) % 5 gives
     * 0. It returns early with no adapter or no pages, and any exception from setCurrentItem is
     * printed.
     */
    public void scrollToNext() {
        try {
            if (getAdapterCount() == 0)
                return;
            int rightItem = getCurrentItem();
            if (getAdapterCount() > 0) {
                rightItem++;
                rightItem = rightItem % getAdapterCount();
            }
            int finalRightItem = rightItem < getAdapterCount() ? rightItem : 0;
            if (getAdapterCount() > 0 && finalRightItem < getAdapterCount()) {
                setCurrentItem(finalRightItem, smoothScroll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getIsAttachedToWindow() {
        return this.attachedToWindow;
    }

    /**
     * Removes only queued WHAT_SCROLL messages; a page animation already running is not stopped.
     */
    public void cancelScheduled() {
        this.handler.removeMessages(WHAT_SCROLL);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
        // Cancels here so the handler stops changing pages on a view that is no longer in a
        // window.
        cancelScheduled();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch down pauses the timer, and touch up restarts it with the full interval.
        if (autoScrollEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                cancelScheduled();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                startAutoScroll();
            }
        }
        // A drag cancels the timer even when auto scroll is disabled.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            cancelScheduled();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        // Exceptions from ViewPager's own touch handling are caught, and the event is then
        // reported as not consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The one-argument form uses the smoothScroll setting instead of ViewPager's default
     * animation.
     */
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, smoothScroll);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void startAutoScroll() {
        scheduleNext(this.interval);
    }

    /**
     * This delay applies to the first step only; later steps use interval.
     */
    public void startAutoScroll(int delayTime) {
        scheduleNext(delayTime);
    }

    private void scheduleNext(long delayTime) {
        // Removing first means at most one message is ever queued, so repeated starts restart the
        // countdown instead of stacking extra steps.
        this.handler.removeMessages(WHAT_SCROLL);
        this.handler.sendEmptyMessageDelayed(WHAT_SCROLL, delayTime);
    }

    /**
     * Every page change made through this scroller lasts 300 ms whatever the distance, and it
     * slows down toward the end.
     */
    public static class FixedDurationScroller extends Scroller {

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int x, int y, int dx, int dy, int duration) {
            // Ignore provided duration.
            super.startScroll(x, y, dx, dy, 300 /* ms */);
        }
    }

    /**
     * Holds the pager only through a weak reference, so a queued message does not keep the view
     * alive. Messages for a pager that has been collected are dropped.
     */
    public static class WeakHandler extends Handler {

        public WeakReference<AutoScrollViewPager> pagerRef;

        public WeakHandler(AutoScrollViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AutoScrollViewPager pager = pagerRef.get();
            final int what = msg.what;
            if (null == pager) {
                return;
            }
            switch (what) {
                case WHAT_SCROLL:
                    // Queues the next step before scrolling, so the cycle keeps going even when
                    // scrollToNext returns early for an empty adapter.
                    scheduleDelayed(pager, getInterval(pager));
                    pager.scrollToNext();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Lets the nested handler queue the next step on the given pager.
     */
    public static void scheduleDelayed(AutoScrollViewPager pager, long delayTime) {
        pager.scheduleNext(delayTime);
    }

    public static long getInterval(AutoScrollViewPager pager) {
        return pager.interval;
    }
}
