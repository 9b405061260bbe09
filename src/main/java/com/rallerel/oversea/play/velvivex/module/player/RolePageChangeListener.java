/*
 * Keeps the dialog's role indicator in step with the role ViewPager by passing each selected page
 * index to it.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import androidx.viewpager.widget.ViewPager;

public class RolePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final NBBarrageInputDialog dialog;

    public RolePageChangeListener(NBBarrageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        // The base call is empty, and position goes straight to setSelectedIndex, so page 0 marks
        // indicator 0.
        super.onPageSelected(position);
        NBBarrageInputDialog.getRoleIndicator(dialog).setSelectedIndex(position);
    }
}
