/*
 * One horizontal row of the flow layout; totalWidth holds the summed widths and margins of the
 * row's items, and only the outer layout's addViewToLine keeps it current, since adding a child
 * here leaves it unchanged.
 */
package com.cyvenor.widget.flex;

import android.content.Context;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

/**
 * 换行布局类
 */
class InnerVerticalFlexLayout extends SkinnableLinearLayout {
    public int totalWidth;

    public InnerVerticalFlexLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public static InnerVerticalFlexLayout create(Context context) {
        return new InnerVerticalFlexLayout(context);
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
    }
}
