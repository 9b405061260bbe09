/*
 * Keeps the role indicator in step with the role pager. Each page selection selects the same index
 * in the indicator, so pages and items must match.
 */
package com.rallerel.oversea.play.barrage.ui;

import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final BarrageInputDialog dialog;

    public TabPageChangeListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        BarrageInputDialog.getRoleIndicator(dialog).select(position);
    }
}
