/*
 * Lets the user drag a content page vertically and, on release, animates to the previous page, the
 * next page or back to rest, then reports the direction to a PageChangeListener. In header mode,
 * setChildTranslateMode adds a top and a bottom hint layout around the content. onLayout then
 * stacks the three children one page height apart, so scrolling reveals a header. While the finger
 * is down, onTouchEvent moves the view with scrollTo. On release it picks a direction from
 * velocity and offset, and startPageScroll drives a Scroller. computeScroll follows the Scroller
 * frame by frame, then fires onPageChange and snaps the scroll back to zero.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log4.LogController;
import app.res.ResourceIds;
import app.util7.ScreenUtil;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 支持上下滑动切换视频页面
 */
public class NBVerticalPageView extends SkinnableFrameLayout {
    /**
     * Set when a settle animation starts; computeScroll clears it after notifying the listener
     * once the Scroller finishes.
     */
    public boolean pageChangePending;
    /**锁定手势*/
    public boolean locked;
    /**
     * Adjusted by -1, 0 or 1 on each release, before the settle animation runs.
     */
    public int currentPage;
    // 拉取视频数据时锁定手势
    public boolean loadingVideoData;
    /**
     * 中插广告播放期间禁用拖动
     */
    public boolean disableSeek;
    public float downX;
    public float downY;
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    /**
     * Measured height of the first child, set in header-mode onLayout. The release thresholds and
     * scroll targets use it, so it stays 0 until such a layout.
     */
    public int pageHeight;
    public int pageIndexLimit;
    public int pageOffsetLimit;
    public PageChangeListener pageChangeListener;
    public boolean headerEnabled;
    public TextView topHintView;
    public TextView bottomHintView;
    /**
     * -1 for previous, 0 for staying, 1 for next; passed to onPageChange when the animation ends.
     */
    public int pendingDirection;
    public Context context;

    public interface PageChangeListener {

        boolean hasNextVideo();

        boolean hasPreVideo();

        void onPageChange(int direction);
    }

