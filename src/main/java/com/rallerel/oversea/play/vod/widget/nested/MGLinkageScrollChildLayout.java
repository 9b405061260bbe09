/*
 * Stacks a lower container under an upper one, both found by ids read from XML attributes, and
 * lets nested pre-scroll slide the lower container up over the upper one. onMeasure records the
 * upper container's first nonzero height as the travel limit. onNestedPreScroll moves the lower
 * container by the scroll delta, keeping the offset in middleHeight between 0 and that limit.
 * onLayout reapplies the offset so it survives relayouts. The containers are only known after
 * onFinishInflate, and every child needs LinkageLayoutParams for the casts.
 */
package com.rallerel.oversea.play.vod.widget.nested;

import linkage.NestedScrollChild;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.MgtvCrashHandler;

import app.core.GlobalSettings;
import app.res.ResourceIds;

/**
 * @function 嵌套滚动子Layout
 * 包含上方容器和下方容器，滚动时下方容器上移或下移，最多移动上方容器的初始高度
 */
public class MGLinkageScrollChildLayout extends ViewGroup implements NestedScrollChild {
    // 需要记录中间那块的初始值
    public int middleHeight;
    /**
     * Upper container height captured by onMeasure; zero means not yet known and disables scroll
     * handling, and middleHeight never leaves the range 0 to this value.
     */
    public int middleContainerInitHeight;
    /**
     * Both stay null until onFinishInflate resolves them from the ids below.
     */
    public View aboveContainer;
    public View belowContainer;
    /**
     * Stay 0 when the attribute is absent or reading fails.
     */
    public int aboveContainerId;
    public int belowContainerId;
    public static final String TAG = "MGLinkageChildLayout";

    public MGLinkageScrollChildLayout(Context context) {
        this(context, null);
    }

