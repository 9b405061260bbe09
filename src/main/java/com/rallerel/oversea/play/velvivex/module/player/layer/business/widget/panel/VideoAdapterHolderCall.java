/*
 * Invoker that passes a stored VideoAdapter, ListViewHolder, media item and join point to
 * VideoAdapter.bindListItem and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class VideoAdapterHolderCall extends JoinPointInvoker {

    public VideoAdapterHolderCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] arr = this.state;
        // State order is adapter, list holder, media item, join point; any other order fails the
        // casts.
        NBNewSelectionView.VideoAdapter.bindListItem(
                ((NBNewSelectionView.VideoAdapter)arr[0]),
                ((NBNewSelectionView.ListViewHolder) arr[1]),
                ((PlayInfoData.Template.Module.Medias.MediaItem) arr[2]),
                ((JoinPoint) arr[3]));
        return null;
    }
}
