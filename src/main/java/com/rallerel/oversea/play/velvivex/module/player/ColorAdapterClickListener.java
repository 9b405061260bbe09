/*
 * Reacts to a color being picked in one BarrageColorAdapter by refreshing that adapter and then
 * telling the owning dialog through NBBarrageInputDialog.onColorClicked.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import com.rallerel.oversea.play.vod.barrage.ui.BarrageColorAdapter;

/**
 * 颜色适配器点击监听器
 */
public class ColorAdapterClickListener implements BarrageColorAdapter.OnColorClickListener {

    public final NBBarrageInputDialog dialog;
    public final BarrageColorAdapter adapter;

    public ColorAdapterClickListener(NBBarrageInputDialog dialog, BarrageColorAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        // The refresh comes before the dialog callback, and only this one adapter is notified,
        // unlike NBBarrageInputDialog$8, which refreshes every adapter in its array.
        adapter.notifyDataSetChanged();
        NBBarrageInputDialog.onColorClicked(dialog);
    }
}
