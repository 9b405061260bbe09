/*
 * Turns a FrameLayout holding one content view into a vertical pager. When page mode is on, a hint
 * view is inflated above and below the content and the three are stacked one page apart. Mostly
 * vertical drags are intercepted and the view scrolls to follow the finger, with the pull capped
 * at 80 dp at the first or last page unless boundaryMode allows going past it. On release, a
 * Scroller animates to the page above, the page below, or back to rest. When that animation ends,
 * the listener gets the direction and the scroll is reset to 0, so the same children are reused
 * for every page.
 */
package com.rallerel.player.widget;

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

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 *  垂直滑动的FrameLayout
 */
public class VerticalPageView extends FrameLayout {

    private Context context;
    private boolean childTranslateMode;
    /**
     * Moved by onTouchEvent at release, before the animation ends, and compared with pageCount for
     * the boundary rules; pageCount is only read here.
     */
    public int currentPage;
    public int pageCount;
    /** 滑动边界模式，0首尾均限制，1末页之后可继续翻，2首页之前可继续翻，3首尾均不限制 */
    public int boundaryMode;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int childHeight;      //单个页面的高度

    /**
     * Set by scrollToPage and cleared by computeScroll once the Scroller finishes, so the listener
     * fires once per animation.
     */
    private boolean scrolling;
    private float downX;
    /**
     * Set only in onInterceptTouchEvent on ACTION_DOWN; onTouchEvent measures drag distance from
     * these values.
     */
    private float downY;

    private TextView topTextView;     //顶部的提示文本
    private TextView bottomTextView;  //底部的提示文本

    private PageChangeListener pageChangeListener;
    private int pendingDirection;   //-1上一页，1下一页，0停留在原位

    private boolean locked;  //是否锁定滑动

    public VerticalPageView(@NonNull Context context) {
        super(context);
        this.context = context;
        initScroller();
    }

