/*
 * ViewPager page listener that keeps the dialog's colour indicator pointing at the page the user
 * has just selected, after the default handling runs.
 */
package com.rallerel.player.barrage.ui;

import androidx.viewpager.widget.ViewPager;

class BarrageInputDialog$12 extends ViewPager.SimpleOnPageChangeListener {
    final BarrageInputDialog this$0;

    BarrageInputDialog$12(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        this.this$0.colorIndicator.setSelectedPosition(position);
    }
}
