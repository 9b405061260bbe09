/*
 * Keeps the color indicator in step with the color pager: each selected page index is selected in
 * the indicator.
 */
package com.rallerel.oversea.play.barrage.ui;

import androidx.viewpager.widget.ViewPager;

public class PanelPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final BarrageInputDialog dialog;

    public PanelPageChangeListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The index is passed unchanged, so pages and indicator items must share positions.
        BarrageInputDialog.getColorIndicator(dialog).select(position);
    }
}
