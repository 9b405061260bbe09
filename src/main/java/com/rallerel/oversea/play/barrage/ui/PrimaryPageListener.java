/*
 * Forwards each page selection of a ViewPager to the dialog's role indicator, so the indicator
 * follows the page shown.
 */
package com.rallerel.oversea.play.barrage.ui;

import androidx.viewpager.widget.ViewPager;

public class PrimaryPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final BarrageInputDialog dialog;

    public PrimaryPageListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // The superclass runs first, then the position goes to the indicator unchanged.
        super.onPageSelected(position);
        BarrageInputDialog.getRoleIndicator(this.dialog).onPageSelected(position);
    }
}