    public VerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScroller();
    }

    public VerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScroller();
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(childTranslateMode) {  //平移模式
            //以第一个child（原始内容的View）的尺寸作为每页的尺寸
            View child = getChildAt(0);
            int childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            //进行childView的布局
            int count = getChildCount();
            // With the hints added, the stack starts one page above the top so that index 1 (the
            // content) sits at 0. Example with childHeight 1920: header -1920..0, content 0..1920,
            // footer 1920..3840. GONE children do not advance top2.
            int top2 = count == 1 ? 0 : -childHeight;
            for(int i = 0; i < count; i++) {
                child = getChildAt(i);
                if(child.getVisibility() == View.GONE) {
                    continue;
                }
                child.layout(0,top2,childWidth,top2 + childHeight);
                top2 += childHeight;
            }
        }else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    //设置是否开启子View垂直平移翻页模式
    public void setChildTranslateMode(boolean mode) {
        if(mode) {
            childTranslateMode = true;
            int childCount = getChildCount();
            // Hints are added only around exactly one child, so calling this again with true adds
            // nothing.
            if(childCount != 1) {
                return;
            }
            //在首尾添加提示布局
            //在前面加上
            View view = LayoutInflater.from(context).inflate(R.layout.header_layout,this,false);
            topTextView = view.findViewById(R.id.textTop);
            addView(view,0,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
            //在后面加上
            view = LayoutInflater.from(context).inflate(R.layout.header_layout,this,false);
            bottomTextView = view.findViewById(R.id.textBottom);
            addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        }else {
            childTranslateMode = false;
            if(getChildCount() == 3) {
                // Index 2 is removed before index 0 so that removing the header does not shift the
                // footer's index.
                removeViewAt(2);
                removeViewAt(0);
            }
        }
    }

    //设置是否锁定
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private void initScroller() {
        scroller = new Scroller(context);
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!childTranslateMode) {  //不是翻页模式，直接传递给子View处理
            return false;
        }
        if (locked) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //每次按下的时候，都记录原始位置,好计算偏移量
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //竖直方向移动超过阈值且大于水平移动时拦截
                int moveX = (int) (Math.abs(ev.getX() - downX));
                int moveY = (int) (Math.abs(ev.getY() - downY));
                // Intercepts once either axis passes 10 px and vertical movement is larger. For
                // example, dx 4 and dy 12 is intercepted, while dx 15 and dy 12 stays with the
                // children.
                if ((moveY > 10 || moveX > 10) && moveY > moveX) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the gesture even when locked or not in page mode.
        if (locked || !childTranslateMode) {
            return true;
        }
        if (velocityTracker == null) {
            // Obtained again because onDetachedFromWindow recycles the tracker and sets it to
            // null.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved down; scrolling to the negated value makes the
                // content follow the finger.
                int distanceY = (int) (event.getY() - downY);  //偏移量
                //边界处最多可拉出的距离
                int maxOverScroll = ScreenUtil.dipToPx(getContext(), 80.0F);
                if(topTextView != null && bottomTextView != null) {
                    topTextView.setVisibility(GONE);
                    bottomTextView.setVisibility(GONE);
                }
                // On the first page, unless mode 2 or 3 allows it, a downward pull is capped and
                // the top hint is shown. Example with a 240 px cap: a 300 px drag gives distanceY
                // 240 and scrollY -240.
                if((currentPage <= 0) && boundaryMode != 2 && boundaryMode != 3) {
                    if(distanceY > maxOverScroll) {
                        if(topTextView != null) {
                            topTextView.setVisibility(VISIBLE);
                        }
                        distanceY = maxOverScroll;
                    }
                }
                if((currentPage >= pageCount - 1) && boundaryMode != 1 && boundaryMode != 3) {
                    if(distanceY < -maxOverScroll) {
                        if(bottomTextView != null) {
                            bottomTextView.setVisibility(VISIBLE);
                        }
                        distanceY = -maxOverScroll;
                    }
                }
                scrollTo(0,-distanceY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dy = getScrollY();  //当前滑动距离
                //计算速度
                velocityTracker.computeCurrentVelocity(1000);
                //获取Y轴速度
                float yVelocity = velocityTracker.getYVelocity();
                velocityTracker.clear();
                int page = 0;    // -1代表上一页，1代表下一页，0代表停留在原位
                //速度达到指定值或滑动超过半页时翻页
                if (yVelocity > 3000 || dy < -childHeight / 2) {
                    page = -1;
                } else if (yVelocity < -3000 || dy > childHeight / 2) {
                    page = 1;
                }
                //判断滑动边界情况，如果达到滑动边界，停留在原位
                if(currentPage == 0 && page == -1 && (boundaryMode != 2 && boundaryMode != 3)) {
                    page = 0;
                }else if(currentPage == pageCount - 1 && page == 1 && (boundaryMode != 1 && boundaryMode != 3)) {
                    page = 0;
                }
                // The page index changes here, at release, before the animation runs and before
                // the listener is called.
                currentPage += page;
                if (page == -1) {
                    pendingDirection = -1;
                    // scrollToPage takes a distance, not a target. From scrollY -1000 with height
                    // 1920 it moves -920 and ends at -1920, where the page above fills the view.
                    scrollToPage(-(childHeight + getScrollY()));
                } else if (page == 1) {
                    pendingDirection = 1;
                    // Ends at scrollY equal to +childHeight, which shows the footer position.
                    scrollToPage(childHeight - getScrollY());
                } else {
                    pendingDirection = 0;
                    //回弹到原位
                    scrollToPage(-getScrollY());
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a real ACTION_UP counts as a click; ACTION_CANCEL does not.
                    performClick();
                }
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
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    public void scrollToPage(int pageHeight) {
        // Animates by pageHeight pixels starting from the current scroll; computeScroll applies
        // each frame.
        scroller.startScroll(0, getScrollY(), 0, pageHeight);
        scrolling = true;
        invalidate();
    }

    @Override
    @WithTryCatchRuntime
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        } else if (scrolling) {
            if (pageChangeListener != null) {
                // Runs with the direction chosen at release (0 for a bounce back) while the view
                // is still at its destination. The scroll is then reset to 0.
                pageChangeListener.onPageChanged(pendingDirection);
            }
            scrollTo(0, 0);
            scrolling = false;
        }
    }

    public interface PageChangeListener {
        /**
         * Receives -1, 1 or 0 as stored in pendingDirection; 0 is also reported after a bounce
         * back.
         */
        void onPageChanged(int dire);
    }
}
