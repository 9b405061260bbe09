/*
 * A ViewPager that always reports itself unable to scroll horizontally and never asks its children
 * whether they can.
 */
package com.cyvenor.ui.personalhomepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PersonViewPager extends ViewPager {

    public PersonViewPager(Context context) {
        super(context);
    }

    public PersonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不再判断子控件能否横向滚动
    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        // With this, scrollable children no longer keep horizontal drags away from the pager.
        return false;
    }

    // 对外报告不能横向滚动
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
