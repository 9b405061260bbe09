/*
 * Extends a smart tab layout so callers can find out which tabs are on screen. getShowTabIndex
 * walks the tab strip's children and passes to the registered callback the index of each child
 * whose left or right edge falls inside the layout's drawing rect. The callback must be set
 * through setVisibleCallback before a scan; with no callback, the scan still runs but reports
 * nothing.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

public class ErlangMGLiveTabLayout extends MGSmartTabLayout {

    public interface TabVisibleCallback {
        void onTabVisible(int index);
    }

    /**
     * Receives one onTabVisible call per visible tab, in ascending index order, for each scan.
     */
    public TabVisibleCallback visibleCallback;

    public ErlangMGLiveTabLayout(Context context) {
        super(context);
    }

    public ErlangMGLiveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErlangMGLiveTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibleCallback(TabVisibleCallback callback) {
        visibleCallback = callback;
    }

    /**
     * Reports every tab that is currently within the visible horizontal area.
     */
    @WithTryCatchRuntime
    public void getShowTabIndex() {
        // A missing or empty strip ends the scan with no callbacks.
        if (tabStrip == null || tabStrip.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            boolean isVisible = isViewVisible(tabStrip.getChildAt(i));
            if (isVisible && visibleCallback != null) {
                visibleCallback.onTabVisible(i);
            }
        }
    }

    @WithTryCatchRuntime
    private boolean isViewVisible(final View view) {
        return isHorizontallyVisible(this, view);
    }

    // A view counts as visible when its left or right edge lies inside the drawing rect.
    private static final boolean isHorizontallyVisible(ErlangMGLiveTabLayout layout, final View view) {
        Rect rect = new Rect();
        layout.getDrawingRect(rect);
        // Despite its name, this value is the child's left edge. getDrawingRect includes the
        // scroll offset, so both rects use the strip's content coordinates.
        int width = view.getRight() - view.getWidth();
        int right = view.getRight();
        // Left edge strictly inside the rect: with rect 0..350 and a tab spanning 300..400, 0 <
        // 300 < 350, so the tab counts.
        if (rect.right > width && rect.left < width) {
            return true;
        }
        // Right edge after rect.left and up to rect.right inclusive: a tab spanning 250..350 in
        // rect 0..350 counts.
        if (rect.left < right && right <= rect.right) {
            return true;
        }
        return false;
    }
}
