/*
 * Coordinates vertical nested scrolling between a top container and a bottom container stacked in
 * a vertical LinearLayout, so the top part scrolls out of view by up to its height minus a
 * reserved strip before or while the bottom content scrolls. Nested-scroll callbacks from a
 * descendant whose parent is a NestedScrollDispatcher are split between this layout's own scrollY,
 * clamped in scrollTo, and the scrollY of that dispatcher, kept in currentScrollChild. onMeasure
 * fixes the bottom container height and the base height of collected NestedScrollMarker views;
 * onLayout derives the maximum parent scroll from the top container. After each scroll step the
 * layout reports top, middle or bottom state to an optional listener, and when a nested scroll
 * stops, the marker views are resized to the base height plus the current scroll.
 */
package com.rallerel.oversea.play.widget.nested;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.cyvenor.crashhandler.MgtvCrashHandler;

import app.core.AppConfig;
import app.core.player.ui.ResourceIds.StyleableIds;
import app.player.recycler.bridge.nested.NestedScrollDispatcher;
import app.player.recycler.bridge.nested.NestedScrollMarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

/**
 * 嵌套滑动联动滚动的父布局
 */
public class MGLinkageScrollingLayout extends SkinnableLinearLayout implements NestedScrollingParent3 {

    private static final String TAG = "NestedScrollingLayout";

    /**
     * Tracks the axes accepted in onNestedScrollAccepted so getNestedScrollAxes can report them.
     */
    private final NestedScrollingParentHelper scrollingParentHelper;
    /**
     * 顶部容器
     */
    private View aboveContainer;
    /**
     * 底部容器
     */
    private View belowContainer;

    /**
     * 上一次的滚动状态，初始的默认状态为0
     */
    private int scrollState = 0;
    /**
     * Largest scrollY this layout may reach, recomputed on every layout as top container height
     * minus reservedHeight; scrollTo clamps to it.
     */
    private int scrollHeight;
    /**
     * Pixels of the top container that stay visible when fully scrolled; also subtracted from the
     * bottom container height in onMeasure.
     */
    private int reservedHeight;

    /**
     * Resource ids read from attributes and resolved in onFinishInflate; they stay 0 if the
     * attribute is absent or reading fails.
     */
    private int aboveContainerId;
    private int belowContainerId;

    /**
     * Height left below the top container after measuring, i.e. layout height minus top container
     * height; used as the base height for marker views and as the threshold content must exceed to
     * join nested scrolling.
     */
    private int belowHoldInitHeight;
    /**
     * Value of belowHoldInitHeight from the previous onMeasure, used to detect that the base
     * height changed.
     */
    private int lastBelowHoldInitHeight;

    /**
     * NestedScrollMarker views found under this layout; their heights are rewritten during measure
     * and when a nested scroll stops.
     */
    private LinkedList<View> holdViewList = new LinkedList<>();
    // 当前正在滚动的view
    private View currentScrollChild;
    private boolean nestedEnabled;

    /**
     * Optional; when null the layout is treated as scrollable and state changes are not reported.
     */
    private ScrollStateListener scrollStatusListener;

    public MGLinkageScrollingLayout(Context context) {
        this(context, null);
    }

