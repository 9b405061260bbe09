/*
 * Extends a pager with an edge-swipe gesture that drives a SlideBackView and fires a callback when
 * the swipe is long enough. When the feature is enabled and a SlideBackView is set,
 * onInterceptTouchEvent runs shouldInterceptTouch. On DOWN that method snapshots the event and
 * resets state; on MOVE it decides once per gesture whether a scrollable child, a vertical drag or
 * a horizontal drag owns it. Only when interception succeeded does onTouchEvent route events to
 * handleTouch, which tracks the offset from downX and feeds it to the SlideBackView. On release,
 * handleTouch either triggers the listener or replays the saved event to the pager, and
 * resetDragState then clears the offsets and releases the snapshot.
 */
package com.rallerel.oversea.channel.selected.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.widget.MgViewPager;

import util.Logger;
import app.util7.ScreenUtil;

@SuppressWarnings("all")
public class SelectedViewPager extends MgViewPager {
    private SlideBackView slideBackView;//侧滑引导视图
    private OnSlideTriggerListener slideTriggerListener;//侧滑完成回调
    private boolean isSlideActive = false;//标志侧滑事件是否开始
    private boolean enableTouchIntercept = false;//标志拦截滑动逻辑是否使能
    private final int touchSlop;//触发滑动最小冲突距离
    private float scrollDistanceRate = 1f;//侧滑手势距离比率
    private int scrollLengthThreshold;//侧滑手势距离阈值，超过阈值，确定消费该事件
    private int maxScrollLength;//侧滑引导视图边带宽度边界值
    private final boolean isRtl;//判断当前画面是否水平翻转
    private float dragOffset;//侧滑引导视图边带宽度计算的一个偏移

    private boolean isHorizontalDrag;//是否水平滑动
    /**
     * lastX and lastY hold the DOWN position, and are updated again only when a child takes the
     * gesture.
     */
    private float lastX;
    private float lastY;
    private boolean isChildConsumed;//是否被子View处理了事件
    private float downX;//ViewPager拦截后,记录Down事件的X位置
    private MotionEvent downEvent;//ViewPager拦截后,记录Down事件
    /**
     * Last value returned by the custom intercept path; onTouchEvent runs handleTouch only when it
     * is true.
     */
    private boolean interceptResult;//拦截结果
    /**
     * Pointer captured on DOWN; MOVE looks up its index so that multi-touch events read the same
     * finger.
     */
    private int activePointerId;

    public interface OnSlideTriggerListener {
        void onSlideTrigger();
    }

