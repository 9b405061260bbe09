/*
 * Passes each page the ViewPager selects on to the dialog's color indicator, so that indicator
 * follows the pager's position.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import androidx.viewpager.widget.ViewPager;

public class RoleTabPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final BarrageInputDialog dialog;

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        BarrageInputDialog.getColorIndicator(dialog).onPageSelected(position);
    }

    public RoleTabPageListener(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }
}
