/*
 * Forwards each page selection of a ViewPager to the dialog's color indicator, so the indicator
 * tracks the page shown.
 */
package com.rallerel.oversea.play.barrage.ui;

import androidx.viewpager.widget.ViewPager;

public class SecondaryPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final BarrageInputDialog dialog;

    public SecondaryPageListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // The superclass runs first, then the same position is passed to the color indicator.
        super.onPageSelected(position);
        BarrageInputDialog.getColorIndicator(this.dialog).onPageSelected(position);
    }
}