    /**
     * Both length thresholds default to 60dp converted to pixels, and the layout direction is read
     * once here at construction.
     */
    public SelectedViewPager(@NonNull Context context) {
        super(context);

        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledPagingTouchSlop();
        scrollLengthThreshold = ScreenUtil.toPixelsFromDp(context, 60.f);
        maxScrollLength = ScreenUtil.toPixelsFromDp(context,60.f);

        //判断语系
        isRtl = context.getResources().getConfiguration().getLayoutDirection() ==
            View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML.
     */
    public SelectedViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledPagingTouchSlop();
        scrollLengthThreshold = ScreenUtil.toPixelsFromDp(context, 60.f);
        maxScrollLength = ScreenUtil.toPixelsFromDp(context,60.f);

        //判断语系
        isRtl = context.getResources().getConfiguration().getLayoutDirection() ==
            View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns true to take the gesture from children. The decision is sticky: once a MOVE marks
     * the gesture as horizontal or child-owned, later events return that answer until the next
     * DOWN clears both flags.
     */
    private boolean shouldInterceptTouch(MotionEvent ev) {
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        // Nothing more to do here if we have decided whether or not we
        // are dragging.
        // 如果 ViewPager 已经拦截，接下来都直接消费
        if (action != MotionEvent.ACTION_DOWN) {
            if (isHorizontalDrag) {
                return true;
            } else if (isChildConsumed) {
                return false;
            }
        }
        //响应滑动事件
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);

                // xDiff and the vertical distance are measured from the DOWN position stored in
                // lastX and lastY.
                final float x = ev.getX(activePointerIndex), xDiff = x - lastX;
                final float absX = Math.abs(xDiff);
                final float y = ev.getY(activePointerIndex);
                final float absY = Math.abs(y - lastY);

                //判断当前事件流程是否被子view承接
                if (xDiff != 0 && canScroll(this, false, (int) xDiff, (int) x, (int) y)) {
                    // Nested view has scrollable area under this point. Let it be handled there.
                    lastX = x;
                    // A descendant that reports it can scroll by xDiff at this point takes the
                    // gesture; an xDiff of 0 skips the check.
                    lastY = y;
                    // From here on, non-DOWN events return false at the top of the method without
                    // being checked again.
                    isChildConsumed = true;
                    return false;
                }

                //如果水平滑动，优先响应ViewPager滑动事件
                if (absX > touchSlop && absX*0.5f > absY) {
                    // 这种情况下，处理 isHorizontalDrag 标记，请求事件流程从 ViewPager 处理
                    isHorizontalDrag = true;
                    // A horizontal drag needs movement beyond touchSlop that is also more than
                    // twice the vertical distance: dx 40 with dy 15 gives 20 > 15 and intercepts,
                    // while dy 25 does not.
                    return true;
                }

                // 垂直滑动超过 touchSlop，直接标记 isChildConsumed
                if (absY > touchSlop) {
                    // A mostly vertical drag past touchSlop is left to children for the rest of
                    // the gesture.
                    isChildConsumed = true;
                    return false;
                }
            }
            // Small moves that decide nothing fall through to the pager's own intercept decision.
            break;

            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                if (downEvent != null) {
                    // Releases the previous snapshot before replacing it, since obtained
                    // MotionEvents are pooled objects.
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(ev);
                // The copy keeps the DOWN coordinates but is relabelled UP, so when handleTouch
                // replays it to the pager after an unfinished slide, the pager receives an UP at
                // the starting point.
                downEvent.setAction(MotionEvent.ACTION_UP);//手动设为UP

                downX = ev.getX();//记录downX
                lastX = ev.getX();
                lastY = ev.getY();
                activePointerId = ev.getPointerId(0);

                isChildConsumed = false;//重新开始检测是否子ViewScroll,拦截事件
                isHorizontalDrag = false;
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Handles events after interception. A slide starts once the finger moves more than 10 px
     * right in LTR or left in RTL. While the slide is active, events are consumed and the offset
     * drives SlideBackView; otherwise they go to the pager.
     */
    private boolean handleTouch(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                // Zero doubles as "no DOWN seen", so a real DOWN at x 0 is also replaced by the
                // first MOVE.
                if (downX == 0) {
                    //如果没有检测到DOWN,则以首个move事件，记录初始downX
                    downX = x;
                }
                if (!isSlideActive) {
                    // The trigger uses the raw, unscaled distance: in LTR, downX 100 and x 115
                    // give 15 > 10, which starts the slide.
                    dragOffset = (x - downX);
                    boolean triggered = (!isRtl && dragOffset > 10) ||
                        (isRtl && dragOffset < -10);
                    if (triggered) {
                        isSlideActive = true;//符合手势触发条件，开始侧滑
                    }
                }
                if (isSlideActive) {
                    // Once the slide is active, scrollDistanceRate scales the distance; moving
                    // back past the start keeps the slide active but shows a rate of zero.
                    dragOffset = (x - downX) * scrollDistanceRate;
                    boolean revert = (!isRtl && dragOffset >= 0) || (isRtl && dragOffset < 0);
                    if (revert)  {
                        // Amplified by 1.5 and then capped: a raw 30 px becomes 45 px, while a raw
                        // 50 px with a 60 px cap becomes 60.
                        dragOffset = Math.abs(dragOffset) * 1.5f;//偏移放大
                        if (dragOffset >= maxScrollLength) {
                            dragOffset = maxScrollLength;
                        }
                        // SlideBackView clamps the value again to its own width.
                        slideBackView.updateRate(dragOffset ,false);//更新组件
                    } else {
                        slideBackView.updateRate(0 ,false);//更新组件
                    }

                }
                // Consuming every move of an active slide keeps the pager from paging at the same
                // time.
                if (isSlideActive) {
                    //正在侧滑
                    return true;
                } else {
                    if (super.onTouchEvent(ev)) {
                        return true;//ViewPager处理
                    } else {
                        return false;//不处理
                    }
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (isSlideActive) {
                    // A release completes the slide only if the last scaled and amplified offset
                    // reached the threshold; with both defaults at 60dp, the raw drag must reach
                    // 40dp.
                    if (dragOffset >= scrollLengthThreshold) {
                        slideBackView.updateRate(0 , true);//刷新状态，并播放退出动画
                        //消费了该事件
                        if (slideBackView.isSlideEnabled()) {
                            //如果侧滑动画引导视图生效，延迟观察动画过程
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener is checked inside the delayed task because it
                                    // can be replaced or cleared during the 80 ms delay.
                                    if (slideTriggerListener != null) {
                                        slideTriggerListener.onSlideTrigger();
                                    }
                                }
                            }, 80);
                        } else {
                            //直接回调
                            if (slideTriggerListener != null) {
                                slideTriggerListener.onSlideTrigger();
                            }
                        }
                        // Returning here skips the shared reset and the pager hand-off below, so
                        // the pager does not receive this release.
                        resetDragState();
                        return true;
                    } else {
                        //未消费，需要恢复ViewPager触发事件
                        super.onTouchEvent(downEvent);
                        //更新组件位置
                        slideBackView.updateRate(0 ,isSlideActive);
                    }


                }
                // An incomplete slide, or a release when no slide started, falls through to the
                // reset and then hands the release to the pager.
                break;

