/*
 * Invoker that forwards a stored VideoAdapter, view holder, position and join point to
 * VideoAdapter.onBindViewHolderImpl and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import androidx.recyclerview.widget.RecyclerView;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoAdapterBindCall extends JoinPointInvoker {

    public VideoAdapterBindCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] arr = this.state;
        // The boxed position at index 2 is converted back to int before the call.
        NBNewSelectionView.VideoAdapter.onBindViewHolderImpl(
                (NBNewSelectionView.VideoAdapter) arr[0], (RecyclerView.ViewHolder) arr[1],
                ArgConverter.intValue(arr[2]),(JoinPoint) arr[3]);
        return null;
    }
}
