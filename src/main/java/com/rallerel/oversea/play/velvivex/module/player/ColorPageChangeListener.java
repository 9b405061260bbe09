/*
 * Keeps the dialog's color indicator in step with the color ViewPager by forwarding each selected
 * page index to it.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import androidx.viewpager.widget.ViewPager;

public class ColorPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final NBBarrageInputDialog dialog;

    public ColorPageChangeListener(NBBarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        // The base call does nothing, and the indicator gets the same index, so selecting page 2
        // selects indicator 2.
        super.onPageSelected(position);
        NBBarrageInputDialog.getColorIndicator(dialog).setSelectedIndex(position);
    }
}
