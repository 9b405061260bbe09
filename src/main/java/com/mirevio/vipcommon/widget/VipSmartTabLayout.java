/*
 * Tab strip that keeps its ViewPager and any CustomTabProvider as they are set, so refreshTabs can
 * later rebuild every tab view using the provider's own count rather than the adapter's.
 * setViewPager and setCustomTabView store the value first and then pass it on to the base layout.
 */
package com.mirevio.vipcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

public class VipSmartTabLayout extends MGSmartTabLayout {

    public ViewPager viewPager;
    public CustomTabProvider tabProvider;

    public VipSmartTabLayout(Context context) {
        super(context);
    }

    public VipSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns early when no custom provider was set or the layout has no first child. Otherwise it
     * clears that child and adds one view per position, skipping nulls, so a count of 3 with one
     * null view leaves two tabs. The adapter is passed as null when no pager is attached.
     */
    public void refreshTabs() {
        if (tabProvider == null) return;

        ViewGroup frame = (ViewGroup) getChildAt(0);
        if (frame == null) return;

        frame.removeAllViews();

        int count = tabProvider.getCount();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        for (int i = 0; i < count; i++) {
            View view = tabProvider.createTabView(mContainer, i, adapter);
            if (null != view) {
                frame.addView(view);
            }
        }
    }

    @Override
    public void setCustomTabView(TabProvider tabProvider) {
        if (tabProvider instanceof CustomTabProvider) {
            this.tabProvider = (CustomTabProvider) tabProvider;
        }
        super.setCustomTabView(tabProvider);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setViewPager(viewPager);
    }

    public interface CustomTabProvider extends TabProvider {

        @Override
        View createTabView(ViewGroup parent, int position, PagerAdapter adapter);

        int getCount();
    }
}
