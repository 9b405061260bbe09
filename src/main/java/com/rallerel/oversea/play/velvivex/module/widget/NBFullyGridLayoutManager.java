/*
 * Lays out a RecyclerView grid whose onMeasure can size the list to fit every adapter item.
 * onMeasure measures each item through measureChild, which writes into the shared childSizes
 * buffer. It then totals rows or columns according to orientation and clamps the totals to the
 * parent's measure specs. With measureEnabled off or no items, GridLayoutManager measures instead.
 * Layout, scroll and accessibility callbacks go to the superclass, with chosen exceptions printed
 * and swallowed.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NBFullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch buffer reused for every child in onMeasure: index 0 is width and index 1 is height,
     * both including margins and decoration insets.
     */
    public int[] childSizes = new int[2];
    /**
     * 控制 onMeasure 是否使用自定义的测量逻辑
     */
    public boolean measureEnabled = true;

    /**
     * 测量指定位置的子 view，宽和高（含 margin 与 ItemDecoration）写入 measuredDimension
     */
    public final void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            // If this throws, the catch leaves measuredDimension untouched, so it keeps the
            // previous child's sizes.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                //调整尺寸
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingStart() + getPaddingEnd(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                //测量子view
                view.measure(childWidthSpec, childHeightSpec);
                // Measured sizes exclude margins, so they are added here; a 100 px wide view with
                // 8 px side margins yields 116.
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                //加上 ItemDecoration 的偏移
                Rect decorInsets = new Rect();
                // Insets come from the RecyclerView's ItemDecorations; 4 px on each side turns the
                // example's 116 into 124.
                calculateItemDecorationsForChild(view, decorInsets);
                measuredDimension[0] = measuredDimension[0] + decorInsets.left + decorInsets.right;
                measuredDimension[1] = measuredDimension[1] + decorInsets.top + decorInsets.bottom;

                // The measured view goes back to the recycler so it can serve later positions or
                // layout.
                recycler.recycleView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With this false, the next onMeasure skips the custom totals and uses GridLayoutManager's own
     * measuring.
     */
    public void setMeasureEnabled(boolean measureEnabled) {
        this.measureEnabled = measureEnabled;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // A NullPointerException from the superclass is printed and swallowed, and the event keeps
        // whatever was set before the failure.
        try {
            super.onInitializeAccessibilityEvent(event);
        } catch (NullPointerException nl) {
            nl.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        try {
            super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        } catch (NullPointerException nl) {
            nl.printStackTrace();
        }
    }

    public NBFullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public NBFullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NBFullyGridLayoutManager(Context context, int spanCount,int orientation, boolean reverseLayout) {
        super(context,spanCount,orientation, reverseLayout);
        // Only this constructor turns auto-measure off; the other two keep the superclass setting.
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException during layout is printed and swallowed instead of
        // propagating.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ie) {
            ie.printStackTrace();
        }
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        //获得宽高模式以及宽高的值
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        // Custom sizing needs at least one item and measureEnabled true; otherwise the else branch
        // defers to the superclass.
        if (state.getItemCount() > 0 && measureEnabled) {
            //全部item的总宽和高
            int width = 0;
            int height = 0;

            int spanCount = getSpanCount();
            int line_width = 0;//纵向时为每一行的行宽，横向时为每一列的最大列宽
            int line_max_height = 0;//纵向时为每一行的最大行高，横向时为每一列的列高

            for (int i = 0; i < getItemCount(); i++) {
                //先测量子view
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);

                // column is the item's index within its line, a row when vertical or a column when
                // horizontal, and 0 starts a new line. Example, vertical, spanCount 2, sizes
                // 100x50, 120x80, 90x60: item 1 makes the row 220 wide and 80 high, and item 2
                // opens a row of 90 by 60.
                int column = i % spanCount;
                if (column == 0) {//到了新的一行（列），重置行宽和行高
                    line_width = childSizes[0];
                    line_max_height = childSizes[1];
                } else {
                    if (getOrientation() == RecyclerView.VERTICAL) {//纵向滑动
                        line_width += childSizes[0];//将每一个view的宽度进行一个累加，得到一行的总的宽度
                        line_max_height = Math.max(line_max_height, childSizes[1]);//设置每一行的具有最大高度的行高
                    } else {
                        line_width = Math.max(line_width, childSizes[0]);//设置每一列的具有最大宽度的列宽
                        line_max_height += childSizes[1];
                    }
                }

                //每一行的最后一个 或者是 最后一个view
                if (column == spanCount - 1 || i == getItemCount() - 1) {
                    // A line closes at its last span or at the final item, so a short last line
                    // still counts. Vertically, lines stack: the example gives width max(220, 90)
                    // = 220 and height 80 + 60 = 140. Horizontally the roles of width and height
                    // swap.
                    if (getOrientation() == RecyclerView.VERTICAL) {//纵向滑动
                        width = Math.max(width, line_width);
                        height += line_max_height;
                    } else {
                        width += line_width;
                        height = Math.max(height, line_max_height);
                    }
                }

            }

            // EXACTLY takes the parent's size as given, AT_MOST caps the content total (220 under
            // a 200 limit becomes 200), and UNSPECIFIED keeps the total.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY: {
                    width = widthSize;
                }
                break;
                case View.MeasureSpec.AT_MOST: {
                    width = Math.min(width, widthSize);
                }
                break;
                case View.MeasureSpec.UNSPECIFIED: {
                }
                break;
            }

            //依情況，調整屬性
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY: {
                    height = heightSize;
                }
                break;
                case View.MeasureSpec.AT_MOST: {
                    height = Math.min(height, heightSize);
                }
                break;
                case View.MeasureSpec.UNSPECIFIED: {
                }
                break;
            }

            // The totals are passed as they are, with no padding of this RecyclerView added.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);

        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Starts at 0, so a swallowed IndexOutOfBoundsException reports that no scroll distance
        // was consumed.
        int value = 0;
        try{
            value = super.scrollHorizontallyBy(dx, recycler, state);
        }catch (IndexOutOfBoundsException ie){
            ie.printStackTrace();
        }
        return value;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same guard as the horizontal case: a failed scroll returns 0.
        int value = 0;
        try{
            value = super.scrollVerticallyBy(dy, recycler, state);
        }catch (IndexOutOfBoundsException ie){
            ie.printStackTrace();
        }
        return value;
    }

    @Override
    public void onInitializeAccessibilityEvent(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityEvent event) {
        // Same NullPointerException guard as the single-argument overload, here for the
        // recycler-aware variant.
        try {
            super.onInitializeAccessibilityEvent(recycler, state, event);
        } catch (NullPointerException nl) {
            nl.printStackTrace();
        }
    }
}
