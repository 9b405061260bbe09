/*
 * Calls PreviewWindowHelper.applyImageSizes with the helper from slot 0 and the JoinPoint from
 * slot 1, returning null and letting any Throwable from the call propagate.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PreviewWindowHelperApplyImageSizesInvoker extends JoinPointInvoker {
    public PreviewWindowHelperApplyImageSizesInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        PreviewWindowHelper.applyImageSizes((PreviewWindowHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
