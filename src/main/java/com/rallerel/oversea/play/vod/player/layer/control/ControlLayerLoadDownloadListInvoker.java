/*
 * Calls ControlLayer.loadDownloadList with the layer from slot 0 and the JoinPoint from slot 1,
 * returns null, and lets any Throwable from the call propagate.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerLoadDownloadListInvoker extends JoinPointInvoker {
    public ControlLayerLoadDownloadListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ControlLayer.loadDownloadList((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
