/*
 * When run by the aspect, passes the view and join point stored in its state array to
 * NBNewSelectionView.flushBottomExposure, and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBNewSelectionViewBottomExposureClosure extends JoinPointInvoker {
    public NBNewSelectionViewBottomExposureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) throws Throwable {
        Object[] state = this.args;
        NBNewSelectionView.flushBottomExposure((NBNewSelectionView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
