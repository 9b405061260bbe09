/*
 * Vertical, one-page-at-a-time pager: it installs a PagerSnapHelper and a
 * VerticalPagerLayoutManager, blocks horizontal scrolling, and by default stops an upward scroll
 * on the first page.
 */
package com.cyvenor.noah.comp_play_list.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

public class VerticalPagerEx extends SmartPager {

    private VerticalPagerLayoutManager layoutManager;

    private boolean verticalScrollEnabled = false; ////是否允许竖向scroll，默认id 0不允许

    public VerticalPagerEx(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after SmartPager's constructor, so layoutManager is still null while the snap
        // helper is being attached.
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        layoutManager = new VerticalPagerLayoutManager(context);
        setLayoutManager(layoutManager);
    }

    @Override
    protected SnapHelper getSnapHelper() {
        return new PagerSnapHelper();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Example: on page 0 with the flag off, direction -1 gives false and direction 1 gives
        // true; with no snapped page the index is -1, so both directions pass.
        return getCurrentItem() != 0 || direction > 0 || verticalScrollEnabled;
    }

    public void setEnableVerticalScroll(boolean enableVerticalScroll) {
        this.verticalScrollEnabled = enableVerticalScroll;
    }

    public int getCurrentItem() {
        // Returns -1 when no page is snapped or no layout manager exists yet.
        if (layoutManager == null || findSnapView() == null) return -1;
        return layoutManager.getPosition(findSnapView());
    }

    public VerticalPagerLayoutManager getDefaultLayoutManager() {
        return layoutManager;
    }
}
