/*
 * Pages content vertically by dragging, as a FrameLayout. In child-translate mode, onLayout stacks
 * the children one page apart, and a vertical drag scrolls the whole stack. On release, a Scroller
 * animates to the previous page, to the next page, or back to the start. When that animation ends,
 * computeScroll reports the target (-1, 0 or 1) to the PageChangeListener and resets the scroll to
 * 0, so the middle slot is shown again. scrollPreValid and scrollNextValid decide which directions
 * may complete; a blocked drag is capped and shows a hint text, while locked and disableSeek stop
 * all paging.
 */
package com.rallerel.oversea.lansaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.lansaza.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;
import util.DensityUtils;

public class VerticalPageView extends SkinnableFrameLayout {

    public Context context;

    public TextView topTextView;
    public TextView bottomTextView;

    public PageChangeListener pageChangeListener;

    public Scroller scroller;
    public VelocityTracker velocityTracker;

    /**
     * Set by startPageScroll and cleared in computeScroll once the Scroller finishes, so the
     * listener is called once per animation.
     */
    public boolean isScrolling; //是否在滑动
    /**
     * -1 for previous, 1 for next, 0 for staying; chosen in onTouchEvent before the animation
     * starts.
     */
    public int targetPage;
    /**
     * Measured height of child 0, set only in onLayout in translate mode; it is zero until then.
     */
    public int pageHeight;

    /**
     * Recorded only by onInterceptTouchEvent on ACTION_DOWN; onTouchEvent measures the drag from
     * downY.
     */
    public float downX;
    public float downY;

    public boolean disableSeek;
    public boolean locked;

    public boolean childTranslateMode;

    /**
     * Both flags default to false, so no page change can complete until they are set.
     */
    public boolean scrollNextValid; //是否可以滑到下一页
    public boolean scrollPreValid; //是否可以滑到上一页

    public VerticalPageView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        scroller = new Scroller(context);
        // Recycled in onDetachedFromWindow and obtained again lazily in onTouchEvent.
        velocityTracker = VelocityTracker.obtain();
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setScrollPreValid(boolean scrollPreValid) {
        this.scrollPreValid = scrollPreValid;
    }

    public void setScrollNextValid(boolean scrollNextValid) {
        this.scrollNextValid = scrollNextValid;
    }

    public void setLocked(boolean lock) {
        locked = lock;
    }

    /**
     * Animates from the current scrollY by scrollAmount; invalidate makes the framework call
     * computeScroll on each frame.
     */
    public void startPageScroll(int scrollAmount) {
        scroller.startScroll(0, getScrollY(), 0, scrollAmount);
        isScrolling = true;
        invalidate();
    }


