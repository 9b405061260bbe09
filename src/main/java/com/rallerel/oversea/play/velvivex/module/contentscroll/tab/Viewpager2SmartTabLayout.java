/*
 * A tab layout that scrolls so the selected tab sits in the middle of the strip. scrollToTab first
 * tries the centring scroll. If that throws, it falls back to the base class scrolling, and if
 * that throws too, it reports the error to the crash handler instead of letting it propagate.
 */
package com.rallerel.oversea.play.velvivex.module.contentscroll.tab;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.cyvenor.crashhandler.MgtvCrashHandler;

/**
 * 智能居中Tab的TabLayout
 */
@Keep
public class Viewpager2SmartTabLayout extends VodViewpager2TabLayout {

    private final String TAG = "Viewpager2SmartTabLayout";

    public Viewpager2SmartTabLayout(Context context) {
        this(context, null);
    }

    public Viewpager2SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Viewpager2SmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollToTab(int position, float positionOffset) {

        try {
            // positionOffset is not used by the centring scroll, so the strip moves to whole tab
            // positions rather than following the swipe fraction.
            smartScrollToTab(position, positionOffset);
        } catch (Throwable ignore) {
            try {
                super.scrollToTab(position, positionOffset);
            } catch (Throwable e) {
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }
        }
    }

    private final Rect mLayoutRect = new Rect();
    private final Rect mTabRect = new Rect();
    private int mLastIndex = -1;

    private void smartScrollToTab(int position, float positionOffset) {
        View selectedTab = this.getTabAt(position);
        // A position with no tab returns quietly, without reaching the fallback.
        if (selectedTab == null) {
            return;
        }
        // For example, with width 1080 and 20 padding on each side, layoutWidth is 1040. A tab at
        // left 700 with width 200 has its centre at 800, so scrollX is 800 - 520 = 280. Tabs near
        // the start give a negative scrollX.
        int layoutWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        int scrollX = selectedTab.getLeft() + selectedTab.getWidth() / 2 - layoutWidth / 2;
        smoothScrollTo(scrollX, 0);
    }
}
