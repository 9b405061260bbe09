/*
 * Defers binding of a grid cell: run unpacks the adapter, grid holder, media item and join point
 * from the state array, in that order, and calls VideoAdapter.bindGridHolder, always returning
 * null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class VideoAdapterClickClosure extends AdviceBase {

    public VideoAdapterClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        NBNewSelectionView.VideoAdapter.bindGridHolder((NBNewSelectionView.VideoAdapter) this.state[0], (NBNewSelectionView.GridViewHolder) this.state[1], (PlayInfoData.Template.Module.Medias.MediaItem)this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
