/*
 * Extends the flow layout with a collapse-to-N-lines mode and overflow handling driven by a
 * ShowMoreCallback. applyShowMore walks the row children, keeps the first rows visible and hides
 * the rest. On the last shown row it appends the callback's more view, first shrinking or
 * replacing that row's last item when the more view would not fit in the width left. addViewToLine
 * packs items like the base class but uses this class's maxWidth as set, without recomputing it
 * from the screen width, and asks the callback whether an overflowing item still belongs on the
 * current row. measureMoreWidth caches the first positive width the callback reports.
 */
package com.cyvenor.widget.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 带有showMore和收起功能
 *
 * 需要设置文字宽度
 */
public class ShowMoreFlexLayout extends VerticalFlexLayout {

    // 缓存showmore控件的宽度
    public int cachedMoreWidth;

    public ShowMoreFlexLayout(Context context) {
        super(context);
    }

    public ShowMoreFlexLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreFlexLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Once any positive width is cached it is returned for every later call, whatever view is
     * passed; with no listener it returns 0 and caches nothing, and a non-positive callback result
     * is stored but not reused.
     */
    public int measureMoreWidth(View itemView) {
        if (cachedMoreWidth > 0) return cachedMoreWidth;
        if (flexListener != null)
            return cachedMoreWidth = flexListener.getItemWidth(itemView);
        return 0;
    }

    /**
     * Both size getters go through the shared measurer, reading y as the height and x as the
     * width.
     */
    public int getViewHeight(View view) {
        return measurer.measure(view).y;
    }

    public int getViewWidth(View view) {
        return measurer.measure(view).x;
    }

    /**
     * Same as applyShowMore with no animations, so rows switch between VISIBLE and GONE
     * immediately.
     */
    public void showMore(int lines, int maxLines) {
        applyShowMore(lines, maxLines, null, null);
    }

