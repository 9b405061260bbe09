/*
 * Takes a PreviewWindowHelper.LoadImageFileRunnable from state slot 0 and the JoinPoint from slot
 * 1 and passes both to that class's static loadImageFile, returning null; no ControlLayer is
 * involved.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoadImageFileRunnableCallWrapper extends JoinPointInvoker {

    public LoadImageFileRunnableCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PreviewWindowHelper.LoadImageFileRunnable runnable = (PreviewWindowHelper.LoadImageFileRunnable) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        PreviewWindowHelper.LoadImageFileRunnable.loadImageFile(runnable, joinPoint);
        return null;
    }
}
