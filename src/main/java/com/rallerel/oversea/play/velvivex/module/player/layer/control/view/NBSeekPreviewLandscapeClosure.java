/*
 * When run by the aspect, calls NBSeekPreviewWindow.applyLandscapeLayout with the stored window
 * and join point, and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBSeekPreviewLandscapeClosure extends JoinPointInvoker {
    public NBSeekPreviewLandscapeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) {
        Object[] state = this.args;
        NBSeekPreviewWindow.applyLandscapeLayout((NBSeekPreviewWindow) state[0], (JoinPoint) state[1]);
        return null;
    }
}