    @Override
    @WithTryCatchRuntime
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        } else if (isScrolling) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(targetPage);
            }
            scrollTo(0, 0);
            isScrolling = false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep every touch unless translate mode is on and the view is unlocked.
        if (!childTranslateMode) return false;
        if (locked) return false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = (int) Math.abs(ev.getX() - downX);
                int yDiff = (int) Math.abs(ev.getY() - downY);
                // Once either axis passes 10 px, intercept only if the move is more vertical than
                // horizontal. For example, dx 4 and dy 15 intercepts, while dx 20 and dy 12 leaves
                // the touch to the child.
                if (yDiff > 10 || xDiff > 10) {
                    return yDiff > xDiff;
                }
                break;
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (childTranslateMode) {
            // Width and page height come from child 0, and every child is given that same size.
            View secondChild = getChildAt(0);
            int width = secondChild.getMeasuredWidth();
            pageHeight = secondChild.getMeasuredHeight();

            int pageY = 0;
            int pageCount = getChildCount();
            // With three children the first starts one page above the top, so the middle child
            // fills the view. For example, with pageHeight 1000 the children span -1000..0,
            // 0..1000 and 1000..2000; a single child starts at 0.
            if (pageCount != 1) {
                pageY = -pageHeight;
            }
            for (int i = 0; i < pageCount; i++) {
                View childAt = getChildAt(i);
                // GONE children are skipped without advancing pageY, so the children after them
                // move up a slot.
                if (childAt == null || childAt.getVisibility() == View.GONE) {
                    continue;
                }
                try {
                    childAt.layout(0, pageY, width, pageY + pageHeight);
                    pageY += pageHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                super.onLayout(changed, l, t, r, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true consumes the touch without moving, in the same way as the locked case
        // below.
        if (disableSeek) {
            LogController.logDebug("00", "VerticalPageView", "[MidAd]onTouchEvent: disable seek, 不作响应");
            return true;
        }

        if (locked || !childTranslateMode) {
            return true;
        }

        // Needed because onDetachedFromWindow recycles the tracker and sets it to null.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down; scrolling to -moveY reveals the child
                // above.
                int moveY = (int) (event.getY() - downY);
                int maxHeight = DensityUtils.toPixelsFromDp(getContext(), 80f);
                if (null != topTextView && null != bottomTextView) {
                    // Both hints are hidden on every move and shown again only while the drag is
                    // held at the cap.
                    topTextView.setVisibility(View.GONE);
                    bottomTextView.setVisibility(View.GONE);
                }

                // With the previous page blocked, a downward drag stops at maxHeight. For example,
                // with maxHeight 240 px, a moveY of 300 becomes 240 and scrollY becomes -240.
                if (!scrollPreValid && moveY > maxHeight) {
                    moveY = maxHeight;
                    if (null != topTextView) {
                        topTextView.setVisibility(View.VISIBLE);
                    }
                }
                if (!scrollNextValid && moveY < -maxHeight) {
                    moveY = -maxHeight;
                    if (null != bottomTextView) {
                        bottomTextView.setVisibility(View.VISIBLE);
                    }
                }

                scrollTo(0, -moveY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollY = getScrollY();
                // Velocity in pixels per second. A downward fling over 3000 is checked first, so
                // it wins even over a drag more than half a page up.
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();
                velocityTracker.clear();
                int velocity;
                if (yVelocity > 3000) {
                    velocity = -1;
                } else if (scrollY < -pageHeight / 2) {
                    velocity = -1;
                } else if (yVelocity < -3000 || scrollY > pageHeight / 2) {
                    velocity = 1;
                } else {
                    velocity = 0;
                }
                // A direction is kept only if it is allowed; otherwise the stack snaps back.
                if (scrollPreValid && velocity == -1) {
                    velocity = -1;
                } else if (scrollNextValid && velocity == 1) {
                    velocity = 1;
                } else {
                    velocity = 0;
                }
                switch (velocity) {
                    case -1:
                        targetPage = -1;
                        // Ends at -pageHeight. For example, from scrollY -300 with pageHeight
                        // 1000, the amount is -700.
                        startPageScroll(-(getScrollY() + pageHeight));
                        break;
                    case 1:
                        targetPage = 1;
                        // Ends at pageHeight, the top of the third child.
                        startPageScroll(pageHeight - getScrollY());
                        break;
                    case 0:
                    default:
                        targetPage = 0;
                        startPageScroll(-getScrollY());
                        break;
                }
                // After this the case falls through to default, which only breaks.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
            default:
                break;
        }
        return true;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the tracker once the view leaves the window.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Enabling with exactly one child wraps it in two inflations of header_layout: one is inserted
     * at index 0 and keeps textTop, the other is appended and keeps textBottom. This gives
     * onLayout its three slots. With any other child count only the flag changes.
     */
    public void setChildTranslateMode(boolean childTranslateEnabled) {
        if (childTranslateEnabled) {
            childTranslateMode = true;
            if (getChildCount() != 1) {
                return;
            }
            View headerView = LayoutInflater.from(context).inflate(AppResources.Layout2.header_layout, this, false);
            topTextView = (TextView) headerView.findViewById(AppResources.Id.textTop);
            addView(headerView, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            View viewBottom = LayoutInflater.from(context).inflate(AppResources.Layout2.header_layout, this, false);
            bottomTextView = (TextView) viewBottom.findViewById(AppResources.Id.textBottom);
            addView(viewBottom, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

        } else {
            childTranslateMode = false;
            if (getChildCount() == 3) {
                // Index 2 is removed first, because removing index 0 first would leave only two
                // children and shift the indexes.
                removeViewAt(2);
                removeViewAt(0);
            }
        }
    }


    /**
     * Receives -1, 1, or 0 after a snap back; it is called after each page animation ends, before
     * the scroll resets.
     */
    public interface PageChangeListener {
        void onPageChange(int targetPage);
    }

    public void setDisableSeek(boolean disable) {
        disableSeek = disable;
        // Logs every change of the flag, whether or not the value differs.
        LogController.logDebug("00", "VerticalPageView", "[MidAd]setDisableSeek: " + disableSeek);
    }

}
