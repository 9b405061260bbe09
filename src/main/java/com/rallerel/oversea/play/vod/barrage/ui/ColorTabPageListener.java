/*
 * Forwards each page selection from a ViewPager to the dialog's role indicator, keeping that
 * indicator's position in step with the pager.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import androidx.viewpager.widget.ViewPager;

public class ColorTabPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final BarrageInputDialog dialog;

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        BarrageInputDialog.getRoleIndicator(dialog).onPageSelected(position);
    }

    public ColorTabPageListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }
}