    /**
     * lines is how many rows stay visible and maxLines caps it; rows from index lines onward are
     * hidden. With lines of 0 or less every row is hidden.
     */
    public void applyShowMore(int lines, int maxLines, Animation showAnim, Animation collapseAnim) {
        // Example: 5 rows, lines=7, maxLines=10 gives maxLines=5, then lines=5.
        if (maxLines > getChildCount()) maxLines = getChildCount(); // 保证实际的行数不大于最大行数
        if (lines > maxLines) lines = maxLines; // 保证需要展示的行数不大于最大行数
        // The flag is true only when more than one row stays visible.
        setShowMoreLine(lines > 1);
        // One listener per direction collects every animated row, so the shared Animation's end
        // callback sets the visibility of all of them together.
        VisibilityAnimationListener showListener = new VisibilityAnimationListener(true);
        VisibilityAnimationListener collapseListener = new VisibilityAnimationListener(false);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if(childView == null) continue;
            if (i <= lines - 1) { // 满足条件的行需要将需要展示的移除，补上收起或展开
                // The more view goes only on the last shown row when rows remain beyond it and
                // lines is still under the clamped maxLines. Example: 5 rows, lines=2, maxLines=3
                // puts it on row 1 and hides rows 2 to 4; lines=5, maxLines=5 adds none.
                if (i == lines - 1 && childCount != lines && lines < maxLines) {
                    // 最后显示的行且后面有更多内容的行，需要在其后面显示shomore的view
                    if(childView instanceof InnerVerticalFlexLayout) {
                        InnerVerticalFlexLayout innerView = (InnerVerticalFlexLayout) childView;
                        int count =  innerView.getChildCount();
                        if(count > 0) {
                            View moreView = null;
                            if(flexListener != null) {
                                moreView = flexListener.getMoreView();
                            }
                            if(moreView != null) {
                                // Only positive margins are added to the more view's measured
                                // width.
                                LayoutParams moreParam = (LayoutParams) moreView.getLayoutParams();
                                int totalWidth = getViewWidth(moreView);
                                if(moreParam != null && moreParam.leftMargin > 0) totalWidth += moreParam.leftMargin;
                                if(moreParam != null && moreParam.rightMargin > 0) totalWidth += moreParam.rightMargin;
                                int curTotalWidth = innerView.getTotalWidth();
                                // Example: maxWidth 1000, padding 20 each side, row total 900,
                                // more view 80: only 60 is left, so the last item has to shrink or
                                // be removed.
                                if((maxWidth - getPaddingStart() - getPaddingEnd() - curTotalWidth) < totalWidth) {
                                    // 剩余空间不足，需要调整最后一个
                                    View lastView = innerView.getChildAt(count - 1);
                                    // The room that would be left for the last item plus the more
                                    // view if that item were taken out. With a last item of 150 in
                                    // the example this gives 960 - 750 = 210.
                                    int maxTotalWidth = (maxWidth - getPaddingLeft() - getPaddingRight()) - (innerView.getTotalWidth() - getViewWidth(lastView));
                                    // 以最大的宽度和剩余的宽度比较，如果不足，就把最后一个移除，再添加
                                    if(maxTotalWidth > totalWidth) {
                                        // The local maxWidth is the space left for the last item
                                        // after the more view: 210 - 80 = 130 in the example.
                                        int maxWidth = maxTotalWidth - totalWidth;
                                        // This reads the cached width from measureMoreWidth, so
                                        // after the first call it is the same value for any last
                                        // item.
                                        int itemWidth = measureMoreWidth(lastView);
                                        // Only a TextView is actually capped; any other kind of
                                        // last view keeps its width and the more view is still
                                        // appended after it.
                                        if(maxWidth > itemWidth) {
                                            // 最后一个还能显示，设置最大宽度后再添加
                                            if(lastView instanceof TextView) {
                                                ((TextView)lastView).setMaxWidth(maxWidth);
                                                innerView.invalidate();
                                            }
                                            innerView.addView(moreView);
                                        } else {
                                            // 移除最后一个
                                            innerView.removeViewAt(count - 1);
                                            innerView.addView(moreView, count - 1);
                                        }
                                    } else {
                                        // 移除最后一个
                                        innerView.removeViewAt(count - 1);
                                        innerView.addView(moreView, count - 1);
                                    }
                                } else {
                                    innerView.addView(moreView);
                                }
                            }
                        }
                    }
                }
                // Visibility is applied by the listener when the animation ends; without an
                // animation it is set at once.
                if (showAnim != null) {
                    showListener.trackView(childView);
                    showAnim.setAnimationListener(showListener);
                    childView.startAnimation(showAnim);
                } else {
                    childView.setVisibility(View.VISIBLE);
                }
            } else {
                if (collapseAnim != null) {
                    collapseListener.trackView(childView);
                    collapseAnim.setAnimationListener(collapseListener);
                    childView.startAnimation(collapseAnim);
                } else {
                    childView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Supplies the more view, item widths and the fits-in-line decision; while it is null no more
     * view is placed and overflowing items always start a new row.
     */
    public ShowMoreCallback flexListener;

    public void setFlexListener(ShowMoreCallback flexListener) {
        this.flexListener = flexListener;
    }

    public interface ShowMoreCallback {
        /**
         * Receives the row, the item, the width still free on that row, the item's width with
         * margins, and the cached more-view width.
         */
        boolean fitsInLine(LinearLayout container, View childView, int maxWidth, int itemWidth, int moreWidth);
        boolean isIgnoredView(View childView);
        View getMoreView();
        int getItemWidth(View view);
    }

    /**
     * Subtracts this layout's own horizontal margins when their sum is positive, e.g. 1080 with
     * 16+16 stores 1048; unlike the base version it leaves reservedWidth unchanged.
     */
    @Override
    public void setMaxWidth(int maxWidth) {
        int leftRight = 0;
        if(getLayoutParams() != null && (getLayoutParams() instanceof LayoutParams)) {
            LayoutParams thisParam = (LayoutParams) getLayoutParams();
            leftRight = thisParam.leftMargin + thisParam.rightMargin;
        }
        if(leftRight > 0) { // 因为margin分left和right，所以这里最大宽度需要处理margin的宽度
            this.maxWidth = maxWidth - leftRight;
        } else {
            this.maxWidth = maxWidth;
        }
    }

    @Override
    public void addViewToLine(View childView, LayoutParams params) {
        if(childView == null || params == null) return;
        int index = getChildCount();
        int lineIndex = index == 0 ? 0 : index - 1; // 添加到最后一行
        // An empty layout first gets row 0, then the call repeats so the item is placed through
        // the normal path.
        if(index == 0) {
            // 添加行，添加view，然后直接返回
            addLine(index);
            addViewToLine(childView, params);
            return;
        }

        InnerVerticalFlexLayout parent = (InnerVerticalFlexLayout) getChildAt(lineIndex);
        int itemWidth;
        if(params.width > 0) {
            itemWidth = params.width + params.leftMargin;
        } else {
            itemWidth = measurer.measure(childView).x + params.leftMargin;
        }
        itemWidth += params.rightMargin; // 需要把右边间隔加上
        int curLineWidth = parent.getTotalWidth() + itemWidth;
        if(lineIndex == 0) {
            curLineWidth += moreViewWidth;
        }
        // 需要扣除当前行的间隔， 一般左右无间隔
        int maxWidth = this.maxWidth - getPaddingLeft() - getPaddingRight();
        // Example: maxWidth 1000, row 0 total 700, item 200, moreViewWidth 120 gives 1020 >= 1000,
        // so the detached more view ends row 0 and the item goes to a new row.
        if(lineIndex == 0 && curLineWidth >= maxWidth && moreView != null && moreView.getParent() == null) {
            LayoutParams moreParam = (LayoutParams) moreView.getLayoutParams();
            if (moreParam == null) {
                moreParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                moreParam.leftMargin = params.leftMargin;
                moreParam.rightMargin = params.rightMargin;
                moreParam.gravity = Gravity.CENTER;
            }
            parent.addView(moreView, moreParam);
            // curLineWidth - itemWidth is the old total plus moreViewWidth, so row 0's total now
            // counts the more view that was just attached.
            parent.setTotalWidth(curLineWidth - itemWidth);

            addLine(index);
            // 重新调用添加
            addViewToLine(childView, params);
            return;
        }
        if(curLineWidth <= maxWidth) {
            parent.addView(childView, params);
            // Row 0 stores its total without the reserved more-view width, keeping the reservation
            // out of the saved sum.
            if(lineIndex == 0) {
                parent.setTotalWidth(curLineWidth - moreViewWidth);
            } else {
                parent.setTotalWidth(curLineWidth);
            }
        } else {
            // 如果当前宽度不足，需要判断具体View是否在当前行有效，因为可能是排除的view(比如showmore的view)
            boolean inLine = false;
            if(flexListener != null) {
                // The callback gets only the width still free on the row; the measureMoreWidth
                // call can also fill the cache the first time it runs.
                inLine = flexListener.fitsInLine(parent, childView, maxWidth - parent.getTotalWidth(), itemWidth, measureMoreWidth(childView));
            }
            if(inLine) {
                // 在这行中，直接添加
                parent.addView(childView, params);
                if(lineIndex == 0) {
                    parent.setTotalWidth(curLineWidth - moreViewWidth);
                } else {
                    parent.setTotalWidth(curLineWidth);
                }
            } else {
                // 如果view需要另起一行，就在另起一行加载,这里也需要把参数传过来
                addLine(index);
                // 重新调用添加
                addViewToLine(childView, params);
            }
        }
    }
}
