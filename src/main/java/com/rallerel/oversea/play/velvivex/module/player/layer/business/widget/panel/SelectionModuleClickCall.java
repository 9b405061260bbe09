/*
 * Invoker that forwards a stored NBNewSelectionView$4 instance, the clicked media item, its module
 * and a join point to onItemClickBody, then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

public class SelectionModuleClickCall extends JoinPointInvoker {

    public SelectionModuleClickCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] arr = this.state;
        // run declares Throwable, leaving onItemClickBody free to throw checked exceptions to the
        // caller.
        NBNewSelectionView$4.onItemClickBody(
                (NBNewSelectionView$4)arr[0],
                (PlayInfoData.Template.Module.Medias.MediaItem) arr[1],
                (PlayInfoData.Template.Module) arr[2],
                (JoinPoint) arr[3]);
        return null;
    }
}