            // Other actions, such as extra pointers, keep the slide state and are consumed while a
            // slide is active.
            default:
                //其他事件不重置侧滑状态
                return isSlideActive || super.onTouchEvent(ev);
        }

        // After the reset isSlideActive is false, so the branch below always passes the ending
        // event to the pager.
        resetDragState();

        if (isSlideActive) {
            //正在侧滑
            return true;
        } else {
            if (super.onTouchEvent(ev)) {
                return true;//ViewPager处理
            } else {
                return false;//不处理
            }
        }
    }

    /**
     * Ends a gesture; clearing downEvent also makes onTouchEvent skip handleTouch until the next
     * intercepted DOWN records a new snapshot.
     */
    private void resetDragState() {
        isSlideActive = false;
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        dragOffset = 0;
        downX = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The custom path runs only when interception is enabled, a SlideBackView is set and
        // isTouchAllowed is true; any exception falls back to the pager's default decision.
        if (enableTouchIntercept && slideBackView != null && isTouchAllowed()) {
            try {
                interceptResult = shouldInterceptTouch(event);
                return interceptResult;
            } catch (Exception e) {
                e.printStackTrace();
                return super.onInterceptTouchEvent(event);
            }
        } else {
            //默认ViewPager处理
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requires the same conditions plus a saved DOWN; without a snapshot, as after
        // resetDragState, events go straight to the pager.
        if (enableTouchIntercept && slideBackView != null && downEvent != null && isTouchAllowed()) {
            try {
                if (interceptResult) {
                    //拦截了才会走这个方法
                    return handleTouch(event);
                } else {
                    //ViewPager有机会处理事件，touch全部丢弃
                    Logger.error("SelectedViewPager","onTouchEvent, drop this touch event");
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return super.onTouchEvent(event);
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * 使能拦截滑动事件
     */
    public void setEnableTouchIntercept(boolean enable) {
        // Off by default; when off, both touch methods defer entirely to the pager.
        this.enableTouchIntercept = enable;
    }

    /**
     * 侧滑手势距离比率
     */
    public void setScrollDistanceRate(float scrollDistanceRate) {
        // Scales only the offset of an active slide; the 10 px start check uses the raw distance.
        this.scrollDistanceRate = scrollDistanceRate;
    }

    /**
     * 侧滑触发距离阀值，默认为60dp
     */
    public void setScrollLengthThreshold(int scrollLengthThreshold) {
        // Compared with the amplified and capped offset, so a value above maxScrollLength can
        // never be reached.
        this.scrollLengthThreshold = scrollLengthThreshold;
    }

    /**
     * 设置顶部层级
     */
    public void setSlideBackView(SlideBackView slideBackView) {
        // A null value disables the custom gesture handling in both touch methods.
        this.slideBackView = slideBackView;
    }

    /**
     * 设置最大位移距离
     * @param maxScrollLength 设置最大边带
     */
    public void setMaxScrollLength(int maxScrollLength) {
        // The cap is applied after the 1.5x amplification; it defaults to 60dp.
        this.maxScrollLength = maxScrollLength;
    }

    /**
     * 返回侧滑触发接口回调
     */
    public void setOnSlideTriggerListener(OnSlideTriggerListener listener) {
        // May be null; a completed slide then only plays the exit animation.
        this.slideTriggerListener = listener;
    }
}
