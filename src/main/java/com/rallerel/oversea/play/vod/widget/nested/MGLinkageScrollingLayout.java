/*
 * Vertical LinearLayout acting as a nested-scrolling parent over two regions: an upper container
 * that the layout scrolls itself out of view by up to scrollHeight pixels, and a lower container
 * whose inner child keeps its own scroll offset. Inflation resolves both containers from attribute
 * ids, and each measure pass sizes the lower container and records mBelowHoldInitHeight, which is
 * pushed onto every collected NestedLinkageLayout. In a gesture, onStartNestedScroll picks
 * currentScrollChild, onNestedPreScroll splits each dy between the layout's scrollY and the
 * child's scrollY, onNestedScroll handles downward leftovers, and onStopNestedScroll resizes the
 * hold views. Position changes go to ScrollStatusListener, which can also block the layout's own
 * scrolling.
 */
package com.rallerel.oversea.play.vod.widget.nested;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.cyvenor.crashhandler.MgtvCrashHandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

import app.core.GlobalSettings;
import linkage.NestedLinkageLayout;
import linkage.NestedScrollChild;
import app.res.ResourceIds;

/**
 * 嵌套布局
 * 1、支持RecyclerView等子View滚动
 */
public class MGLinkageScrollingLayout extends SkinnableLinearLayout implements NestedScrollingParent3 {
    public static final String TAG = "NestedScrollingLayout";

    /**
     * Resource ids read in the constructor, 0 when the attribute is absent, and resolved to views
     * in onFinishInflate.
     */
    public int aboveContainerId;
    public int belowContainerId;
    /**
     * Pixels of the upper container that stay visible when the layout is fully scrolled; defaults
     * to 40 px when the attribute is missing.
     */
    public int reservedHeight;
    public final NestedScrollingParentHelper parentHelper;
    public View aboveView;
    public View belowView;
    /**
     * Maximum own scroll offset, recomputed on every layout as upper height minus reservedHeight,
     * e.g. 600 - 40 = 560; scrollTo clamps to 0..scrollHeight.
     */
    public int scrollHeight;
    public ScrollStatusListener scrollStatusListener;
    /**
     * Parent of the target accepted in onStartNestedScroll; scrollChildBy moves its own scroll
     * offset, and it stays set after the gesture ends.
     */
    public View currentScrollChild;

    public static final class ScrollState {
        public static final int STATE_TOP = 0;
        public static final int STATE_BOTTOM = 1;
        public static final int STATE_MIDDLE = 2;

