/*
 * Invoker that calls VideoAdapter.createViewHolderImpl with the stored adapter, parent group, int
 * argument and join point.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.ViewGroup;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoAdapterCreateCall extends JoinPointInvoker {

    public VideoAdapterCreateCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] arr = this.state;
        // The result is returned as is, so the caller gets whatever createViewHolderImpl built.
        return NBNewSelectionView.VideoAdapter.createViewHolderImpl(
                (NBNewSelectionView.VideoAdapter) arr[0], (ViewGroup) arr[1],
                ArgConverter.intValue(arr[2]),(JoinPoint)arr[3]);
    }
}
