/*
 * Keeps the dialog's role indicator in step with the ViewPager by passing it each newly selected
 * page.
 */
package com.rallerel.player.barrage.ui;

import androidx.viewpager.widget.ViewPager;

class BarrageInputDialog$9 extends ViewPager.SimpleOnPageChangeListener {
    final BarrageInputDialog dialog;

    BarrageInputDialog$9(BarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override  // androidx.viewpager.widget.ViewPager$SimpleOnPageChangeListener
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The position is passed unchanged, so indicator slots match pager pages one to one.
        dialog.roleIndicator.setSelectedPosition(position);
    }
}
