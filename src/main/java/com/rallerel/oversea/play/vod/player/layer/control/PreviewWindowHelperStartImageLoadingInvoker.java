/*
 * Calls PreviewWindowHelper.startImageLoading with the helper from slot 0 and the JoinPoint from
 * slot 1, then returns null, since the call produces no result.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PreviewWindowHelperStartImageLoadingInvoker extends JoinPointInvoker {
    public PreviewWindowHelperStartImageLoadingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        PreviewWindowHelper.startImageLoading((PreviewWindowHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