    public MGLinkageScrollingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGLinkageScrollingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollingParentHelper = new NestedScrollingParentHelper(this);
        setOrientation(LinearLayout.VERTICAL);
        try {
            // If reading attributes throws, the error is only printed and the ids and
            // reservedHeight keep their defaults of 0; when the reserved height attribute is
            // simply missing it defaults to 40 pixels.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.NestedScrollingLayout);
            aboveContainerId = typedArray.getResourceId(StyleableIds.NestedScrollingLayout_nsl_above_container, 0);
            belowContainerId = typedArray.getResourceId(StyleableIds.NestedScrollingLayout_nsl_below_container, 0);
            reservedHeight = typedArray.getDimensionPixelSize(StyleableIds.NestedScrollingLayout_nsl_reserved_height, 40);
            typedArray.recycle();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // 这里不需要实现
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Only negative unconsumed distance is handled, i.e. the target could not scroll further
        // toward its top. The bottom offset is brought back to 0 first and only then does the
        // parent scroll.
        try {
            int dy = dyUnconsumed;
            logDebug("onNestedScroll timeSeries dyUnconsumed:" + dyUnconsumed + ",type:" + type);
            // fling手势向下的时候 下面的 mCurrentScrollChildParent 应该获取焦点，而不是跟随整体滑动
            if (dy < 0) {
                int belowScrollY = currentScrollChild != null ? currentScrollChild.getScrollY() : 0;
                if (belowScrollY > 0) {
                    // 下方滚动距离 + 本次需滑动距离 < 0，则只需滑动下方距离的负值，否则会滑过头
                    dyUnconsumed = belowScrollY + dyUnconsumed < 0 ? -belowScrollY : dy;
                    logDebug("onNestedScroll scroll child belowScrollY:" + belowScrollY);
                    scrollChildBy(dyUnconsumed);
                } else {
                    logDebug("onNestedScroll scroll parent belowScrollY:" + belowScrollY);
                    int selfScrollY = getScrollY();
                    // 整体未滚动时，先停止目标的滚动
                    if (selfScrollY == 0 && target instanceof RecyclerView) {
                        ((RecyclerView) target).stopScroll();
                    }
                    scrollParentBy(dyUnconsumed);
                }
                // 更新滚动状态
                updateScrollState();
            }
            // Reports the whole original dyUnconsumed back in consumed[1], including positive
            // values that this method did not act on.
            consumed[1] = dy;
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are left to the default ViewGroup handling; any error returns false, meaning the
        // fling was not consumed.
        logDebug("onNestedFling timeSeries consumed：" + consumed + ",velocityY：" + velocityY);
        try {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        logDebug("onNestedPreFling timeSeries velocityY:" + velocityY);
        try {
            return super.onNestedPreFling(target, velocityX, velocityY);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onNestedPreScroll(
            @NonNull View target,
            int dx,
            int dy,
            @NonNull int[] consumed,
            int type) {
        // Runs three phases on the same dy: a nested MGLinkageScrollChildLayout may take the whole
        // scroll, then the parent hides or shows the top container, then, if the parent was at 0
        // when the call began, the bottom offset is moved. consumedY holds what is reported back
        // to the target.
        try {
            int consumedY = 0;
            int scrollY = getScrollY();
            int belowScrollY = currentScrollChild != null ? currentScrollChild.getScrollY() : 0;
            boolean canTargetScrollVerticallyDown = target.canScrollVertically(1);
            boolean canTargetScrollVerticallyUp = target.canScrollVertically(-1);
            boolean canScrollBus = isParentScrollable();
            // scrollY here is captured once before any scrolling, so later phases still see the
            // value from the start of the call.
            boolean hideTop = dy > 0 && scrollY < scrollHeight;  // 整体是否可继续向上滑动,mScrollHeight表示 上方布局可滑动的最大距离
            boolean showTop = dy < 0 && scrollY > 0;    // 整体是否可向下滑动显示上方布局

            // 嵌套的子布局优先处理
            if (target.getParent() != null) {
                // The target's grandparent gets the first chance at the scroll; if it handles it,
                // all of dy is reported as consumed and the method returns before this layout
                // scrolls or updates its state.
                ViewParent nestedScrollLayoutParentParent = target.getParent().getParent();
                if (nestedScrollLayoutParentParent instanceof MGLinkageScrollChildLayout) {
                    boolean dispatchPreScroll = ((MGLinkageScrollChildLayout) nestedScrollLayoutParentParent).dispatchPreScroll(target, dx, dy, consumed, type);
                    if (dispatchPreScroll) {
                        consumed[1] = dy;
                        return;
                    }
                }
            }
            /* ****************************优先处理整体滑动逻辑*********************************/
            {
                logDebug("开始处理嵌套滑动 先处理整体的滑动 timeSeries dy:" + dy + ",scrollY:" + scrollY + ",hideTop:" + hideTop + ",showTop:" + showTop
                        + ",target:" + target + "canTargetScrollVerticallyUp:" + canTargetScrollVerticallyDown + ",canTargetScrollVerticallyDown:" + canTargetScrollVerticallyUp
                        + ",canScrollBus：" + canScrollBus + ",mScrollHeight：" + scrollHeight + ",belowScrollY：" + belowScrollY + ",type:" + type);
                // hideTop = 整体可以向上滑动(labels全隐藏)
                if (canScrollBus) {
                    // Scrolling toward the bottom hides the top container first, but only while
                    // the target can itself still scroll further down.
                    if (hideTop) {
                        if (canTargetScrollVerticallyDown) {// 手往上滑
                            logDebug("手往上滑 onNestedPreScroll hideTop scrollBy parent dy:" + dy);
                            scrollParentBy(dy);
                            // Measures what the parent actually moved after clamping: scrollHeight
                            // 300, scrollY 280 and dy 50 give scrollTo(330), clamped to 300, so
                            // consumedY is 20 and 30 is left for the target.
                            consumedY = getScrollY() - scrollY;
                            dy -= consumedY;
                        }
                    }
                    // showTop = 下内容上滑 整体需要显示labels
                    if (showTop) {
                        // Scrolling back toward the top first returns the bottom offset to 0,
                        // capped as in onNestedScroll, and only moves the parent once the offset
                        // is 0. Either way all of dy is reported as consumed: belowScrollY 20 and
                        // dy -50 move the child by -20 and report 50.
                        if (belowScrollY > 0) { // 下方子布局仍有滚动距离
                            int currentOffset;
                            if (belowScrollY + dy < 0) {
                                currentOffset = -belowScrollY;
                            } else {
                                currentOffset = dy;
                            }
                            logDebug("手往下滑 onNestedPreScroll showTop scrollBy mCurrentScrollChildParent dy:" + currentOffset);
                            scrollChildBy(currentOffset);
                        } else {
                            logDebug("手往下滑 onNestedPreScroll showTop scrollBy parent dy:" + dy);
                            scrollParentBy(dy);
                        }
                        consumedY = dy;
                        dy = 0;
                    }
                }
            }
            /* ****************************处理labels下方滑动逻辑*********************************/
            {
                logDebug("再处理底部的滑动");
                // Only runs when the parent started the call at 0 and some dy is left. The child
                // offset is then limited to mBottomMaxScrollHeight, which defaults to
                // scrollHeight.
                if (dy != 0 && scrollY == 0) {
                    int mBottomMaxScrollHeight = scrollHeight;
                    if (target instanceof RecyclerView) {
                        int computeVerticalScrollRange = ((RecyclerView) target).computeVerticalScrollRange();
                        logDebug("onNestedPreScroll 底部的滑动 手往上滑 computeVerticalScrollRange值：" + computeVerticalScrollRange + ",mBelowHoldInitHeight:" + belowHoldInitHeight);
                        // label 下方布局一屏展示不完时
                        if (computeVerticalScrollRange > belowHoldInitHeight) {
                            mBottomMaxScrollHeight = Math.min(computeVerticalScrollRange - belowHoldInitHeight, scrollHeight);
                        }
                    }
                    logDebug("onNestedPreScroll 底部的滑动 手往上滑 mBottomMaxScrollHeight值：" + mBottomMaxScrollHeight + ",mScrollHeight:" + scrollHeight);
                    if (dy > 0) {   // 手往 上 滑
                        // The child offset only grows after the target has reached its own bottom,
                        // and never past the cap: belowScrollY 280, dy 50 and a cap of 300 move it
                        // by 20 while all 50 is reported as consumed.
                        if (belowScrollY < mBottomMaxScrollHeight && !canTargetScrollVerticallyDown) {
                            int realDy;
                            if (belowScrollY + dy <= mBottomMaxScrollHeight) {
                                realDy = dy;
                            } else {
                                realDy = mBottomMaxScrollHeight - belowScrollY;
                            }
                            logDebug("onNestedPreScroll 再处理底部的滑动 手往上滑 scrollBy mCurrentScrollChildParent realDy:" + realDy + ",dy:" + dy);
                            scrollChildBy(realDy);
                            consumedY = dy;
                            dy = 0;
                        }
                    } else {    // 手往 下 滑
                        // Moving toward the top lowers the offset by at most belowScrollY so it
                        // stops at 0, and reports all of dy as consumed.
                        if (belowScrollY > 0) {
                            int realDy;
                            if (belowScrollY + dy < 0) {
                                realDy = -belowScrollY;
                            } else {
                                realDy = dy;
                            }
                            logDebug("onNestedPreScroll 再处理底部的滑动 手往下滑 scrollBy mCurrentScrollChildParent dy:" + realDy);
                            scrollChildBy(realDy);
                            consumedY = dy;
                            dy = 0;
                        }
                    }
                }
            }
            // For non-touch scrolls, i.e. flings, a RecyclerView target that is already at the
            // edge in the direction of the leftover dy is stopped so the fling ends there.
            if ((dy > 0 && !canTargetScrollVerticallyDown) || (dy < 0 && !canTargetScrollVerticallyUp)) {
                //处理嵌套滑动冲突,处理边界滑动事件
                if (type == ViewCompat.TYPE_NON_TOUCH && target instanceof RecyclerView) {
                    ((RecyclerView) target).stopScroll();
                }
            }
            consumed[1] = consumedY;

            updateScrollState();
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        logDebug("onNestedScrollAccepted timeSeries");
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        ViewParent parent = target.getParent();
        // 目标view的父布局不是 NestedScrollDispatcher 或不是纵向滑动时不消费，事件继续向上分发
        boolean accept = parent instanceof NestedScrollDispatcher && (axes & 0x2) != 0;
        try {
            // 下方列表内容超过一屏时才参与嵌套滑动
            if (target instanceof RecyclerView) {
                int computeVerticalScrollRange = ((RecyclerView) target).computeVerticalScrollRange();
                logDebug("onStartNestedScroll computeVerticalScrollRange:" + computeVerticalScrollRange + ",lastBottom:" + 0 + "mBelowHoldHeight：" + belowHoldInitHeight);
                // RecyclerView targets are also turned down until a base height is known and while
                // their content fits within it, e.g. range 1000 against a base of 1200.
                if (!accept || belowHoldInitHeight == 0 || computeVerticalScrollRange <= belowHoldInitHeight) {
                    accept = false;
                }
            }
            if (accept) {
                // Remembers the dispatcher whose scrollY the later callbacks will move and read.
                currentScrollChild = (View) parent;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
        logDebug("onStartNestedScroll timeSeries child:" + child + ",target:" + target + ",need：" + accept);
        return accept;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        logDebug("onStopNestedScroll timeSeries type：" + type);
        scrollingParentHelper.onStopNestedScroll(target, type);
        // After each nested scroll ends, marker views are resized to the base height plus the
        // current parent scroll.
        reMeasureHoldChildHeight();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups must find views: onMeasure and onLayout read the two containers.
        aboveContainer = findViewById(aboveContainerId);
        belowContainer = findViewById(belowContainerId);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With a top container 500 pixels tall and reservedHeight 40, the parent can scroll at
        // most 460 pixels, leaving 40 visible.
        scrollHeight = aboveContainer.getMeasuredHeight() - reservedHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Collection runs only while the list is empty, so once marker views are found they
            // are not searched for again on later measures unless collectHoldViews is called
            // directly.
            if (holdViewList.isEmpty()) collectHoldViews(this);
            ViewGroup.LayoutParams layoutParams = belowContainer.getLayoutParams();
            // Set before measuring so the bottom container fills the layout height minus the
            // reserved strip, e.g. 2000 - 40 = 1960.
            layoutParams.height = MeasureSpec.getSize(heightMeasureSpec) - reservedHeight;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Measured layout height 2000 with a 500 pixel top container gives a base height of
            // 1500.
            belowHoldInitHeight = getMeasuredHeight() - aboveContainer.getMeasuredHeight();
            logDebug("onMeasure reMeasureHoldChildHeightWithScrolled timeSeries mBelowHoldInitHeight：" + belowHoldInitHeight + ",mLastBelowHoldInitHeight:" + lastBelowHoldInitHeight + ",mBelowContainer layoutParams.height:" + layoutParams.height);
            // 上次测量和本次测量的值不相等时，需要重新设置已收集的view的高度
            if (!holdViewList.isEmpty()) {
                for (View view : holdViewList) {
                    ViewGroup.LayoutParams holdLayoutParams = view.getLayoutParams();
                    // A marker view is reset to the base height when the base changed since the
                    // last measure or when the view is shorter than it; a taller height set after
                    // scrolling is kept while the base is unchanged.
                    if (lastBelowHoldInitHeight != belowHoldInitHeight || belowHoldInitHeight > holdLayoutParams.height) {
                        logDebug("onMeasure mHoldViewList after height:" + holdLayoutParams.height + ",mBelowHoldHeight:" + belowHoldInitHeight);
                        holdLayoutParams.height = belowHoldInitHeight;
                        view.setLayoutParams(holdLayoutParams);
                    }
                }
            }
            lastBelowHoldInitHeight = belowHoldInitHeight;
        } catch (Exception e) {
            e.printStackTrace();
            // On any error the layout is still measured normally so it has a valid size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps every scroll of this layout, including scrollBy calls, to the range
        // 0..scrollHeight.
        y = y < 0 ? 0 : y;
        y = y > scrollHeight ? scrollHeight : y;
        super.scrollTo(x, y);
    }

    private boolean isParentScrollable() {
        // With no listener the layout always counts as scrollable.
        return scrollStatusListener == null || scrollStatusListener.isScrollable();
    }

    /**
     * 滚动现有嵌套的Child
     *
     * @param dy
     */
    private void scrollChildBy(int dy) {
        if (null != currentScrollChild) {
            // Does nothing until a nested scroll has been accepted and currentScrollChild is set.
            currentScrollChild.scrollBy(0, dy);
        }
    }

    /**
     * 滚动视图容器本身
     *
     * @param dy
     */
    private void scrollParentBy(int dy) {
        scrollBy(0, dy);
    }

    /**
     * 重置滚动状态
     */
    public void resetScroll() {
        try {
            // Scrolls the parent back to 0, reports the new state and returns marker views to the
            // base height; nothing happens if it is already at 0.
            int parentScrollY = getScrollY();
            if (parentScrollY != 0) {
                scrollParentBy(-parentScrollY);
                updateScrollState();
                // 复位时需要恢复高度
                reMeasureHoldChildHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    /**
     * 重置嵌套的子布局滚动
     */
    public void resetChildScroll() {
        // Returns the current dispatcher's offset to 0; it is a no-op when no scroll has been
        // accepted yet.
        int belowScrollY = currentScrollChild != null ? currentScrollChild.getScrollY() : 0;
        if (0 != belowScrollY) {
            scrollChildBy(-belowScrollY);
        }
    }

    private void updateScrollState() {
        try {
            // STATE_TOP's value 0 doubles as the threshold, so scrollY 0 means top, scrollHeight
            // or more means bottom, and anything between means middle.
            int currentState;
            int scrollY = getScrollY();
            if (scrollY <= ScrollState.STATE_TOP) {
                currentState = ScrollState.STATE_TOP;
            } else if (scrollY >= scrollHeight) {
                currentState = ScrollState.STATE_BOTTOM;
            } else {
                currentState = ScrollState.STATE_MIDDLE;
            }
            // The listener is told only about changes; since scrollState starts at 0 (top), the
            // first report happens on leaving the top.
            if (currentState != scrollState) {
                scrollState = currentState;
                if (scrollStatusListener != null) {
                    scrollStatusListener.onScrollStateChanged(currentState);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    public void setScrollStatusListener(ScrollStateListener scrollStatusListener) {
        this.scrollStatusListener = scrollStatusListener;
    }

    public interface ScrollStateListener {
        /**
         * 滚动状态改变时的监听
         */
        void onScrollStateChanged(int scrollState);

        /**
         * 是否整体可滚动。
         */
        boolean isScrollable();

    }

    private void logDebug(String detail) {
        // Messages are written only when AppConfig.DEBUG is set.
        if (AppConfig.DEBUG) {
            Log.i(TAG, detail);
        }
    }

    /**
     * Values passed to onScrollStateChanged; 0 is also the initial value of scrollState.
     */
    public final static class ScrollState {
        /**
         * 整体滑到顶部状态
         */
        public static final int STATE_TOP = 0;
        /**
         * 整体滑到底部状态
         */
        public static final int STATE_BOTTOM = 1;
        /**
         * 整体处于顶部、底部中间位置
         */
        public static final int STATE_MIDDLE = 2;

        /**
         * {@link ScrollState}
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ScrollStateDef {
        }
    }

    /**
     * 收集holdView，用于在容器测量时，动态修改高度。
     *
     * @param view
     */
    public void collectHoldViews(View view) {
        // Walks the view tree breadth-first after clearing the list: every ViewGroup is checked
        // for NestedScrollMarker when it is taken from the queue, and other children are checked
        // as they are visited, so marker views are listed in breadth-first order and the root
        // itself can be included.
        try {
            holdViewList.clear();
            if (null == view) return;
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                LinkedList<ViewGroup> groupQueue = new LinkedList<>();
                groupQueue.add(viewGroup);
                while (!groupQueue.isEmpty()) {
                    ViewGroup groupPoll = groupQueue.removeFirst();
                    if (groupPoll instanceof NestedScrollMarker) {
                        holdViewList.addLast(groupPoll);
                    }
                    for (int i = 0; i < groupPoll.getChildCount(); i++) {
                        View childAt = groupPoll.getChildAt(i);
                        if (childAt instanceof ViewGroup) {
                            groupQueue.addLast((ViewGroup) childAt);
                        } else if (childAt instanceof NestedScrollMarker) {
                            holdViewList.addLast(childAt);
                        }
                    }
                }
            } else if (view instanceof NestedScrollMarker) {
                holdViewList.addLast(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按当前滚动距离重新设置已收集的view的高度
     */
    private void reMeasureHoldChildHeight() {
        try {
            logDebug("reMeasureHoldChildHeightWithScrolled timeSeries");
            // With parent scrollY 200 and a base of 1500, marker views become 1700 tall, growing
            // by exactly the amount the top container has scrolled away; views already at that
            // height are not touched.
            int holdHeight = getScrollY() + belowHoldInitHeight;
            if (!holdViewList.isEmpty()) {
                for (View view : holdViewList) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (holdHeight != layoutParams.height) {
                        logDebug("reMeasureHoldChildHeightWithScrolled height:" + layoutParams.height + ",holdHeight：" + holdHeight + ",mBelowHoldInitHeight:" + belowHoldInitHeight);
                        layoutParams.height = holdHeight;
                        view.setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }
}
