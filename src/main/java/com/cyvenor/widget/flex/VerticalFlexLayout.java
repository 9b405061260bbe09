/*
 * Packs child views into rows, each a horizontal InnerVerticalFlexLayout stacked in this layout.
 * addViewToLine measures an item with its margins and adds it to the last row when it fits.
 * Otherwise it creates a row through addLine and tries again. On row 0 the width of the more view
 * is reserved, and the more view is attached the first time row 0 overflows. The available width
 * is recomputed on every add as screen width minus reservedWidth. An optional line limit stops new
 * rows, and showAll/hideAll toggle every row after the first, optionally through
 * VisibilityAnimationListener.
 */
package com.cyvenor.widget.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util7.ScreenUtil;

/**
 * 支持多行流式布局，纵向排序
 */
public class VerticalFlexLayout extends SkinnableLinearLayout {
    /**
     * Kept so each add can look up the screen width again.
     */
    public Context context;
    public int maxWidth;
    public final ViewMeasure measurer = new ViewMeasure();
    public View moreView;
    public int moreViewWidth; // 更多View的宽度
    public OnLineChangeListener lineListener;
    public boolean showMoreLine; // 是否展示shomore行

    /**
     * Stays 0 until setMaxWidth is called, so by default the available width is the full screen
     * width.
     */
    public int reservedWidth; // 预留宽度（屏幕宽度减去最大宽度）

    public VerticalFlexLayout(Context context) {
        this(context, null);
    }

    public VerticalFlexLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * maxWidth starts at the screen width and is overwritten on each addViewToLine call.
     */
    public VerticalFlexLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.maxWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * 展示第一行以外的所有行
     *
     * @see #showAllAnimated(Animation)
     */
    public void showAll() {
        showAllAnimated(null);
    }

