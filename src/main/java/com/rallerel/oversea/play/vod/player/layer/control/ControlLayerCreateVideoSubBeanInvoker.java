/*
 * Forwards to ControlLayer.createVideoSubBean with the layer in slot 0, a DownloadTaskInfo in slot
 * 1 and the JoinPoint in slot 2, returning its result; any other type in a slot fails the cast.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import app.data2.DownloadTaskInfo;

import org.aspectj.lang.JoinPoint;

public class ControlLayerCreateVideoSubBeanInvoker extends JoinPointInvoker {
    public ControlLayerCreateVideoSubBeanInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ControlLayer.createVideoSubBean((ControlLayer) state[0], (DownloadTaskInfo) state[1], (JoinPoint) state[2]);
    }
}
