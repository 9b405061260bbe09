/*
 * Hides lower-priority children of a LinearLayout when their summed sizes along the orientation
 * exceed the space inside the padding. Each child's priority is its tag parsed as an int.
 * onMeasure reruns the check only when the measured size changes. Before each check it restores
 * every view it hid earlier, so the decision starts from the original visibilities, and then it
 * measures again. Hidden views are kept in hiddenViews as weak references, each with its earlier
 * visibility. This list is the state shared by recovery, hiding and isViewHidden.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.log4.LogController;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 接管LinearLayout的MeasureSpec
 */
public class NBPriorityLinearLayout extends SkinnableLinearLayout {
    public static final String TAG = "NBPriorityLinearLayout";
    /***
     * 忽略当前View
     * 用于预留padding空间
     * 若不配置此tag选项，getPriority 默认返回Integer.MAX_VALUE
     */
    public static final String IGNORE_SPACE_TAG = "ignore_space";
    /**
     * 存储被隐藏的child views
     */
    public final ArrayList<HiddenViewEntry> hiddenViews = new ArrayList();

    /**
     * Start at -1 so the first onMeasure always differs from them and runs the priority check.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;

    public NBPriorityLinearLayout(Context context) {
        super(context);
    }

    public NBPriorityLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBPriorityLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 因为checkVisiblePriority 都是基于原始的visibility进行逻辑判断
     * 必须要先恢复之前隐藏的View
     */
    @WithTryCatchRuntime
    private void recoveryVisible() {
        // 恢复被隐藏的View
        for (HiddenViewEntry entry : hiddenViews) {
            // Puts back the visibility saved when the view was hidden; an entry whose view was
            // collected does nothing.
            entry.restoreVisibility();
        }
        // Cleared so the next pass records hidden views afresh and isViewHidden sees no stale
        // entries.
        hiddenViews.clear();
    }

    /**
     * 按优先级隐藏超出可用空间的子View
     */
    @WithTryCatchRuntime
    public void checkVisiblePriority() {
        recoveryVisible();
        boolean isHorizontal = getOrientation() == LinearLayout.HORIZONTAL;
        // Space along the layout axis inside the padding, from the size just measured; e.g. width
        // 400 with padding 20 and 20 gives 360.
        int availableSpace = isHorizontal ? (getMeasuredWidth() - getPaddingStart() - getPaddingEnd()) :
                (getMeasuredHeight() - getPaddingTop() - getPaddingBottom());

        LogController.logDebug("00", TAG, "checkVisiblePriority availableSpace : " + availableSpace);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            children.add(child);
        }

        // Highest priority first. Untagged views and non-numeric tags give Integer.MAX_VALUE, so
        // they are counted first. The sort is stable, so equal priorities keep child order.
        Collections.sort(children, (o1, o2) -> {
            int priority1 = getPriority(o1);
            int priority2 = getPriority(o2);
            return priority2 - priority1;
        });

        int currentIndex = 0;
        for (View view : children) {
            LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // A spacer tagged ignore_space only adds its margins and is never hidden; its tag does
            // not parse as an int, so it also sorts first.
            if (IGNORE_SPACE_TAG.equalsIgnoreCase(String.valueOf(view.getTag()))) {
                currentIndex += (isHorizontal ? (lp.leftMargin + lp.rightMargin) : lp.topMargin + lp.bottomMargin);
            } else if (view.getVisibility() != GONE) {
                int width = isHorizontal ? (view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin) :
                        (view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                // Running total in sorted order. Example with 360 free: 150, then 150, then 100
                // gives 400 > 360, so the third view is hidden if its priority is below
                // Integer.MAX_VALUE.
                currentIndex += width;
                // 最底层菜单必须展示
                if (currentIndex > availableSpace && getPriority(view) < Integer.MAX_VALUE) {
                    // ************************************************************************
                    // 记录可见性状态，在onMeasure 开头必须恢复，否则 当空间足够时，无法恢复被隐藏的菜单
                    // ************************************************************************
                    if (!isViewHidden(view)) {
                        // Only the first hide of a view is recorded, keeping the visibility it had
                        // before this layout changed it.
                        hiddenViews.add(new HiddenViewEntry(view, view.getVisibility()));
                    }

                    view.setVisibility(GONE);
                    // The hidden view's size is taken back out, so a later, narrower view can
                    // still fit; in the example the total returns to 300 and a 50-wide view stays
                    // shown.
                    currentIndex -= width;
                    LogController.logError("00", TAG, "viewGroup 空间不足，child tag : " + view.getTag() + " 被隐藏了");
                }
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures first so getMeasuredWidth and getMeasuredHeight hold the size that the check
        // compares and uses.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            // When the size is unchanged, views hidden last time stay hidden and no new check
            // runs.
            if (lastWidth != getMeasuredWidth() || lastHeight != getMeasuredHeight()) {
                LogController.logDebug("00", TAG, "onMeasure : " + getMeasuredWidth());
                lastWidth = getMeasuredWidth();
                lastHeight = getMeasuredHeight();
                checkVisiblePriority();
                // 完成适配前set新的宽度, 必须要调用两次
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查指定View是否已经被隐藏
     */
    public final boolean isViewHidden(View view) {
        if (view == null) {
            return false;
        }
        try {
            for (int i = 0; i < hiddenViews.size(); i++) {
                HiddenViewEntry entry = hiddenViews.get(i);
                // Matched by identity; an entry whose view was collected yields null and never
                // matches.
                if (entry.viewRef.get() == view) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取子View优先级
     *
     * @param element
     * @return 默认Integer.MAX_VALUE
     */
    public static int getPriority(View element) {
        int priority;
        try {
            // A null tag throws NullPointerException and a non-numeric one NumberFormatException.
            // Both fall back to Integer.MAX_VALUE, so such views are never hidden. Tag "3" gives
            // 3.
            priority = Integer.parseInt(element.getTag().toString());
        } catch (Throwable e) {
            priority = Integer.MAX_VALUE;
        }
        return priority;
    }

    /**
     * 清空被隐藏View的记录
     */
    @WithTryCatchRuntime
    public void reset() {
        // Only drops the records; views hidden before stay GONE, and recoveryVisible can no longer
        // restore them.
        hiddenViews.clear();
    }

    /**
     * Pairs a hidden child, held weakly, with the visibility to restore.
     */
    public static class HiddenViewEntry {
        // 使用弱引用避免内存泄漏
        public final WeakReference<View> viewRef;
        public int visibility;

        public HiddenViewEntry(View view, int visibility) {
            this.viewRef = new WeakReference<>(view);
            this.visibility = visibility;
        }

        public void restoreVisibility() {
            View view = viewRef.get();
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

}