    public MGLinkageScrollChildLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGLinkageScrollChildLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reading errors are only printed, so construction still succeeds and the ids keep 0.
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.NestedScrollingChildLayout);
            aboveContainerId = typedArray.getResourceId(ResourceIds.StyleableAttrs.NestedScrollingChildLayout_nscl_above_container, 0);
            belowContainerId = typedArray.getResourceId(ResourceIds.StyleableAttrs.NestedScrollingChildLayout_nscl_below_container, 0);
            typedArray.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes debug messages only while the global enabled flag is set.
     */
    private void log(String msg) {
        if (GlobalSettings.enabled) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Returns true only when it moved the lower container. It returns false before the limit is
     * known, when the upper container is missing or hidden, when fully collapsed on an upward
     * delta or fully expanded on a downward one, and after an exception, which is also reported to
     * the crash handler.
     */
    @Override
    public boolean onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        try {
            // 上方容器初始高度未记录时不处理
            if (middleContainerInitHeight == 0) {
                return false;
            }
            if (aboveContainer == null || aboveContainer.getVisibility() != VISIBLE) {
                return false;
            }
            LinkageLayoutParams layoutParams = (LinkageLayoutParams) belowContainer.getLayoutParams();
            // dy大于0 说明上滑 dy小于0 说明下滑
            // 上滑且未完全收起
            if (dy > 0 && middleHeight < middleContainerInitHeight) {
                // 上滑距离不能超过剩余可收起的高度
                log("上滑且未完全收起: middleHeight:" + middleHeight + ",mMiddleContainerInitHeight:" + middleContainerInitHeight);
                // Clamps an upward delta to what remains: with limit 300, middleHeight 250 and dy
                // 80, 330 exceeds 300, so dy becomes 50 and middleHeight 300.
                if (middleHeight + dy > middleContainerInitHeight) {
                    dy = middleContainerInitHeight - middleHeight;
                    middleHeight = middleContainerInitHeight;
                } else {
                    middleHeight += dy;
                }
                // 直接移动下方容器的位置
                belowContainer.layout(belowContainer.getLeft(), belowContainer.getTop() - dy, belowContainer.getRight(), belowContainer.getBottom() - dy);
                // layout() shifts the container at once without a layout pass; onLayout later
                // rebuilds the same position from middleHeight, so the two must change together.
                return true;
            } else if (dy < 0 && middleHeight > 0) {
                log("下滑且未完全展开: middleHeight:" + middleHeight + ",mMiddleContainerInitHeight:" + middleContainerInitHeight);
                // Downward deltas clamp at zero: with middleHeight 30 and dy -50, dy becomes -30,
                // middleHeight 0, and the container moves down 30.
                if (middleHeight + dy < 0) {
                    dy = -middleHeight;
                    middleHeight = 0;
                } else {
                    middleHeight += dy;
                }
                belowContainer.layout(belowContainer.getLeft(), belowContainer.getTop() - dy, belowContainer.getRight(), belowContainer.getBottom() - dy);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
        return false;
    }

    /**
     * Children without explicit params get match-parent LinkageLayoutParams, the type that
     * onMeasure, onLayout and onNestedPreScroll cast to.
     */
    @Override
    public LinkageLayoutParams generateDefaultLayoutParams() {
        return new LinkageLayoutParams(LinkageLayoutParams.MATCH_PARENT, LinkageLayoutParams.MATCH_PARENT);
    }

    @Override
    public LinkageLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinkageLayoutParams(getContext(), attrs);
    }

    @Override
    public LinkageLayoutParams generateLayoutParams(LayoutParams p) {
        return new LinkageLayoutParams(p);
    }

    /**
     * Returning false for other types makes ViewGroup convert them through generateLayoutParams,
     * so those casts hold.
     */
    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof LinkageLayoutParams;
    }

    /**
     * @param widthMeasureSpec  宽度
     * @param heightMeasureSpec 高度
     * @param height            childView已占用的高度总值
     * @param child             取出的childView
     * @param lp                取出的childView 的LayoutParams
     * @return 返回加上child高度的总和，测量出错时返回0
     */

    public final int measureChildHeight(int widthMeasureSpec, int heightMeasureSpec, int height, View child, LinkageLayoutParams lp) {
        // Measures the child against the parent spec minus this layout's padding and the child's
        // margins, then adds its height to the running total. Returning 0 on failure drops the
        // total gathered so far, not just this child's share.
        try {
            child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                    getPaddingStart() + getPaddingEnd() + lp.leftMargin + lp.rightMargin, lp.width),
                    ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                            getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            height += child.getMeasuredHeight();
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
            return 0;
        }
        return height;
    }

    /**
     * Only clears the offset; the lower container returns to place on the next layout pass, which
     * this method does not request.
     */
    public void resetMiddleHeight() {
        if (middleHeight != 0) {
            middleHeight = 0;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The containers are resolved here once, after inflation.
        aboveContainer = findViewById(aboveContainerId);
        belowContainer = findViewById(belowContainerId);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // h carries the upper container's bottom edge down to the lower one; it stays 0 when
            // the upper one is hidden, so the lower one starts at the top.
            int h = 0;
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            final int count = super.getChildCount();
            for (int i = 0; i < count; i++) {
                final View view = super.getChildAt(i);
                if (aboveContainer != null && aboveContainer == view) {
                    if (aboveContainer.getVisibility() == View.VISIBLE) {
                        LinkageLayoutParams lp = (LinkageLayoutParams) aboveContainer.getLayoutParams();
                        int left = paddingLeft + lp.leftMargin;
                        int top = paddingTop + lp.topMargin;
                        int right = left + aboveContainer.getMeasuredWidth();
                        int bottom = top + aboveContainer.getMeasuredHeight();
                        h = bottom;
                        aboveContainer.layout(left, top, right, bottom);
                    }
                }
                if (belowContainer != null && belowContainer == view) {
                    if (belowContainer.getVisibility() == View.VISIBLE) {
                        LinkageLayoutParams lp = (LinkageLayoutParams) belowContainer.getLayoutParams();
                        // The lower container sits middleHeight pixels higher than its rest
                        // position and uses only its margin, not padding, on the left: upper
                        // bottom 300, topMargin 0 and middleHeight 120 give top 180.
                        int left = lp.leftMargin;
                        int top = h + lp.topMargin - middleHeight;
                        int right = left + belowContainer.getMeasuredWidth();
                        int bottom = top + belowContainer.getMeasuredHeight();
                        belowContainer.layout(left, top, right, bottom);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Sums the visible upper container and the lower one, which is measured whatever its
            // visibility; width uses only the suggested minimum resolved against the spec.
            int height = 0;
            final int count = super.getChildCount();
            for (int i = 0; i < count; i++) {
                final View view = super.getChildAt(i);
                if (aboveContainer != null && view == aboveContainer) {
                    if (aboveContainer.getVisibility() == View.VISIBLE) {
                        height = measureChildHeight(widthMeasureSpec, heightMeasureSpec, height, aboveContainer, (LinkageLayoutParams) aboveContainer.getLayoutParams());
                    }

                }
                if (belowContainer != null && view == belowContainer) {
                    height = measureChildHeight(widthMeasureSpec, heightMeasureSpec, height, belowContainer, (LinkageLayoutParams) belowContainer.getLayoutParams());
                }
            }
            super.setMeasuredDimension(
                    View.resolveSize(super.getSuggestedMinimumWidth(), widthMeasureSpec)/*宽*/,
                    View.resolveSize(height, heightMeasureSpec)/*高*/);
            // Captured only while still zero, so a later height change of the upper container is
            // ignored, while a zero measurement retries on the next pass.
            if (middleContainerInitHeight == 0) {
                middleContainerInitHeight = aboveContainer.getMeasuredHeight();
            }
        } catch (Exception e) {
            // On failure, minimum sizes still give the view a measured dimension.
            super.setMeasuredDimension(
                    View.resolveSize(super.getSuggestedMinimumWidth(), widthMeasureSpec)/*宽*/,
                    View.resolveSize(super.getSuggestedMinimumHeight(), heightMeasureSpec)/*高*/);
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    public static class LinkageLayoutParams extends MarginLayoutParams {

        public LinkageLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }


        public LinkageLayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * The MarginLayoutParams copy keeps margins; the plain LayoutParams copy keeps only width
         * and height.
         */
        public LinkageLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LinkageLayoutParams(LayoutParams source) {
            super(source);
        }

    }
}
