/*
 * Per-item click handler: it keeps the adapter and the item it was created for, and on a click it
 * forwards the item and the adapter's module to the adapter's item click listener.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.View;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

/**
 * 描述:单个选集点击事件
 */
public class NBNewSelectionView$VideoAdapter$ItemClickListener implements View.OnClickListener {
    public final NBNewSelectionView.VideoAdapter adapter;
    public final PlayInfoData.Template.Module.Medias.MediaItem item;

    public NBNewSelectionView$VideoAdapter$ItemClickListener(NBNewSelectionView.VideoAdapter this$0, PlayInfoData.Template.Module.Medias.MediaItem item) {
        this.adapter = this$0;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing while the adapter has no item click listener set.
        if (NBNewSelectionView.VideoAdapter.getItemClickListener(this.adapter) != null) {
            NBNewSelectionView.VideoAdapter.getItemClickListener(this.adapter).onItemClick(this.item, NBNewSelectionView.VideoAdapter.getModule(this.adapter));
        }
    }
}
