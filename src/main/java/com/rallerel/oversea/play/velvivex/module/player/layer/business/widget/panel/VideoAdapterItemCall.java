/*
 * Invoker that passes a stored VideoAdapter, GridViewHolder, media item and join point to
 * VideoAdapter.bindGridItem and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class VideoAdapterItemCall extends JoinPointInvoker {

    public VideoAdapterItemCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        // Same layout as the list variant, but index 1 must hold a GridViewHolder for the cast to
        // succeed.
        NBNewSelectionView.VideoAdapter.bindGridItem(
                (NBNewSelectionView.VideoAdapter)arr[0],
                ((NBNewSelectionView.GridViewHolder) arr[1]),
                ((PlayInfoData.Template.Module.Medias.MediaItem) arr[2]),
                ((JoinPoint) arr[3]));
        return null;
    }
}
