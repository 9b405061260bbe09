package com.rallerel.oversea.play.velvivex.module.contentscroll.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tab strip of the VOD page's pager: a horizontal scroll view over one row of tab views, one per
 * page of a ViewPager2 (whose adapter is a RecyclerView adapter).
 */
public class VodViewpager2TabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;

    public VodViewpager2TabLayout(Context context) {
        this(context, null);
    }

    public VodViewpager2TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodViewpager2TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The tab view at a position, or null when the strip has no tab there.
     */
    @Nullable
    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    /**
     * Scrolls so that the tab's start edge is at the strip's start, moved by the part of the way
     * to the next tab that positionOffset gives while a page is dragged.
     */
    public void scrollToTab(int position, float positionOffset) {
        View selectedTab = getTabAt(position);
        if (selectedTab == null) {
            return;
        }
        int x = selectedTab.getLeft();
        View nextTab = getTabAt(position + 1);
        if (positionOffset > 0f && nextTab != null) {
            x += (int) ((nextTab.getLeft() - selectedTab.getLeft()) * positionOffset);
        }
        scrollTo(x, 0);
    }

    /**
     * Makes the view of each tab from the pager's adapter.
     */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, RecyclerView.Adapter<?> adapter);
    }

    /**
     * Makes the view of each tab from the pager's adapter.
     */
    public interface TabViewFactory {
        View createTabView(ViewGroup container, int position, RecyclerView.Adapter<?> adapter);
    }

    /**
     * Told the position of the tab that was selected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