        @IntDef({STATE_TOP, STATE_BOTTOM, STATE_MIDDLE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface StateDef {
        }
    }

    /**
     * Starts at TOP, so the listener gets its first callback only when the layout leaves the top.
     */
    public int lastScrollStatus = ScrollState.STATE_TOP;
    /**
     * NestedLinkageLayout views found in this subtree, filled on the first measure while the list
     * is empty.
     */
    public LinkedList<View> mHoldViewList = new LinkedList<>();
    /**
     * Space left below the upper container at scroll 0, and the value from the previous measure
     * pass, used to detect a change.
     */
    public int mBelowHoldInitHeight,mLastBelowHoldInitHeight;
    public boolean mPendingFlag;

    private void log(String msg){
        if (GlobalSettings.debugLog){
            Log.i(TAG,msg);
        }
    }


    public MGLinkageScrollingLayout(Context context) {
        this(context, null);
    }

    public MGLinkageScrollingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Forces vertical orientation; if reading attributes throws, fields not yet assigned keep 0,
     * including reservedHeight.
     */
    public MGLinkageScrollingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parentHelper = new NestedScrollingParentHelper(this);
        setOrientation(VERTICAL);

        try {
            final TypedArray array = context.obtainStyledAttributes(attrs,
                    ResourceIds.StyleableAttrs.NestedScrollingLayout);
            aboveContainerId = array.getResourceId(
                    ResourceIds.StyleableAttrs.NestedScrollingLayout_nsl_above_container,
                    0
            );
            belowContainerId = array.getResourceId(
                    ResourceIds.StyleableAttrs.NestedScrollingLayout_nsl_below_container,
                    0
            );
            reservedHeight = array.getDimensionPixelSize(
                    ResourceIds.StyleableAttrs.NestedScrollingLayout_nsl_reserved_height,
                    40
            );
            array.recycle();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onMeasure and onLayout dereference both views, so these lookups must find the containers
        // among inflated children.
        aboveView = findViewById(aboveContainerId);
        belowView = findViewById(belowContainerId);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollHeight = aboveView.getMeasuredHeight() - reservedHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // 节点初始化，才对下方全部元素个数进行统计
            if (mHoldViewList.isEmpty()){
                collectHoldViews(this);
            }

            // 强制将mReservedHeight高度添加至高度参数中，使其能够伸出一部分
            // 这样即使滑动到底，也能有一部分没有消失的区域
            final ViewGroup.LayoutParams aboveLayoutParams = belowView.getLayoutParams();
            // The lower container is made as tall as the parent minus reservedHeight, e.g. 2000 -
            // 40 = 1960, so it fills the screen once the upper region is scrolled off.
            aboveLayoutParams.height = MeasureSpec.getSize(heightMeasureSpec) - reservedHeight;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Height the lower region shows at scroll 0, e.g. 2000 - 600 = 1400.
            mBelowHoldInitHeight = getMeasuredHeight() - aboveView.getMeasuredHeight();
            log("onMeasure reMeasureHoldChildHeightWithScrolled timeSeries mBelowHoldInitHeight："+mBelowHoldInitHeight+
                    ",mLastBelowHoldInitHeight:" + mLastBelowHoldInitHeight + ",mBelowContainer layoutParams.height:"+aboveLayoutParams.height);

            if (!mHoldViewList.isEmpty()){
                for (View view : mHoldViewList) {
                    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // A hold view is reset when the init height changed since the last pass or
                    // when the view is shorter than it; a taller height set by
                    // reMeasureHoldChildHeight is otherwise kept.
                    if (mLastBelowHoldInitHeight !=  mBelowHoldInitHeight || mBelowHoldInitHeight > layoutParams.height){
                        log("onMeasure mHoldViewList after height:" + layoutParams.height + ",mBelowHoldHeight:" + mBelowHoldInitHeight);
                        layoutParams.height = mBelowHoldInitHeight;
                        view.setLayoutParams(layoutParams);
                    }
                }
            }


            // Stored after the loop so the next pass compares against this one.
            mLastBelowHoldInitHeight = mBelowHoldInitHeight;
        }catch (Exception e){
            e.printStackTrace();
            // Runs a plain measure so the layout still gets a size after an error.
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    @Override
    public boolean onNestedFling(
            @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        log("onNestedFling timeSeries consumed："+consumed + ",velocityY："+velocityY);

        try {
            // Only logs and delegates; a throwable makes the fling count as not consumed.
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        }catch (Throwable e){}

        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        log("onNestedPreFling timeSeries velocityY:"+velocityY );
        try {
            return  super.onNestedPreFling(target,velocityX,velocityY);
        }catch (Throwable e){}

        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        try {
            // dy 大于 0 为向上滑动
            // <0则为下滑
            int scrollY = getScrollY();
            // Child offset, 0 without a child; 0 means the child is at its resting position.
            int belowScrollY = currentScrollChild == null ? 0 : currentScrollChild.getScrollY();
            // canScrollVertically(1) is true while the target has content further down (finger
            // moving up); -1 checks content above.
            boolean canTargetScrollVerticallyUp = target.canScrollVertically(1);
            boolean canTargetScrollVerticallyDown = target.canScrollVertically(-1);
            boolean canScrollBus = canScrollBus();
            // hideTop: finger up while the upper region is not fully hidden; showTop: finger down
            // while the layout is scrolled. Both use scrollY read before any movement in this
            // call.
            boolean hideTop = dy > 0 && scrollY < scrollHeight;
            boolean showTop = dy < 0 && scrollY > 0;


            // When the target's grandparent is a MGLinkageScrollChildLayout that consumes the
            // scroll, all dy is reported consumed and nothing below runs, including status
            // dispatch.
            if(null != target.getParent() && null != target.getParent().getParent()){
                ViewParent parent = target.getParent().getParent();
                if(parent instanceof MGLinkageScrollChildLayout){
                    MGLinkageScrollChildLayout detailUgcLayout = (MGLinkageScrollChildLayout) parent ;
                    if(detailUgcLayout.onNestedPreScroll(target,dx,dy,consumed,type)){
                        consumed[1] = dy;
                        return;
                    }
                }
            }

            log("开始处理嵌套滑动 先处理整体的滑动 timeSeries dy:" + dy + ",scrollY:" + scrollY + ",hideTop:" + hideTop + ",showTop:" + showTop
                    + ",target:"+target+ "canTargetScrollVerticallyUp:"+canTargetScrollVerticallyUp
                    + ",canTargetScrollVerticallyDown:" +canTargetScrollVerticallyDown+ ",canScrollBus："+canScrollBus
                    + ",mScrollHeight："+scrollHeight+",belowScrollY："+belowScrollY+",type:"+type);


            int consumedY = 0;
            if (canScrollBus){
                if (hideTop) {
                    // The layout only takes dy while the target still has content below; otherwise
                    // dy is left for the bottom section. scrollTo clamps the move, yet the full dy
                    // is reported, e.g. scrollY 550, dy 30 ends at 560 with 30 consumed.
                    if (canTargetScrollVerticallyUp){
                        log("手往上滑 onNestedPreScroll hideTop scrollBy parent dy:" + dy);
                        scrollParentBy(dy);
                        consumedY = dy;
                        dy = 0;
                    }
                }
                if (showTop){
                    // The child's offset is undone before the layout moves. Example: belowScrollY
                    // 20, dy -50 gives distance -20; the layout does not move in this call, but
                    // all 50 is reported consumed.
                    if (belowScrollY>0){
                        int distance = belowScrollY + dy <0?-belowScrollY:dy;
                        log("手往下滑 onNestedPreScroll showTop scrollBy mCurrentScrollChildParent dy:" + distance);
                        scrollChildBy(distance);
                    }else {
                        log("手往下滑 onNestedPreScroll showTop scrollBy parent dy:" + dy);
                        scrollParentBy(dy);
                    }
                    consumedY = dy;
                    dy = 0;
                }
            }

            log("再处理底部的滑动");
            //处理底部的滑动
            if (dy != 0 && scrollY == 0) {
                // Child travel limit: scrollHeight by default, or for a RecyclerView the amount
                // its scroll range exceeds the init height, e.g. min(1600 - 1400, 560) = 200.
                int bottomMaxScrollHeight = scrollHeight;
                if (target instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) target;
                    int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();

                    log("onNestedPreScroll 底部的滑动 手往上滑 computeVerticalScrollRange值："+computeVerticalScrollRange+",mBelowHoldInitHeight:"+mBelowHoldInitHeight);

                    if (computeVerticalScrollRange > mBelowHoldInitHeight){
                        bottomMaxScrollHeight = Math.min(computeVerticalScrollRange - mBelowHoldInitHeight, scrollHeight);
                    }
                }
                log("onNestedPreScroll 底部的滑动 手往上滑 mBottomMaxScrollHeight值："+bottomMaxScrollHeight+",mScrollHeight:"+scrollHeight);

                if (dy > 0) {
                    // The child moves only once the target has no more content below, stopping at
                    // the limit: belowScrollY 180, dy 50, limit 200 gives realDy 20, with 50
                    // consumed.
                    if (belowScrollY < bottomMaxScrollHeight && !canTargetScrollVerticallyUp){
                        int realDy = belowScrollY + dy <= bottomMaxScrollHeight?dy:bottomMaxScrollHeight - belowScrollY;
                        log("onNestedPreScroll 再处理底部的滑动 手往上滑 scrollBy mCurrentScrollChildParent realDy:" + realDy + ",dy:" + dy);
                        scrollChildBy(realDy);
                        consumedY = dy;
                        dy = 0;
                    }
                } else {
                    // Finger down: the child offset is brought back toward 0 first, clamped so it
                    // never goes negative.
                    if (belowScrollY > 0) {
                        int distance = belowScrollY + dy <0?-belowScrollY:dy;
                        log("onNestedPreScroll 再处理底部的滑动 手往下滑 scrollBy mCurrentScrollChildParent dy:" + distance);
                        scrollChildBy(distance);
                        consumedY = dy;
                        dy = 0;
                    }
                }
            }
            // True when dy is still left and the target is at its edge in that direction.
            boolean hasScrollVal = ((dy > 0 && !canTargetScrollVerticallyUp) || (dy < 0 && !canTargetScrollVerticallyDown));

            // 如果子View处理了任何值，并且停留在上下滑动的边界，停止子View的滑动
            if (hasScrollVal && type == ViewCompat.TYPE_NON_TOUCH && target instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.stopScroll();
            }

            // 如果额外的区域消费了数值，就将其作为参数传递给外界
            consumed[1] = consumedY;
            // Called after every pass that reaches here, so the listener sees top, middle and
            // bottom transitions caused by this scroll.
            dispatchScrollStatus();
        }catch (Exception e){
            e.printStackTrace();
            // Errors go to the crash handler; consumed keeps whatever was written before the
            // failure.
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    /**
     * Left empty; callers using NestedScrollingParent3 deliver to the overload with the consumed
     * array below.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {}

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        try{
            log("onNestedScroll timeSeries dyUnconsumed:"+dyUnconsumed+",type:" + type);
            // Only downward leftovers (finger down, target at its top) are handled: child offset
            // first, then the layout itself.
            if (dyUnconsumed < 0) {
                int belowScrollY = currentScrollChild == null ? 0 : currentScrollChild.getScrollY();
                if ( belowScrollY> 0){
                    int realDy = belowScrollY + dyUnconsumed <0?-belowScrollY:dyUnconsumed;
                    log("onNestedScroll scroll child belowScrollY:"+belowScrollY);
                    scrollChildBy(realDy);
                }else {
                    log("onNestedScroll scroll parent belowScrollY:"+belowScrollY);
                    // At scroll 0 the layout cannot move further, so a RecyclerView fling is
                    // stopped; scrollTo then keeps the offset at 0.
                    if (getScrollY() == 0 && target instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) target;
                        recyclerView.stopScroll();
                    }
                    scrollParentBy(dyUnconsumed);
                }
                dispatchScrollStatus();
            }
            // All dyUnconsumed is reported consumed, including positive values that were not
            // applied.
            consumed[1] = dyUnconsumed;
        }catch (Exception e){
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        log("onNestedScrollAccepted timeSeries");
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts only vertical scrolls whose target's direct parent is a NestedScrollChild; that
        // parent becomes currentScrollChild.
        ViewParent parent = target.getParent();
        boolean need = parent instanceof NestedScrollChild && (axes & View.SCROLL_AXIS_VERTICAL) != 0;
        try {
            if (target instanceof RecyclerView ) {
                final RecyclerView recyclerView = (RecyclerView) target;
                int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
                log("onStartNestedScroll computeVerticalScrollRange:"+computeVerticalScrollRange+",lastBottom:" + 0+"mBelowHoldHeight："+ mBelowHoldInitHeight);
                // 当[现在]嵌套 RecyclerView 的滑动高度比[之前]显示的高度大，表明可以滑动
                need = need && mBelowHoldInitHeight != 0 && computeVerticalScrollRange > mBelowHoldInitHeight ;
            }
            if (need) {
                currentScrollChild = (View) parent;
            }
        }catch (Exception e){
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }

        log("onStartNestedScroll timeSeries child:"+child+",target:"+target+",need："+need);
        return need;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        log("onStopNestedScroll timeSeries type："+type);
        parentHelper.onStopNestedScroll(target, type);
        // After each stop, touch or fling, hold views grow to the init height plus the current
        // scroll.
        reMeasureHoldChildHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        // View.scrollBy goes through scrollTo, so every own scroll here is clamped, e.g. y 700
        // with scrollHeight 560 becomes 560.
        if (y < 0) {
            y = 0;
        }
        if (y > scrollHeight) {
            y = scrollHeight;
        }
        super.scrollTo(x, y);
    }

    public void setScrollStatusListener(ScrollStatusListener scrollStatusListener) {
        this.scrollStatusListener = scrollStatusListener;
    }

    /**
     * 是否能滚动
     *
     * @return 如果(StatusListener 为 null || StatusListener.canScroll() 为 true)返回 true, 否则返回 false
     */
    private boolean canScrollBus() {
        // Gates only the first block of onNestedPreScroll; the bottom section and onNestedScroll
        // ignore it.
        return scrollStatusListener == null || scrollStatusListener.canScroll();
    }

    public final void scrollParentBy(int dy) {
        scrollBy(0, dy);
    }

    public final void scrollChildBy(int dy) {
        // No-op without a child; moves the child's own scroll offset, not the RecyclerView's
        // content.
        if (currentScrollChild != null) {
            currentScrollChild.scrollBy(0, dy);
        }
    }

    public final void dispatchScrollStatus() {
        try {
            int scrollY = getScrollY();
            @ScrollState.StateDef int scrollStatus;
            // Maps scrollY to a state: at or below 0 is TOP, at or above scrollHeight is BOTTOM,
            // e.g. 560 of 560; otherwise MIDDLE.
            if (scrollY <= 0) {
                scrollStatus = ScrollState.STATE_TOP;
            } else if (scrollY >= scrollHeight) {
                scrollStatus = ScrollState.STATE_BOTTOM;
            } else {
                scrollStatus = ScrollState.STATE_MIDDLE;
            }

            // The listener is told only on a change, so repeated scrolls within one state are
            // silent.
            if (scrollStatus != lastScrollStatus) {
                lastScrollStatus = scrollStatus;
                if (scrollStatusListener != null) {
                    scrollStatusListener.onScrollStatusChanged(scrollStatus);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    /**
     * canScroll is queried on every pre-scroll; onScrollStatusChanged gets a ScrollState value.
     */
    public interface ScrollStatusListener {
        void onScrollStatusChanged(@ScrollState.StateDef int scrollStatus);

        boolean canScroll();
    }


    /**
     * 收集需要随滑动调整高度的View
     */
    public void collectHoldViews(View rootView){
        try {
            // Cleared first so a repeated call replaces the list instead of adding duplicates.
            mHoldViewList.clear();

            if (rootView == null){
                return;
            }

            if (rootView instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup)rootView;
                LinkedList<ViewGroup> baseList = new LinkedList<>();
                baseList.add(viewGroup);
                // Breadth-first walk over every ViewGroup, root included; a group is added when it
                // is a NestedLinkageLayout, and non-group children are checked directly.
                while (!baseList.isEmpty()){

                    ViewGroup removeViewGroup = baseList.removeFirst();
                    if (removeViewGroup instanceof NestedLinkageLayout){
                        mHoldViewList.addLast(removeViewGroup);
                    }

                    for (int i = 0; i < removeViewGroup.getChildCount(); i++) {
                        View childView1 = removeViewGroup.getChildAt(i);
                        if (childView1 instanceof ViewGroup){
                            ViewGroup removeViewGroup1 = (ViewGroup)childView1;
                            baseList.addLast(removeViewGroup1);
                        }else if(childView1 instanceof NestedLinkageLayout){
                            mHoldViewList.addLast(childView1);
                        }
                    }
                }
            }else if (rootView instanceof NestedLinkageLayout){
                // A non-group root is added only when it is a NestedLinkageLayout itself.
                mHoldViewList.addLast(rootView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void resetScroll(){
        try {
            final int scrollY = getScrollY();
            // Scrolls back to 0, then refreshes status and hold heights to match; does nothing
            // when already at 0.
            if (scrollY != 0) {
                scrollParentBy(-scrollY);
                dispatchScrollStatus();
                reMeasureHoldChildHeight();
            }
        }catch (Exception e){
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    public void resetBelowScroll(){
        final int belowScrollY = currentScrollChild == null ? 0 : currentScrollChild.getScrollY();
        if (belowScrollY != 0){
            // Moves the child back to offset 0; status and hold heights are not touched.
            scrollChildBy(-belowScrollY);
        }
    }

    /**
     * 重新设置下方view的高度
     */
    public final void reMeasureHoldChildHeight(){
        try {
            log("reMeasureHoldChildHeightWithScrolled timeSeries");
            final int scrolledY = getScrollY();
            // 初始高度加上已滚动的距离
            int holdHeight = scrolledY + mBelowHoldInitHeight;
            if (!mHoldViewList.isEmpty()){
                for (View view : mHoldViewList) {
                    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Only changed views get setLayoutParams, avoiding needless layout requests.
                    if (holdHeight != layoutParams.height){
                        log("reMeasureHoldChildHeightWithScrolled height:" + layoutParams.height + ",holdHeight："+holdHeight+ ",mBelowHoldInitHeight:" + mBelowHoldInitHeight);
                        layoutParams.height = holdHeight;
                        view.setLayoutParams(layoutParams);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

}