    public NBVerticalPageView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NBVerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NBVerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        scroller = new Scroller(context);
        // One tracker for the view's whole life, fed by each touch event that gets past the lock
        // checks.
        velocityTracker = VelocityTracker.obtain();
    }

    public void startPageScroll(int deltaY) {
        // Animates from the current scroll offset by deltaY, so the end offset is getScrollY() +
        // deltaY.
        scroller.startScroll(0, getScrollY(), 0, deltaY);
        pageChangePending = true;
        invalidate();
    }

    @Override
    @WithTryCatchRuntime
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the Scroller's current position and requests another draw, which
            // calls computeScroll again.
            scrollTo(0, scroller.getCurrY());
            invalidate();
        } else if (pageChangePending) {
            if (pageChangeListener != null) {
                // Called for direction 0 too, after a bounce back.
                pageChangeListener.onPageChange(pendingDirection);
            }
            // The reset to offset 0 runs on a later turn of the message queue, after onPageChange
            // has returned.
            post(new Runnable() {
                @WithTryCatchRuntime
                @Override
                public void run() {
                    scrollTo(0, 0);
                }
            });

            pageChangePending = false;
        }
    }

    @WithTryCatchRuntime
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Outside header mode nothing is intercepted, so children get touches first.
        if (!headerEnabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) Math.abs(event.getX() - downX);
                int deltaY = (int) Math.abs(event.getY() - downY);
                // Only a drag of more than 10px that is mostly vertical is taken over. Other moves
                // fall through to default and return false. downX and downY are also set on
                // ACTION_DOWN in onTouchEvent.
                if ((deltaY > 10 || deltaX > 10) && deltaY > deltaX) {
                    return true;
                }
            default:
                return false;
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!headerEnabled) {
            try {
                super.onLayout(changed, l, t, r, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // In header mode with three children, index 0 is the top header; its width and height size
        // every page.
        View child = getChildAt(0);

        int width = child.getMeasuredWidth();
        pageHeight = child.getMeasuredHeight();

        int count = getChildCount();
        // Example with pageHeight 1920 and three children: tops are -1920, 0 and 1920, so offset 0
        // shows the content with the headers one page above and below. With one child it is laid
        // at 0, and GONE children take no slot.
        int currentTop = count != 1 ? -pageHeight : 0;

        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                try {
                    child.layout(0, currentTop, width, currentTop + pageHeight);
                    currentTop += pageHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    @WithTryCatchRuntime
    public boolean onTouchEvent(MotionEvent event) {
        // 中插广告播放期间禁用滑动事件
        if (disableSeek) {
            LogController.logDebug("00", "VerticalPageView", "[MidAd]onTouchEvent: disable seek, 不作响应");
            return true;
        }

        // 禁止切换视频
        if (locked) {
            return true;
        }

        // 拉取视频数据时锁定手势
        if (loadingVideoData) {
            return true;
        }

        // Only reached when none of the three flags is set; blocked events are consumed and never
        // reach the tracker.
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved down from the down point.
                int moveDistance = (int) (event.getY() - downY);
                int textShouldShow = ScreenUtil.toPixelsFromDp(getContext(), 80.0F);
                if (topHintView != null && bottomHintView != null) {
                    topHintView.setVisibility(GONE);
                    bottomHintView.setVisibility(GONE);
                }
                if (pageChangeListener != null) {
                    // With no previous video, a pull down is clamped at 80dp and the top hint is
                    // shown. Likewise, with no next video, a pull up is clamped and the bottom
                    // hint is shown.
                    if (pageChangeListener.hasPreVideo() == false && moveDistance > textShouldShow) {
                        if (topHintView != null) {
                            topHintView.setVisibility(VISIBLE);
                        }
                        moveDistance = textShouldShow;
                    }
                    if (pageChangeListener.hasNextVideo() == false && moveDistance < -textShouldShow) {
                        if (bottomHintView != null) {
                            bottomHintView.setVisibility(VISIBLE);
                        }
                        moveDistance = -textShouldShow;
                    }
                }

                // Negated so the content follows the finger: 200px down gives offset -200,
                // revealing the area above.
                scrollTo(0, -moveDistance);
                break;
            case MotionEvent.ACTION_UP:
                int currentY = getScrollY();
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float yV = velocityTracker.getYVelocity();

                int flipOver = 0;
                // A downward fling over 3000 px/s is checked first, so it means previous even when
                // the page was dragged up. Otherwise, with pageHeight 1920, an offset below -960
                // means previous. An offset above 960 or an upward fling means next.
                if (yV > 3000) {
                    flipOver = -1;
                } else if (currentY < -pageHeight / 2) {
                    flipOver = -1;
                } else if (yV < -3000 || currentY > pageHeight / 2) {
                    flipOver = 1;
                } else {
                    flipOver = 0;
                }
                if (pageChangeListener != null) {
                    // A direction with no video behind it, or a missing listener, falls back to 0
                    // and bounces back.
                    if ((pageChangeListener.hasPreVideo() == false && flipOver == -1)) {
                        flipOver = 0;
                    }

                    if ((pageChangeListener.hasNextVideo() == false && flipOver == 1)) {
                        flipOver = 0;
                    }
                } else {
                    flipOver = 0;
                }
                this.currentPage += flipOver;
                switch (flipOver) {
                    // 准备加载上一个视频
                    case -1:
                        pendingDirection = -1;
                        // Ends at offset -pageHeight, with the top header fully shown; from offset
                        // -1000 with pageHeight 1920 the delta is -920.
                        startPageScroll(-(pageHeight + getScrollY()));
                        break;
                    case 0:
                        pendingDirection = 0;
                        // Animates back to offset 0.
                        startPageScroll(-getScrollY());
                        break;
                    // 准备加载下一个视频
                    case 1:
                        pendingDirection = 1;
                        // Ends at offset pageHeight; from offset 1000 with pageHeight 1920 the
                        // delta is 920.
                        startPageScroll(pageHeight - getScrollY());
                        break;
                }
                // Reports a click for accessibility since the view consumes touches itself, then
                // falls through to default.
                performClick();
            default:
                break;

        }
        // Every event is consumed, including actions not handled above.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    /**
     * 开关 中插广告期间禁止滑动
     *
     */
    public void setDisableSeek(boolean disable) {
        disableSeek = disable;
        LogController.logDebug("00", "VerticalPageView", "[MidAd]setDisableSeek: " + disableSeek);
    }

    @WithTryCatchRuntime
    public void setChildTranslateMode(boolean isEnable) {
        if (isEnable) {
            // headerEnabled is set even when there is not exactly one child, in which case no
            // headers are added; a second call with three children adds nothing.
            headerEnabled = true;
            if (getChildCount() != 1) {
                return;
            }
            // Each header is a separate inflation of the same layout; the top one supplies textTop
            // and the bottom one textBottom.
            View headerTop = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.header_layout, this, false);
            topHintView = headerTop.findViewById(ResourceIds.ViewIds.textTop);
            LayoutParams lpHeader = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 puts the top header before the content; the bottom header is appended after
            // it.
            addView(headerTop, 0, lpHeader);

            View headerBottom = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.header_layout, this, false);
            bottomHintView = headerBottom.findViewById(ResourceIds.ViewIds.textBottom);
            LayoutParams lpBottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(headerBottom, lpBottom);
        } else {
            headerEnabled = false;
            if (getChildCount() == 3) {
                // Index 2 is removed before 0 so the bottom header is still at 2; removing 0 first
                // would shift it to 1.
                removeViewAt(2);
                removeViewAt(0);
            }
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLoadingVideoData(boolean loadingVideoData) {
        this.loadingVideoData = loadingVideoData;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

}