    /**
     * 带有动画的展示
     */
    public void showAllAnimated(@Nullable Animation animation) {
        showMoreLine = true;
        VisibilityAnimationListener listener = new VisibilityAnimationListener(true);
        // Row 0 is skipped, so the first row keeps whatever visibility it already has.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == null || i == 0) {
                continue;
            }
            if (animation != null) {
                listener.trackView(childView);
                animation.setAnimationListener(listener);
                childView.startAnimation(animation);
            } else {
                childView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * 设置最大能容纳的宽度
     *
     * @param maxWidth
     */
    public void setMaxWidth(int maxWidth) {
        // Storing the difference from the screen width lets addViewToLine derive maxWidth again
        // from the current screen width instead of keeping a fixed number.
        this.maxWidth = maxWidth;
        this.reservedWidth = ScreenUtil.getScreenWidth(context) - this.maxWidth;
    }

    public void setShowMoreLine(boolean showMoreLine) {
        this.showMoreLine = showMoreLine;
    }

    /**
     * 设置第一行放不下时追加在行尾的更多View
     *
     * @param moreView
     */
    public void setMoreView(View moreView) {
        if (moreView == null) return;
        this.moreView = moreView;
        // 记录更多View的宽度
        ViewGroup.LayoutParams param = moreView.getLayoutParams();
        // Existing layout params are used as they are, including a WRAP_CONTENT or MATCH_PARENT
        // constant, and the view is measured only when it has no params.
        moreViewWidth = param != null ? param.width : measurer.measure(this.moreView).x;
    }

    public boolean limitEnabled;
    /**
     * Once enabled, addLine refuses to create a third row, and addViewToLine drops items once two
     * rows exist.
     */
    public void enableLineLimit(int marginLimit){
        limitEnabled = true;
        limitMargin = marginLimit;
    }
    public int limitMargin;
    public boolean exceedMaxWidth = false;

    public boolean getIsExceedMaxWidth () {
        return this.exceedMaxWidth;
    }

    public void setExceedMaxWidth (boolean exceedMaxWidth) {
        this.exceedMaxWidth = exceedMaxWidth;
    }

    /**
     * 试着添加到现有的行后面，如果最大的空间不足，去找下一行添加
     *
     * @param itemView 需要添加的view
     */
    public void addViewToLine(View itemView, LayoutParams params) {
        // Null item or params are ignored; with the limit on and two rows present the item is
        // dropped.
        if (itemView == null || params == null) return;
        int lineCount = getChildCount();
        if(limitEnabled && lineCount >= 2) return;
        // A negative result, from reservedWidth exceeding the screen width, makes the call add
        // nothing.
        maxWidth = ScreenUtil.getScreenWidth(context) - reservedWidth;
        if(maxWidth < 0) return;
        int lineIndex = lineCount == 0 ? 0 : lineCount - 1; // 添加到最后一行
        if (lineCount == 0) {
            // 添加行，添加view，然后直接返回
            addLine(lineCount);
            addViewToLine(itemView, params);
            return;
        }

        InnerVerticalFlexLayout parent = (InnerVerticalFlexLayout) getChildAt(lineIndex);
        int itemWidth;
        if (params.width > 0) {
            itemWidth = params.width + params.leftMargin;
        } else {
            itemWidth = measurer.measure(itemView).x + params.leftMargin;
        }
        itemWidth += params.rightMargin; // 需要把右边间隔加上
        int curLineWidth = parent.getTotalWidth() + itemWidth;
        if (lineIndex == 0) {
            curLineWidth += moreViewWidth;
        }
        // 需要扣除当前行的间隔， 一般左右无间隔
        int maxWidth = this.maxWidth - getPaddingLeft() - getPaddingRight();
        if(maxWidth < 0) return;
        // 第一行放不下时，先插入more view再换行
        if (lineIndex == 0 && curLineWidth >= maxWidth && moreView != null && moreView.getParent() == null) {
            LayoutParams moreParam = (LayoutParams) moreView.getLayoutParams();
            if (moreParam == null) {
                moreParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                moreParam.leftMargin = params.leftMargin;
                moreParam.rightMargin = params.rightMargin;
                moreParam.gravity = Gravity.CENTER;
            }
            parent.addView(moreView, moreParam);
            parent.setTotalWidth(curLineWidth - itemWidth);
            addLine(lineCount);
            // 重新调用添加
            addViewToLine(itemView, params);
            return;
        }
        // An item wider than an empty row gets its width clamped to fit, which changes the
        // caller's LayoutParams object in place, and is then retried.
        if (curLineWidth > maxWidth && parent.getChildCount() == 0){
            // 空行, 且宽度已经超过最大宽度，限制宽度后重新添加
            params.width = maxWidth - params.leftMargin - params.rightMargin;
            addViewToLine(itemView, params);
            return;
        }

        if (curLineWidth <= maxWidth) {
            parent.addView(itemView, params);
            if (lineIndex == 0) {
                parent.setTotalWidth(curLineWidth - moreViewWidth);
            } else {
                parent.setTotalWidth(curLineWidth);
            }
        }else {
            // The flag is set whenever an item overflows the only row while the limit is on.
            // Because curLineWidth already exceeds maxWidth, the difference is negative: with
            // width 1000 and 1050 it is -50, so the item is added only when limitMargin is below
            // -50 and is otherwise dropped.
            if(limitEnabled && getChildCount() == 1) {
                exceedMaxWidth = true;
                if(maxWidth - curLineWidth > limitMargin) {
                    // 剩余宽度超过限制时仍放入第一行
                    parent.addView(itemView, params);
                    if (lineIndex == 0) {
                        parent.setTotalWidth(curLineWidth - moreViewWidth);
                    } else {
                        parent.setTotalWidth(curLineWidth);
                    }
                }
            } else {
                // 如果view需要另起一行，就在另起一行加载
                addLine(lineCount);
                // 重新调用添加
                addViewToLine(itemView, params);
            }
        }
    }

    // view visibility animation listener
    public static class VisibilityAnimationListener implements Animation.AnimationListener {
        /**
         * VISIBLE or GONE is applied to every tracked view when the animation ends.
         */
        public final boolean visibleOnEnd;
        /**
         * Weak references let a detached row be collected before the animation finishes; such
         * entries are skipped at the end.
         */
        public List<WeakReference<View>> views = new ArrayList<>();

        public VisibilityAnimationListener(boolean visibleOnEnd) {
            this.visibleOnEnd = visibleOnEnd;
        }

        public void trackView(View v) {
            views.add(new WeakReference<>(v));
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            for (WeakReference<View> viewWeakReference : views) {
                View v = viewWeakReference.get();
                if (v == null) continue;
                v.setVisibility(visibleOnEnd ? VISIBLE : GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // nothing
        }
    }

    public boolean isShowMoreLine() {
        return showMoreLine;
    }

    /**
     * 收起第一行以外的所有行
     */
    public void hideAll() {
        hideAllAnimated(null);
    }

    /**
     * 带有动画的收起
     */
    public void hideAllAnimated(@Nullable Animation animation) {
        // The flag is cleared even if there is no row after the first to hide.
        showMoreLine = false;
        VisibilityAnimationListener listener = new VisibilityAnimationListener(false);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == null || i == 0) {
                continue;
            }
            if (animation != null) {
                listener.trackView(childView);
                animation.setAnimationListener(listener);
                childView.startAnimation(animation);
            } else {
                childView.setVisibility(GONE);
            }
        }
    }

    public void addLine(int index) {
        // With the limit on and two or more rows, nothing is added and the listener is not
        // notified.
        if(limitEnabled && getChildCount() > 1) return;
        InnerVerticalFlexLayout flexLayout = InnerVerticalFlexLayout.create(getContext());
        // Calls the superclass addView directly, so the row is added at index, fills the width and
        // wraps its height.
        super.addView(flexLayout, index, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        if (lineListener != null) {
            lineListener.onLineAdded(index);
        }
    }

    public interface OnLineChangeListener {
        void onLineAdded(int index);
    }

}
